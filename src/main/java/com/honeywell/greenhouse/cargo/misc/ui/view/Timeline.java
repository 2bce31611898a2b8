package com.honeywell.greenhouse.cargo.misc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a dot in the middle with a line above it (start line) and below it
 * (finish line). Setting a line to null leaves that part out, as at the ends of a timeline.
 */
public class Timeline extends View {
    private Drawable startLine = new ColorDrawable(0xFFCCCCCC);
    private Drawable finishLine = new ColorDrawable(0xFFCCCCCC);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Timeline(Context context) {
        super(context);
        markerPaint.setColor(0xFF2F7CF6);
    }

    public Timeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setColor(0xFF2F7CF6);
    }

    public void setStartLine(Drawable startLine) {
        this.startLine = startLine;
        invalidate();
    }

    public void setFinishLine(Drawable finishLine) {
        this.finishLine = finishLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.max(2, Math.min(getWidth(), getHeight()) / 6);
        int lineHalf = Math.max(1, radius / 3);
        if (startLine != null) {
            startLine.setBounds(centerX - lineHalf, 0, centerX + lineHalf, centerY - radius);
            startLine.draw(canvas);
        }
        if (finishLine != null) {
            finishLine.setBounds(centerX - lineHalf, centerY + radius, centerX + lineHalf, getHeight());
            finishLine.draw(canvas);
        }
        canvas.drawCircle(centerX, centerY, radius, markerPaint);
    }
}
