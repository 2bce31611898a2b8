/*
 * Lists the driver-side order stages in sequence, each with a fixed integer code running from 10
 * to 70 in steps of 10.
 */
package com.honeywell.greenhouse.cargo.misc.model;

public enum DriverStatus {
    WAIT_CONFIRM(10),  //待确认
    WAIT_LOAD(20),  //待装货
    START_TRANS(30),  //开始运输
    WAIT_UNLOAD(40),  //待卸货
    UPLOAD_RECEIPT(50),  //上传回单
    EVALUATED(60),
    COMPLETED(70),


    ;



    private int value;

    DriverStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
