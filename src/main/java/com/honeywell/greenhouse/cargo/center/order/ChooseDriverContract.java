/*
 * Declares the view contract for choosing a driver, which receives one driver record, an error
 * message and a flag that callers pass through unchanged.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.ChooseDriverInfo;
import com.honeywell.greenhouse.common.base.BaseView;

public interface ChooseDriverContract {

    interface ChooseDriverView extends BaseView {
        void showChooseDriver(ChooseDriverInfo info, String errorMsg, boolean flag);
    }

}
