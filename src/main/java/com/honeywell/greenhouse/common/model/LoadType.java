package com.honeywell.greenhouse.common.model;

/**
 * Load/unload mode (cargo_trans_type). Descriptions equal the entries of R.array.load_type, in
 * the same order (value - 1 is the picker row).
 */
public enum LoadType {
    ONE_LOAD_ONE_UNLOAD(1, "一装一卸"),
    ONE_LOAD_TWO_UNLOAD(2, "一装两卸"),
    ONE_LOAD_MULTI_UNLOAD(3, "一装多卸"),
    TWO_LOAD_ONE_UNLOAD(4, "两装一卸"),
    TWO_LOAD_TWO_UNLOAD(5, "两装两卸"),
    MULTI_LOAD_MULTI_UNLOAD(6, "多装多卸");

    private final int value;
    private final String desc;

    LoadType(int value, String desc) {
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
