/*
 * Adapts a list of address search results for a ListView-style widget. It inflates the given row
 * layout and fills in the place name and the area. The list is held by reference and replaced with
 * setData, and getCount treats a null list as empty.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;

import java.util.List;

/**
 * Rows of the address search results: the place name and its area. Row ids are list positions.
 */
public class CandidateLocationAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutRes;
    private List<AddressInfoEntity> data;

    public CandidateLocationAdapter(Context context, List<AddressInfoEntity> data, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutRes = layoutRes;
    }

    /**
     * Only replaces the reference. The host must call notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<AddressInfoEntity> data) {
        this.data = data;
    }

    /**
     * The list the rows show (the same instance the screen passed in).
     */
    public List<AddressInfoEntity> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the widget never asks getItem or getView, which do not
        // check for null, for any row.
        return data == null ? 0 : data.size();
    }

    @Override
    public AddressInfoEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Both text fields are set on every call, so
        // nothing from the previous row remains.
        View view = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
        AddressInfoEntity address = data.get(position);
        ((TextView) view.findViewById(R.id.tv_item_candidate_location_name)).setText(address.getTipsName());
        ((TextView) view.findViewById(R.id.tv_item_candidate_location_address)).setText(address.getDistrict());
        return view;
    }
}
