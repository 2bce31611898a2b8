/*
 * Scans a QR code with a ZXingView and hands the decoded text back to the caller as the
 * "scan_result" extra with RESULT_OK, after a 200 ms vibration. The view gets this activity as its
 * delegate in onCreate and is driven from onStart, onStop and onDestroy. A camera-open error only
 * shows a toast and leaves the screen open.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.ToastUtils;

public class ScanCodeActivity extends ToolbarBaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zx_scan_code)
    protected ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);

        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart, in this order; onStop and onDestroy call the view before
        // their super calls.
        mZXingView.b();
        mZXingView.d();
    }

    @Override
    protected void onStop() {
        mZXingView.c();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.e();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms to confirm a successful scan.
        vibrator.vibrate(200);

        Intent intent = new Intent();
        intent.putExtra("scan_result", result);
        setResult(RESULT_OK, intent);
        // Closes the screen through onBackPressed with the result set above.
        onBackPressed();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("扫描出错");
    }
}
