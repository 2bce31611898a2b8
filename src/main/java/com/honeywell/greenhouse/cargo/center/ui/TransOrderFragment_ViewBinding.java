/*
 * Attaches TransOrderFragment's srlRefresh and recyclerView fields to the views with ids
 * srl_fg_unfinished and rv_fg_unfinished inside the source view, and clears both fields again on
 * unbind.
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

public class TransOrderFragment_ViewBinding implements Unbinder {
    private TransOrderFragment target;

    @UiThread
    public TransOrderFragment_ViewBinding(TransOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_unfinished, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_unfinished, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransOrderFragment target = this.target;
        // A second unbind fails because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so they are not held
        // after unbinding.
        target.srlRefresh = null;
        target.recyclerView = null;
    }
}
