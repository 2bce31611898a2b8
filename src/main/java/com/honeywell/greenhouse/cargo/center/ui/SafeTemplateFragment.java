/*
 * Shows one tab of a template list inside SafeTemplateActivity2, which supplies the category
 * (orderId) and preselected id (templateId) and receives the chosen row index.
 * SafeTemplatePresenter loads pages and reports back through the SafeTemplateView methods:
 * showSafeTemplates replaces the rows, appendSafeTemplates adds a page, and setLoadSucceeded,
 * setHasMore and onLoadMoreFailed drive the refresh spinner and the load-more footer. The tab name
 * decides the list type and what a row tap does. On the text tab a tap selects the row or opens a
 * web preview. On any other tab it selects the row and fetches its detail, which
 * showTemplateDetail plays in viewVideo when the tab is the video tab. initViews must run before
 * the other methods, because it sets activity and templatePresenter.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.Preconditions;
import com.danikula.videocache.ProxyCacheUtils;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.CargoApp;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.presenter.DetailCallback;
import com.honeywell.greenhouse.cargo.shensi.presenter.SafeTemplateContract;
import com.honeywell.greenhouse.cargo.shensi.presenter.SafeTemplatePresenter;
import com.honeywell.greenhouse.cargo.shensi.adapter.SafeAdapter;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateContentDetail;
import com.honeywell.greenhouse.cargo.shensi.ui.SafeTemplateActivity2;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.honeywell.greenhouse.common.widget.MyJzvdStd;
import com.honeywell.greenhouse.common.widget.SwipeItemLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SafeTemplateFragment extends BaseFragment<SafeTemplatePresenter> implements  BaseQuickAdapter.RequestLoadMoreListener , SafeTemplateContract.SafeTemplateView {

    /**
     * The bound views are assigned by SafeTemplateFragment_ViewBinding, so they cannot be private,
     * and they become null again when that binding's unbind runs.
     */
    @BindView(R.id.srl_safe_template)
    protected SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_safe_template_content)
    protected RecyclerView recyclerView;
    @BindView(R.id.view_video)
    protected MyJzvdStd viewVideo;


    /**
     * Built once in initViews and reused while non-null; setSelectedPosition rewrites the selected
     * flags of its rows.
     */
    public SafeAdapter adapter;
    private SafeTemplateActivity2 activity;
    private SafeTemplatePresenter templatePresenter;

    private LoadMoreFooter loadMoreView;
    private String tabName;
    /**
     * Copied from activity.orderId in initViews and sent with listType on every first-page and
     * next-page request.
     */
    private int category;
    /**
     * Id of the chosen row. It starts as activity.templateId, and showSafeTemplates re-marks the
     * row with this id in each fresh first page, so a selection survives a refresh.
     */
    private int selectedId = -1;
    /**
     * Set to 1 for the tab whose name equals R.string.text_temp and to 2 for any other tab.
     */
    private int listType = 1;
    /**
     * Both URLs are rebuilt in showTemplateDetail by putting BaseConfig.BASE_URL before the paths
     * in the detail.
     */
    private String coverUrl="";
    private String videoUrl="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_template;
    }

    /**
     * The tab name goes both into the field and into the arguments Bundle. When Android re-creates
     * the fragment through its no-argument constructor, the field is null and initViews reads the
     * name back from the arguments.
     */
    public static SafeTemplateFragment newInstance(String tabName) {
        SafeTemplateFragment fragment = new SafeTemplateFragment();
        fragment.tabName = tabName;
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The cast ties this fragment to SafeTemplateActivity2; under any other host activity it
        // throws ClassCastException.
        activity=(SafeTemplateActivity2)getActivity();
        if (tabName == null && getArguments() != null) {
            tabName = getArguments().getString("tabName");
        }
        category = activity.orderId;
        selectedId = activity.templateId;

        if(this.activity.getString(R.string.text_temp).equals(this.tabName)){
            listType = 1;
        }else{
            listType = 2;
        }

        // presenter and templatePresenter hold the same instance: the base class works with
        // presenter, while this class calls templatePresenter.
        presenter = templatePresenter = new SafeTemplatePresenter(context, this);
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });


        // The recycler setup and listeners are installed only while adapter is null. Load-more
        // starts disabled here, and refreshData disables it again before each first-page request.
        if(adapter==null){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            List<SafeTemplateEntity> items = new ArrayList<>();
            adapter = new SafeAdapter(items);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.layout_empty_route);
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
            // Scroll-to-end events from recyclerView go to onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // On the text tab the click is split by child view id. On other tabs any
                    // tapped child selects the row and fetches its detail.
                    if(activity.getString(R.string.text_temp).equals(tabName)) {
                        if (view.getId() == R.id.rb_item_safe_template) {
                            setSelectedPosition(position);
                        }

                        if (view.getId() == R.id.layout_item) {
                            int tempId = SafeTemplateFragment.this.adapter.getData().get(position).getId();
                            String type = "preview";
                            StringBuffer url = new StringBuffer();
                            // For a row id of 42 the route becomes
                            // #/shensy-safety-instructions/42/preview, which CordovaWebActivity
                            // opens.
                            url.append("#/shensy-safety-instructions");
                            url.append("/").append(Uri.encode(Integer.valueOf(tempId).toString()));
                            url.append("/").append(Uri.encode(type.toString()));
                            Intent intent = new Intent(SafeTemplateFragment.this.context, CordovaWebActivity.class);
                            intent.putExtra("url", url.toString());
                            // The previousActivity extra carries the class name of the host
                            // activity.
                            intent.putExtra("previousActivity", SafeTemplateFragment.this.context.getClass().getName());
                            SafeTemplateFragment.this.startActivity(intent);
                            SafeTemplateFragment.this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }else{
                        setSelectedPosition(position);
                        int itemId = SafeTemplateFragment.this.adapter.getData().get(position).getId();
                        // The detail is fetched with a callback built on templatePresenter and added to
                        // its subscriptions. The result arrives in showTemplateDetail.
                        DetailCallback callback = new DetailCallback(templatePresenter);
                        HttpUtils.getInstance().getTemplateContentDetail(itemId, callback);
                        templatePresenter.addDisposable(callback);
                    }
                }
            });
        }

        // The spinner is shown for the first load, and setLoadSucceeded turns it off when the
        // result arrives.
        srlRefresh.setRefreshing(true);
        refreshData();
    }



    /**
     * Clears the selected flag on every row except index, stores index in
     * activity.selectedItemIndex and calls activity.validateSelection. Then, for index >= 0, it
     * marks that row and records its id in selectedId. An index of -1, as onResume passes, unmarks
     * all rows and leaves selectedId as it was. Any index >= 0 must be below the row count, or
     * items.get throws.
     */
    public void setSelectedPosition(int index){


        List<SafeTemplateEntity> items = SafeTemplateFragment.this.adapter.getData();
        int total = items.size();
        for(int i=0;i<total;i++){
            if(i!=index) {
                items.get(i).setSelected(false);
            }
        }

        activity.selectedItemIndex=index;
        activity.validateSelection();

        if(index>=0) {
            items.get(index).setSelected(true);
            selectedId = items.get(index).getId();
        }

        // Rebinds every row so the changed selection states are redrawn.
        SafeTemplateFragment.this.adapter.notifyDataSetChanged();
    }


    /**
     * Acts only on the video tab: it stops all Jzvd playback, ignoring any exception, and hides
     * the player.
     */
    public void hideVideo(){
        if(this.activity.getString(R.string.video_temp).equals(this.tabName)){
            try
            {
                Jzvd.releaseAllVideos();
            }catch(Exception ex){

            }
            viewVideo.setVisibility(View.GONE);
        }
    }



    @Override
    protected void loadData() {

    }

    /**
     * Resets the paging state and asks the presenter for page one; the results come back through
     * showSafeTemplates and setLoadSucceeded.
     */
    private void refreshData() {
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreEndGone(false);
        }
        templatePresenter.loadFirstPage(category,listType);
    }

    /**
     * With fewer than 10 rows, for example 7, load-more ends with the footer hidden and no request
     * is made. Otherwise swipe refresh stays disabled until setHasMore or onLoadMoreFailed turns
     * it back on, so a refresh cannot run alongside the page request.
     */
    @Override public void onLoadMoreRequested() {
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            srlRefresh.setEnabled(false);
            templatePresenter.loadNextPage(category,listType);
        }
    }

    @Override
    public void setLoadSucceeded(boolean success) {
        // srlRefresh is null once the view bindings have been cleared.
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
        if (adapter != null) {
            // A successful first load ends load-more with the footer hidden; a failed one only
            // completes the current load.
            if (success) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * The incoming list replaces the adapter data. Rows whose id equals selectedId are flagged,
     * and other rows keep whatever selected flag they arrived with.
     */
    @Override
    public void showSafeTemplates(List<SafeTemplateEntity> orders) {

        int total = orders.size();

        for(int i=0;i<total;i++){
            if(orders.get(i).getId()==selectedId) {
                orders.get(i).setSelected(true);
            }
        }



        adapter.setNewData(orders);
    }

    @Override
    public void appendSafeTemplates(List<SafeTemplateEntity> orders) {
        // A page is added after the existing rows, and none of its rows is re-marked as selected.
        adapter.addData(orders);
    }

    /**
     * Both branches re-enable the swipe refresh that onLoadMoreRequested turned off.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        srlRefresh.setEnabled(true);
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the page request as failed in the footer and turns swipe refresh back on.
        adapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }


    /**
     * Uses only the first item of the detail's context list. It does nothing if that list is null
     * or empty or if the item has no video_url. For example, a video_url of "v/a.mp4" gives
     * videoUrl = BaseConfig.BASE_URL + "v/a.mp4", and a missing cover_url leaves coverUrl empty.
     */
    @Override
    public void showTemplateDetail(TemplateContentDetail tempDetail){
        if(tempDetail!=null &&
                tempDetail.getContext()!=null &&
                tempDetail.getContext().size()>0){

            TemplateContentDetail.Item item = tempDetail.getContext().get(0);
            if(item!=null){
               if( !TextUtils.isEmpty(item.getVideo_url())){
                   videoUrl =  BaseConfig.BASE_URL+tempDetail.getContext().get(0).getVideo_url();
                   coverUrl = TextUtils.isEmpty(item.getCover_url()) ? "" : BaseConfig.BASE_URL + item.getCover_url();
                   // The player becomes visible on any tab, but playback is set up only when
                   // tabName equals R.string.video_temp.
                   viewVideo.setVisibility(View.VISIBLE);
                   boolean isOkVideo = this.activity.getString(R.string.video_temp).equals(this.tabName);

                   try {
                       if(isOkVideo){
                           // Play the cached file if present, otherwise go through the local caching proxy
                           String url=videoUrl;
                           HttpProxyCacheServer proxy = CargoApp.getProxy(activity);
                           Preconditions.a(url, "Url can't be null!");
                           if (proxy.a(url).exists()) {
                               File file = proxy.a(url);
                               try {
                                   // A failure here is only logged, and playback still uses the
                                   // file.
                                   proxy.c_3.c.a(file);
                               } catch (IOException e) {
                                   HttpProxyCacheServer.a.error("Error touching file " + file, e);
                               }
                               url = Uri.fromFile(file).toString();
                           } else if (proxy.d_3.a()) {
                               String encode = ProxyCacheUtils.b(url);
                               url = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.b, encode);
                           }

                           viewVideo.setUp(new JZDataSource(url, ""), 0);
                           viewVideo.tinyBackImageView.setVisibility(View.GONE);



                           // Glide.with(this) ties the cover request to this fragment's lifecycle.
                           Glide.with(this)
                                   .load(coverUrl)
                                   .into(viewVideo.thumbImageView);

                           viewVideo.startVideo();
                       }

                    }catch(Exception ex){
                        // Any exception during setup hides the player instead of propagating.
                        viewVideo.setVisibility(View.GONE);
                    }
               }

            }
        }
    }
    /**
     * On the video tab, leaving the screen releases all Jzvd players, and any exception is
     * ignored.
     */
    @Override public void onPause() {
        super.onPause();
        if(this.activity.getString(R.string.video_temp).equals(this.tabName)){
            try
            {
                Jzvd.releaseAllVideos();
            }catch(Exception ex){

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(this.activity.getString(R.string.video_temp).equals(this.tabName)) {
            try
            {
                // The same viewVideo.startVideo() call that ends setup in showTemplateDetail.
                viewVideo.startVideo();
            }catch(Exception ex){

            }
        }

        // Each resume unmarks every row and passes -1 to activity.selectedItemIndex before calling
        // activity.validateSelection.
        setSelectedPosition(-1);
    }
}
