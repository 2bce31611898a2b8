/*
 * Maps each settlement party kind to its int code and a Chinese label; PERSON is 1, COMPANY is 2.
 */
package com.honeywell.greenhouse.common.model;

/**
 * 结算方的业务类型。
 */
public enum BizTypeEnum {
    PERSON(1, "个人"),
    COMPANY(2, "企业");

    private final int value;
    private final String desc;

    BizTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
