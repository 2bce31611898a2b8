/*
 * Drives the account screens reached from My Info (identity card, password and phone number)
 * against the test server. It checks both the user the server stores and the user cached on the
 * device. Each test logs in a fresh owner and reaches a screen through openFromMyInfo or by
 * building it directly. It then fills fields with type, presses buttons with click, and reads the
 * outcome from server.user, server.login, the latest toast or the next started intent. The refusal
 * tests check that nothing changed on the server, which shows the input was turned down on the
 * screen.
 */
package com.honeywell.greenhouse.cargo.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.ChangeIdentityCardActivity;
import com.honeywell.greenhouse.cargo.mine.ui.ChangePasswordActivity;
import com.honeywell.greenhouse.cargo.mine.ui.ChangePhone1Activity;
import com.honeywell.greenhouse.cargo.mine.ui.ChangePhone2Activity;
import com.honeywell.greenhouse.cargo.mine.ui.MyInfoActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My info and its rows: identity card, password, phone.
 */
public class AccountTest extends AppTest {

    /** Opens MyInfo, taps a row and starts the screen the row asked for. */
    private <T extends Activity> T openFromMyInfo(int rowId, Class<T> expected) {
        // MyInfo is built fresh on every call, so each row tap starts from a newly set-up screen.
        MyInfoActivity myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        myInfo.findViewById(rowId).performClick();
        Intent next = shadowOf(myInfo).getNextStartedActivity();
        // The returned screen is built from the captured intent, so any extras the row put on it
        // reach the new screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The idle after the tap lets the work queued by the click run, so the caller's assertions can
     * read the server and the toast straight away.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void changeIdentityCardUpdatesServerAndShownUser() {
        int ownerId = loginNewOwner();
        ChangeIdentityCardActivity screen = openFromMyInfo(R.id.rl_my_identity_card, ChangeIdentityCardActivity.class);
        // The name is padded with spaces on both sides, and the server is expected to store it
        // trimmed.
        type(screen, R.id.et_identity_name, " 李四 ");
        type(screen, R.id.et_identity_card, "110101199003071234");
        click(screen, R.id.btn_identity_card_save);

        assertEquals("李四", server.user(ownerId).get("name"));
        assertEquals("110101199003071234", server.user(ownerId).get("person_id"));
        // The cached user must pick up the new id as well, because My Info is rebuilt below from
        // that cache.
        assertEquals("110101199003071234", UserManager.getInstance().getUser().getPerson_id());
        assertTrue(screen.isFinishing());
        MyInfoActivity myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Only the first three and last four characters of the 18-character id stay visible: "110"
        // + "***" + "1234".
        assertEquals("110***1234", ((TextView) myInfo.findViewById(R.id.tv_my_identity_card)).getText().toString());
    }

    @Test
    public void seventeenDigitIdIsRefusedWithoutRequest() {
        int ownerId = loginNewOwner();
        ChangeIdentityCardActivity screen = openFromMyInfo(R.id.rl_my_identity_card, ChangeIdentityCardActivity.class);
        type(screen, R.id.et_identity_name, "李四");
        // Seventeen digits, one short of the id accepted in the test above.
        type(screen, R.id.et_identity_card, "11010119900307123");
        click(screen, R.id.btn_identity_card_save);

        assertEquals(screen.getString(R.string.verify_id_invalid), ShadowToast.getTextOfLatestToast());
        // The server's person_id is still the empty string the new owner started with, so the save
        // never reached the server.
        assertEquals("", server.user(ownerId).get("person_id"));
    }

    @Test
    public void changePasswordOnServer() {
        int ownerId = loginNewOwner();
        String phone = (String) server.user(ownerId).get("mob_no");
        ChangePasswordActivity screen = openFromMyInfo(R.id.rl_my_info_password, ChangePasswordActivity.class);
        // The test relies on abc12345 being the password loginNewOwner registered; the login
        // checks below depend on it.
        type(screen, R.id.et_change_password_old, "abc12345");
        type(screen, R.id.et_change_password_new, "newpass88");
        click(screen, R.id.btn_change_password_save);

        // Trying both passwords shows that the server replaced the old one rather than keeping
        // both.
        assertNotNull(server.login(phone, "newpass88"));
        assertNull(server.login(phone, "abc12345"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordWithoutDigitsIsRefusedWithoutRequest() {
        int ownerId = loginNewOwner();
        String phone = (String) server.user(ownerId).get("mob_no");
        ChangePasswordActivity screen = openFromMyInfo(R.id.rl_my_info_password, ChangePasswordActivity.class);
        type(screen, R.id.et_change_password_old, "abc12345");
        // Eight letters and no digit, which the screen refuses with the password-risk message.
        type(screen, R.id.et_change_password_new, "abcdefgh");
        click(screen, R.id.btn_change_password_save);

        assertEquals(screen.getString(R.string.common_password_risk), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.login(phone, "abc12345"));
    }

    @Test
    public void changePhoneThroughBothCodes() {
        int ownerId = loginNewOwner();
        String oldPhone = (String) server.user(ownerId).get("mob_no");
        String newPhone = newPhone();
        ChangePhone1Activity step1 = openFromMyInfo(R.id.rl_my_info_phone, ChangePhone1Activity.class);
        click(step1, R.id.btn_change_phone1_send);
        // The code is read from the server for the old number, after the send tap asked for it.
        type(step1, R.id.et_change_phone1_code, server.smsCode(oldPhone));
        click(step1, R.id.btn_change_phone1_next);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ChangePhone2Activity.class.getName(), next.getComponent().getClassName());

        ChangePhone2Activity step2 = Robolectric.buildActivity(ChangePhone2Activity.class, next).setup().get();
        // The second step uses the phone-one view ids for its own number and code fields.
        type(step2, R.id.et_change_phone1_phone, newPhone);
        click(step2, R.id.btn_change_phone1_send);
        type(step2, R.id.et_change_phone1_code, server.smsCode(newPhone));
        click(step2, R.id.btn_change_phone1_next);

        assertEquals(newPhone, server.user(ownerId).get("mob_no"));
        assertEquals(newPhone, UserManager.getInstance().getUser().getMob_no());
        Intent back = shadowOf(step2).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP on the intent back to My Info drops the two phone steps from the
        // stack above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tenDigitPhoneIsRefusedWithoutRequest() {
        loginNewOwner();
        // This screen is built without an intent from My Info; the number check runs on the screen
        // itself.
        ChangePhone2Activity screen = Robolectric.buildActivity(ChangePhone2Activity.class).setup().get();
        type(screen, R.id.et_change_phone1_phone, "1390000000");
        click(screen, R.id.btn_change_phone1_send);

        assertEquals(screen.getString(R.string.common_phone_empty), ShadowToast.getTextOfLatestToast());
        // A null code for the ten-digit number shows that no SMS was asked for.
        assertNull(server.smsCode("1390000000"));
    }

    @Test
    public void wrongCodeForNewPhoneShowsServerMessageAndKeepsNumber() {
        int ownerId = loginNewOwner();
        String oldPhone = (String) server.user(ownerId).get("mob_no");
        String newPhone = newPhone();
        ChangePhone2Activity screen = Robolectric.buildActivity(ChangePhone2Activity.class).setup().get();
        type(screen, R.id.et_change_phone1_phone, newPhone);
        click(screen, R.id.btn_change_phone1_send);
        // This always picks a six-digit code that differs from the real one: if the server sent
        // "000000" the test types "111111", otherwise it types "000000".
        String wrong = server.smsCode(newPhone).equals("000000") ? "111111" : "000000";
        type(screen, R.id.et_change_phone1_code, wrong);
        click(screen, R.id.btn_change_phone1_next);

        // The toast shows the server's own error text, not a string from the app's resources.
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(oldPhone, server.user(ownerId).get("mob_no"));
        // No started activity means the screen stayed on step two after the failed check.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
