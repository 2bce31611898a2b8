package com.honeywell.greenhouse.common.constant;

/**
 * Cargo (order) status as the server sends it in cargo_status. The values ascend in the order an
 * order advances; callers compare them with &lt; and &gt;=.
 */
public enum CargoStatus {
    DRAFT_ORDER(1),          //草稿
    CREATED_ORDER(2),        //待接单
    UNCONFIRMD_DRIVER(3),    //待确认司机
    CONFIRMED_DRIVER(4),     //运输中
    CONFIRMED_ACCEPTANCE(5), //已确认收货
    EVALUATED(6);            //已评价

    private final int value;

    CargoStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
