/*
 * Holds one owner coupon and lets it travel between Android components as a Parcel. writeToParcel
 * writes the eight fields in a fixed order, and CREATOR rebuilds a coupon through the Parcel
 * constructor, which reads them back in that same order. Apart from the selection flag the fields
 * are read-only, so setSelected is the only way to change a coupon after it is built.
 */
package com.honeywell.greenhouse.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the owner as the coupon list returns it. selected is kept on the device only.
 */
public class CouponEntity implements Parcelable {
    private int user_coupon_id;
    private String coupon_no;
    private String title;
    private int type;
    private double amount;
    private long expire_date;
    private int status;
    /**
     * Although marked transient, the flag is still written to the Parcel, so a coupon handed to
     * another screen keeps its selection.
     */
    private transient boolean selected;

    public CouponEntity() {
    }

    /**
     * Reads must match writeToParcel field for field: int, String, String, int, double, long, int,
     * byte. Adding, dropping or reordering a field on one side only shifts every later read onto
     * the wrong bytes.
     */
    protected CouponEntity(Parcel in) {
        user_coupon_id = in.readInt();
        coupon_no = in.readString();
        title = in.readString();
        type = in.readInt();
        amount = in.readDouble();
        expire_date = in.readLong();
        status = in.readInt();
        // The flag travels as one byte, 1 for selected and 0 otherwise, and any non-zero byte
        // reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_coupon_id);
        dest.writeString(coupon_no);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeLong(expire_date);
        dest.writeInt(status);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
