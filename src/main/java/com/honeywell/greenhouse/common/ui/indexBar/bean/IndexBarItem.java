package com.honeywell.greenhouse.common.ui.indexBar.bean;

/**
 * An item of a list indexed by IndexBar. getTarget() is the text turned into pinyin; the tag is the
 * index letter (or a fixed tag for items that need no pinyin).
 */
public abstract class IndexBarItem {
    private String baseIndexPinyin;
    private String baseIndexTag;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    /**
     * Text of the section title drawn above the first item of a tag.
     */
    public String getSectionTitle() {
        return baseIndexTag;
    }
}
