package com.honeywell.greenhouse.common.constant;

/**
 * Status of an order's transport as reported by the driver (status of an order history entry).
 * Callers treat values at or above UNLOAD_COMPLETE as the last stage.
 */
public enum DriverStatus {
    ORDER_CREATED(0),    //订单创建
    WAIT_CONFIRM(10),    //待确认
    WAIT_LOAD(20),       //待装货
    ARRIVE_LOAD(30),     //到达装货地
    START_TRANS(40),     //开始运输
    ARRIVE_DEST(50),     //到达目的地
    UNLOAD_COMPLETE(60), //卸货完成
    LEAVE_DEST(70);      //离开目的地

    private final int value;

    DriverStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
