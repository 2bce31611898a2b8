/*
 * Holds one icon tile's data: a resource id, a label, a red-dot flag, and a type code meant to be
 * one of the constants below. The two-argument constructor starts with no dot and the undefined
 * type. The four-argument constructor sets all four fields.
 */
package com.honeywell.greenhouse.cargo.misc.model;

public class IconItem {

    private int iconId;
    private String name;
    private boolean isShowRedDot;

    /**
     * The codes 0 to 7 are distinct. setmType accepts any int and nothing checks it against these
     * constants, so an unlisted value simply matches none of them.
     */
    public final static int ICON_ITEM_TYPE_UNDEFINED = 0;
    public final static int ICON_ITEM_TYPE_SETTINGS = 1;
    public final static int ICON_ITEM_TYPE_SHARE = 2;

    public final static int ICON_ITEM_TYPE_STORE = 3;
    public final static int ICON_ITEM_TYPE_WALLET = 4;
    public final static int ICON_ITEM_TYPE_COUPON = 5;
    public final static int ICON_ITEM_TYPE_CREDIT_POINT = 6;

    public final static int ICON_ITEM_ASK_COMPENSATE = 7;

    private int mType;

    public IconItem(int iconId, String name) {
        this.iconId = iconId;
        this.name = name;
        isShowRedDot = false;
        mType = ICON_ITEM_TYPE_UNDEFINED;
    }

    public IconItem(int iconId, String name, boolean isShowRedDot, int type) {
        this.iconId = iconId;
        this.name = name;
        this.isShowRedDot = isShowRedDot;
        mType = type;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
