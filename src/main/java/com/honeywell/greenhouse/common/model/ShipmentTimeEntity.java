package com.honeywell.greenhouse.common.model;

/**
 * A ship-time picker entry. A day entry has millisTime (the day's start) and its label; a slot
 * entry (morning/afternoon) has startMillis/endMillis as offsets from the day's start.
 */
public class ShipmentTimeEntity {
    private long millisTime;
    private long startMillis;
    private long endMillis;
    private String timeStr;

    public String getPickerViewText() {
        return timeStr;
    }

    public long getMillisTime() {
        return millisTime;
    }

    public void setMillisTime(long millisTime) {
        this.millisTime = millisTime;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    @Override
    public String toString() {
        return timeStr;
    }
}
