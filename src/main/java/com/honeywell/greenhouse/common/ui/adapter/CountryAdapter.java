/*
 * Lists country entries with their name and code. The index letter appears above a row only when
 * it is the first row with that letter. getPositionForSection finds that first row by scanning
 * from the top, and getView calls it for every bound row, so each bind costs a pass over the list
 * up to the match.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.CountryInfo;

import java.util.List;

/**
 * Country code rows; the first row of each index letter shows that letter above it.
 */
public class CountryAdapter extends BaseAdapter {
    private final Context context;
    public List<CountryInfo> dataList;

    public CountryAdapter(Context context, List<CountryInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // dataList is a public field that is read live, and it must not be null when the widget
        // asks for the count.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * First position whose index letter starts with the given character, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < dataList.size(); i++) {
            // The first character of the uppercased sort letters is compared with section as a
            // character code, so section 'B' (66) also matches entries whose letters start with
            // "b".
            if (dataList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // Returns -1 when no entry starts with that letter or the list is empty.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_layout_item_country, parent, false);
        }
        CountryInfo info = dataList.get(position);
        TextView tvLetter = convertView.findViewById(R.id.tv_item_country_letter);
        TextView tvName = convertView.findViewById(R.id.tv_item_country_name);
        TextView tvCode = convertView.findViewById(R.id.tv_item_country_code);
        // With letters A, A, B: row 0 finds 0 and shows "A", row 1 also finds 0 and hides its
        // letter, and row 2 finds 2 and shows "B".
        boolean first = position == getPositionForSection(info.getSortLetters().charAt(0));
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a recycled row never keeps an old
        // letter.
        tvLetter.setText(info.getSortLetters());
        tvName.setText(info.getName());
        tvCode.setText(info.getCode());
        return convertView;
    }
}
