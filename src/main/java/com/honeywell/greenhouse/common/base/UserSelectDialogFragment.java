/*
 * Base for a dialog fragment that inflates the shared user-select layout, binds its views and
 * leaves setup to the subclass through initViews. An optional presenter follows the fragment's
 * lifecycle: start in onStart, resume in onResume, release in onDestroyView. The class also
 * implements the view callbacks a presenter calls, for toasts and for a counted loading dialog, so
 * overlapping requests share one dialog that stays up until the last of them ends.
 */
package com.honeywell.greenhouse.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.utils.DialogUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

/**
 * Dialog for picking a user by mobile number (layout common_dialog_user_select), with a presenter
 * handled like BaseFragment's. The subclass sets up its bound views in initViews.
 */
public abstract class UserSelectDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {
    /**
     * Stored in onAttach; the loading dialog is built with this context.
     */
    public Context context;
    /**
     * Lifecycle calls skip it while it is null, and onDestroyView nulls it so later calls do
     * nothing.
     */
    public T presenter;
    protected Unbinder unbinder;
    protected Dialog loadingDialog;
    /**
     * Number of showLoading calls not yet matched by hideLoading; the dialog exists only while
     * this is above zero.
     */
    protected int loadingCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_user_select, container, false);
        // Binding comes before initViews so that the subclass finds its bound fields already set.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected abstract void initViews();

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and dropped before the views are unbound.
        if (presenter != null) {
            presenter.release();
        }
        presenter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading(String message) {
        loadingCount++;
        // Only the first of several overlapping calls builds and shows the dialog; messages passed
        // to later calls are not shown.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(context, message);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The count never goes below zero, so an extra hideLoading does no harm. Example: show,
        // show, hide leaves 1 and the dialog stays up; the next hide reaches 0 and dismisses it.
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
