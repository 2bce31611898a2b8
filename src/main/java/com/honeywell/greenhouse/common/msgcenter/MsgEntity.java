/*
 * A read-only message record as the message list returns it; create_time is in epoch milliseconds,
 * the form the message centre formats.
 */
package com.honeywell.greenhouse.common.msgcenter;

/**
 * One message to the owner.
 */
public class MsgEntity {
    private int id;
    private String title;
    private String content;
    private long create_time;
    private int read; // 1 = read

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getRead() {
        return read;
    }
}
