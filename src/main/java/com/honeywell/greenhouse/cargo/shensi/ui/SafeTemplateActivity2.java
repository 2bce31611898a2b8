/*
 * Lets the user pick one safety template from two tabs, text and video, each shown by a
 * SafeTemplateFragment, and submits the pick for an order. The tab strip and the pager are kept in
 * step by two listeners that both set currentTabIndex; moving to tab 0 hides the video fragment's
 * player after 300 ms. On confirm, syncSelection finds the checked row in the current tab,
 * validateSelection turns it into selectedTemplate or a negative code, and a
 * SelectTemplateObserver sends the choice over HTTP. onSnapshotSelected then returns the template
 * id, snapshot id, name and tab as the activity result.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.SafeTemplateFragment;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.TabEntity;
import com.honeywell.greenhouse.cargo.shensi.presenter.SelectTemplateContract;
import com.honeywell.greenhouse.cargo.shensi.presenter.SelectTemplateObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.SelectTemplatePresenter;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.common.ui.adapter.TabPagerAdapter;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SafeTemplateActivity2 extends ToolbarBaseActivity<SelectTemplatePresenter> implements SelectTemplateContract.SelectTemplateView {

    public static String orderIdExtra = "orderId";
    public static String safeTemplateIdExtra = "safeTemplateId";
    public static String safeSnapshotIdExtra = "safeSnapshotId";
    public static String safeTemplateNameExtra = "safeTemplateName";
    public static String currentTypeExtra = "safeTemplateCurrentType";

    @BindView(R.id.cl_fg_center)
    protected CommonTabLayout commonTabLayout;
    @BindView(R.id.vp_fg_center)
    protected ViewPager viewPager;
    @BindView(R.id.tv_select_result)
    protected TextView tvSelectResult;


    private TabPagerAdapter pagerAdapter;
    private SafeTemplateFragment textFragment;
    SafeTemplateFragment videoFragment;

    /**
     * currentTabIndex is 0 for the text tab and 1 for the video tab; selectedItemIndex is the
     * checked row in that tab, -1 when none.
     */
    public int orderId;
    public int currentTabIndex = 0;
    public int selectedItemIndex = -1;

    /**
     * Set by validateSelection and read later by onClickSure and onSnapshotSelected.
     */
    private SafeTemplateEntity selectedTemplate;
    public int templateId = -1;

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_template_2);

        presenter = new SelectTemplatePresenter(context, this);
        setToolbarTitle(getString(R.string.confirm_info_safe_template));

        // Fragment order fixes the tab indices, 0 for text and 1 for video, which syncSelection
        // and validateSelection depend on.
        fragments.add(textFragment = SafeTemplateFragment.newInstance(getString(R.string.text_temp)));
        fragments.add(videoFragment = SafeTemplateFragment.newInstance(getString(R.string.video_temp)));
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabTitles.add(getString(R.string.text_temp));
        tabTitles.add(getString(R.string.video_temp));

        // One tab entry per title, in the same order as the fragments.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(tabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches the page without animation and records the tab.
                viewPager.setCurrentItem(position, false);
                currentTabIndex = position;
                if(currentTabIndex == 0){
                    // Hides the video player 300 ms after moving to the text tab; a tap on tab 0
                    // can post this twice, once here and once from onPageSelected.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoFragment.hideVideo();
                        }
                    }, 300);
                }
            }

            @Override
            public void onTabReselect(int position) {}
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                commonTabLayout.setCurrentTab(position);
                currentTabIndex = position;
                if(currentTabIndex == 0){
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoFragment.hideVideo();
                        }
                    }, 300);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both ids default to -1 when absent.
        orderId = getIntent().getIntExtra(orderIdExtra, -1);
        templateId = getIntent().getIntExtra(safeTemplateIdExtra, -1);

        Logger.d("getid=="+templateId);

        // The starting tab is the value that onSnapshotSelected returns under currentTypeExtra, so
        // a caller can reopen the screen on the tab last chosen.
        int viewPagerTab = getIntent().getIntExtra(currentTypeExtra, 0);

        // The page listener is registered first, so a non-zero tab here also updates the tab strip
        // and currentTabIndex; for tab 0 the defaults already match.
        viewPager.setCurrentItem(viewPagerTab);

    }

    @OnClick(R.id.btn_safe_template_sure)
    void onClickSure () {
        syncSelection();
        // Code -1 does nothing, -2 asks the user to pick a template, -3 and -4 report bad data,
        // and 0 submits.
        switch (validateSelection()) {
            case -1: break;
            case -2: ToastUtils.showShort("请选择安全模版");break;
            case -3: ToastUtils.showShort("数据有误"); break;
            case -4: ToastUtils.showShort("数据有误"); break;
            case 0:
                SelectTemplatePresenter presenter = this.presenter;
                // The request carries the order id and the template's id and version; the observer
                // is registered with the presenter, which receives the outcome.
                SelectTemplateObserver observer = new SelectTemplateObserver(presenter);
                HttpUtils.getInstance().selecteTemplate(orderId, selectedTemplate.getId(), selectedTemplate.getTemplate_version(), observer);
                presenter.addDisposable(observer);
                break;
        }
    }

    /**
     * The selection belongs to the tab shown: re-reads its row index from that tab's rows, which
     * also picks up a template preselected from the intent.
     */
    private void syncSelection() {
        // Tab 0 reads the text fragment and any other index reads the video fragment.
        SafeTemplateFragment fragment = currentTabIndex == 0 ? textFragment : videoFragment;
        // Reset first so a tab with no checked row gives -1 rather than an index from the other
        // tab; the first checked row wins.
        selectedItemIndex = -1;
        List<SafeTemplateEntity> rows = fragment.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isSelected()) {
                selectedItemIndex = i;
                break;
            }
        }
    }

    // Returns 0 when a template of the current tab is selected, a negative code otherwise
    public final int validateSelection() {
        if (currentTabIndex < 0) {
            return -1;
        }
        if (selectedItemIndex < 0) {
            // Hides the result label when nothing is picked.
            tvSelectResult.setVisibility(View.GONE);
            return -2;
        }

        if (currentTabIndex == 0) {
            // An index past the end of the tab's rows gives -3 for the text tab and -4 for the
            // video tab.
            if (selectedItemIndex >= textFragment.adapter.getData().size()) {
                return -3;
            }

            selectedTemplate = textFragment.adapter.getData().get(selectedItemIndex);
            // The label names the picked template and whether it came from the text or the video
            // tab.
            tvSelectResult.setText("当前已选择图文模版：" + selectedTemplate.getTemplate_name());
        } else {
            if (selectedItemIndex >= videoFragment.adapter.getData().size()) {
                return -4;
            }

            selectedTemplate = videoFragment.adapter.getData().get(selectedItemIndex);
            tvSelectResult.setText("当前已选择视频模版：" + selectedTemplate.getTemplate_name());
        }
        tvSelectResult.setVisibility(View.VISIBLE);
        return 0;
    }

    @Override
    public void onSnapshotSelected(int snapshotId) {
        // A negative snapshot id is ignored and the screen stays open.
        if (snapshotId >= 0) {
            Intent intent = new Intent();
            intent.putExtra(safeTemplateIdExtra, selectedTemplate.getId());
            intent.putExtra(safeSnapshotIdExtra, snapshotId);
            intent.putExtra(safeTemplateNameExtra, selectedTemplate.getTemplate_name());
            intent.putExtra(currentTypeExtra, currentTabIndex);
            // Returns RESULT_OK with the chosen template, snapshot and tab, then closes through
            // onBackPressed.
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Releases every video player when the screen leaves the foreground; any exception is
            // swallowed so onPause still completes.
            Jzvd.releaseAllVideos();
        }catch (Exception ignored){

        }
    }
}
