/*
 * Shows each saved signature's image, with a check view whose selected state mirrors the item's
 * isSelected flag. A tap on the check view is reported to the host as a child click. The adapter
 * never changes the selection itself, so the host must update the items and refresh the rows.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.model.SignatureEntity;

import java.util.List;

/**
 * Rows of the saved signatures, each with its image and a check mark on the selected one.
 */
public class SignatureAdapter extends BaseQuickAdapter<SignatureEntity, BaseViewHolder> {
    private final Context context;

    public SignatureAdapter(Context context, List<SignatureEntity> data) {
        super(R.layout.layout_item_signature, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignatureEntity item) {
        // Set on every bind, so a recycled row never keeps the previous signature's check state.
        helper.getView(R.id.iv_item_signature_check).setSelected(item.isSelected());
        ImageLoader.load(context, item.getSignature_url(), (ImageView) helper.getView(R.id.iv_item_signature_image));
        helper.addOnClickListener(R.id.iv_item_signature_check);
    }
}
