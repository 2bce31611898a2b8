/*
 * Stores ZhaoyouWebViewActivity's ProgressWebView and error layout in its fields, and routes taps
 * on the error background button to onClickError through a debounced listener. That button is kept
 * in viewErrorBg so unbind can detach its listener after nulling the two fields.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.widget.ProgressWebView;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class ZhaoyouWebViewActivity_ViewBinding implements Unbinder {
    private ZhaoyouWebViewActivity target;

    /**
     * Only a reference for unbind; the activity has no field for this view.
     */
    private View viewErrorBg;

    @UiThread
    public ZhaoyouWebViewActivity_ViewBinding(final ZhaoyouWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
        // Bound for its click only; the message names the method, so a missing id can be traced to
        // onClickError.
        View view = Utils.findRequiredView(source, R.id.btn_error_bg, "method 'onClickError'");
        viewErrorBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickError();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhaoyouWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.llError = null;

        viewErrorBg.setOnClickListener(null);
        viewErrorBg = null;
    }
}
