package com.honeywell.greenhouse.common.model.entity;

/**
 * One goods cell of the store: type 1 = coupon (bought with points in the coupon shop), type 2 =
 * goods of the web store.
 */
public class StoreGoodsItemEntity {
    private String title;
    private int type;
    private int price;
    private int iconResId;
    private int id;

    public StoreGoodsItemEntity(String title, int type, int price, int iconResId, int id) {
        this.title = title;
        this.type = type;
        this.price = price;
        this.iconResId = iconResId;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }
}
