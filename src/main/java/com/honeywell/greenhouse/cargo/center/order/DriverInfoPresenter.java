/*
 * Reads a driver record from the launching intent when it is built and hands that record to the
 * view each time start() runs.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.app.Activity;
import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;

public final class DriverInfoPresenter extends BasePresenter<Object, DriverInfoContract.DriverInfoView> {
    public DriverInfoEntity driverInfo;

    public DriverInfoPresenter(Context context, DriverInfoContract.DriverInfoView view) {
        super(context, view);
        // The context must be an Activity or this cast throws; if the "driverInfo" extra is absent
        // the field stays null and start() passes null to showDriverInfo.
        this.driverInfo = (DriverInfoEntity) ((Activity) this.context).getIntent().getSerializableExtra("driverInfo");
    }

    @Override
    public final void start() {
        super.start();
        this.view.showDriverInfo(this.driverInfo);
    }
}
