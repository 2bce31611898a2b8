/*
 * Connects StoreActivity's views from a root view. It looks up each required id, assigns the
 * activity's fields, and wires three click handlers through DebouncingOnClickListener, keeping
 * those three views so that unbind can detach their listeners. unbind may run once: it nulls
 * target, so a second call throws IllegalStateException. Afterwards the binding no longer refers
 * to the activity, its fields or its listeners.
 */
package com.honeywell.greenhouse.common.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.widget.CustomGridView;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the flag for bindings that are already cleared.
     */
    private StoreActivity target;

    /**
     * These views are kept only so their click listeners can be cleared in unbind; the points
     * history view has no field on the activity.
     */
    private View view_iv_store_bar_right_arrow;
    private View view_tv_points_history;
    private View view_iv_ad_pic;

    @UiThread
    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from source, and this string describes the
        // binding in that exception.
        view = Utils.findRequiredView(source, R.id.iv_store_bar_right_arrow, "field 'ivStoreBarRightArrow' and method 'onRightArrowClicked'");
        target.ivStoreBarRightArrow = Utils.castView(view, R.id.iv_store_bar_right_arrow, "field 'ivStoreBarRightArrow'", ImageView.class);
        view_iv_store_bar_right_arrow = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightArrowClicked();
            }
        });
        // Bound only for its click; no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_points_history, "method 'onPointsHistoryClicked'");
        view_tv_points_history = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPointsHistoryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad_pic, "field 'ivAdPic' and method 'onTopAdPicClicked'");
        target.ivAdPic = Utils.castView(view, R.id.iv_ad_pic, "field 'ivAdPic'", ImageView.class);
        view_iv_ad_pic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopAdPicClicked();
            }
        });
        // Views without click handlers are looked up and cast in a single call, which also throws
        // if a view has another type.
        target.tvStoreBarLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_bar_left_title, "field 'tvStoreBarLeftTitle'", TextView.class);
        target.gvStoreItems = Utils.findRequiredViewAsType(source, R.id.gv_store_items, "field 'gvStoreItems'", CustomGridView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first and listeners second. The listeners are reached through the
        // saved views, because the activity fields are already null at this point.
        target.tvStoreBarLeftTitle = null;
        target.gvStoreItems = null;
        target.ivAdPic = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivStoreBarRightArrow = null;

        view_iv_store_bar_right_arrow.setOnClickListener(null);
        view_iv_store_bar_right_arrow = null;
        view_tv_points_history.setOnClickListener(null);
        view_tv_points_history = null;
        view_iv_ad_pic.setOnClickListener(null);
        view_iv_ad_pic = null;
    }
}
