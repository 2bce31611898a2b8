/*
 * Clicks cells of a shown CityDialog by matching their text against the dialog's level adapters,
 * one level per name. It fires performItemClick on the grid that displays that adapter, so the
 * dialog's own listeners advance to the next level or make the choice. pickHistory clicks a
 * history cell by index instead of by text.
 */
package com.honeywell.greenhouse.common.component.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;

/**
 * Test helper: taps the cells of a shown CityDialog by their text, level by level, as a user
 * would (the dialog's own click handlers run).
 */
public final class CityDialogPicker {
    private CityDialogPicker() {
    }

    /**
     * The first name is matched against the province adapter, the second against the city adapter,
     * and any further name against the district adapter. Each level's grid is looked up only after
     * the previous click, so a level the dialog has not shown fails as not shown.
     */
    public static void pick(CityDialog<?> dialog, String... names) {
        for (int level = 0; level < names.length; level++) {
            SelectorAdapter<?> adapter = level == 0 ? dialog.level1Adapter : level == 1 ? dialog.level2Adapter : dialog.level3Adapter;
            int position = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                // TextItem cells compare by their view text, anything else by String.valueOf.
                String text = item instanceof TextItem ? ((TextItem) item).getViewText() : String.valueOf(item);
                if (names[level].equals(text)) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                // Levels in messages are counted from 1.
                throw new AssertionError("no cell " + names[level] + " on level " + (level + 1));
            }
            AdapterView<?> grid = find(dialog.getView(), adapter);
            if (grid == null) {
                throw new AssertionError("level " + (level + 1) + " grid not shown");
            }
            grid.performItemClick(null, position, position);
        }
    }

    /** Taps a history cell. */
    public static void pickHistory(CityDialog<?> dialog, int index) {
        AdapterView<?> grid = (AdapterView<?>) dialog.getView().findViewById(
                com.honeywell.greenhouse.common.R.id.gv_city_dialog_history);
        grid.performItemClick(null, index, index);
    }

    /**
     * Matches the grid by adapter identity, not equality, searching depth-first.
     */
    private static AdapterView<?> find(View root, Adapter adapter) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() == adapter) {
            return (AdapterView<?>) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdapterView<?> found = find(group.getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
