/*
 * Stores the search history as a JSON string array in SpUtils under "searchHistory"; each save
 * replaces the whole list.
 */
package com.honeywell.greenhouse.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索相关帮助类
 */

public final class SearchHistoryUtils {

    /**
     * 加载历史搜索数据
     *
     * @return List<String> 历史搜索记录
     */
    public static ArrayList<String> loadSearchHistory() {
        // If nothing was saved, Gson parses the empty default to null, not to an empty list.
        final String searchHistoryString = (String) SpUtils.getValue("searchHistory", "");
        Gson gson = new Gson();
        return gson.fromJson(searchHistoryString, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 保存历史搜索数据
     *
     * @param histories 历史搜索记录
     */
    public static void saveSearchHistory(List<String> histories) {
        Gson gson = new Gson();
        SpUtils.putValue("searchHistory", gson.toJson(histories));
    }
}
