package com.honeywell.greenhouse.common.model;

/**
 * One row of the country code list: name, code ("+86") and the index letter it is sorted under.
 */
public class CountryInfo {
    private String name;
    private String code;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
