/* Stand-in for the pickerview library's time picker (obfuscated name b_2) under the member names its callers use:
   a dialog with a date picker between the builder's start and end (not the real library). */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public class b_2 {

    /** Called with the picked date. */
    public interface b {
        void a(Date date);
    }

    /** Builder: s = start, t = end, e = shown fields (year, month, day, hour, minute, second). */
    public static class a {
        final Context context;
        final b listener;
        public Calendar s, t;
        public boolean[] e;

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }
    }

    private final Dialog dialog;

    public b_2(a builder) {
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(builder.context);
        if (builder.s != null) {
            picker.setMinDate(builder.s.getTimeInMillis());
        }
        if (builder.t != null) {
            picker.setMaxDate(builder.t.getTimeInMillis());
        }
        Button sure = new Button(builder.context);
        sure.setText("OK");
        sure.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (builder.listener != null) {
                builder.listener.a(cal.getTime());
            }
            dialog.dismiss();
        });
        root.addView(picker);
        root.addView(sure);
        dialog.setContentView(root);
    }

    /** Shows the picker. */
    public void e() {
        dialog.show();
    }
}
