/*
 * Presenter for the driver-choosing screen that adds no logic and only forwards its context and
 * view to BasePresenter, so DriverQueryCallback and DriverChangeCallback can reach both through
 * it.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.common.base.BasePresenter;

public final class ChooseDriverPresenter extends BasePresenter<Object, ChooseDriverContract.ChooseDriverView> {

    public ChooseDriverPresenter(Context context, ChooseDriverContract.ChooseDriverView view) {
        super(context, view);
    }
}
