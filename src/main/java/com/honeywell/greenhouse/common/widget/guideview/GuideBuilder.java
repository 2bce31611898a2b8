package com.honeywell.greenhouse.common.widget.guideview;

import android.view.View;

import com.honeywell.greenhouse.common.module.guide.GuideComponent;

/**
 * Builds a {@link Guide}: a one-time overlay that dims the screen, leaves one target view clear
 * and shows a hint component next to it.
 */
public class GuideBuilder {

    /**
     * Called when the user taps the highlighted target.
     */
    public interface OnTargetClickListener {
        void onTargetClick();
    }

    View targetView;
    boolean dimmed;
    boolean highlight;
    int offsetY;
    boolean outsideDismiss;
    boolean targetDismiss;
    GuideComponent component;
    OnTargetClickListener listener;

    /**
     * The view to keep clear of the mask.
     */
    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Dims the screen around the target.
     */
    public GuideBuilder dimBackground() {
        dimmed = true;
        return this;
    }

    /**
     * Cuts the target's area out of the mask.
     */
    public GuideBuilder highlightTarget() {
        highlight = true;
        return this;
    }

    /**
     * Vertical offset in pixels of the hint from the target's top; negative places it above.
     */
    public GuideBuilder setHintOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * A tap outside the target closes the guide.
     */
    public GuideBuilder dismissOnOutsideTouch() {
        outsideDismiss = true;
        return this;
    }

    /**
     * A tap on the target closes the guide and reports it to the listener.
     */
    public GuideBuilder dismissOnTargetTouch() {
        targetDismiss = true;
        return this;
    }

    public GuideBuilder setComponent(GuideComponent component) {
        this.component = component;
        return this;
    }

    public GuideBuilder setOnTargetClickListener(OnTargetClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide build() {
        return new Guide(this);
    }
}
