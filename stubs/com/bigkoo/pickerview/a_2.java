/* Stand-in for the pickerview library's options picker (obfuscated name a_2) under the member names its callers use:
   a dialog with up to three linked single-choice lists in place of wheels (not the real library). */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** Called with the chosen indices when the choice is confirmed. */
    public interface b {
        void a(int options1, int options2, int options3);
    }

    /** Builder: the caller sets the public fields, then builds with a(). */
    public static class a {
        final Context context;
        final b listener;
        int layoutRes;
        com.bigkoo.pickerview.b.a customListener;
        /** submit text, cancel text */
        public String e, f;
        /** submit colour, cancel colour, selected text colour, header background colour */
        public int h, i, j, k;
        /** item text size (sp), header text size (sp) */
        public int n, o;
        /** flags kept as given */
        public boolean p, y;
        /** line spacing multiplier */
        public float x;

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        public a a(int layoutRes, com.bigkoo.pickerview.b.a customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private final a builder;
    private final Dialog dialog;
    private final ListView[] lists = new ListView[3];
    private List<?> options1;
    private List<?> options2;
    private List<?> options3;

    /** selected options1, options2 and options3 rows (applied to the lists by a()) */
    public int b, c, d;
    /** kept as given */
    public boolean p;
    /** dismiss listener */
    public com.bigkoo.pickerview.b.b l;

    a_2(a builder) {
        this.builder = builder;
        this.p = builder.p;
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View header = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(header);
            if (builder.customListener != null) {
                builder.customListener.a(header);
            }
        } else {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.k != 0) {
                header.setBackgroundColor(builder.k);
            }
            Button cancel = new Button(context);
            cancel.setText(builder.f != null ? builder.f : "Cancel");
            if (builder.i != 0) {
                cancel.setTextColor(builder.i);
            }
            cancel.setOnClickListener(v -> g());
            Button submit = new Button(context);
            submit.setText(builder.e != null ? builder.e : "OK");
            if (builder.h != 0) {
                submit.setTextColor(builder.h);
            }
            submit.setOnClickListener(v -> {
                b();
                g();
            });
            header.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            header.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(header);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        for (int level = 0; level < 3; level++) {
            final int lv = level;
            ListView list = new ListView(context);
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener((parent, view, position, id) -> select(lv, position));
            lists[level] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setOnDismissListener(di -> {
            if (l != null) {
                l.a();
            }
        });
    }

    /** Sets the options: options2.get(i) are the children of options1 row i, options3.get(i).get(j) those of options2 row j. */
    public void a(List o1, List o2, List o3) {
        options1 = o1;
        options2 = o2;
        options3 = o3;
        b = 0;
        c = 0;
        d = 0;
        a();
    }

    /** Selects options1 row i. */
    public void a(int i) {
        b = i;
        c = 0;
        d = 0;
        a();
    }

    /** Applies b, c and d to the lists. */
    public void a() {
        show(0, options1, b);
        show(1, level2(), c);
        show(2, level3(), d);
    }

    private List<?> level2() {
        if (options2 == null || b < 0 || b >= options2.size()) {
            return null;
        }
        return (List<?>) options2.get(b);
    }

    private List<?> level3() {
        if (options3 == null || b < 0 || b >= options3.size()) {
            return null;
        }
        List<?> cities = (List<?>) options3.get(b);
        if (cities == null || c < 0 || c >= cities.size()) {
            return null;
        }
        return (List<?>) cities.get(c);
    }

    private void show(int level, List<?> items, int selected) {
        ListView list = lists[level];
        if (items == null) {
            list.setVisibility(View.GONE);
            list.setAdapter(null);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(text(item));
        }
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(builder.context, android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (builder.n > 0 && v instanceof TextView) {
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.n);
                }
                return v;
            }
        });
        if (selected >= 0 && selected < texts.size()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    private void select(int level, int position) {
        if (level == 0) {
            b = position;
            c = 0;
            d = 0;
        } else if (level == 1) {
            c = position;
            d = 0;
        } else {
            d = position;
        }
        a();
    }

    /** Items show getPickerViewText() when they have it, else their text. */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    /** Shows the picker. */
    public void e() {
        dialog.show();
    }

    /** Closes the picker. */
    public void g() {
        dialog.dismiss();
    }

    /** Reports the current choice to the listener. */
    public void b() {
        if (builder.listener != null) {
            builder.listener.a(b, options2 == null ? 0 : c, options3 == null ? 0 : d);
        }
    }
}
