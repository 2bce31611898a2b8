package com.honeywell.greenhouse.common.model;

/**
 * One change of the points balance: amount (negative when spent), what it was for, when.
 */
public class BonusPointRecord {
    private int delta_credit;
    private String changeMsg = "";
    private long create_date;

    public int getDelta_credit() {
        return delta_credit;
    }

    public String getChangeMsg() {
        return changeMsg;
    }

    public long getCreate_date() {
        return create_date;
    }
}
