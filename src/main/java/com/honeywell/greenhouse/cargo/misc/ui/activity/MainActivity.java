package com.honeywell.greenhouse.cargo.misc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.CenterFragment;
import com.honeywell.greenhouse.cargo.center.ui.SendCargoActivity;
import com.honeywell.greenhouse.cargo.mine.ui.MineFragment;
import com.honeywell.greenhouse.cargo.route.ui.RouteFragment;
import com.honeywell.greenhouse.cargo.source.ui.SourceFragment;
import com.honeywell.greenhouse.cargo.misc.model.TabEntity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.ui.adapter.TabPagerAdapter;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the Source, Route, Center and Mine tabs over a pager that does not swipe,
 * and the send-cargo button. "centerPageIndex" (a CargoStatus value) opens the Center tab on
 * that status.
 */
public class MainActivity extends BaseActivity<BasePresenter> {
    protected CommonTabLayout tabLayoutBottom;
    protected NoScrollViewPager vpContent;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private CenterFragment centerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // The logged-in user is fetched afresh; the daily login points show as a toast.
        UserManager.getInstance().requestUserInfo();

        fragments.add(SourceFragment.newInstance(getString(R.string.main_tab_source)));
        titles.add(getString(R.string.main_tab_source));
        fragments.add(RouteFragment.newInstance(getString(R.string.main_tab_route)));
        titles.add(getString(R.string.main_tab_route));
        // Center tab: after the Source and Route tabs, before Mine.
        centerFragment = CenterFragment.newInstance(getString(R.string.main_tab_center));
        fragments.add(centerFragment);
        titles.add(getString(R.string.main_tab_center));
        // Mine tab: keep it the last tab.
        fragments.add(MineFragment.newInstance(getString(R.string.main_tab_mine)));
        titles.add(getString(R.string.main_tab_mine));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        vpContent.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        vpContent.setOffscreenPageLimit(fragments.size());
        tabLayoutBottom.setTabData(tabEntities);
        tabLayoutBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        showCenterPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showCenterPage(intent);
    }

    private void showCenterPage(Intent intent) {
        if (intent == null || !intent.hasExtra("centerPageIndex")) {
            return;
        }
        // The extra is a CargoStatus value: the Center tab opens on that status's tab once its
        // pager exists.
        final int status = intent.getIntExtra("centerPageIndex", 0);
        int index = fragments.indexOf(centerFragment);
        tabLayoutBottom.setCurrentTab(index);
        vpContent.setCurrentItem(index, false);
        vpContent.post(() -> centerFragment.selectTabByStatus(status));
    }

    void onClickSendCargo() {
        startActivity(new Intent(this, SendCargoActivity.class));
    }
}
