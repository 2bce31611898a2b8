/*
 * Pager adapter whose page objects are the given views themselves: instantiateItem adds
 * views.get(position) to the pager, destroyItem removes it again, and isViewFromObject matches by
 * identity.
 */
package com.honeywell.greenhouse.common.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of ready views, with a title each (titles.get(i) belongs to views.get(i)).
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from views alone; titles never change it.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No title when titles is null or too short: with 3 views and 2 titles, page 2 returns
        // null.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
