package com.honeywell.greenhouse.common.component.city;

/**
 * An entry that CityDialog can show: its grid cells and header display getViewText().
 */
public interface TextItem {
    String getViewText();
}
