package com.honeywell.greenhouse.common.model;

/**
 * The user's points balance.
 */
public class BonusPointTotal {
    private int total_credit;

    public int getTotal_credit() {
        return total_credit;
    }
}
