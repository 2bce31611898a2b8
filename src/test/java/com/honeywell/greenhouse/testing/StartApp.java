package com.honeywell.greenhouse.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.honeywell.greenhouse.cargo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stubserver.CargoServer;

/**
 * The start command (see README): runs the app under Robolectric as Android would start it, from
 * the manifest's launcher activity with CargoApp, against the stand-in server on 127.0.0.1 (port
 * from the base_url setting) filled with its demo data, as a new user: accepts the agreement, logs
 * in with the demo owner, walks the main screen's tabs, opens an order's detail and the send-cargo form, writing a
 * screenshot of each screen it reaches to target/.
 * Not a test: its name is outside Surefire's patterns, so only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The demo owner of the server's demo data. */
    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "abc12345";

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String baseUrl = System.getProperty("cargo.base_url",
                RuntimeEnvironment.getApplication().getString(R.string.base_url));
        int port = Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/?.*", "$1"));
        CargoServer server = CargoServer.start(port);
        server.seedDemo();
        System.out.println("Stand-in server on " + server.baseUrl() + ", demo owner " + PHONE + " / " + PASSWORD);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        shoot(splash, "01-splash-agreement");
        Dialog agreement = ShadowDialog.getLatestDialog();
        AppTest.findViewByText(agreement.getWindow().getDecorView(), "同意").performClick();
        settle();

        Activity login = next(splash);
        shoot(login, "02-login");
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        settle();

        Activity main = next(login);
        shoot(main, "03-main");
        View tabs = main.findViewById(R.id.tl_main_bottom);
        for (int i = 0; i < ((android.view.ViewGroup) tabs).getChildCount(); i++) {
            ((android.view.ViewGroup) tabs).getChildAt(i).performClick();
            settle();
            shoot(main, "04-main-tab-" + i);
        }
        ((android.view.ViewGroup) tabs).getChildAt(2).performClick();
        settle();
        android.support.v7.widget.RecyclerView orders = main.findViewById(R.id.rv_fg_all_order);
        orders.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        shoot(next(main), "05-order-detail");
        main.findViewById(R.id.iv_main_send_cargo).performClick();
        settle();
        shoot(next(main), "06-send-cargo");
        server.stop();
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** The activity the given one started, created and resumed. */
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
        }
        return start(intent);
    }

    /** Lets queued main-thread work and the server's answers run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window, and any dialog above it, into target/NAME.png. */
    private static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
