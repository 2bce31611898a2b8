/*
 * Binds attachment rows of three kinds, chosen by each row's view type. Type 2 shows my image, its
 * time and a delete button. Type 1 shows the uploader's name, the time and the image. Any other
 * type shows a deletion notice with the uploader's name and the delete time. Image and delete taps
 * are not handled here: they are registered as child clicks, so the host's child-click listener
 * receives them along with the row position.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.model.AttachInfo;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.util.Date;
import java.util.List;

/**
 * Rows of an order's attachment list: someone else's image (type 1), my own image with a delete action
 * (type 2) and a deleted attachment (type 3). The host registers the row layouts with addItemType.
 */
public class AttachListAdapter extends BaseMultiItemQuickAdapter<AttachInfo, BaseViewHolder> {
    private final Context context;

    public AttachListAdapter(Context context, List<AttachInfo> data) {
        super(data);
        this.context = context;
    }

    /**
     * Declared public so the host can register a layout for each type. convert looks views up by
     * id, so each type's layout must contain the ids its case uses.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachInfo item) {
        // The creation time is formatted for every row, although the deleted-row case shows the
        // delete time instead.
        String time = TextHelper.dateTimeFormat().format(new Date(item.getCreate_date()));
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_attach_item_me_time, time);
                ImageLoader.load(context, item.getUrl(), (ImageView) helper.getView(R.id.iv_attach_item_me_image));
                helper.addOnClickListener(R.id.iv_attach_item_me_image);
                helper.addOnClickListener(R.id.tv_attach_item_me_delete);
                break;
            case 1:
                helper.setText(R.id.tv_attach_item_other_name, item.getUploader_name() + "  " + time);
                ImageLoader.load(context, item.getUrl(), (ImageView) helper.getView(R.id.iv_attach_item_other_image));
                helper.addOnClickListener(R.id.iv_attach_item_other_image);
                break;
            // Covers type 3 and any type not matched above.
            default:
                String deleteTime = TextHelper.dateTimeFormat().format(new Date(item.getDelete_date()));
                helper.setText(R.id.tv_attach_item_delete, item.getUploader_name() + " "
                        + context.getString(R.string.common_attach_deleted) + " " + deleteTime);
                break;
        }
    }
}
