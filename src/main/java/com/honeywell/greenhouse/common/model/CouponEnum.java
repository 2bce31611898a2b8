package com.honeywell.greenhouse.common.model;

/**
 * Coupon kinds (CouponEntity.type) and the text shown after a coupon's title.
 */
public enum CouponEnum {
    DEDUCTION(1, "抵扣券"),
    INSURANCE(2, "保险券");

    private final int type;
    private final String text;

    CouponEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown kinds give an empty text.
     */
    public static String getCouponTypeText(int type) {
        for (CouponEnum value : values()) {
            if (value.type == type) {
                return value.text;
            }
        }
        return "";
    }
}
