/*
 * Shows the user's subscribed routes in a pull-to-refresh list with paging, a global notification
 * switch, an add button and a guide over that button that is shown once. The fragment is the
 * RouteContract.RouteView for RoutePresenter. refreshRoutes and onLoadMoreRequested set the
 * presenter's shared page field and start HttpUtils requests, and each request's observer is
 * registered with the presenter through addDisposable. The view callbacks (setNoMoreData,
 * setLoadMoreEnd, showRoutes, refreshList, removeRoute, updateNotifySwitch) then update the list.
 * The adapter is only built by the first showRoutes call, so the handlers that use routeAdapter
 * expect a first page to have arrived.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.IconItem;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.mine.adapter.IconItemAdapter;
import com.honeywell.greenhouse.cargo.route.presenter.RouteContract;
import com.honeywell.greenhouse.cargo.route.presenter.RoutePresenter;
import com.honeywell.greenhouse.cargo.route.presenter.RouteListRefreshObserver;
import com.honeywell.greenhouse.cargo.route.presenter.RouteListLoadMoreObserver;
import com.honeywell.greenhouse.cargo.route.presenter.GlobalNotifySwitchObserver;
import com.honeywell.greenhouse.cargo.route.presenter.RouteNotifySwitchObserver;
import com.honeywell.greenhouse.cargo.route.presenter.RouteDeleteObserver;
import com.honeywell.greenhouse.cargo.route.adapter.RouteAdapter;
import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.base.ToolbarBaseFragment;
import com.honeywell.greenhouse.common.module.guide.GuideComponent;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.Prompt;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.TSnackbar;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.honeywell.greenhouse.common.widget.SwipeItemLayout;
import com.honeywell.greenhouse.common.widget.guideview.Guide;
import com.honeywell.greenhouse.common.widget.guideview.GuideBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc：订阅路线的列表展示（带引导页）
 */
public class RouteFragment extends ToolbarBaseFragment<RoutePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, RouteContract.RouteView {

    /**
     * 最大可订阅路线数量
     */
    private final int maxRoutes = 8;
    /**
     * 全局订阅开关所在布局
     */
    @BindView(R.id.rl_fg_route_switch)
    protected RelativeLayout rlSwitch;

    /**
     * 刷新控件
     */
    @BindView(R.id.srl_fg_route)
    protected SwipeRefreshLayout srlRefresh;

    /**
     * 全局订阅开关
     */
    @BindView(R.id.iv_fg_route_switch)
    protected ImageView ivSwitch;

    /**
     * 路线列表
     */
    @BindView(R.id.rv_fg_route_content)
    protected RecyclerView recyclerView;

    /**
     * Both the add button handled by onClickAdd and the view the one-time guide in loadData
     * highlights.
     */
    @BindView(R.id.btn_fg_route_add)
    protected Button btnAdd;

    /**
     * desc：页面标题
     */
    public String routeName;

    /**
     * Null until the first showRoutes call; refreshRoutes and removeRoute check for null, the
     * other callbacks and click handlers expect it to exist.
     */
    private RouteAdapter routeAdapter;

    /**
     * Created together with routeAdapter in showRoutes, so it is also null before the first page
     * arrives.
     */
    private LoadMoreFooter loadMoreFooter;

    /**
     * 宫格ICON
     */
    @BindView(R.id.gv_fg_route)
    protected CustomGridView gridView;

    /**
     * Set in initViews from context by a cast.
     */
    private MainActivity mainActivity;

    /**
     * 创建带参数的fragment
     *
     * @return fragment
     */
    public static RouteFragment newInstance(String routeName) {

        // The title is kept both in the field and in the arguments, under the same "routeName" key
        // that initViews reads back.
        RouteFragment fragment = new RouteFragment();

        // routeName must be set before initViews, which uses it as the title. The arguments keep
        // it for a fragment that is restored.
        fragment.routeName = routeName;
        Bundle args = new Bundle();
        args.putString("routeName", routeName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected final int getLayoutId() {

        return R.layout.fragment_route;
    }

    @Override
    protected final void initViews() {

        // The presenter is created before loadData runs, because refreshRoutes casts and uses it.
        presenter = new RoutePresenter(context, this);

        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) context;

        // When the system recreates the fragment, newInstance is not called, so the field is null
        // and the title comes back from the arguments.
        if (routeName == null && getArguments() != null) {
            routeName = getArguments().getString("routeName");
        }
        setTitle(routeName);

        //设置刷新控件
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        // A swipe reloads from the first page through the same path loadData uses.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                refreshRoutes();
            }
        });

        // The grid always gets two items, each with the launcher icon and routeName as its label.
        List<IconItem> data = new ArrayList<>();

        data.add(new IconItem(R.mipmap.ic_launcher, routeName));

        data.add(new IconItem(R.mipmap.ic_launcher, routeName));

        IconItemAdapter iconAdapter = new IconItemAdapter(context, data);

        gridView.setAdapter(iconAdapter);
    }

    /**
     * 重置数据
     */
    private void refreshRoutes() {

        // Load-more is turned off while the first page is reloaded; setNoMoreData turns it back on
        // once the result arrives.
        if (null != routeAdapter) {

            routeAdapter.setEnableLoadMore(false);
        }

        if (null != loadMoreFooter) {

            loadMoreFooter.setLoadMoreEndGone(false);
        }

        //从第一页重新请求路线
        RoutePresenter routePresenter = (RoutePresenter) presenter;
        // page is shared with onLoadMoreRequested, so resetting it to 0 makes the next load-more
        // ask with page 1.
        routePresenter.page = 0;
        RouteListRefreshObserver observer = new RouteListRefreshObserver(routePresenter);
        // First page: 0 and a size of 10, the same size onLoadMoreRequested compares against.
        HttpUtils.getInstance().listDefinedRoute(routePresenter.page, 10, observer);
        // Registering the observer hands it to the presenter, which keeps it alongside the other
        // requests' observers.
        routePresenter.addDisposable(observer);
    }

    /**
     * 初始化全局开关状态并加载路线列表
     */
    @Override
    protected final void loadData() {

        // The switch reads the cached user: selected only when notification_switch equals 1, any
        // other value shows it off.
        boolean isOn = UserManager.getInstance().getUser().getNotification_switch() == 1;

        ivSwitch.setSelected(isOn);

        hideLeftNaviIcon();

        //加载最开始的路线
        srlRefresh.setRefreshing(true);
        // The spinner is set by hand because this refresh starts from code, not from a swipe;
        // setNoMoreData stops it.
        refreshRoutes();

        //加载引导页
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The guide appears only while the stored flag addRouteFragmentShowed is false;
                // the flag is written right after show, so later visits skip it.
                boolean showed = (boolean) SpUtils.getValue("addRouteFragmentShowed", false);

                if (!showed) {

                    //遮罩Component
                    GuideComponent guideComponent = new GuideComponent();

                    GuideBuilder builder = new GuideBuilder();

                    // Dims the screen, highlights btnAdd, moves the hint up by the x50 dimension,
                    // and closes on a touch outside or on the target.
                    builder.setTargetView(btnAdd).dimBackground().highlightTarget().setHintOffsetY(-(int) (getResources().getDimension(R.dimen.x50))).dismissOnOutsideTouch().dismissOnTargetTouch();

                    builder.setComponent(guideComponent);

                    builder.setOnTargetClickListener(new GuideBuilder.OnTargetClickListener() {
                        @Override
                        public void onTargetClick() {

                            //设置状态
                            AddRouteActivity.fromGuide = true;
                            // A tap on the highlighted button marks the add screen as opened from
                            // the guide, then takes the normal add path, including its 8-route
                            // limit.
                            onClickAdd();
                        }
                    });

                    Guide guide = builder.build();

                    guide.consumeAllTouches = true;

                    guide.show(getActivity());

                    //存下标记
                    SpUtils.putValue("addRouteFragmentShowed", true);
                }
            }
        });

    }

    /**
     * Ends a first-page load: stops the spinner, re-enables load-more, and either hides the footer
     * (loadMoreEnd with true) when there is nothing more or resets it to idle.
     */
    @Override
    public final void setNoMoreData(boolean isNoMoreData) {

        if (srlRefresh.isRefreshing()) {

            srlRefresh.setRefreshing(false);
        }

        routeAdapter.setEnableLoadMore(true);

        if (isNoMoreData) {
            //隐藏加载进度，显示没有更多数据
            routeAdapter.loadMoreEnd(true);
        } else {

            routeAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows the footer's failure state and turns pull-to-refresh back on, which
     * onLoadMoreRequested turned off before its request.
     */
    @Override
    public final void onLoadMoreFailed() {

        routeAdapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }

    /**
     * Redraws all rows and then re-checks whether the list is empty.
     */
    @Override
    public final void refreshList() {

        routeAdapter.notifyDataSetChanged();

        updateEmptyState();
    }

    /**
     * The global switch row is shown only while at least one route is listed; for example,
     * removing the last route hides it.
     */
    private void updateEmptyState() {

        if (routeAdapter.getData().isEmpty()) {

            rlSwitch.setVisibility(View.GONE);
        } else {

            rlSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a load-more page: loadMoreEnd with false keeps the footer visible in its end state,
     * unlike setNoMoreData, and pull-to-refresh is enabled again in both cases.
     */
    @Override
    public final void setLoadMoreEnd(boolean isNoMoreData) {

        if (isNoMoreData) {

            routeAdapter.loadMoreEnd(false);
        } else {

            routeAdapter.loadMoreComplete();
        }

        srlRefresh.setEnabled(true);
    }

    @Override
    public final void showRoutes(List<RouteInfo> list) {

        // Only the first call builds the list; later calls leave the adapter as it is, and changes
        // reach the screen through refreshList, removeRoute and updateNotifySwitch.
        if (null == routeAdapter) {

            //创建适配器、绑定事件
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Lets rows built with SwipeItemLayout be swiped open inside this RecyclerView.
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL));

            // The adapter starts with the same global notification state that loadData shows on
            // ivSwitch.
            boolean isOn = UserManager.getInstance().
                    getUser().getNotification_switch() == 1;

            routeAdapter = new RouteAdapter(list, isOn);

            // Scrolling to the end calls onLoadMoreRequested on this fragment.
            routeAdapter.setOnLoadMoreListener(this, recyclerView);

            // This layout is shown in place of rows while the adapter's data is empty.
            routeAdapter.setEmptyView(R.layout.layout_empty_route);

            loadMoreFooter = new LoadMoreFooter();

            routeAdapter.setLoadMoreView(loadMoreFooter);

            recyclerView.setAdapter(routeAdapter);

            //点击路线条目
            routeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        case R.id.ll_item_route_main://查看路线

                            Bundle bd = new Bundle();

                            // The route id is taken from the adapter's data at the tapped position
                            // and reaches RouteSourceActivity as the "routeId" extra.
                            int routeId = routeAdapter.getData().get(position).getRoute_id();

                            bd.putInt("routeId", routeId);

                            ActivityUtils.startActivityWithBundle(bd, (Activity) context, RouteSourceActivity.class);

                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                            break;
                        // Both delete views, left and right, send the same delete request.
                        case R.id.iv_item_route_delete_left://删除路线
                        case R.id.iv_item_route_delete: {

                            RoutePresenter deletePresenter = (RoutePresenter) presenter;
                            int deleteRouteId = routeAdapter.getData().get(position).getRoute_id();
                            // The observer is given the row position as well as the presenter.
                            RouteDeleteObserver deleteObserver = new RouteDeleteObserver(deletePresenter, position);
                            HttpUtils.getInstance().deleteRoute(deleteRouteId, deleteObserver);
                            deletePresenter.addDisposable(deleteObserver);

                            break;
                        }
                        case R.id.iv_item_route_notify: {//开启、关闭当前路线的通知

                            //更新状态
                            RoutePresenter notifyPresenter = (RoutePresenter) presenter;
                            // The current state is read from the presenter's routes list and the
                            // opposite is requested: a route at 1 is sent false, any other value
                            // true.
                            boolean wasOn = notifyPresenter.routes.get(position).getNotification_switch() == 1;
                            RouteNotifySwitchObserver notifyObserver = new RouteNotifySwitchObserver(notifyPresenter, position, wasOn);
                            HttpUtils.getInstance().enableRouteNotification(
                                    notifyPresenter.routes.get(position).getRoute_id(), !wasOn, notifyObserver);
                            notifyPresenter.addDisposable(notifyObserver);

                            break;
                        }
                        default:
                    }
                }
            });
        }
    }

    @Override
    public final void removeRoute(int position) {

        // Only notifies the adapter, which animates the removal; the route must already be gone
        // from the adapter's data or the item count will not match.
        if (null != routeAdapter) {

            routeAdapter.notifyItemRemoved(position);//动画
        }

        updateEmptyState();

        //提示
        TSnackbar.make(((Activity) context).getWindow().getDecorView(), getString(R.string.route_notify_delete)).setPrompt(Prompt.INFO).show();
    }

    /**
     * Shows an on or off success message, then redraws just the row at position.
     */
    @Override
    public final void updateNotifySwitch(boolean isOn, int position) {

        //弹出提示，开启、关闭订阅成功
        String msg = isOn ? context.getString(R.string.route_notify_on) : context.getString(R.string.route_notify_off);

        TSnackbar.make(((Activity) context).getWindow().getDecorView(), msg).setPrompt(Prompt.SUCCESS).show();

        //刷新当前条目
        routeAdapter.notifyItemChanged(position);
    }

    /**
     * 关闭、开启全局订阅通知
     */
    @OnClick(R.id.iv_fg_route_switch)
    void onClickSwitch() {

        //切换开关
        ivSwitch.setSelected(!ivSwitch.isSelected());

        //请求开启、关闭全局通知
        RoutePresenter routePresenter = (RoutePresenter) presenter;
        // The switch is flipped before the request, and its new value is both sent and given to
        // GlobalNotifySwitchObserver.
        boolean selected = ivSwitch.isSelected();
        GlobalNotifySwitchObserver observer = new GlobalNotifySwitchObserver(routePresenter, selected);
        HttpUtils.getInstance().enableGlobalNotification(selected, observer);
        routePresenter.addDisposable(observer);

        //设置状态、刷新列表
        routeAdapter.notifyOn = ivSwitch.isSelected();
        // Redraws every row so each one reflects the new global state now held in notifyOn.
        routeAdapter.notifyDataSetChanged();
    }

    /**
     * 路线加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Fewer than 10 rows means the first page was not full, so no request is made and the
        // footer is hidden; for example, 7 routes stop here.
        if (routeAdapter.getData().size() < 10) {

            routeAdapter.loadMoreEnd(true);
        } else {

            //加载更多的时候禁止刷新
            srlRefresh.setEnabled(false);

            RoutePresenter routePresenter = (RoutePresenter) presenter;
            // On the first load-more, page goes from 0 to 1, so the call sends 1 * 10 = 10 with a
            // size of 10.
            routePresenter.page++;
            RouteListLoadMoreObserver observer = new RouteListLoadMoreObserver(routePresenter);
            HttpUtils.getInstance().listDefinedRoute(routePresenter.page * 10, 10, observer);
            routePresenter.addDisposable(observer);
        }
    }

    //添加路线
    @OnClick(R.id.btn_fg_route_add)
    void onClickAdd() {

        // Adding is refused once the list holds 8 routes (maxRoutes), and the count covers only
        // the rows loaded so far.
        int routeSize = routeAdapter.getData().size();

        if (routeSize >= maxRoutes) {

            TSnackbar.make(((Activity) context).getWindow().getDecorView(), getString(R.string.route_notify_full)).setPrompt(Prompt.ERROR).show();

            return;
        }

        //去填写信息
        startActivityForResult(new Intent(context, AddRouteActivity.class), 1);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Request code 1 matches onClickAdd and -1 is Activity.RESULT_OK; only then is a success
     * snackbar shown, after a 500 ms timer and on the main thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //成功添加
        if (requestCode == 1 && resultCode == -1) {

            //延后提示添加路线成功
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    TSnackbar.make(((Activity) context).getWindow().getDecorView(), getString(R.string.route_notify_add)).setPrompt(Prompt.SUCCESS).show();
                }
            });
        }
    }
}
