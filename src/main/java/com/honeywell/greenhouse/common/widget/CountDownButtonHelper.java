package com.honeywell.greenhouse.common.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Locks a "send code" button for 60 seconds after a code was sent, showing the seconds left on it,
 * then gives it back its text and enables it again.
 */
public class CountDownButtonHelper {
    private static final long TOTAL_MILLIS = 60 * 1000L;

    private final Button button;
    private final CharSequence originalText;
    private CountDownTimer timer;

    public CountDownButtonHelper(Button button) {
        this.button = button;
        this.originalText = button.getText();
    }

    public void start() {
        cancel();
        button.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(originalText);
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
