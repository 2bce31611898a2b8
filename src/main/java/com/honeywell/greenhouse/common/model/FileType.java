package com.honeywell.greenhouse.common.model;

/**
 * Kind of a verification file sent as "file_type" to /1/shensy/file/personal-info/upload.
 */
public enum FileType {
    AVATAR(1),
    FRONT_ID(2),
    BUSINESS_CARD(3),
    ENTERPRISE_LICENCE(4);

    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
