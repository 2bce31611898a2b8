/*
 * Shows the owner's coupons in three tabs. Each tab is a MyCouponListFragment inside a ViewPager,
 * and the pager is tied to the TabLayout.
 */
package com.honeywell.greenhouse.common.coupon.mycoupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The owner's coupons in three tabs: usable, used, expired (list types 1, 2, 3 of
 * MyCouponListFragment). The app may put its verification helper in verifyDialogHelper before
 * onCreate.
 */
public class MyCouponActivity extends ToolbarBaseActivity {
    protected Object verifyDialogHelper;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_my_coupon);
        setToolbarTitle(getString(R.string.my_coupon_title));
        tabLayout = findViewById(R.id.tl_my_coupon);
        viewPager = findViewById(R.id.vp_my_coupon);
        // The order of these titles fixes the list types: index i gets type i + 1, so usable is 1,
        // used is 2 and expired is 3.
        List<String> titles = Arrays.asList(getString(R.string.my_coupon_usable), getString(R.string.my_coupon_used),
                getString(R.string.my_coupon_expired));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyCouponListFragment.newInstance(titles.get(i), i + 1));
        }
        // Fragments and titles are passed as parallel lists and must stay the same length and
        // order.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tabs are created from the pager adapter's page titles and follow page swipes in both
        // directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
