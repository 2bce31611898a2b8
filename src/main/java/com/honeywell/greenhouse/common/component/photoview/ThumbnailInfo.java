package com.honeywell.greenhouse.common.component.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where a thumbnail sits on the screen, so an enlarged photo can grow out of it and shrink back into it.
 */
public class ThumbnailInfo {
    /** Bounds of the thumbnail view on the screen. */
    public final RectF rect;
    public final ImageView.ScaleType scaleType;

    public ThumbnailInfo(RectF rect, ImageView.ScaleType scaleType) {
        this.rect = rect;
        this.scaleType = scaleType;
    }
}
