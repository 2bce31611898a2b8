/*
 * Binds the driver-choosing screen's views into ChooseDriverActivity fields and wires its touch
 * and click handlers through ButterKnife's helpers. The constructor looks up each view in source
 * by id, then keeps the four views that carry listeners in private fields. Any missing view or
 * wrong type makes the lookup throw, so the layout must contain every id used here. unbind must be
 * called once, after the constructor; it nulls the activity's view fields and detaches the
 * listeners, and a second call throws.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.imageselector.HackyViewPager;

/**
 * 选择司机页面的视图绑定
 */
public class ChooseDriverActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ChooseDriverActivity target;

    /**
     * These four views are kept only so unbind can remove the listeners set on them.
     */
    private View chooseDriverView;
    private View sureButtonView;
    private View returnButtonView;
    private View queryButtonView;

    /**
     * Lint is silenced because the touch listener forwards the event without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChooseDriverActivity_ViewBinding(final ChooseDriverActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.et_choose_driver_choose_driver, "field 'etChooseDriver' and method 'onTouchPhone'");
        target.etChooseDriver = Utils.castView(view, R.id.et_choose_driver_choose_driver, "field 'etChooseDriver'", EditText.class);
        chooseDriverView = view;
        // The handler's boolean is returned unchanged, so onTouchPhone alone decides whether the
        // touch is consumed and the EditText's own handling is skipped.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onTouchPhone(view, motionEvent);
            }
        });

        target.tvChooseDriverName = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_name, "field 'tvChooseDriverName'", TextView.class);
        target.tvChooseDriverSettleCompany = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_settle_company, "field 'tvChooseDriverSettleCompany'", TextView.class);
        target.tvChooseDriverSettleBank = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_settle_bank, "field 'tvChooseDriverSettleBank'", TextView.class);
        target.tvSettleBankName = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_settle_bank_name, "field 'tvSettleBankName'", TextView.class);
        target.tvChooseDriverSettleTruckId = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_settle_truck_id, "field 'tvChooseDriverSettleTruckId'", TextView.class);
        target.tvChooseDriverReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_receipt_type, "field 'tvChooseDriverReceiptType'", TextView.class);
        target.tvChooseDriverBizType = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_biz_type, "field 'tvChooseDriverBizType'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_choose_driver_sure, "field 'btnChooseDriverSure' and method 'onClickCommit'");
        target.btnChooseDriverSure = Utils.castView(view, R.id.btn_choose_driver_sure, "field 'btnChooseDriverSure'", Button.class);
        sureButtonView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap calls onClickCommit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCommit();
            }
        });

        target.llChooseDriverChooseDriver = Utils.findRequiredViewAsType(source, R.id.ll_choose_driver_choose_driver, "field 'llChooseDriverChooseDriver'", LinearLayout.class);
        target.llInfoLackHint = Utils.findRequiredViewAsType(source, R.id.ll_choose_driver_info_hint, "field 'llInfoLackHint'", LinearLayout.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_choose_driver_info, "field 'llInfo'", LinearLayout.class);
        target.tvCompanyFixed = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_settle_company_fixed, "field 'tvCompanyFixed'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose_driver_image, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_choose_driver_bottom, "field 'llBottom'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_choose_driver_image_preview, "field 'viewPager'", HackyViewPager.class);
        target.tvNoExist = Utils.findRequiredViewAsType(source, R.id.tv_choose_driver_no_exist, "field 'tvNoExist'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_choose_driver_return, "field 'btnReturn' and method 'onClickReturn'");
        target.btnReturn = Utils.castView(view, R.id.btn_choose_driver_return, "field 'btnReturn'", Button.class);
        returnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickReturn();
            }
        });

        // The query button gets only a click handler; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.btn_choose_driver_query, "method 'onClickQuery'");
        queryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickQuery();
            }
        });
    }

    /**
     * Releases the activity's view references so the views are not kept after teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseDriverActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the state counts as unbound even if a later
        // step throws.
        this.target = null;

        target.etChooseDriver = null;
        target.tvChooseDriverName = null;
        target.tvChooseDriverSettleCompany = null;
        target.tvChooseDriverSettleBank = null;
        target.tvSettleBankName = null;
        target.tvChooseDriverSettleTruckId = null;
        target.tvChooseDriverReceiptType = null;
        target.tvChooseDriverBizType = null;
        target.btnChooseDriverSure = null;
        target.llChooseDriverChooseDriver = null;
        target.llInfoLackHint = null;
        target.llInfo = null;
        target.tvCompanyFixed = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.viewPager = null;
        target.tvNoExist = null;
        target.btnReturn = null;

        // Listeners are detached from the views kept by this binding, since the activity's own
        // fields were already nulled above.
        chooseDriverView.setOnTouchListener(null);
        chooseDriverView = null;
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
        returnButtonView.setOnClickListener(null);
        returnButtonView = null;
        queryButtonView.setOnClickListener(null);
        queryButtonView = null;
    }
}
