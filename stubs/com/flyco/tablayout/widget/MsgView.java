/* Stand-in for the flyco FlycoTabLayout library (not served by a registry): only the members the app calls. */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge of a tab: a round-cornered filled text view with an optional stroke.
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.RED;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setCornerRadius(100f);
        applyBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        applyBackground();
    }

    private void applyBackground() {
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, Color.WHITE);
        setBackground(background);
    }
}
