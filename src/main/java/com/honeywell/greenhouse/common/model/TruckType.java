package com.honeywell.greenhouse.common.model;

/**
 * Truck type (truck_type). NONE ("不限") is the lowest value and OTHER the highest; descriptions
 * equal the entries of R.array.trunk_types.
 */
public enum TruckType {
    NONE(0, "不限"),
    FLAT(1, "平板"),
    HIGH_FENCE(2, "高栏"),
    BOX(3, "厢式"),
    CONTAINER(4, "集装箱"),
    DUMP(5, "自卸"),
    REFRIGERATED(6, "冷藏"),
    INSULATED(7, "保温"),
    LOW_BED(8, "高低板"),
    VAN(9, "面包车"),
    OTHER(10, "其他");

    private final int value;
    private final String desc;

    TruckType(int value, String desc) {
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
