/*
 * A plain mutable holder that the store screen fills through setters and then reads: a drawable
 * resource id for the top picture, two texts, and the list of goods cells.
 */
package com.honeywell.greenhouse.common.model.entity;

import java.util.List;

/**
 * What the store screen shows: top picture, title, subtitle and the goods.
 */
public class StoreInfoEntity {
    /**
     * An Android resource id rather than a URL; it stays 0 until set.
     */
    private int topPicResId;
    private String title;
    private String subTitle;
    private List<StoreGoodsItemEntity> goodsLists;

    public int getTopPicResId() {
        return topPicResId;
    }

    public void setTopPicResId(int topPicResId) {
        this.topPicResId = topPicResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<StoreGoodsItemEntity> getGoodsLists() {
        return goodsLists;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setGoodsLists(List<StoreGoodsItemEntity> goodsLists) {
        this.goodsLists = goodsLists;
    }
}
