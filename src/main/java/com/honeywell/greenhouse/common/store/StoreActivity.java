/*
 * Builds a points store screen from data assembled in code: onCreate fills a StoreInfoEntity with
 * title, subtitle, top picture and a goods list that depends on BaseConfig.APP_TYPE, then binds it
 * to the header views and a grid. A grid click is dispatched on the tapped item's type: 1 opens
 * the coupon shop and 2 opens a web activity. Each onResume requests the user's total points and
 * shows them in the bar title. The arrow and history views open the bonus points screen, while the
 * top picture opens the coupon shop only when APP_TYPE is 1.
 */
package com.honeywell.greenhouse.common.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.coupon.CouponShopActivity;
import com.honeywell.greenhouse.common.model.BonusPointTotal;
import com.honeywell.greenhouse.common.model.entity.StoreGoodsItemEntity;
import com.honeywell.greenhouse.common.model.entity.StoreInfoEntity;
import com.honeywell.greenhouse.common.module.bonuspoints.BonusPointsActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends ToolbarBaseActivity {

    @BindView(R2.id.tv_store_bar_left_title)
    protected TextView tvStoreBarLeftTitle;
    @BindView(R2.id.gv_store_items)
    protected CustomGridView gvStoreItems;
    @BindView(R2.id.iv_ad_pic)
    protected ImageView ivAdPic;
    @BindView(R2.id.tv_title)
    protected TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    protected TextView tvSubTitle;
    @BindView(R2.id.iv_store_bar_right_arrow)
    protected ImageView ivStoreBarRightArrow;

    /**
     * Shared by onCreate and the grid click listener, which looks items up by grid position, so
     * the goods list order must stay the one handed to the adapter.
     */
    StoreInfoEntity storeInfo;
    private StoreGoodsAdapter goodsAdapter;
    /**
     * Replaced with a fresh observer on every onResume.
     */
    BaseObserver pointsObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_store);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.store_title));
        storeInfo = new StoreInfoEntity();
        storeInfo.setTitle(getString(R.string.store_title_info));
        storeInfo.setSubTitle(getString(R.string.store_sub_title_info));
        List<StoreGoodsItemEntity> goodsLists = new ArrayList<>();
        // APP_TYPE 1 gets the shipper background and the coupon item at position 0; any other
        // value gets the driver background and three items. With APP_TYPE 1, grid position 1 is
        // insurance; otherwise position 0 is.
        if (BaseConfig.APP_TYPE == 1) {
            storeInfo.setTopPicResId(R.drawable.ic_mall_background_shipper);
            goodsLists.add(new StoreGoodsItemEntity(getString(R.string.store_item_coupon_title), 1, 1000,
                    R.drawable.ic_coupon_blue, 1));
        } else {
            storeInfo.setTopPicResId(R.drawable.ic_mall_background_driver);
        }
        goodsLists.add(new StoreGoodsItemEntity(getString(R.string.store_item_insurance_title), 2, 0,
                R.drawable.ic_insurance_blue, 2));
        goodsLists.add(new StoreGoodsItemEntity(getString(R.string.store_item_mask_title), 2, 0,
                R.drawable.ic_commodity_mask, 3));
        goodsLists.add(new StoreGoodsItemEntity(getString(R.string.store_item_air_cleaner), 2, 0,
                R.drawable.ic_commodity_air, 4));
        storeInfo.setGoodsLists(goodsLists);

        // These guards leave the layout's own picture and text in place when a resource id is not
        // positive or a string is empty.
        if (storeInfo.getTopPicResId() > 0)
            ivAdPic.setImageResource(storeInfo.getTopPicResId());
        if (!TextUtils.isEmpty(storeInfo.getTitle()))
            tvTitle.setText(storeInfo.getTitle());
        if (!TextUtils.isEmpty(storeInfo.getSubTitle()))
            tvSubTitle.setText(storeInfo.getSubTitle());
        goodsAdapter = new StoreGoodsAdapter(context, storeInfo.getGoodsLists());
        gvStoreItems.setAdapter(goodsAdapter);
        gvStoreItems.setOnItemClickListener((parent, view, position, id) -> {
            // The grid position is used directly as the list index, relying on the adapter showing
            // the list in the same order.
            StoreGoodsItemEntity goodsItemEntity = storeInfo.getGoodsLists().get(position);
            switch (goodsItemEntity.getType()) {
                case 1: openCouponShop(); break;
                // Every type 2 item opens the same web activity; the only extra is this activity's
                // class name under "previousActivity", so nothing tells the page which item was
                // tapped.
                case 2: {
                    Intent intent = new Intent(context, CordovaWebActivity.class);
                    intent.putExtra("previousActivity", this.getClass().getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                // Items of any other type ignore the click.
                default:break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Building and sending the request here rather than in onCreate refreshes the count each
        // time the user returns from the coupon shop or points screens.
        pointsObserver = new BaseObserver() {
            @Override
            public void onNext(Object data) {
                // The response is cast to BonusPointTotal, and its total credit fills the
                // store_item_points_num format string.
                BonusPointTotal entity = (BonusPointTotal) data;
                tvStoreBarLeftTitle.setText(getString(R.string.store_item_points_num,
                        entity.getTotal_credit()));
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the bar title keeps its previous text; only a short toast with the
                // error message appears.
                ToastUtils.showShort(e.getMessage());
                this.dispose();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                this.dispose();
            }

            // Both dialog hooks are empty, so this request shows no loading dialog.
            @Override
            public void showDialog() {

            }

            @Override
            public void hideDialog() {

            }
        };
        RetrofitHelper.getInstance().getTotalPoints(pointsObserver);
    }

    @OnClick(R2.id.iv_store_bar_right_arrow)
    public void onRightArrowClicked() {
        openBonusPoints();
    }

    @OnClick(R2.id.tv_points_history)
    public void onPointsHistoryClicked() {
        openBonusPoints();
    }

    @OnClick(R2.id.iv_ad_pic)
    public void onTopAdPicClicked() {
        // Matches the goods list, where only APP_TYPE 1 has a coupon item.
        if (BaseConfig.APP_TYPE == 1) {
            openCouponShop();
        }
    }

    private void openBonusPoints() {
        ActivityUtils.startActivityWithBundle(null, this, BonusPointsActivity.class);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    void openCouponShop() {
        // Unlike openBonusPoints, this passes the inherited context cast to Activity rather than
        // this.
        ActivityUtils.startActivityWithBundle(null, (Activity) context, CouponShopActivity.class);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
