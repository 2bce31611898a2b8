/*
 * Binds CouponEntity rows into a ListView. It keeps the caller's list reference, so after the
 * caller changes that list, notifyDataSetChanged shows the change. Each row shows the title joined
 * with the coupon-type text, an expiry line, and the coupon's selected flag as the view's selected
 * state.
 */
package com.honeywell.greenhouse.common.coupon.mycoupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.CouponEnum;
import com.honeywell.greenhouse.common.model.entity.CouponEntity;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.util.List;

/**
 * Rows of a coupon list: title with its kind, and the expiry date. A selected coupon's row is
 * marked.
 */
public class CouponListAdapter extends BaseAdapter {

    /**
     * Public and shared with the owning fragment, which fills it.
     */
    public List<CouponEntity> coupons;

    private final LayoutInflater inflater;

    private final Context context;

    public CouponListAdapter(Context context, List<CouponEntity> coupons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public CouponEntity getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. attachToRoot is false because the ListView
        // adds the row itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.layout_item_coupon, parent, false);
        // An expire_date of 0 or less leaves the date text empty; otherwise the date is formatted
        // with slashes inside the coupon_expire_date text.
        CouponEntity coupon = coupons.get(position);
        ((TextView) view.findViewById(R.id.tv_item_coupon_title)).setText(coupon.getTitle() + CouponEnum.getCouponTypeText(coupon.getType()));
        ((TextView) view.findViewById(R.id.tv_item_coupon_date)).setText(coupon.getExpire_date() > 0
                ? context.getString(R.string.coupon_expire_date, TextHelper.dateFormatSlash().format(coupon.getExpire_date())) : "");
        // Set on every bind, because a recycled row would otherwise keep the selected state of the
        // coupon it showed before.
        view.setSelected(coupon.isSelected());
        return view;
    }
}
