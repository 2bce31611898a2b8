/*
 * Screen that spends points on a coupon. onCreate shows the fixed price and requests the current
 * points balance. The exchange button posts the price as credit. Both requests report to a
 * PointsObserver, which writes the returned total into tvPoints, adds a success toast only after
 * an exchange, and shows a loading indicator while a request runs.
 */
package com.honeywell.greenhouse.common.coupon;

import android.os.Bundle;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.BonusPointTotal;
import com.honeywell.greenhouse.common.module.bonuspoints.PointsService;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys a freight coupon with points (the coupon item of the store, priced 1000). The coupon then
 * shows in the owner's coupon list.
 */
public class CouponShopActivity extends ToolbarBaseActivity {
    /**
     * One value serves as both the price shown on screen and the credit sent with the exchange, so
     * the two always agree.
     */
    static final int COUPON_PRICE = 1000;
    protected TextView tvPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_coupon_shop);
        setToolbarTitle(getString(R.string.coupon_shop_title));
        tvPoints = findViewById(R.id.tv_coupon_shop_points);
        ((TextView) findViewById(R.id.tv_coupon_shop_price)).setText(getString(R.string.store_points_price, COUPON_PRICE));
        // Each tap sends its own exchange request.
        findViewById(R.id.btn_coupon_shop_exchange).setOnClickListener(v -> exchange());
        // false: the first balance load shows no success toast.
        RetrofitHelper.getInstance().getTotalPoints(new PointsObserver(false));
    }

    void exchange() {
        Map<String, Object> pMap = new HashMap<>();
        // The credit key carries the number of points to spend.
        pMap.put("credit", COUPON_PRICE);
        RetrofitHelper.getInstance().toObserver(RetrofitHelper.getInstance().create(PointsService.class)
                .exchangeCoupon(RetrofitHelper.wrapperBody(pMap)), new PointsObserver(true));
    }

    /**
     * Shows the balance; after an exchange also says it worked.
     */
    private class PointsObserver extends BaseObserver<BonusPointTotal> {
        private final boolean exchanged;

        PointsObserver(boolean exchanged) {
            this.exchanged = exchanged;
        }

        @Override
        public void onNext(BonusPointTotal total) {
            // Shows the total_credit of the returned record, so after an exchange the balance on
            // screen is the one the server reports.
            tvPoints.setText(getString(R.string.store_item_points_num, total.getTotal_credit()));
            if (exchanged) {
                ToastUtils.showShort(getString(R.string.store_exchange_success));
            }
        }

        @Override
        public void onError(ResponseThrowable e) {
            // Used for failures of both the balance load and the exchange.
            ToastUtils.showShort(e.getMessage());
        }

        @Override
        public void showDialog() {
            // Runs for either request; hideDialog removes the indicator again.
            showLoading(getString(R.string.common_loading));
        }

        @Override
        public void hideDialog() {
            hideLoading();
        }
    }
}
