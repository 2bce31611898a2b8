/*
 * Turns a DriverStatus number into display text by comparing it with each known value in turn and
 * reading the matching string resource through the application context.
 */
package com.honeywell.greenhouse.cargo.misc.access;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.utils.AppContext;

/**
 * The text shown for a driver status (a DriverStatus value) in the timelines and on the maps.
 */
public final class DriverStatusText {
    /**
     * Only the static method is used; the private constructor stops instances.
     */
    private DriverStatusText() {
    }

    public static String getStatusText(int status) {
        int resId;
        if (status == DriverStatus.ORDER_CREATED.getValue()) {
            resId = R.string.driver_status_order_created;
        } else if (status == DriverStatus.WAIT_CONFIRM.getValue()) {
            resId = R.string.driver_status_wait_confirm;
        } else if (status == DriverStatus.WAIT_LOAD.getValue()) {
            resId = R.string.driver_status_wait_load;
        } else if (status == DriverStatus.ARRIVE_LOAD.getValue()) {
            resId = R.string.driver_status_arrive_load;
        } else if (status == DriverStatus.START_TRANS.getValue()) {
            resId = R.string.driver_status_start_trans;
        } else if (status == DriverStatus.ARRIVE_DEST.getValue()) {
            resId = R.string.driver_status_arrive_dest;
        } else if (status == DriverStatus.UNLOAD_COMPLETE.getValue()) {
            resId = R.string.driver_status_unload_complete;
        } else if (status == DriverStatus.LEAVE_DEST.getValue()) {
            resId = R.string.driver_status_leave_dest;
        } else {
            resId = R.string.driver_status_unknown;
        }
        // Needs AppContext to hold a context; CargoApp sets it in onCreate. The text is looked up
        // at call time, so it follows the current locale.
        return AppContext.getContext().getString(resId);
    }
}
