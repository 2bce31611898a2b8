package com.honeywell.greenhouse.common.model;

/**
 * The current-location row at the top of the city picker.
 */
public class TopHeaderCityBean {
    private final String txt;

    public TopHeaderCityBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}
