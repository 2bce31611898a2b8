/*
 * Lays a full-window overlay over an activity. show turns the builder's target view into a
 * rectangle in window coordinates, creates a MaskView for that rectangle, places the optional hint
 * at the target's left edge and offset top, and adds the mask to the decor view. The mask reads
 * the builder's options each time it draws and each time it is touched. It dims the screen, can
 * cut the target out of the dim, and on a qualifying tap removes itself through dismiss and
 * notifies the listener.
 */
package com.honeywell.greenhouse.common.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The overlay built by {@link GuideBuilder}, laid over an activity's window by {@link #show(Activity)}.
 */
public class Guide {

    /**
     * When true the overlay takes every touch, so the screen below gets none while it shows.
     */
    public boolean consumeAllTouches;

    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * Shows the guide over the activity.
     */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Without a target view the rectangle stays empty at 0,0. Nothing is then cut out, the
        // hint sits at the left edge, and no touch counts as on the target, because an empty Rect
        // contains no point.
        Rect target = new Rect();
        if (builder.targetView != null) {
            int[] location = new int[2];
            builder.targetView.getLocationInWindow(location);
            target.set(location[0], location[1], location[0] + builder.targetView.getWidth(),
                    location[1] + builder.targetView.getHeight());
        }
        maskView = new MaskView(activity, target);
        if (builder.component != null) {
            View hint = builder.component.getView(LayoutInflater.from(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = target.left;
            // The top is clamped at 0 so a negative offset cannot push the hint above the window.
            // A target top of 100 with an offset of -150 gives 0.
            params.topMargin = Math.max(0, target.top + builder.offsetY);
            maskView.addView(hint, params);
        }
        // The mask is added last to the decor view at full size, so it draws over the window's
        // existing content.
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the guide from the window.
     */
    void dismiss() {
        // This does nothing to the view hierarchy when show was never called or the mask is
        // already detached; either way the reference is dropped.
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    private final class MaskView extends FrameLayout {
        private final Rect target;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            // FrameLayout skips onDraw by default, and clearing the flag lets the mask paint its
            // dim.
            setWillNotDraw(false);
            // Drawing into its own software layer lets the CLEAR paint erase this view's dim
            // pixels inside the target, so the window underneath shows through there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (builder.dimmed) {
                // This is black at alpha 150 out of 255. The highlight applies only when the
                // screen is dimmed.
                canvas.drawColor(Color.argb(150, 0, 0, 0));
                if (builder.highlight) {
                    canvas.drawRect(target, clearPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Event coordinates are relative to the mask, which covers the decor view, and they
            // are compared with the window-coordinate target.
            boolean onTarget = target.contains((int) event.getX(), (int) event.getY());
            // A tap on the target follows targetDismiss; a tap anywhere else follows
            // outsideDismiss.
            boolean handled = onTarget ? builder.targetDismiss : builder.outsideDismiss;
            // Dismissal waits for the up. The earlier down is still consumed because handled is
            // true, and without that the up would not arrive.
            if (handled && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
                if (onTarget && builder.listener != null) {
                    builder.listener.onTargetClick();
                }
            }
            // Returning false lets the touch reach the views beneath. With consumeAllTouches set,
            // the mask takes every touch even where no dismiss option applies.
            return consumeAllTouches || handled;
        }
    }
}
