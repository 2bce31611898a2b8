package com.honeywell.greenhouse.common.model;

/**
 * Kind of cargo owner (owner_type): a person or a company.
 */
public enum CargoType {
    PERSONAL(1),
    COMPANY(2);

    private final int value;

    CargoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
