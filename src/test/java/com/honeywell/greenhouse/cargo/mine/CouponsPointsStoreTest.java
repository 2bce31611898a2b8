/*
 * Walks the Mine tab's grid and the points store against the test server. The grid's cells open
 * the coupon list, the points page and the web store, and points are then spent in the store on a
 * coupon. Server-side setup (a coupon, a points grant) is done before the screens are built, so
 * they load it. Each later screen is built from the intent the previous one started, following the
 * path a user takes.
 */
package com.honeywell.greenhouse.cargo.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.CargoCouponListActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.coupon.CouponShopActivity;
import com.honeywell.greenhouse.common.module.bonuspoints.BonusPointsActivity;
import com.honeywell.greenhouse.common.store.StoreActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CouponsPointsStoreTest extends AppTest {

    /** Taps the Mine grid cell at position and returns the screen it started. */
    private static Intent tapGrid(MainActivity main, int position) {
        // performItemClick needs a view for the position, so one is made from the adapter. The
        // grid's listener then fires as on a real tap, and the idle lets its work finish before
        // the started intent is read.
        GridView grid = main.findViewById(R.id.gv_fg_mime);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineGridOpensCouponsPointsAndWebStore() {
        int ownerId = loginNewOwner();
        // This single coupon is what the coupon list must show as its only row.
        server.giveCoupon(ownerId, "10元抵扣券", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.vp_main_content);
        // The Mine tab is the pager's last page; paging without smooth scroll puts it in place at
        // once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();

        // As the assertions check, grid positions 2, 3 and 4 open coupons, points and the store,
        // in that order.
        Intent coupons = tapGrid(main, 2);
        assertEquals(CargoCouponListActivity.class.getName(), coupons.getComponent().getClassName());
        CargoCouponListActivity couponList = Robolectric.buildActivity(CargoCouponListActivity.class, coupons).setup().get();
        idle();
        // The idle after setup lets the list load its coupons before the row count is read.
        assertEquals(1, ((ListView) couponList.findViewById(R.id.lv_coupon_list)).getAdapter().getCount());

        Intent points = tapGrid(main, 3);
        assertEquals(BonusPointsActivity.class.getName(), points.getComponent().getClassName());

        Intent store = tapGrid(main, 4);
        assertEquals(CordovaWebActivity.class.getName(), store.getComponent().getClassName());
        assertNull(store.getStringExtra("url"));
    }

    @Test
    public void buyCouponWithPointsInTheStore() {
        int ownerId = loginNewOwner();
        // The grant of 1200 covers the 1000-point exchange asserted below.
        server.grantPoints(ownerId, 1200, "测试奖励");
        // This is read after the grant, so before holds the full balance that the points page and
        // the shop must show.
        int before = ((Number) server.user(ownerId).get("credit")).intValue();
        BonusPointsActivity points = Robolectric.buildActivity(BonusPointsActivity.class).setup().get();
        assertEquals(points.getString(R.string.store_item_points_num, before), text(points, R.id.tv_bonus_points_total));
        assertFalse(((ListView) points.findViewById(R.id.lv_bonus_points_history)).getAdapter().isEmpty());

        points.findViewById(R.id.btn_bonus_points_store).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, next).setup().get();
        GridView goods = store.findViewById(R.id.gv_store_items);
        // The first store item is expected to open the coupon shop.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        next = shadowOf(store).getNextStartedActivity();
        assertEquals(CouponShopActivity.class.getName(), next.getComponent().getClassName());

        CouponShopActivity shop = Robolectric.buildActivity(CouponShopActivity.class, next).setup().get();
        shop.findViewById(R.id.btn_coupon_shop_exchange).performClick();
        idle();
        assertEquals(shop.getString(R.string.store_exchange_success), ShadowToast.getTextOfLatestToast());
        // The exchange takes exactly 1000 points. The server's credit goes from before to before
        // minus 1000, and the shop label shows that new total through the same format string the
        // points page used.
        assertEquals(before - 1000, ((Number) server.user(ownerId).get("credit")).intValue());
        assertEquals(shop.getString(R.string.store_item_points_num, before - 1000), text(shop, R.id.tv_coupon_shop_points));
    }
}
