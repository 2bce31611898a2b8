/*
 * Styles itself in the constructor as a white, centred 10sp label on a red oval, and showCount
 * switches it between hidden and a capped count.
 */
package com.honeywell.greenhouse.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Red round badge with an unread count.
 */
public class RoundMsgView extends TextView {

    public RoundMsgView(Context context) {
        this(context, null);
    }

    public RoundMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval stretches to the view's bounds, so a round badge needs equal width and height.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the count on the badge ("99+" above 99), or hides the badge when the count is 0 or less.
     */
    public static void showCount(RoundMsgView view, int count) {
        // A null view is ignored, so callers need no null check.
        if (view == null) {
            return;
        }
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Example: a count of 5 shows "5", and 100 shows "99+".
            view.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
