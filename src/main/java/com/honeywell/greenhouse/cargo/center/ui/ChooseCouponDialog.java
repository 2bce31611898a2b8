/*
 * Shows a dialog that holds a coupon list fragment and reports the coupon the user picked.
 * onCreateView inflates the layout, adds the list fragment once and binds the views, and onResume
 * sizes the window. The confirm button scans the list's adapter for the first selected coupon,
 * passes that coupon (or null) to the CouponChooseListener, then dismisses. preselectedId only
 * reaches the list if it is set before onCreateView, and listener only receives the coupon if it
 * is set before confirm is tapped.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.coupon.mycoupon.MyCouponListFragment;
import com.honeywell.greenhouse.common.coupon.mycoupon.CouponListAdapter;
import com.honeywell.greenhouse.common.model.entity.CouponEntity;

public class ChooseCouponDialog extends DialogFragment {

    @BindView(R.id.tv_choose_copon_dialog_title)
    protected TextView tvChooseCoponDialogTitle;
    @BindView(R.id.ib_choose_copon_dialog_close)
    protected ImageButton ibDialogClose;
    @BindView(R.id.btn_choose_copon_confrim)
    protected Button btnConfrim;

    protected MyCouponListFragment couponFragment;

    CouponChooseListener listener;

    protected Unbinder unbinder;

    /**
     * Defaults to -1. It is copied into the list fragment only when this dialog creates that
     * fragment, so a restored fragment keeps its own selection.
     */
    int preselectedId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_choose_coupon, container, false);
        // The child fragment manager restores the list after recreation, so looking it up first
        // stops a second copy being added to the same container.
        couponFragment = (MyCouponListFragment) getChildFragmentManager().findFragmentById(R.id.ll_choose_copon_dialog_content);
        if (couponFragment == null) {
            couponFragment = MyCouponListFragment.newInstance("", 4);
            couponFragment.selectedCouponId = preselectedId;
            getChildFragmentManager().beginTransaction().add(R.id.ll_choose_copon_dialog_content, couponFragment).commit();
        }
        // The returned Unbinder is kept so onDestroyView can clear the bound views, and unbinding
        // a second time throws IllegalStateException.
        unbinder = ButterKnife.bind(this, dialogView);
        tvChooseCoponDialogTitle.setText(getString(R.string.coupon_use_coupon));
        ibDialogClose.setOnClickListener(v -> dismiss());
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Width is the screen width minus the x16 dimension, e.g. 1080 px minus 32 px gives 1048.
        // Height is the fixed y450 dimension. The dialog window exists by onResume, so it can be
        // resized here.
        attributes.width = this.getResources().getDisplayMetrics().widthPixels - (int) this.getResources().getDimension(R.dimen.x16);
        attributes.height = (int) this.getResources().getDimension(R.dimen.y450);
        // A transparent window background replaces the default dialog window background, so only
        // the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_choose_copon_confrim)
    void onConfirmClick() {
        // Only the first selected coupon is taken. If none is selected, or the list type is not 4,
        // couponEntity stays null and the listener receives null.
        MyCouponListFragment fragment = couponFragment;
        CouponEntity couponEntity = null;
        // only the choosing list type carries a selection
        if (fragment.listType == 4) {
            CouponListAdapter adapter = fragment.adapter;
            for (int i = 0; i < adapter.coupons.size(); i++) {
                if (adapter.coupons.get(i).isSelected()) {
                    couponEntity = adapter.coupons.get(i);
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onCouponChosen(couponEntity);
        }
        // The dialog closes after confirm whether or not a listener was set.
        dismiss();
    }

    public interface CouponChooseListener {
        void onCouponChosen(CouponEntity couponEntity);
    }
}
