/*
 * Adapts a list of items to text cells: a TextItem shows getViewText(), and any other item shows
 * String.valueOf(item). A cell is marked selected when its position equals selectedPosition or its
 * text equals a non-empty selectedLabel. Both are public fields that the caller sets before the
 * grid redraws.
 */
package com.honeywell.greenhouse.common.component.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;

import java.util.List;

/**
 * Grid adapter of one CityDialog page. The cell at selectedPosition (or with the text selectedLabel)
 * is shown as selected.
 */
public class SelectorAdapter<T> extends BaseAdapter {

    /**
     * Empty means no cell matches by text.
     */
    public String selectedLabel = "";

    /**
     * -1 matches no position.
     */
    public int selectedPosition = -1;

    private final LayoutInflater inflater;

    private List<T> items;

    public SelectorAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Does not refresh the grid; the caller must notify the adapter.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, because both recycled and newly inflated views
        // are cast to it.
        TextView textView = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.layout_item_city_selector, parent, false));
        T item = items.get(position);
        String text = item instanceof TextItem ? ((TextItem) item).getViewText() : String.valueOf(item);
        textView.setText(text);
        // Either rule can select a cell, so two cells can be marked at once. Example: with items A
        // and B, selectedPosition -1 and selectedLabel B, only cell 1 is selected.
        textView.setSelected(position == selectedPosition || (selectedLabel != null && selectedLabel.length() > 0 && selectedLabel.equals(text)));
        return textView;
    }
}
