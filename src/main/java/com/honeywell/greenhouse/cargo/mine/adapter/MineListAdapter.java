/*
 * Shows a list of strings as rows of layout_item_mine, with each string set as the text of
 * tv_item_mine.
 */
package com.honeywell.greenhouse.cargo.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;

public class MineListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Rows use layout_item_mine; convert binds them by view id.
     */
    protected MineListAdapter() {
        // The constructor is protected, so instances come only from subclasses or from this
        // package.
        super(R.layout.layout_item_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_mine, item);
    }
}
