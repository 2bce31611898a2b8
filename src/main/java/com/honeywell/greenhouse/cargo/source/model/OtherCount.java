package com.honeywell.greenhouse.cargo.source.model;

/**
 * Answer of the owner's available-order count: how many other open orders that owner has.
 */
public class OtherCount {
    private int count;

    public int getCount() {
        return count;
    }
}
