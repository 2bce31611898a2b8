/*
 * Reuses the shared MyCouponActivity coupon list and supplies it with this module's
 * VerifyDialogHelper.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.common.coupon.mycoupon.MyCouponActivity;

public class CargoCouponListActivity extends MyCouponActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is assigned before super.onCreate, so it is already set while the inherited
        // onCreate runs.
        verifyDialogHelper = new VerifyDialogHelper();
        super.onCreate(savedInstanceState);
    }
}
