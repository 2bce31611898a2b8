package com.honeywell.greenhouse.common.component.imageselector;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the image selector: ImageSelectorBuilder.create().multiSelect().setMaxCount(n).showCamera()
 * .setOrderId(id).setJumpClass(name).build().start(context). The picked images go to PreviewActivity with
 * the order id and the class of the screen to return to.
 */
public class ImageSelectorBuilder {
    private int selectMode = 0;
    private int maxCount = 9;
    private boolean showCamera;
    private int orderId = -1;
    private String jumpClass = "";

    public static ImageSelectorBuilder create() {
        return new ImageSelectorBuilder();
    }

    public ImageSelectorBuilder multiSelect() {
        selectMode = 1;
        return this;
    }

    public ImageSelectorBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImageSelectorBuilder showCamera() {
        showCamera = true;
        return this;
    }

    public ImageSelectorBuilder setOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    public ImageSelectorBuilder setJumpClass(String jumpClass) {
        this.jumpClass = jumpClass;
        return this;
    }

    /**
     * Puts the choices into ImageSelectorSettings, which the selector reads.
     */
    public ImageSelectorBuilder build() {
        ImageSelectorSettings.selectMode = selectMode;
        ImageSelectorSettings.maxCount = maxCount;
        ImageSelectorSettings.showCamera = showCamera;
        return this;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("jumpClass", jumpClass);
        context.startActivity(intent);
    }
}
