/*
 * Robolectric tests of the app's web screens. Each test logs in a new owner and gets the intent a
 * native screen starts, either by tapping a Mine-tab grid cell or by clicking a Settings entry. It
 * builds the web activity from that intent and checks the address its web view loaded last, which
 * is the h5_launch_url string plus a "#/" route. Network state is faked through the shadow
 * ConnectivityManager, and online() puts Wi-Fi back after every test so an offline test cannot
 * leak into the next one in the shared sandbox.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.SettingsActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.constant.NormalConst;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;
import com.honeywell.greenhouse.testing.AppTest;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTest {

    @After
    public void online() {
        setOnline(true);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo. Offline sets no active network at all,
        // which the partner page below shows as its error panel.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static String launchUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.h5_launch_url);
    }

    /** The Mine tab's grid cell at position, tapped; returns the intent it started. */
    private static Intent tapMineGrid(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.vp_main_content);
        // The Mine tab is the pager's last page. Switching without smooth scroll and then idling
        // lets that fragment's views attach before the grid is looked up.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        GridView grid = main.findViewById(R.id.gv_fg_mime);
        // performItemClick needs a view for the cell, so the adapter builds a fresh one for the
        // position. The id passed is the position itself.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only the screen started since the previous one. It gives null if none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent clickSettings(int id) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(id).performClick();
        idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The page address the H5 screen's web view loaded last. */
    private static String loaded(Activity cordova) {
        return shadowOf(webView(cordova)).getLastLoadedUrl();
    }

    private static WebView webView(Activity cordova) {
        // This assumes the web activity puts its web view directly as the first child of the
        // content root.
        return (WebView) ((ViewGroup) cordova.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webRoutesOpenAtLaunchAddressPlusCallersRoute() {
        loginNewOwner();
        Intent compensate = tapMineGrid(1);
        Activity page = Robolectric.buildActivity(CordovaWebActivity.class, compensate).setup().get();
        assertEquals(launchUrl() + "#/shensy-ask-compensate-list", loaded(page));
        // Resuming the page sends a refresh event to the page script. The "window.GHBridge &&"
        // guard makes the call do nothing when the bridge is not loaded.
        assertEquals("window.GHBridge && window.GHBridge.onEvent('NC_ONRESUME_REFRESH')",
                shadowOf(webView(page)).getLastEvaluatedJavascript());

        // Grid position 4 opens the store home page, whereas position 1 opened the compensation
        // list.
        Intent store = tapMineGrid(4);
        page = Robolectric.buildActivity(CordovaWebActivity.class, store).setup().get();
        assertEquals(launchUrl() + "#/store-homepage", loaded(page));
    }

    @Test
    public void secondIntentLoadsItsRoute() {
        loginNewOwner();
        ActivityController<CordovaWebActivity> page =
                Robolectric.buildActivity(CordovaWebActivity.class, tapMineGrid(4)).setup();
        page.newIntent(clickSettings(R.id.settings_tv_copyright));
        assertEquals(launchUrl() + "#/shensy-copyright", loaded(page.get()));
    }

    @Test
    public void pagesGoBackToTheScreensThatAskForIt() throws Exception {
        loginNewOwner();
        Intent compensate = tapMineGrid(1);
        ActivityController<CordovaWebActivity> page =
                Robolectric.buildActivity(CordovaWebActivity.class, compensate).setup();

        // A native screen opened from the page returns to it with backToActivity: the page shown before comes back.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), CordovaWebActivity.class)
                .putExtra("backToActivity", true);
        // This intent carries no route, only backToActivity, so the page must fall back to the
        // route it showed before, the compensation list.
        page.newIntent(back);
        assertEquals(launchUrl() + "#/shensy-ask-compensate-list", loaded(page.get()));

        // The page asks through GHBridge to go back: on its next resume the screen closes and the tab's screen reopens.
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView(page.get())).getJavascriptInterface("_cordovaNative");
        assertTrue(bridge.exec("GHBridge", "returnToPrevious", "[]"));
        // The close happens on the next resume and may be posted with a delay, so the pause and
        // resume are followed by running 200 ms of main-looper time.
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(page.get().isFinishing());
        // The main screen is read from the application's shadow, not the activity's, because that
        // is where the test finds its start intent.
        Intent previous = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), previous.getComponent().getClassName());
        assertTrue(previous.getBooleanExtra("backToActivity", false));
    }

    @Test
    public void aNewScreenThatANativeScreenReturnsToShowsThePageShownBefore() {
        loginNewOwner();
        // The first page is taken all the way to destroy, so the route checked below has to
        // outlive that activity instance.
        Robolectric.buildActivity(CordovaWebActivity.class, tapMineGrid(1)).setup().pause().stop().destroy();
        Intent back = new Intent(RuntimeEnvironment.getApplication(), CordovaWebActivity.class)
                .putExtra("backToActivity", true);
        Activity page = Robolectric.buildActivity(CordovaWebActivity.class, back).setup().get();
        assertEquals(launchUrl() + "#/shensy-ask-compensate-list", loaded(page));
    }

    @Test
    public void partnerPageOpensFromSettingsWithOfflinePanelAndRetry() {
        loginNewOwner();
        Intent partner = clickSettings(R.id.settings_tv_zhaoyou);
        // Going offline only after the Settings click lets the Settings screen open normally. Only
        // the partner page starts offline.
        setOnline(false);
        ZhaoyouWebViewActivity page = Robolectric.buildActivity(ZhaoyouWebViewActivity.class, partner).setup().get();
        View error = page.findViewById(R.id.llError);
        assertEquals(View.VISIBLE, error.getVisibility());
        page.findViewById(R.id.btn_error_bg).performClick();
        idle();
        // A retry while still offline leaves the error panel shown.
        assertEquals(View.VISIBLE, error.getVisibility());

        setOnline(true);
        page.findViewById(R.id.btn_error_bg).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(server.baseUrl() + "zhaoyou/homePage", BaseConfig.ZHAOYOU_URL);
        assertEquals(BaseConfig.ZHAOYOU_URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void copyrightPageOpensFromSettingsWhenOffline() {
        loginNewOwner();
        setOnline(false);
        Intent copyright = clickSettings(R.id.settings_tv_copyright);
        assertEquals(CopyrightActivity.class.getName(), copyright.getComponent().getClassName());
        CopyrightActivity page = Robolectric.buildActivity(CopyrightActivity.class, copyright).setup().get();
        assertEquals(NormalConst.COPYRIGHT_URL,
                shadowOf((WebView) page.findViewById(R.id.wv_common_webview)).getLastLoadedUrl());
    }
}
