/*
 * Binds HistoryOrderFragment's refresh layout and list by resource id from the inflated view, and
 * clears both fields on unbind. Construction fails if either view is missing or has another type.
 * unbind works once; a second call throws.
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

public class HistoryOrderFragment_ViewBinding implements Unbinder {
    private HistoryOrderFragment target;

    @UiThread
    public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
        this.target = target;

        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_history_order, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_history_order, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderFragment target = this.target;
        // target is cleared just below, so any later unbind call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefresh = null;
        target.recyclerView = null;
    }
}
