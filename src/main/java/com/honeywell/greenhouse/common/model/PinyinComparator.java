/*
 * Sends "#" after every other letter and otherwise uses String.compareTo on sortLetters, so "A" <
 * "B" < "#"; two "#" entries compare equal.
 */
package com.honeywell.greenhouse.common.model;

import java.util.Comparator;

/**
 * Orders countries by index letter, "#" after all letters.
 */
public class PinyinComparator implements Comparator<CountryInfo> {
    @Override
    public int compare(CountryInfo o1, CountryInfo o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        }
        if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
