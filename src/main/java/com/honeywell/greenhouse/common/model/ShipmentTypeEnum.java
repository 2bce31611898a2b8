package com.honeywell.greenhouse.common.model;

/**
 * How an order is shipped: to the social capacity, to an assigned driver, by the owner's own trucks, or as a
 * signature ("来车签") order.
 */
public enum ShipmentTypeEnum {
    TYPE_SHARE(0),
    TYPE_ASSIGN(1),
    TYPE_SELF_MANAGE(2),
    TYPE_SIGNATURE(3);

    private final int value;

    ShipmentTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
