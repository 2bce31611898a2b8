/*
 * View contract for the unload point list, generic in its row type; UnloadListPresenter fixes that
 * type to UnloadEntity.
 */
package com.honeywell.greenhouse.common.presenter.contract;

import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface UnloadListContract {
    /**
     * 卸货点列表界面：showData 显示整张列表，reload 重新加载（删除成功后调用）。
     */
    interface UnloadListView<T> extends BaseView {
        void showData(List<T> data);

        void reload();
    }
}
