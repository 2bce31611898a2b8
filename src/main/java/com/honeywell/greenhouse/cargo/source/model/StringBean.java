package com.honeywell.greenhouse.cargo.source.model;

/**
 * One text option of a picker (truck length or truck type).
 */
public class StringBean {
    private String text;

    public StringBean(String text) {
        this.text = text;
    }

    public String getPickerViewText() {
        return text;
    }
}
