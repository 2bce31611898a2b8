package com.honeywell.greenhouse.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.honeywell.greenhouse.common.R;

/**
 * The app's "load more" list footer: loading, failed (tap to retry) and no-more-data views.
 */
public class LoadMoreFooter extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_more_end;
    }
}
