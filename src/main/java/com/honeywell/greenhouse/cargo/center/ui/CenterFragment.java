package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderCount;
import com.honeywell.greenhouse.cargo.misc.model.TabEntity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.base.ToolbarBaseFragment;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.msgcenter.MsgCenterActivity;
import com.honeywell.greenhouse.common.msgcenter.MsgCenterService;
import com.honeywell.greenhouse.common.ui.adapter.TabPagerAdapter;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.DimensionUtils;
import com.honeywell.greenhouse.common.widget.RoundMsgView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：运单中心 Fragment
 */
public class CenterFragment extends ToolbarBaseFragment {

    public static CenterFragment newInstance(String title) {
        CenterFragment contractFragment = new CenterFragment();
        contractFragment.title = title;
        return contractFragment;
    }

    @BindView(R.id.vp_fg_center)
    protected ViewPager viewPager;

    @BindView(R.id.cl_fg_center)
    protected CommonTabLayout commonTabLayout;


    private MainActivity activity;
    private String title;

    private TabPagerAdapter pagerAdapter;

    /**
     * The order here fixes tab indexes 0 to 5. getTabIndexForStatus and updateOrderCount rely on
     * it, and tabTitles must follow the same order.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    protected CompositeDisposable disposables;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    protected final void initViews() {
        activity = (MainActivity) context;
        setTitle(getString(R.string.home_page));

        fragments.add(AllOrderFragment.newInstance(getString(R.string.order_center_all)));
        fragments.add(DraftOrderFragment.newInstance(getString(R.string.order_center_unsend)));
        fragments.add(UnPickedOrderFragment.newInstance(getString(R.string.order_center_unpick)));
        fragments.add(UnConfirmDriverOrderFragment.newInstance(getString(R.string.order_center_unconfirm)));
        fragments.add(TransOrderFragment.newInstance(getString(R.string.order_center_trans)));
        fragments.add(HistoryOrderFragment.newInstance(getString(R.string.history_order)));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabTitles.add(getString(R.string.order_center_all));
        tabTitles.add(getString(R.string.order_center_unsend));
        tabTitles.add(getString(R.string.order_center_unpick));
        tabTitles.add(getString(R.string.order_center_unconfirm));
        tabTitles.add(getString(R.string.order_center_trans));
        tabTitles.add(getString(R.string.history_order));

        // One tab entry is made per title, so the tab count follows tabTitles and must match the
        // number of fragments.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(tabEntities);
        // The tab listener and the page listener keep the tab bar and the pager in step both ways.
        // Passing false switches pages without a smooth scroll.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Created only once. onDestroyView calls clear(), which leaves the container reusable when
        // the view is rebuilt.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        // order count updates
        io.reactivex.disposables.Disposable disposable = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MessageEvent messageEvent = (MessageEvent) o;
                        // Only type 2007 is handled here, and its data must be an OrderCount.
                        // Other events on the shared bus are ignored.
                        if (messageEvent != null && messageEvent.type == 2007L) {
                            OrderCount orderCount = (OrderCount) messageEvent.data;
                            updateOrderCount(orderCount.getStatus(), orderCount.getCount());
                        }
                    }
                });
        disposables.add(disposable);

        Disposable disposableMessage = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        final MessageEvent messageEvent = (MessageEvent) o;
                        if (messageEvent != null && messageEvent.type == 2009L) {

                            // Badge views may only be touched on the UI thread, so the update is
                            // posted there regardless of the thread that delivered the event.
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    int count = messageEvent.value;
                                    // A count of zero or less hides the badge.
                                    if (count > 0) {
                                        setLeftBadgeVisible(true); // show dot on left message icon
                                        RoundMsgView.showCount(leftBadge, count);
                                    } else {
                                        setLeftBadgeVisible(false);
                                    }
                                }
                            });
                        }
                    }
                });
        disposables.add(disposableMessage);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing both bus subscriptions stops later events from reaching views that no longer
        // exist.
        if (disposables != null) {
            // must remove
            disposables.clear();
        }
    }

    @Override
    protected final void loadData() {
        setLeftAction(new ToolbarBaseActivity.OnClickAction() {
            @Override
            public void onClick() {
                ActivityUtils.startActivityWithBundle(null, (Activity) context, MsgCenterActivity.class);
            }
        });

        // hide message icon
        hideLeftNaviIcon();
        setRightAction("", new ToolbarBaseActivity.OnClickAction() {
            @Override
            public void onClick() {
                ActivityUtils.startActivityAndFinish((Activity) context, SearchOrderActivity.class, false);
            }
        });

        // request message count
        MsgCenterService.getInstance().requestUnreadCount();
    }

    /**
     * index is the tab position. An unreadCount of 0 hides the badge. Counts 1 to 9 get a 14dp
     * square badge. Counts of 10 or more use wrap_content width with 3dp side padding, e.g. 12
     * shows "12". A bgColor of 0 keeps the current background.
     */
    private void updateMsgBadge(int index, int unreadCount, int bgColor) {
        if (unreadCount == 0) {
            MsgView msgView = commonTabLayout.getMsgView(index);
            if (msgView != null) {
                msgView.setVisibility(View.GONE);
            }
        } else {
            if (commonTabLayout != null) {
                MsgView msgView = commonTabLayout.getMsgView(index);
                if (msgView != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size is 9sp.
                    msgView.setTextSize(2, 9.0f);
                    if (msgView != null) {

                        RelativeLayout.LayoutParams layou = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
                        msgView.getResources().getDisplayMetrics();
                        msgView.setVisibility(View.VISIBLE);
                        if (unreadCount <= 0) {
                            msgView.setStrokeWidth(0);
                            msgView.setText("");
                            layou.width = DimensionUtils.dpToPx(5f);
                            layou.height = DimensionUtils.dpToPx(5f);
                            msgView.setLayoutParams(layou);
                        } else {
                            layou.height = DimensionUtils.dpToPx(14f);
                            if (unreadCount > 0 && unreadCount < 10) {
                                layou.width = DimensionUtils.dpToPx(14f);
                                msgView.setText(Integer.toString(unreadCount));
                            } else {
                                layou.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                msgView.setPadding(DimensionUtils.dpToPx(3f), 0, DimensionUtils.dpToPx(3f), 0);
                                msgView.setText(Integer.toString(unreadCount));
                            }

                            // Pins the badge to the tab's right edge. Passing 0 removes the
                            // RIGHT_OF and END_OF anchors so they do not conflict with it.
                            layou.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            layou.addRule(RelativeLayout.RIGHT_OF, 0);
                            layou.addRule(RelativeLayout.END_OF, 0);
                            layou.topMargin = DimensionUtils.dpToPx(8f);
                            msgView.setLayoutParams(layou);
                            msgView.measure(0, 0);
                        }
                    }
                    if (bgColor != 0) {
                        msgView.setBackgroundColor(bgColor);
                    }
                }
            }
        }
    }

    /**
     * Status to tab mapping is the same as getTabIndexForStatus for tabs 1 to 4. Other statuses
     * update no badge. synchronized allows only one update at a time on this instance.
     */
    public synchronized final void updateOrderCount(int status, int count) {
        if (status == CargoStatus.DRAFT_ORDER.getValue()) {
            updateMsgBadge(1, count, getResources().getColor(R.color.textMainSelected));
        } else if (status == CargoStatus.CREATED_ORDER.getValue()) {
            updateMsgBadge(2, count, getResources().getColor(R.color.textMainSelected));
        } else if (status == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
            updateMsgBadge(3, count, getResources().getColor(R.color.textMainSelected));
        } else if (status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
            updateMsgBadge(4, count, getResources().getColor(R.color.textMainSelected));
        }
    }

    /**
     * Statuses not listed map to 0, the "all" tab. Both accepted and evaluated map to 5, the
     * history tab.
     */
    public static int getTabIndexForStatus(int status) {
        int index = 0;

        if (status == CargoStatus.DRAFT_ORDER.getValue()) {
            index = 1;
        } else if (status == CargoStatus.CREATED_ORDER.getValue()) {
            index = 2;
        } else if (status == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
            index = 3;
        } else if (status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
            index = 4;
        } else if (status == CargoStatus.CONFIRMED_ACCEPTANCE.getValue() || status == CargoStatus.EVALUATED.getValue()) {
            index = 5;
        }
        return index;
    }

    public final void selectTabByStatus(int status) {
        int index = getTabIndexForStatus(status);

        if (index < 6) {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Before the pager is bound the current tab counts as 0, so any status that maps to 0 reports
     * true.
     */
    public final boolean isCurrentTab(int status) {
        int index = 0;
        if (viewPager != null) {
            index = viewPager.getCurrentItem();
        }
        return getTabIndexForStatus(status) == index;
    }
}
