/*
 * Connects SafeTemplateFragment to its layout. The constructor finds the swipe layout, recycler
 * view and video player in source by id and writes them into the fragment's fields. Each lookup
 * fails if its view is missing or has another type.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.MyJzvdStd;

public class SafeTemplateFragment_ViewBinding implements Unbinder {
    private SafeTemplateFragment target;

    @UiThread
    public SafeTemplateFragment_ViewBinding(SafeTemplateFragment target, View source) {
        this.target = target;

        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_safe_template, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_safe_template_content, "field 'recyclerView'", RecyclerView.class);
        target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", MyJzvdStd.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeTemplateFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException. The first
        // unbind nulls both the stored target and every bound field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefresh = null;
        target.recyclerView = null;
        target.viewVideo = null;
    }
}
