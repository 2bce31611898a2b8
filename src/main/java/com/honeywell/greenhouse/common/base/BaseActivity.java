package com.honeywell.greenhouse.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.Unbinder;

import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.DialogUtils;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

/**
 * Base for activities that hold a presenter, the activity counterpart of BaseFragment: the
 * presenter is started in onStart, resumed in onResume and released in onDestroy. Subclasses set
 * their content view and bind ButterKnife themselves (ToolbarBaseActivity binds for its
 * subclasses); the unbinder is released here.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    public Context context;
    public T presenter;
    protected Unbinder unbinder;
    /** The presenter is started and resumed only while this is true (the splash clears it until the agreement is accepted). */
    protected boolean privacyAccepted = true;
    protected Dialog loadingDialog;
    protected int loadingCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (BaseConfig.activityInterface != null) {
            BaseConfig.activityInterface.addActivity(this);
        }
        onBaseLifecycle();
    }

    /**
     * Hook run at the end of the base onCreate, before the subclass's own onCreate code.
     */
    protected void onBaseLifecycle() {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the subclass's onCreate, so the views it bound are there.
        setStatusBar();
    }

    /**
     * Hook for a subclass that colours or pads for the status bar.
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null && privacyAccepted) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null && privacyAccepted) {
            presenter.resume();
        }
    }

    @Override
    protected void onDestroy() {
        closeLoadingDialog();
        if (presenter != null) {
            presenter.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (BaseConfig.activityInterface != null) {
            BaseConfig.activityInterface.removeActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Calls nest like BaseFragment's: the first call opens the dialog, each hideLoading closes one
     * level and the dialog goes when none is left.
     */
    @Override
    public void showLoading(String message) {
        loadingCount++;
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = DialogUtils.createLoadingDialog(this, message);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0) {
            closeLoadingDialog();
        }
    }

    /**
     * Closes the loading dialog at once, whatever the count.
     */
    protected void dismissLoading() {
        loadingCount = 0;
        closeLoadingDialog();
    }

    private void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
