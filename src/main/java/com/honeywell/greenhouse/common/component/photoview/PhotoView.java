/*
 * Keeps its own zoom state in scale and imageMatrix, switching to MATRIX the first time a gesture
 * changes the picture; resetZoom goes back to FIT_CENTER. onTouchEvent gives each event to the
 * pinch detector, then to its own two-finger angle tracking, then to the tap and drag detector,
 * and always consumes it. The entry and exit animations move the view itself by scale and
 * translation around a top-left pivot, apart from the matrix.
 */
package com.honeywell.greenhouse.common.component.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen image view: pinch or double tap zooms (zoomEnabled), a drag moves a zoomed image, two fingers
 * turn it (rotateEnabled), a single tap is a click. animateFrom/animateTo grow the view out of a thumbnail's
 * bounds and shrink it back.
 */
public class PhotoView extends android.support.v7.widget.AppCompatImageView {
    private static final long ANIMATION_DURATION = 300;
    /**
     * zoomBy clamps every change so that scale stays within 1 to 4.
     */
    private static final float MAX_SCALE = 4f;

    public boolean zoomEnabled;
    public boolean rotateEnabled;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Zoom relative to the fitted picture; drags and double taps compare it with 1 to tell whether
     * the image is zoomed.
     */
    private float scale = 1f;
    /**
     * NaN means there is no earlier two-finger angle, so the next one only sets a baseline and
     * does not rotate.
     */
    private float lastAngle = Float.NaN;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets GestureDetector go on to report scrolls
                // and taps for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap waits out the double-tap window, so a double tap does not
                // also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomEnabled) {
                    // A double tap toggles: a zoomed picture goes back to fit, otherwise it
                    // doubles around the tap point.
                    if (scale > 1f) {
                        resetZoom();
                    } else {
                        zoomBy(2f, e.getX(), e.getY());
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags only pan when zoomed; the distances are negated because GestureDetector
                // reports the previous position minus the new one.
                if (scale > 1f) {
                    startMatrixMode();
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(imageMatrix);
                }
                return true;
            }
        });
    }

    /**
     * The on-screen bounds and scale type of a thumbnail.
     */
    public static ThumbnailInfo getImageInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        return new ThumbnailInfo(rect, imageView.getScaleType());
    }

    /**
     * Grows this view from the thumbnail's bounds to its own.
     */
    public void animateFrom(ThumbnailInfo info) {
        // Resets zoom first so the animation grows the fitted picture, not a leftover zoom.
        resetZoom();
        // Before layout the width and height are 0 and the ratios below would divide by zero, so
        // the view just appears without animating.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // With the pivot at the top-left, a 270 px thumbnail over a 1080 px view gives scaleX
        // 0.25, and the translation puts the view's corner on the thumbnail's.
        setPivotX(0);
        setPivotY(0);
        setScaleX(info.rect.width() / getWidth());
        setScaleY(info.rect.height() / getHeight());
        setTranslationX(info.rect.left - location[0]);
        setTranslationY(info.rect.top - location[1]);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIMATION_DURATION).withEndAction(null).start();
    }

    /**
     * Shrinks this view back into the thumbnail's bounds, then runs endAction and resets the view.
     */
    public void animateTo(ThumbnailInfo info, final Runnable endAction) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                // The view's own scale and translation are restored after the exit animation so
                // the next animateFrom starts clean.
                setScaleX(1f);
                setScaleY(1f);
                setTranslationX(0);
                setTranslationY(0);
                resetZoom();
                if (endAction != null) {
                    endAction.run();
                }
            }
        };
        // Without thumbnail bounds or a laid-out view, the end steps run at once, so endAction
        // still runs.
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            end.run();
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(info.rect.width() / getWidth()).scaleY(info.rect.height() / getHeight())
                .translationX(info.rect.left - location[0]).translationY(info.rect.top - location[1])
                .setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Uses the angle of the line from finger 0 to finger 1 and rotates by its change around
        // the view's centre: going from 10° to 25° turns the picture 15°.
        if (rotateEnabled && event.getPointerCount() == 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(lastAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startMatrixMode();
                imageMatrix.postRotate(angle - lastAngle, getWidth() / 2f, getHeight() / 2f);
                setImageMatrix(imageMatrix);
            }
            lastAngle = angle;
        } else {
            // Any other finger count drops the baseline, so a later two-finger touch does not
            // jump.
            lastAngle = Float.NaN;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the product, then recomputes the factor actually applied: at scale 3 a factor of
        // 2 gives newScale 4 and applies only 4/3, keeping the matrix and scale in step.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        startMatrixMode();
        imageMatrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(imageMatrix);
    }

    /**
     * Switches to matrix scaling, starting from what the current scale type shows.
     */
    private void startMatrixMode() {
        if (getScaleType() != ScaleType.MATRIX) {
            // Copying the current matrix keeps the picture where the old scale type drew it, so
            // the switch causes no jump.
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void resetZoom() {
        scale = 1f;
        lastAngle = Float.NaN;
        if (getScaleType() == ScaleType.MATRIX) {
            imageMatrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
