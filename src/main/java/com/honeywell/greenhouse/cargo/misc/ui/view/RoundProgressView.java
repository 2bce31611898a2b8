/*
 * Draws a circular progress ring with two centred text lines, a percentage above and a label
 * below. Colours, sizes, max and the label come from XML attributes in initAttributes. onDraw
 * paints a full background ring, then the two texts, then a clockwise arc from the top whose sweep
 * is progress/max of a full turn. setProgress clamps its argument and requests a redraw; the other
 * setters only store values, which appear on the next draw.
 */
package com.honeywell.greenhouse.cargo.misc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;

public class RoundProgressView extends View {

    private final int defaultSize = 10;
    private TextPaint textPaint;
    private String text = "";
    private int textColor;
    private float textSize;
    private float percentTextSize;
    private int circleColor;
    private int circleProgressColor;
    private float roundWidth;
    /**
     * Upper bound for progress: setMax rejects negative values, and setProgress clamps to this
     * value.
     */
    private int max = 100;
    private int progress = 5;

    public RoundProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The paint is always created. With no attrs, as from the one-argument constructor, colours,
     * sizes and stroke width keep their Java default of 0, max stays 100 and text stays empty.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
            circleColor = typedArray.getColor(2, 0xFFE9E9E9);
            circleProgressColor = typedArray.getColor(3, Color.WHITE);
            textColor = typedArray.getColor(6, Color.WHITE);
            textSize = typedArray.getDimension(7, 20F);
            roundWidth = typedArray.getDimension(4, 5F);
            max = typedArray.getInteger(0, 100);
            // keep the empty default when the attribute is missing
            String attrText = typedArray.getString(5);
            if (attrText != null) {
                text = attrText;
            }
            percentTextSize = typedArray.getDimension(1, 25F);
            // Recycling returns the array to the system, so it must come after the last read.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is sized by the smaller side and centred at (center, center), so in a
        // non-square view it sits in the top-left square. For example, a 200 by 150 view with
        // roundWidth 5 gives center 75 and radius 72, which keeps the stroke's outer edge inside
        // the view.
        int center = Math.min(getWidth(), getHeight()) / 2;
        int radius = (int) (center - roundWidth / 2);

        textPaint.setColor(circleColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(roundWidth);
        textPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, textPaint);

        // percentage on the upper line, label text on the line below
        textPaint.setStrokeWidth(0);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(percentTextSize);
        int percent = (int) (((float) progress / (float) max) * 100);
        // Centres two percent-sized lines vertically, and this value is the top of the first line.
        // For example, a ring 200 across and line height 30 give offsetTop 70.
        int offsetTop = (int) ((center * 2f - getTextHeight(textPaint) * 2f) / 2f);
        // Adding half the line height and subtracting half of descent plus ascent puts the
        // baseline where the glyphs are vertically centred in the line.
        int baseline = (int) (offsetTop + (getTextHeight(textPaint) / 2f - (textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(percent + "%", center, baseline, textPaint);

        // Measured at the percent text size, so the label line is placed with percent-size metrics
        // before its own size is set below.
        float textHeight = getTextHeight(textPaint);
        offsetTop = (int) (offsetTop + getTextHeight(textPaint));
        baseline = (int) (offsetTop + (textHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2));
        textPaint.setTextSize(textSize);
        canvas.drawText(text, center, baseline, textPaint);

        textPaint.setStrokeWidth(roundWidth);
        textPaint.setColor(circleProgressColor);
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        textPaint.setStyle(Paint.Style.STROKE);
        // Sweep is in degrees: progress 5 with max 100 gives 18 degrees, drawn clockwise from -90,
        // the top of the ring.
        canvas.drawArc(oval, -90, 360 * progress * 1.0f / max, false, textPaint);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Line height, measured from the font's top metric to its bottom metric.
     */
    private static float getTextHeight(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (fontMetrics.bottom - fontMetrics.top);
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Rejects negative values and clamps values above max to max. For example, 150 with max 100
     * stores 100. It then requests a redraw, and postInvalidate allows calling it from a worker
     * thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
