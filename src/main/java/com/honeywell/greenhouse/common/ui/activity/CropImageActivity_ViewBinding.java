/*
 * Connects the crop screen's cancel and done views to CropImageActivity's onClickCancel and
 * onClickComplete through debounced click listeners, and stores the CropImageView in civImageCrop.
 * The two clickable views are kept in fields only so unbind can detach their listeners after
 * clearing civImageCrop.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.widget.CropImageView;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    private View view_shooting_tag_cancel_tv;
    private View view_shooting_tag_done_tv;

    @UiThread
    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;
        View view;
        // Cancel and done are bound only for their clicks; a missing id throws during construction
        // with the method name in the message.
        view = Utils.findRequiredView(source, R.id.shooting_tag_cancel_tv, "method 'onClickCancel'");
        view_shooting_tag_cancel_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.shooting_tag_done_tv, "method 'onClickComplete'");
        view_shooting_tag_done_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComplete();
            }
        });
        // Looked up after the listeners are attached; the order does not matter because each
        // lookup is independent.
        target.civImageCrop = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'civImageCrop'", CropImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Unbind is single use: the target is taken, checked and nulled before anything is
        // cleared.
        this.target = null;

        target.civImageCrop = null;

        view_shooting_tag_cancel_tv.setOnClickListener(null);
        view_shooting_tag_cancel_tv = null;
        view_shooting_tag_done_tv.setOnClickListener(null);
        view_shooting_tag_done_tv = null;
    }
}
