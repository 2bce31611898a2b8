package com.honeywell.greenhouse.cargo.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;

public class MineListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Passes 0 as the layout id to BaseQuickAdapter; rows are bound by view id in convert.
     */
    protected MineListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each row layout must contain tv_item_mine to show the string.
        helper.setText(R.id.tv_item_mine, item);
    }
}
