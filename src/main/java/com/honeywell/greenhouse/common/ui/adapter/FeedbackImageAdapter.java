/*
 * Fills each cell of an image grid from a PhotoInfo. It loads the photo's image and shows the
 * delete button only for deletable photos. Taps on the image and on the delete button reach the
 * host as child clicks of that row.
 */
package com.honeywell.greenhouse.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.model.PhotoInfo;

import java.util.List;

/**
 * 图片网格：每格一张图片，点击图片作为子控件点击（iv_item_note_image）上报；可删除的图片显示删除按钮。
 */
public class FeedbackImageAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {
    /**
     * 最多可放的图片数。
     */
    public int maxCount = 9;
    private final Context context;

    public FeedbackImageAdapter(Context context, List<PhotoInfo> data) {
        super(R.layout.layout_item_feedback_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        // Both colour arguments are the same grey.
        ImageLoader.loadWithPlaceholder(context, item.url, (ImageView) helper.getView(R.id.iv_item_note_image), R.color.commonGray, R.color.commonGray);
        helper.getView(R.id.iv_item_note_delete).setVisibility(item.isDeleteable() ? android.view.View.VISIBLE : android.view.View.GONE);
        helper.addOnClickListener(R.id.iv_item_note_image);
        // The delete listener is registered on every row, but a gone view receives no taps, so
        // only deletable photos report it.
        helper.addOnClickListener(R.id.iv_item_note_delete);
    }
}
