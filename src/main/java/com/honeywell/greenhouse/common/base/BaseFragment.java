/*
 * Base fragment that inflates its layout once and reuses it, binds views with ButterKnife, and
 * shows a shared loading dialog. It also drives a presenter through start in onStart, resume in
 * onResume and release in onDestroyView. Loading is gated: loadData runs through tryLoad only
 * while the fragment is both started and marked visible through setUserVisibleHint, as pager
 * adapters do. Subclasses supply getLayoutId, initViews and loadData.
 */
package com.honeywell.greenhouse.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.honeywell.greenhouse.common.utils.DialogUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public Context context;
    protected View rootView;
    protected Dialog loadingDialog;
    /**
     * Counts open showLoading calls; the dialog closes only when matching hideLoading calls bring
     * this back to zero.
     */
    protected int loadingCount = 0;
    public T presenter;
    protected Unbinder unbinder;
    /**
     * True between onStart and onStop; tryLoad combines it with isUserVisible.
     */
    private boolean isStarted;
    private boolean isUserVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            this.context = context;
        } else {
            this.context = getContext();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
        isStarted = true;
        // Loading here covers a fragment that was marked visible before it started.
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        tryLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // A reused rootView may still sit in its old container, and adding a view that already has
        // a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding and initViews run on every view creation, including for a reused rootView, and
        // the new unbinder replaces the old reference.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    /**
     * isUserVisible starts false and changes only in setUserVisibleHint, so a fragment never given
     * a true hint never loads. Each onStart while visible, and each true hint while started, loads
     * again.
     */
    public final void tryLoad() {
        if (isUserVisible && isStarted) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        // After release the presenter stays null, so later onStart and onResume calls skip it
        // unless a subclass assigns a new one.
        presenter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The dialog is gone, so the count restarts at zero; otherwise a recreated view would need
        // extra hideLoading calls before a new dialog could close.
        loadingCount = 0;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public final void showLoading(String message) {
        // Only the call that finds no dialog creates and shows one, so messages of nested calls
        // are not shown. For example, two shows then one hide leave the count at 1 and the dialog
        // open.
        loadingCount++;
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(context, message);
            loadingDialog.show();
        }
    }

    public final void hideLoading() {
        // Surplus hides are ignored so the count never goes below zero.
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
