package com.honeywell.greenhouse.common.component;

/**
 * Event sent on the RxBus: its kind (type), a number (value) and any payload (data).
 */
public class MessageEvent {
    public long type;
    public int value;
    public Object data;
}
