/*
 * Tests the forgot-password path, where an SMS code from the test server lets a registered owner
 * set a new password without logging in. It also covers the country-code chooser and a refused
 * short code. openFromLogin is the shared entry: it taps the forget link on a fresh login screen
 * and builds GetSmsActivity from the intent that starts. The verified number is also left in the
 * static BaseConfig.phoneNum, which outlives a single test, so the test that asserts it stays null
 * clears it first.
 */
package com.honeywell.greenhouse.cargo.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.ui.activity.ChooseCountryActivity;
import com.honeywell.greenhouse.common.ui.activity.GetSmsActivity;
import com.honeywell.greenhouse.common.ui.activity.LoginActivity;
import com.honeywell.greenhouse.common.ui.activity.ResetPwdActivity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password: login screen -> GetSmsActivity -> ResetPwdActivity -> back to the login screen.
 */
public class ForgotPasswordTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle lets the work set off by the tap finish before the caller reads the server,
        // toasts or started intents.
        idle();
    }

    private GetSmsActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GetSmsActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so a missing extra also fails; the intent must carry
        // register as false.
        assertFalse(next.getBooleanExtra("register", true));
        return Robolectric.buildActivity(GetSmsActivity.class, next).setup().get();
    }

    @Test
    public void resetPasswordWithSmsCode() {
        String phone = newPhone();
        // The owner is registered directly on the server, so nobody is logged in while the reset
        // runs.
        server.registerOwner(phone, "abc12345");
        GetSmsActivity getSms = openFromLogin();
        type(getSms, R.id.et_get_sms_phone, phone);
        click(getSms, R.id.btn_get_sms_send);
        // The code is read only after the send tap asked the server for one.
        type(getSms, R.id.et_get_sms_code, server.smsCode(phone));
        click(getSms, R.id.btn_get_sms_next);
        // Once the code checks out, the verified number is left in the static BaseConfig.phoneNum
        // as well as being carried on to the reset screen.
        assertEquals(phone, BaseConfig.phoneNum);
        Intent next = shadowOf(getSms).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        // Only the one password field is filled; the server must then accept the new password and
        // reject the old one.
        type(reset, R.id.et_password, "reset1234");
        click(reset, R.id.btn_done);

        assertNotNull(server.login(phone, "reset1234"));
        assertNull(server.login(phone, "abc12345"));
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The reset screen opens login and finishes itself, so pressing back does not return to
        // it.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void countryCodeComesFromTheChooser() {
        GetSmsActivity getSms = openFromLogin();
        click(getSms, R.id.tv_get_sms_country);
        ShadowActivity.IntentForResult request = shadowOf(getSms).getNextStartedActivityForResult();
        assertEquals(ChooseCountryActivity.class.getName(), request.intent.getComponent().getClassName());

        ChooseCountryActivity chooser = Robolectric.buildActivity(ChooseCountryActivity.class, request.intent).setup().get();
        // The search text narrows the list to exactly one country, so position 0 is that country.
        type(chooser, R.id.et_search, "香港");
        ListView list = chooser.findViewById(R.id.lv_choose_country);
        assertEquals(1, list.getAdapter().getCount());
        // A null view is enough here, because only the list's item listener for position 0 is
        // needed.
        list.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("+852", result.getStringExtra("code"));

        // Robolectric does not pass a finished activity's result to its caller, so the chooser's
        // result code and intent are handed to getSms by hand.
        shadowOf(getSms).receiveResult(request.intent, shadowOf(chooser).getResultCode(), result);
        assertEquals("+852", ((TextView) getSms.findViewById(R.id.tv_get_sms_country)).getText().toString());
    }

    @Test
    public void shortSmsCodeIsRefusedWithoutRequest() {
        String phone = newPhone();
        server.registerOwner(phone, "abc12345");
        // The field is cleared first because it is static and the reset test may have left a
        // number in it. The null check below then shows that this tap set nothing.
        BaseConfig.phoneNum = null;
        GetSmsActivity getSms = openFromLogin();
        type(getSms, R.id.et_get_sms_phone, phone);
        // No send tap comes first; the five-digit code is refused with the verify-code message
        // anyway.
        type(getSms, R.id.et_get_sms_code, "12345");
        click(getSms, R.id.btn_get_sms_next);

        assertEquals(getSms.getString(R.string.common_verify_code_message), ShadowToast.getTextOfLatestToast());
        assertNull(BaseConfig.phoneNum);
        assertNull(shadowOf(getSms).getNextStartedActivity());
    }
}
