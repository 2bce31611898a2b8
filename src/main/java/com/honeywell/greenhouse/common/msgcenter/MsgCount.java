package com.honeywell.greenhouse.common.msgcenter;

/**
 * Number of unread messages.
 */
public class MsgCount {
    private int count;

    public int getCount() {
        return count;
    }
}
