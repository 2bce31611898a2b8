/* Stand-in for the AMap search SDK's Inputtips (keyword tips in a city). No POI server and no POI data: the answer is
 * computed from the query, placing the keyword in each district of the asked city (found by adcode or name in the
 * app's area data, assets/province_data.json), at the district's centre. Answers on the main thread with code 1000,
 * as the SDK's asynchronous search does; an unknown city or empty keyword gives an empty list (not the real library). */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final int SUCCESS = 1000;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // The asset is read and parsed on the caller's thread before the callback is posted,
        // whereas the SDK fetches tips on a worker thread.
        final List<Tip> tips = search();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Code 1000 comes back even when the asset cannot be read, where the SDK reports
                // an error code.
                listener.onGetInputtips(tips, SUCCESS);
            }
        });
    }

    private List<Tip> search() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        String city = query.getCity() == null ? "" : query.getCity().trim();
        // An empty city gives no tips here, while the SDK then searches nationwide; the query's
        // city limit flag is never read.
        if (keyword.isEmpty() || city.isEmpty()) {
            return tips;
        }
        JsonArray provinces;
        try (Reader reader = new InputStreamReader(context.getAssets().open("province_data.json"), StandardCharsets.UTF_8)) {
            provinces = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (Exception e) {
            return tips;
        }
        for (JsonElement p : provinces) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : children(province)) {
                JsonObject cityObj = c.getAsJsonObject();
                boolean cityMatch = city.equals(str(cityObj, "adcode")) || city.equals(str(cityObj, "name"));
                for (JsonElement d : children(cityObj)) {
                    JsonObject district = d.getAsJsonObject();
                    if (cityMatch || city.equals(str(district, "adcode"))) {
                        tips.add(tip(keyword, province, cityObj, district, tips.size()));
                    }
                }
                if (cityMatch && children(cityObj).size() == 0) {
                    tips.add(tip(keyword, province, cityObj, null, tips.size()));
                }
            }
        }
        return tips;
    }

    private static Tip tip(String keyword, JsonObject province, JsonObject city, JsonObject district, int index) {
        String provinceName = str(province, "name");
        String cityName = str(city, "name");
        StringBuilder area = new StringBuilder(provinceName);
        if (!cityName.equals(provinceName)) {
            area.append(cityName);
        }
        JsonObject place = district != null ? district : city;
        if (district != null) {
            area.append(str(district, "name"));
        }
        String[] lonLat = str(place, "center").split(",");
        LatLonPoint point = new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
        String adcode = str(place, "adcode");
        return new Tip("B" + adcode + index, keyword, area.toString(), adcode,
                (district != null ? str(district, "name") : cityName) + keyword, point);
    }

    private static JsonArray children(JsonObject area) {
        JsonElement districts = area.get("districts");
        return districts != null && districts.isJsonArray() ? districts.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
