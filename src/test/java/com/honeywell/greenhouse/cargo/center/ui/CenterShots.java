package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenterShots extends AppTest {
    static void shoot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/center-shot-" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        int owner = loginNewOwner();
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "上海市"); f.put("from_city", "上海市"); f.put("from_district", "浦东新区");
        f.put("to_province", "江苏省"); f.put("to_city", "苏州市"); f.put("to_district", "工业园区");
        f.put("cargo_type", "电子产品"); f.put("truck_type", 1); f.put("shipment_type", 0); f.put("cargo_weight", 5.0);
        f.put("truck_length_1", 9.6); f.put("order_no_tpl", "NO20261216001");
        f.put("shipping_time_begin", System.currentTimeMillis()); f.put("shipping_time_end", System.currentTimeMillis() + 3600000);
        server.publishOrder(owner, f);
        int g = server.publishOrder(owner, f);
        server.driverGrab(g, server.registerDriver(newPhone(), "张三", "沪A12345"));
        server.pushExclusiveOrder(owner, "沪B12345");
        server.sendMessage(owner, "系统通知", "欢迎使用");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.tl_main_bottom);
        ((View) findViewByText(tabs, main.getString(R.string.main_tab_center)).getParent()).performClick();
        idle();
        shoot(main, "all");
        SearchOrderActivity s = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        s.etSearch.setText("苏州");
        s.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        shoot(s, "search");
    }
}
