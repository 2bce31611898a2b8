/*
 * Attaches UnConfirmDriverOrderFragment's recyclerView and srlFgUnpickedOrder fields to the views
 * with ids rv_fg_unconfirm_driver_order and srl_fg_unconfirm_driver_order inside the source view,
 * and clears them on unbind.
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

public class UnConfirmDriverOrderFragment_ViewBinding implements Unbinder {
    private UnConfirmDriverOrderFragment target;

    @UiThread
    public UnConfirmDriverOrderFragment_ViewBinding(UnConfirmDriverOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type. The
        // quoted field name is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_unconfirm_driver_order, "field 'recyclerView'", RecyclerView.class);
        target.srlFgUnpickedOrder = Utils.findRequiredViewAsType(source, R.id.srl_fg_unconfirm_driver_order, "field 'srlFgUnpickedOrder'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnConfirmDriverOrderFragment target = this.target;
        // Calling unbind twice fails, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing both fields drops the fragment's references to the views, so the fragment does
        // not keep them after unbinding.
        target.recyclerView = null;
        target.srlFgUnpickedOrder = null;
    }
}
