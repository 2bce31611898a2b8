package com.honeywell.greenhouse.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with a square (or circle) focus area in its middle. The image is scaled to cover the
 * focus area; cropBitmap cuts the part under it out of the bitmap. Saving is done by
 * CroppedBitmapSaveThread, which calls the listener when the file is written.
 */
public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveComplete();
    }

    public boolean saving = false;
    public int rotateCount = 0;
    public RectF focusRect = new RectF();
    private Style focusStyle = Style.RECTANGLE;
    OnBitmapSaveCompleteListener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setFocusStyle(Style style) {
        focusStyle = style;
        invalidate();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centres a square focus area of 3/4 of the smaller side and scales the image to cover it.
     */
    private void fitImage() {
        int w = getWidth();
        int h = getHeight();
        Drawable d = getDrawable();
        if (w == 0 || h == 0) {
            return;
        }
        float side = Math.min(w, h) * 0.75f;
        focusRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max(side / d.getIntrinsicWidth(), side / d.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - d.getIntrinsicWidth() * scale) / 2, (h - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Where the image is drawn, in view coordinates.
     */
    public RectF getImageMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        }
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusStyle == Style.CIRCLE) {
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), focusRect.width() / 2, borderPaint);
        } else {
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts the part of the bitmap under focusRect (imageRect = where the bitmap is drawn) and
     * scales it to width x height.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF focusRect, RectF imageRect, int width, int height) {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        float scale = imageRect.width() / bitmap.getWidth();
        int left = Math.max(0, (int) ((focusRect.left - imageRect.left) / scale));
        int top = Math.max(0, (int) ((focusRect.top - imageRect.top) / scale));
        int cropW = Math.min(bitmap.getWidth() - left, Math.round(focusRect.width() / scale));
        int cropH = Math.min(bitmap.getHeight() - top, Math.round(focusRect.height() / scale));
        if (cropW <= 0 || cropH <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
