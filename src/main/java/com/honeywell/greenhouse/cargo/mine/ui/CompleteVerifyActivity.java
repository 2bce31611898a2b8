/*
 * Shows a verification-finished page whose button, and the back key, return to MainActivity.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.base.BaseActivity;

/**
 * 验证完成提示页面
 */

public class CompleteVerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_verify);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_complete_verify)
    void onClickComplete() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
        // activities above it, instead of creating a new one.
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same return to MainActivity with the
        // slide animation.
        super.onBackPressed();
        onClickComplete();
    }
}
