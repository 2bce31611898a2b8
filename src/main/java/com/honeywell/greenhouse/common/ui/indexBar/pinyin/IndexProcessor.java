/*
 * Declares the steps that prepare index-bar items: write pinyin, assign tags, sort, and collect
 * distinct tags. Each step returns the processor so calls can be chained.
 */
package com.honeywell.greenhouse.common.ui.indexBar.pinyin;

import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;

import java.util.List;

public interface IndexProcessor {
    // 写入拼音
    public IndexProcessor setPinyin(List<? extends IndexBarItem> sourceDateList);

    // 赋值tag
    public IndexProcessor assignTags(List<? extends IndexBarItem> sourceDateList);

    // 写入拼音和tag后按拼音排序，#排在最后
    public IndexProcessor sortList(List<? extends IndexBarItem> sourceDateList);

    // 收集tag
    public IndexProcessor collectTags(List<? extends IndexBarItem> sourceDateList, List<String> tagList);
}
