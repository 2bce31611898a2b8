/*
 * Runs a city-limited AMap input-tips search for a keyword and refills the candidate adapter with
 * the tips that carry coordinates. The answer arrives asynchronously in a listener. The listener
 * replaces the adapter's list in place, refreshes the list and scrolls back to the first row. It
 * does nothing once the activity is finishing.
 */
package com.honeywell.greenhouse.common.component;

import android.app.Activity;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.ui.adapter.CandidateLocationAdapter;

import java.util.List;

/**
 * Searches places by keyword in a city (AMap input tips) and puts the results into the adapter's
 * list: tipsName = place name, district = its area path, detailAdd = its address, adcode and
 * coordinates.
 */
public final class AddressSearcher {

    private final Activity activity;
    private final CandidateLocationAdapter adapter;
    private final ListView listView;

    private AddressSearcher(Activity activity, CandidateLocationAdapter adapter, ListView listView) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
    }

    /**
     * The only way to build one; the private constructor just stores the three references.
     */
    public static AddressSearcher create(Activity activity, CandidateLocationAdapter adapter, ListView listView) {
        return new AddressSearcher(activity, adapter, listView);
    }

    /**
     * @param city adcode or name of the city to search in
     */
    public void search(final String key, String city) {
        InputtipsQuery query = new InputtipsQuery(key, city);
        // Tips from outside the given city are left out.
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(activity, query);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tips, int rCode) {
                // The reply can arrive after the screen has started closing; the views are then
                // left untouched.
                if (activity.isFinishing()) {
                    return;
                }
                List<AddressInfoEntity> data = adapter.getData();
                // The adapter's own list is cleared and refilled, so each search replaces the
                // earlier results.
                data.clear();
                // Rows are added only for rCode 1000 with a tip list; any other answer leaves the
                // list empty, and the refresh below then shows no candidates.
                if (rCode == 1000 && tips != null) {
                    for (Tip tip : tips) {
                        // A tip without a point is dropped, because every row needs a latitude and
                        // a longitude.
                        if (tip.getPoint() == null) {
                            continue;
                        }
                        AddressInfoEntity address = new AddressInfoEntity();
                        address.setTipsName(tip.getName());
                        address.setDistrict(tip.getDistrict());
                        address.setDetailAdd(tip.getAddress());
                        address.setAdCode(tip.getAdcode());
                        address.setLatitude(tip.getPoint().getLatitude());
                        address.setLongitude(tip.getPoint().getLongitude());
                        data.add(address);
                    }
                }
                adapter.notifyDataSetChanged();
                // New results start at the top row.
                listView.setSelection(0);
            }
        });
        // Returns at once; the listener above receives the results later.
        inputtips.requestInputtipsAsyn();
    }
}
