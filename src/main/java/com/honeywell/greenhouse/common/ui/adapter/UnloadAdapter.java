/*
 * Binds each unloading point row: the joined address parts, a label for the pricing type, the line
 * total in yuan, and an edit entry that shows only in edit mode. Edit taps reach the host as child
 * clicks.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.util.List;

/**
 * 异地卸货点列表行：地址、计价方式和卸点费用；编辑模式下显示编辑入口 ll_item_unload_edit。
 */
public class UnloadAdapter extends BaseQuickAdapter<UnloadEntity, BaseViewHolder> {
    /**
     * Read only while rows bind, so after changing it the host must refresh the list for rows
     * already on screen.
     */
    public boolean editMode;
    private final Context context;

    public UnloadAdapter(Context context, List<UnloadEntity> data) {
        super(R.layout.layout_item_unload, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnloadEntity item) {
        // Province, city, district and address are joined with no separator.
        helper.setText(R.id.tv_item_unload_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
        int type = item.getPrice_type();
        // Price type 3 picks the volume label and 2 the weight label. Any other value, including
        // 0, picks the whole label.
        String typeText = type == 3 ? context.getString(R.string.remote_unload_volume)
                : type == 2 ? context.getString(R.string.remote_unload_weight) : context.getString(R.string.remote_unload_whole);
        helper.setText(R.id.tv_item_unload_price_type, typeText);
        helper.setText(R.id.tv_item_unload_money, "￥" + TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(item.getLine_total_price())));
        helper.getView(R.id.ll_item_unload_edit).setVisibility(editMode ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.ll_item_unload_edit);
    }
}
