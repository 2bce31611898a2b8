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
    public interface a {
        void a();
    }

    View targetView;
    boolean dimmed;
    boolean highlight;
    int offsetY;
    boolean outsideDismiss;
    boolean targetDismiss;
    GuideComponent component;
    a listener;

    /**
     * The view to keep clear of the mask.
     */
    public GuideBuilder a(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Dims the screen around the target.
     */
    public GuideBuilder a() {
        dimmed = true;
        return this;
    }

    /**
     * Cuts the target's area out of the mask.
     */
    public GuideBuilder b() {
        highlight = true;
        return this;
    }

    /**
     * Vertical offset in pixels of the hint from the target's top; negative places it above.
     */
    public GuideBuilder a(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * A tap outside the target closes the guide.
     */
    public GuideBuilder c() {
        outsideDismiss = true;
        return this;
    }

    /**
     * A tap on the target closes the guide and reports it to the listener.
     */
    public GuideBuilder d() {
        targetDismiss = true;
        return this;
    }

    public GuideBuilder a(GuideComponent component) {
        this.component = component;
        return this;
    }

    public GuideBuilder a(a listener) {
        this.listener = listener;
        return this;
    }

    public Guide e() {
        return new Guide(this);
    }
}
