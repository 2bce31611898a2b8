/*
 * Presenter for driver verification that adds no logic of its own; DriverVerifyCallback uses its
 * view and context to report results.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.common.base.BasePresenter;

public final class DriverVerifyPresenter extends BasePresenter<Object, DriverVerifyContract.DriverVerifyView> {
    public DriverVerifyPresenter(Context context, DriverVerifyContract.DriverVerifyView view) {
        super(context, view);
    }
}
