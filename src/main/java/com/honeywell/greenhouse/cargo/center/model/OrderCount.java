package com.honeywell.greenhouse.cargo.center.model;

/**
 * Number of the owner's orders in one cargo status.
 */
public class OrderCount {
    private int status;
    private int count;

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
