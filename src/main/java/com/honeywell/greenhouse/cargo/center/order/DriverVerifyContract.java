/*
 * Declares the view contract for driver verification, which receives the verification entity, a
 * fallback error message and a pass-through flag.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.DriverVerifyEntity;
import com.honeywell.greenhouse.common.base.BaseView;

public interface DriverVerifyContract {

    interface DriverVerifyView extends BaseView {
        void showDriverVerify(DriverVerifyEntity driverVerifyEntity, String errorMsg, boolean flag);
    }

}
