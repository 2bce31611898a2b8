/*
 * Connects SearchOrderActivity to its views. The constructor finds the toolbar, search field and
 * chip layout by id and assigns them to the activity's fields, then wires the delete icon to
 * onClickDelete. unbind clears those fields, detaches the delete icon's listener and drops its
 * view reference; a second call throws IllegalStateException because target is already null.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.AutoLinearLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    private SearchOrderActivity target;

    /**
     * The view is kept so that unbind can remove the click listener set on it.
     */
    private View deleteView;

    @UiThread
    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_toolbar_search, "field 'etSearch'", EditText.class);
        target.autoLinearLayout = Utils.findRequiredViewAsType(source, R.id.all_search_order, "field 'autoLinearLayout'", AutoLinearLayout.class);
        deleteView = Utils.findRequiredView(source, R.id.iv_search_order_delete, "method 'onClickDelete'");
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that arrive in quick
        // succession before it calls onClickDelete.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etSearch = null;
        target.autoLinearLayout = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
