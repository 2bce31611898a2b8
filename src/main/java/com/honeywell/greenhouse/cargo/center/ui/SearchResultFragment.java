/*
 * Reuses AllOrderFragment's list and paging to show the orders that match the keyword passed in
 * the host activity's intent. Each resume reads that keyword again and reloads page one through
 * presenter.searchOrders. Later pages are requested directly with HttpUtils.searchMyOrder, and
 * their results go back to the presenter through OrderListCallback.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.OrderListCallback;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;

import java.util.List;

public class SearchResultFragment extends AllOrderFragment {

    /**
     * Stays empty until the first onResume, and becomes null there if the intent has no "keyword"
     * extra.
     */
    private String keyword = "";

    @Override
    public void showOrders(List<OrderInfoEntity> orders) {
        super.showOrders(orders);
        // Set after super.showOrders so that an empty result shows the search-specific empty
        // layout.
        orderAdapter.setEmptyView(R.layout.layout_empty_search_order);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyword is read again on every resume, so the list reloads from page one each time
        // the screen comes back.
        keyword = getActivity().getIntent().getStringExtra("keyword");
        refreshOrders();
    }

    @Override
    protected void refreshOrders() {
        if (orderAdapter != null) {
            orderAdapter.setEnableLoadMore(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setLoadMoreEndGone(false);
        }
        presenter.searchOrders(keyword);
    }


    /**
     * The page size is 10, and with fewer than 10 rows load-more ends without a request. Otherwise
     * swipe refresh is switched off and pageIndex is advanced before the offset is computed:
     * pageIndex 0 becomes 1, giving offset 10, rows 10 to 19. presenter.keyword is set to the same
     * keyword the request uses.
     */
    @Override public void onLoadMoreRequested() {
        if (orderAdapter.getData().size() < 10) {
            orderAdapter.loadMoreEnd(true);
        } else {
            srlFgAllOrder.setEnabled(false);
            presenter.pageIndex++;
            presenter.keyword = keyword;
            int offset = presenter.pageIndex * 10;
            OrderListCallback callback = new OrderListCallback(presenter);
            HttpUtils.getInstance().searchMyOrder(keyword, offset, 10, callback);
            presenter.addDisposable(callback);
        }
    }
}
