/*
 * Runs the app's start screens under Robolectric. launch resolves the package's launcher intent
 * and builds SplashActivity from it, agreement asserts that the latest dialog shows and returns
 * it, and login fills the phone and password fields and taps the button. The tests check the
 * agreement's effect on the Pro flag in the User preferences, the server's login answers, the
 * token and user saved in SpUtils, and the main screen's tabs. A second launch, with Pro already
 * true and an owner logged in, goes straight to MainActivity.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.SendCargoActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain: agreement, login, main screen, and a second launch.
 */
public class StartTest extends AppTest {

    private SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest's launcher activity is not the splash screen.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchShowsAgreementAndRefusingClosesTheApp() {
        SplashActivity splash = launch();
        // Refusing finishes the splash without starting anything and leaves Pro false.
        findViewByText(agreement().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.getSharedPreferences("User", Context.MODE_PRIVATE).getBoolean("Pro", false));
    }

    @Test
    public void acceptingLeadsToLogin() {
        SplashActivity splash = launch();
        findViewByText(agreement().getWindow().getDecorView(), "同意").performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Accepting sets Pro and starts login with loginSplash true.
        assertTrue(next.getBooleanExtra("loginSplash", false));
        assertTrue(splash.getSharedPreferences("User", Context.MODE_PRIVATE).getBoolean("Pro", false));
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // The callers assert right after the click, with no idle in between.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = newPhone();
        server.registerOwner(phone, "abc12345");
        LoginActivity login = login(phone, "wrong999");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login saves no access token, so the empty default comes back.
        assertEquals("", SpUtils.getValue("accessToken", ""));
    }

    @Test
    public void rightPasswordOpensTheMainScreenWithItsTabs() {
        String phone = newPhone();
        server.registerOwner(phone, "abc12345");
        LoginActivity login = login(phone, "abc12345");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(((String) SpUtils.getValue("accessToken", "")).isEmpty());
        assertTrue(((String) SpUtils.getValue("user", "")).contains(phone));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The toast is read after MainActivity is built, and its text only has to start with 登录成功.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录成功"));
        CommonTabLayout tabs = main.findViewById(R.id.tl_main_bottom);
        assertEquals(4, tabs.getTabCount());
        // Besides the four tabs, the main screen's send-cargo button starts SendCargoActivity.
        main.findViewById(R.id.iv_main_send_cargo).performClick();
        assertEquals(SendCargoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondLaunchSkipsAgreementAndLogin() {
        // Marks the agreement as accepted beforehand, and loginNewOwner saves a session, so the
        // splash shows no dialog and starts MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE)
                .edit().putBoolean("Pro", true).commit();
        loginNewOwner();
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
