/*
 * Startup screen that shows cargo or driver branding and asks once for agreement to the user
 * service agreement and privacy policy. It then creates SplashPresenter, which calls back
 * navigateToMain or navigateToLogin. The agreement flag is stored in the "User" preferences under
 * "Pro", and no presenter exists until it is true. Navigation requested while the activity is
 * paused is recorded in pendingNavigation and goToMain. onResume then replays it, so the next
 * screen only starts while this one is in the foreground.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.presenter.SplashPresenter;
import com.honeywell.greenhouse.common.presenter.contract.SplashContract;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.StatusBarUtils;
import com.pedant.SweetAlert.d;

/**
 * 启动APP
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {
    @BindView(R.id.ivLogo)
    protected ImageView ivLogo;
    @BindView(R.id.ivBg)
    protected ImageView ivBg;
    @BindView(R.id.tvName)
    protected TextView tvName;

    /**
     * True between onResume and onPause; navigation starts the next screen only while this is set.
     */
    private boolean resumed = false;
    /**
     * Set when a navigation request arrives while paused; onResume clears it after replaying the
     * request.
     */
    private boolean pendingNavigation = false;
    private boolean goToMain = false;//true去主页,false登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        privacyAccepted = false;
        // When the launcher starts the app while its task already holds other activities, this
        // instance finishes, so the existing screens come back instead of a fresh start.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
        setContentView(R.layout.common_activity_splash);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this
                , R.color.commonWhite));
        unbinder = ButterKnife.bind(this);

        // APP_TYPE 1 selects the cargo branding; every other value shows the driver branding.
        if(BaseConfig.APP_TYPE == 1) {
            ivBg.setImageResource(R.drawable.splash_cargo);
            tvName.setText(getString(R.string.cargo_app_name));
        } else {
            ivBg.setImageResource(R.drawable.splash_driver);
            tvName.setText(getString(R.string.driver_app_name));
        }

        //是否已同意用户服务协议和隐私政策
        preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        // Defaults to false, so on a fresh install the agreement dialog is always shown first.
        boolean pro = preferences.getBoolean("Pro", false);

        if(!pro){
            showAgreement();
        }else {
            privacyAccepted = true;
            initPresenter();
        }
    }

    SharedPreferences preferences;
    private boolean agreementShown = false;

    private void showAgreement(){
        d dialog = new d(SplashActivity.this);
        d titledDialog = dialog.a("用户服务协议和隐私政策");
        titledDialog.e = BaseConfig.APP_TYPE;
        d agreementDialog = titledDialog.a()
                .c("同意")
                .b("不同意");

        // This callback closes the dialog and saves acceptance with apply(), so later launches
        // skip the dialog. Only then does it create the presenter that drives navigation.
        agreementDialog.b_3 = new d.a() {
            @Override
            public void a(d alert) {
                alert.dismiss();

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("Pro", true);
                editor.apply();

                privacyAccepted = true;
                initPresenter();
            }
        };

        // This callback closes the dialog and finishes the splash screen without saving anything,
        // so the dialog appears again on the next launch.
        agreementDialog.a_3 = new d.a() {
            @Override
            public void a(d alert) {
                alert.dismiss();
                SplashActivity.this.finish();
            }
        };

        // This callback and the next only close the dialog; neither saves acceptance nor creates
        // the presenter, so no navigation follows.
        agreementDialog.d_3 = new d.a() {
            @Override
            public void a(d alert) {
                alert.dismiss();
            }
        };

        agreementDialog.c = new d.a() {

            @Override
            public void a(d alert) {
                alert.dismiss();
            }
        };
        agreementDialog.show();

        // After showing, the dialog window is widened to the full display width and its background
        // is made transparent. API 17 and later use the real display size, which includes the
        // system bars.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point windowSize = new Point();
        if (Build.VERSION.SDK_INT >=17) {
            wm.getDefaultDisplay().getRealSize(windowSize);
        } else {
            wm.getDefaultDisplay().getSize(windowSize);
        }

        params.width = windowSize.x;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    void initPresenter() {
        // Reached only once agreement is known to be given, either from the stored flag in
        // onCreate or from the accept callback.
        presenter = new SplashPresenter(context, this);
    }

    @Override
    public void navigateToMain() {
        goToMain = true;
        // Example: if the presenter chooses main while the app is in the background, goToMain
        // becomes true and the request is deferred. The next onResume calls navigateToMain again,
        // which now starts the main activity and finishes.
        if (!resumed) {
            pendingNavigation = true;
        } else {
            startActivity(new Intent(SplashActivity.this, BaseConfig.mainActivity));
            finish();
            overridePendingTransition(R.anim.effect_fade_in, R.anim.effect_fade_out);
        }
    }

    @Override
    public void navigateToLogin() {
        goToMain = false;
        if (!resumed) {
            pendingNavigation = true;
        } else {
            // The login screen gets loginSplash set to true and a slower fade than the main
            // screen.
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("loginSplash", true);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.effect_fade_in_slow, R.anim.effect_fade_out_slow);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;//在此页面不会处于后台运行
        if (pendingNavigation) {//之前处于不活动状态,现在已经活动起来了
            if (goToMain) {
                navigateToMain();
            } else {
                navigateToLogin();
            }
            // The replayed call already saw resumed as true and navigated, so the pending flag can
            // be dropped.
            pendingNavigation = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }
}
