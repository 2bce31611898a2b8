/*
 * Nested contracts: a callback taking any result object, and a view that shows a list and refresh
 * state.
 */
package com.honeywell.greenhouse.common.base;

import java.util.List;

public interface BaseContract {

    public interface Callback {
        void onResult(Object object);
    }

    public interface ListBaseView<T> extends BaseView {
        void showList(List<T> list);

        void setRefreshing(boolean isRefreshing);
    }
}
