/*
 * Binds DraftOrderFragment to its layout. The constructor finds the RecyclerView and the
 * SwipeRefreshLayout by id and stores them in the fragment's fields, and unbind sets both back to
 * null. No click listeners are attached here.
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

public class DraftOrderFragment_ViewBinding implements Unbinder {
    private DraftOrderFragment target;

    @UiThread
    public DraftOrderFragment_ViewBinding(DraftOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_draft_order, "field 'recyclerView'", RecyclerView.class);
        target.srlFgDraftOrder = Utils.findRequiredViewAsType(source, R.id.srl_fg_draft_order, "field 'srlFgDraftOrder'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftOrderFragment target = this.target;
        // Clearing target first means a second unbind throws instead of touching an already
        // cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srlFgDraftOrder = null;
    }
}
