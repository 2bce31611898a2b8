package com.honeywell.greenhouse.common.model;

/**
 * Number of attachments of one kind of an order.
 */
public class AttachCount {
    private int count;

    public int getCount() {
        return count;
    }
}
