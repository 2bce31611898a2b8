/*
 * Processes a list of index-bar items in place. setPinyin stores an uppercased string built from
 * each item's target, and assignTags turns its first character into a letter tag or "#". sortList
 * runs both and then sorts, and collectTags gathers the distinct tags into a caller's list. Items
 * whose isNeedToPinyin is false are skipped by the first two steps and keep whatever pinyin and
 * tag they already hold. The constructor registers fixed readings for four city names before any
 * conversion runs.
 */
package com.honeywell.greenhouse.common.ui.indexBar.pinyin;

import com.a.a.a.c;
import com.a.a.a.i;
import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PinyinIndexProcessor implements IndexProcessor {

    /**
     * Registers the city dictionary in the config taken from c.a(). It creates the list when
     * config.b is absent, and otherwise adds the dictionary only when contains reports it missing.
     * It then hands the config back to c.a.
     */
    public PinyinIndexProcessor() {
        c.a config = c.a();

        // 多音字城市名的拼音
        i cityDict = new i() {
            @Override
            public final Map<String, String[]> b() {
                HashMap<String, String[]> hashMap = new HashMap<>();
                // Each value holds one uppercase syllable per character of its key, which fixes
                // the reading of 重 and 长 in these names.
                hashMap.put("重庆", new String[]{"CHONG", "QING"});
               hashMap.put("长春", new String[]{"CHANG", "CHUN"});
                hashMap.put("长沙", new String[]{"CHANG", "SHA"});
                hashMap.put("长治", new String[]{"CHANG", "ZHI"});
                return hashMap;
            }
        };

        if (config.b == null) {
            config.b = new ArrayList<>();
            config.b.add(cityDict);
        } else {
            if (!config.b.contains(cityDict)) {
                config.b.add(cityDict);
            }
        }
        c.a(config);
    }

    @Override
    public IndexProcessor setPinyin(List<? extends IndexBarItem> sourceDateList) {
        if (sourceDateList == null || sourceDateList.isEmpty()) {
            return this;
        }
        final int size = sourceDateList.size();
        for (int i = 0; i < size; i++) {
            final IndexBarItem indexableEntity = sourceDateList.get(i);
            final StringBuilder sb = new StringBuilder();
            if (indexableEntity.isNeedToPinyin()) {
                // The result of c.a with a "," argument is uppercased before it is stored, so
                // assignTags and the comparator only see uppercase text from this step.
                sb.append(c.a(indexableEntity.getTarget(), ","));
                indexableEntity.setBaseIndexPinyin(sb.toString().toUpperCase());
            }
        }
        return this;
    }

    @Override
    public IndexProcessor collectTags(List<? extends IndexBarItem> sourceDateList, List<String> tagList) {
        if (sourceDateList == null || sourceDateList.isEmpty()) {
            return this;
        }
        final int size = sourceDateList.size();
        for (int i = 0; i < size; i++) {
            final IndexBarItem indexableEntity = sourceDateList.get(i);
            final String baseIndexTag = indexableEntity.getBaseIndexTag();
            // Duplicates are dropped with a linear contains check, so tags keep their first-seen
            // order. tagList must be non-null, and tags it already holds are not added again.
            if (!tagList.contains(baseIndexTag)) {
                tagList.add(baseIndexTag);
            }
        }
        return this;
    }

    @Override
    public IndexProcessor assignTags(List<? extends IndexBarItem> sourceDateList) {
        if (sourceDateList == null || sourceDateList.isEmpty()) {
            return this;
        }

        final int size = sourceDateList.size();
        for (int i = 0; i < size; i++) {
            final IndexBarItem indexableEntity = sourceDateList.get(i);
            if (indexableEntity.isNeedToPinyin()) {
                // Requires getBaseIndexPinyin to be set and non-empty. sortList meets the first
                // condition by running setPinyin before this.
                String indexStr = indexableEntity.getBaseIndexPinyin().substring(0, 1);
                // Only a single uppercase ASCII letter becomes the tag. A leading digit or symbol,
                // e.g. "1ABC", gives "#".
                if (indexStr.matches("[A-Z]")) {
                    indexableEntity.setBaseIndexTag(indexStr);
                } else {
                    indexableEntity.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    @Override
    public IndexProcessor sortList(List<? extends IndexBarItem> sourceDateList) {
        if (sourceDateList == null || sourceDateList.isEmpty()) {
            return this;
        }
        // Pinyin and tags are refreshed before sorting because the comparator reads both.
        setPinyin(sourceDateList).assignTags(sourceDateList);
        Collections.sort(sourceDateList, new Comparator<IndexBarItem>() {
            @Override
            public int compare(IndexBarItem lhs, IndexBarItem rhs) {
                // "#" sorts after every letter tag, and two "#" items compare equal. Otherwise the
                // pinyin strings are compared. Items not needing pinyin sort before the rest and
                // keep their order among themselves.
                if (lhs.isNeedToPinyin() && rhs.isNeedToPinyin()) {
                    if ("#".equals(lhs.getBaseIndexTag())) {
                        return "#".equals(rhs.getBaseIndexTag()) ? 0 : 1;
                    } else if ("#".equals(rhs.getBaseIndexTag())) {
                        return -1;
                    }
                    // Plain String order applies here: e.g. "CHANG,SHA" sorts before "CHONG,QING"
                    // because 'A' < 'O' at the third character.
                    return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                } else if (lhs.isNeedToPinyin() != rhs.isNeedToPinyin()) {
                    return lhs.isNeedToPinyin() ? 1 : -1;
                } else {
                    return 0;
                }
            }
        });
        return this;
    }
}
