/*
 * Binds the cargo-sending screen's views into fields of a SendCargoActivity, routes taps on
 * fourteen of them to the activity's click handlers, and undoes all of it in unbind. The
 * constructor looks up each view by resource ID inside the given root and casts it to the field's
 * declared type before storing it on the target. For clickable views it also keeps its own
 * reference and installs a debouncing listener that calls back into the target. unbind may run
 * only once after construction: it nulls the target's twenty view fields, detaches the fourteen
 * listeners and drops the kept references.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class SendCargoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private SendCargoActivity target;

    /**
     * Each clickable view is kept here as well as on the target, so unbind can still detach its
     * listener after the target's own fields have been cleared.
     */
    private View startTimeView;
    private View originalLocationView;
    private View destLocationView;
    private View lengthTypeView;
    private View cargoInfoView;
    private View loadView;
    private View couponView;
    private View publishToView;
    private View comment1View;
    private View comment2View;
    private View comment3View;
    private View comment4View;
    private View publishView;
    private View consigneeView;

    /**
     * Must run on the main thread; view is the root to search. Every lookup is required: a missing
     * ID throws IllegalStateException whose message names the field and method from the
     * description string. castView throws the same way if the view is not of the expected widget
     * type.
     */
    @UiThread
    public SendCargoActivity_ViewBinding(final SendCargoActivity target, View view) {
        this.target = target;

        View startTime;
        // Lookup and cast are split so the untyped View can be stored for unbind and given a
        // listener, while the typed result goes to the target field.
        startTime = Utils.findRequiredView(view, R.id.tv_send_cargo_start_time, "field 'tvStartTime' and method 'onClickStartTime'");
        target.tvStartTime = Utils.castView(startTime, R.id.tv_send_cargo_start_time, "field 'tvStartTime'", TextView.class);
        startTimeView = startTime;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes it. DebouncingOnClickListener collapses rapid repeated taps into a single
        // doClick.
        startTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickStartTime();
            }
        });

        View originalLocation;
        originalLocation = Utils.findRequiredView(view, R.id.tv_send_cargo_original, "field 'tvSendCargoOriginal' and method 'onClickOriginalLocation'");
        target.tvSendCargoOriginal = Utils.castView(originalLocation, R.id.tv_send_cargo_original, "field 'tvSendCargoOriginal'", TextView.class);
        originalLocationView = originalLocation;
        originalLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickOriginalLocation();
            }
        });
        // Input fields with no click handler use findRequiredViewAsType, which does lookup and
        // cast in one step. No local reference is kept because there is no listener to detach.
        target.etSendCargoOriginalAddition = Utils.findRequiredViewAsType(view, R.id.et_send_cargo_original_addition, "field 'etSendCargoOriginalAddition'", EditText.class);
        View destLocation;
        destLocation = Utils.findRequiredView(view, R.id.tv_send_cargo_dest, "field 'tvSendCargoDest' and method 'onClickDestLocation'");
        target.tvSendCargoDest = Utils.castView(destLocation, R.id.tv_send_cargo_dest, "field 'tvSendCargoDest'", TextView.class);
        destLocationView = destLocation;
        destLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickDestLocation();
            }
        });

        target.etSendCargoDestAddition = Utils.findRequiredViewAsType(view, R.id.et_send_cargo_dest_addition, "field 'etSendCargoDestAddition'", EditText.class);
        View lengthType;
        lengthType = Utils.findRequiredView(view, R.id.tv_send_cargo_length_type, "field 'tvLengthType' and method 'onClickLength'");
        target.tvLengthType = Utils.castView(lengthType, R.id.tv_send_cargo_length_type, "field 'tvLengthType'", TextView.class);
        lengthTypeView = lengthType;
        lengthType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickLength();
            }
        });

        View cargoInfo;
        cargoInfo = Utils.findRequiredView(view, R.id.tv_send_cargo_info, "field 'tvCargoInfo' and method 'onClickType'");
        target.tvCargoInfo = Utils.castView(cargoInfo, R.id.tv_send_cargo_info, "field 'tvCargoInfo'", TextView.class);
        cargoInfoView = cargoInfo;
        cargoInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickType();
            }
        });

        View load;
        load = Utils.findRequiredView(view, R.id.tv_send_cargo_load, "field 'tvLoad' and method 'onClickLoad'");
        target.tvLoad = Utils.castView(load, R.id.tv_send_cargo_load, "field 'tvLoad'", TextView.class);
        loadView = load;
        load.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickLoad();
            }
        });

        View coupon;
        coupon = Utils.findRequiredView(view, R.id.tv_send_cargo_coupon, "field 'tvCoupon' and method 'onClickCoupon'");
        target.tvCoupon = Utils.castView(coupon, R.id.tv_send_cargo_coupon, "field 'tvCoupon'", TextView.class);
        couponView = coupon;
        coupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickCoupon();
            }
        });

        // Fee and order-number inputs are bound as fields only, with no handler.
        target.etFee = Utils.findRequiredViewAsType(view, R.id.et_send_cargo_fee, "field 'etFee'", EditText.class);
        target.etOrderNo = Utils.findRequiredViewAsType(view, R.id.et_send_cargo_order_no, "field 'etOrderNo'", EditText.class);
        View publishTo;
        publishTo = Utils.findRequiredView(view, R.id.tv_send_cargo_publish_to_content, "field 'tvPublishToContent' and method 'onClickPublishTo'");
        target.tvPublishToContent = Utils.castView(publishTo, R.id.tv_send_cargo_publish_to_content, "field 'tvPublishToContent'", TextView.class);
        publishToView = publishTo;
        publishTo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickPublishTo();
            }
        });

        // The comment input is bound as a field only. The four comment text views after it each
        // forward to their own handler, numbered 1 to 4 in the same order as their IDs.
        target.etComment = Utils.findRequiredViewAsType(view, R.id.et_send_cargo_comment, "field 'etComment'", EditText.class);
        View comment1;
        comment1 = Utils.findRequiredView(view, R.id.tv_send_cargo_comment_1, "field 'tvComment1' and method 'onClickComment1'");
        target.tvComment1 = Utils.castView(comment1, R.id.tv_send_cargo_comment_1, "field 'tvComment1'", TextView.class);
        comment1View = comment1;
        comment1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickComment1();
            }
        });

        View comment2;
        comment2 = Utils.findRequiredView(view, R.id.tv_send_cargo_comment_2, "field 'tvComment2' and method 'onClickComment2'");
        target.tvComment2 = Utils.castView(comment2, R.id.tv_send_cargo_comment_2, "field 'tvComment2'", TextView.class);
        comment2View = comment2;
        comment2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickComment2();
            }
        });

        View comment3;
        comment3 = Utils.findRequiredView(view, R.id.tv_send_cargo_comment_3, "field 'tvComment3' and method 'onClickComment3'");
        target.tvComment3 = Utils.castView(comment3, R.id.tv_send_cargo_comment_3, "field 'tvComment3'", TextView.class);
        comment3View = comment3;
        comment3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickComment3();
            }
        });

        View comment4;
        comment4 = Utils.findRequiredView(view, R.id.tv_send_cargo_comment_4, "field 'tvComment4' and method 'onClickComment4'");
        target.tvComment4 = Utils.castView(comment4, R.id.tv_send_cargo_comment_4, "field 'tvComment4'", TextView.class);
        comment4View = comment4;
        comment4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickComment4();
            }
        });

        // tvCommentLeft is bound as a field only, without a listener.
        target.tvCommentLeft = Utils.findRequiredViewAsType(view, R.id.tv_send_cargo_comment_left, "field 'tvCommentLeft'", TextView.class);
        View publish;
        // The publish control is cast to Button rather than TextView, so the layout must hold a
        // Button or subclass at this ID, or castView throws.
        publish = Utils.findRequiredView(view, R.id.btn_send_cargo_publish, "field 'btnPublish' and method 'onClickPublish'");
        target.btnPublish = Utils.castView(publish, R.id.btn_send_cargo_publish, "field 'btnPublish'", Button.class);
        publishView = publish;
        publish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickPublish();
            }
        });

        View consignee;
        consignee = Utils.findRequiredView(view, R.id.tv_send_cargo_consignee, "field 'tvConsignee' and method 'onClickConsignee'");
        target.tvConsignee = Utils.castView(consignee, R.id.tv_send_cargo_consignee, "field 'tvConsignee'", TextView.class);
        consigneeView = consignee;
        consignee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickConsignee();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call super so these fields and listeners are still
     * released.
     */
    @CallSuper
    @Override
    public void unbind() {
        SendCargoActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of releasing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this.target first marks the binding as released before any field is
            // touched.
            this.target = null;
            // Nulling the activity's fields drops its references to the view hierarchy.
            target.tvStartTime = null;
            target.tvSendCargoOriginal = null;
            target.etSendCargoOriginalAddition = null;
            target.tvSendCargoDest = null;
            target.etSendCargoDestAddition = null;
            target.tvLengthType = null;
            target.tvCargoInfo = null;
            target.tvLoad = null;
            target.tvCoupon = null;
            target.etFee = null;
            target.etOrderNo = null;
            target.tvPublishToContent = null;
            target.etComment = null;
            target.tvComment1 = null;
            target.tvComment2 = null;
            target.tvComment3 = null;
            target.tvComment4 = null;
            target.tvCommentLeft = null;
            target.btnPublish = null;
            target.tvConsignee = null;
            // Removing each listener breaks the view-to-activity reference held by the anonymous
            // listener, and then the kept view reference is dropped too.
            startTimeView.setOnClickListener(null);
            startTimeView = null;
            originalLocationView.setOnClickListener(null);
            originalLocationView = null;
            destLocationView.setOnClickListener(null);
            destLocationView = null;
            lengthTypeView.setOnClickListener(null);
            lengthTypeView = null;
            cargoInfoView.setOnClickListener(null);
            cargoInfoView = null;
            loadView.setOnClickListener(null);
            loadView = null;
            couponView.setOnClickListener(null);
            couponView = null;
            publishToView.setOnClickListener(null);
            publishToView = null;
            comment1View.setOnClickListener(null);
            comment1View = null;
            comment2View.setOnClickListener(null);
            comment2View = null;
            comment3View.setOnClickListener(null);
            comment3View = null;
            comment4View.setOnClickListener(null);
            comment4View = null;
            publishView.setOnClickListener(null);
            publishView = null;
            consigneeView.setOnClickListener(null);
            consigneeView = null;
        }
    }

}
