package com.honeywell.greenhouse.cargo.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.SettingsActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.ui.activity.LoginActivity;
import com.honeywell.greenhouse.common.ui.activity.ProtocolActivity;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle lets the work from the tap finish before the caller reads labels, toasts or
        // dialogs.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void versionUpdateCacheAndPages() throws Exception {
        loginNewOwner();
        // The screen is only created, not set up, so the test can get the cache directory before
        // any view shows a size.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).create().get();
        File cached = new File(settings.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 2048 zero bytes into the cache, so the size shown is no longer "0B".
            out.write(new byte[2048]);
        }
        // A second, fully set-up screen reads the cache size after the file exists.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("1.0.0", text(settings, R.id.settings_tv_xy));
        assertFalse("0B".equals(text(settings, R.id.settings_tv_cache)));

        // Clearing must both show "0B" and delete the file from disk.
        click(settings, R.id.settings_rl_cache);
        assertEquals("0B", text(settings, R.id.settings_tv_cache));
        assertFalse(cached.exists());

        // Version code 1 must count as up to date and give the latest-version toast. Code 2 with
        // notes must open an AlertDialog instead.
        server.setLatestVersion(1, "1.0", "");
        click(settings, R.id.settings_rl_version);
        assertEquals(settings.getString(R.string.upgrade_latest), ShadowToast.getTextOfLatestToast());
        server.setLatestVersion(2, "2.0", "修复问题");
        click(settings, R.id.settings_rl_version);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof AlertDialog && upgrade.isShowing());

        click(settings, R.id.settings_tv_protocol);
        Intent protocol = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The protocol screen gets privacy set to true and loads the privacy asset page into its
        // WebView.
        assertTrue(protocol.getBooleanExtra("privacy", false));
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_protocol)).getLastLoadedUrl());

        click(settings, R.id.settings_tv_copyright);
        Intent copyright = shadowOf(settings).getNextStartedActivity();
        assertEquals(CordovaWebActivity.class.getName(), copyright.getComponent().getClassName());
        assertEquals("#/shensy-copyright", copyright.getStringExtra("url"));
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        loginNewOwner();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.settings_ll_logout);
        // Logout asks for confirmation first; the test presses the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_positive).performClick();
        idle();

        // After logout, both stored values read back as the empty default.
        assertEquals("", SpUtils.getValue("accessToken", ""));
        assertEquals("", SpUtils.getValue("user", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
