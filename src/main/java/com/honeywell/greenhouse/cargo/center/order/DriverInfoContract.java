/*
 * Declares the view contract for a screen that displays one driver's details from a
 * DriverInfoEntity.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

public interface DriverInfoContract {

    interface DriverInfoView extends BaseView {
        void showDriverInfo(DriverInfoEntity info);
    }
}
