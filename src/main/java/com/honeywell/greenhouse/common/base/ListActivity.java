package com.honeywell.greenhouse.common.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Toolbar screen showing one list that belongs to an order (listOrderId). fetchData asks the
 * presenter for the whole list; the presenter answers through showData.
 */
public abstract class ListActivity<E, P extends BasePresenter & ListActivity.ListPresenter> extends ToolbarBaseActivity<P> {

    /**
     * A presenter that loads the list of an order.
     */
    public interface ListPresenter {
        void loadData(int orderId);
    }

    protected BaseQuickAdapter adapter;
    protected int listOrderId;
    /** Class name of an activity to open again when the list is left (unset unless a subclass sets it). */
    protected String backActivity;

    protected abstract SwipeRefreshLayout getRefreshLayout();

    public void fetchData() {
        if (presenter != null) {
            getRefreshLayout().setRefreshing(true);
            presenter.loadData(listOrderId);
        }
    }

    @SuppressWarnings("unchecked")
    public void showData(List<E> data) {
        getRefreshLayout().setRefreshing(false);
        adapter.setNewData(data);
    }

    @Override
    public void showToast(String message) {
        // A failed load ends the refresh too.
        getRefreshLayout().setRefreshing(false);
        super.showToast(message);
    }
}
