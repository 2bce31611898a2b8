/*
 * Runs personal and company verification end to end with real image files. Photos are picked from
 * the album by answering the pick intent with a generated PNG, and avatars go through a real crop
 * screen. Each test logs in, sets the owner unverified on the server, and fills each screen's
 * fields and photo slots. It then checks the fields, file urls and owner_status stored on the
 * server, and the screen that follows. Company verification runs over three screens, each built
 * from the intent the previous one started.
 */
package com.honeywell.greenhouse.cargo.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.CompanyVerifyCompanyActivity;
import com.honeywell.greenhouse.cargo.mine.ui.CompanyVerifyLicenceActivity;
import com.honeywell.greenhouse.cargo.mine.ui.CompanyVerifyPersonActivity;
import com.honeywell.greenhouse.cargo.mine.ui.CompleteVerifyActivity;
import com.honeywell.greenhouse.cargo.mine.ui.PersonalVerifyActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.ui.activity.CropImageActivity;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal and company verification, photos picked from the album, the avatar through the crop screen.
 */
public class VerificationTest extends AppTest {

    @Before
    public void grantPhotoPermissions() {
        // Camera and storage permissions are granted before each test, so every photo-slot tap
        // runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a 300 by 200 PNG into the app's cache directory under the given name, replacing any
     * earlier file with that name.
     */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Multiplication and division bind tighter than the shift, and the shift tighter
                // than the OR, so red grows with x up to 254 while blue equals y. For example, x =
                // 150 and y = 100 give red 127 and blue 100, which is 0x7F0064.
                img.setRGB(x, y, x * 255 / 300 << 16 | y);
            }
        }
        ImageIO.write(img, "png", file);
        return file;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps a photo slot, takes "album" in the bottom sheet and answers the album with the file. */
    private static void pickFromAlbum(Activity activity, int slotId, File file) {
        click(activity, slotId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The choose row of the bottom sheet is the album option.
        sheet.findViewById(R.id.tv_layout_select_pic_choose).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The screen must ask with ACTION_PICK. The reply is a file Uri for the generated image,
        // as an album would return it.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Robolectric does not run the picker, so the result goes straight to the activity with
        // RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** The avatar goes through the crop screen: crop it for real and hand the result back. */
    private static void cropAvatar(Activity activity) throws InterruptedException {
        // Picking an avatar is expected to start the crop screen for a result, and this is that
        // request.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The output path comes from the request's cropPath extra. The file is deleted first, so
        // the exists check below proves that the crop wrote it.
        File out = new File(crop.intent.getStringExtra("cropPath"));
        out.delete();
        click(cropScreen, R.id.shooting_tag_done_tv);
        // Finishing can take several rounds. The loop waits up to 100 rounds of 50 ms, about 5
        // seconds, running queued work each time, before the checks below.
        for (int i = 0; i < 100 && !cropScreen.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(out.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The calling screen gets RESULT_OK with no data; the cropped file sits at the path it
        // chose.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void personalVerificationUploadsAndCompletes() throws Exception {
        int ownerId = loginNewOwner();
        // The owner starts at status 0, and both the server and the cached user must end at 1.
        server.setOwnerStatus(ownerId, 0);
        // The number is read while the user is logged in because the draft key is that number
        // followed by personInfo.
        String mob = UserManager.getInstance().getUser().getMob_no();
        PersonalVerifyActivity screen = Robolectric.buildActivity(PersonalVerifyActivity.class).setup().get();
        type(screen, R.id.et_personal_verify_name, "王五");
        type(screen, R.id.et_personal_verify_id, "110101199003071234");
        pickFromAlbum(screen, R.id.rl_personal_verify_avatar, image("avatar.png"));
        cropAvatar(screen);
        pickFromAlbum(screen, R.id.rl_personal_verify_id, image("id.png"));
        click(screen, R.id.btn_personal_verify_complete);

        Map<String, Object> user = server.user(ownerId);
        assertEquals("王五", user.get("name"));
        assertEquals("110101199003071234", user.get("person_id"));
        assertEquals(1, ((Number) user.get("owner_status")).intValue());
        // avatar_url must not be empty, which shows the cropped avatar was uploaded.
        assertFalse(((String) user.get("avatar_url")).isEmpty());
        assertEquals(1, UserManager.getInstance().getUser().getOwner_status());
        assertEquals(CompleteVerifyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the draft is kept under the user's number and goes with the logout
        assertFalse(((String) SpUtils.getValue(mob + "personInfo", "")).isEmpty());
        // Logout is called on UserManager directly, with no screen involved.
        UserManager.getInstance().logout();
        assertTrue(((String) SpUtils.getValue(mob + "personInfo", "")).isEmpty());
    }

    @Test
    public void companyVerificationInThreeSteps() throws Exception {
        int ownerId = loginNewOwner();
        server.setOwnerStatus(ownerId, 0);
        CompanyVerifyPersonActivity person = Robolectric.buildActivity(CompanyVerifyPersonActivity.class).setup().get();
        type(person, R.id.et_company_verify_person_name, "赵六");
        type(person, R.id.et_company_verify_person_id, "110101199003071234");
        pickFromAlbum(person, R.id.rl_company_verify_person_avatar, image("avatar2.png"));
        cropAvatar(person);
        pickFromAlbum(person, R.id.rl_company_verify_person_id, image("id2.png"));
        click(person, R.id.btn_company_verify_person_next);
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(CompanyVerifyCompanyActivity.class.getName(), next.getComponent().getClassName());

        CompanyVerifyCompanyActivity company = Robolectric.buildActivity(CompanyVerifyCompanyActivity.class, next).setup().get();
        type(company, R.id.et_company_verify_company_name, "上海货运有限公司");
        // Tapping the city field opens a picker dialog. Its sure button accepts the current
        // selection, which must leave a non-empty company_address_1 on the server.
        click(company, R.id.et_company_verify_company_city);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        idle();
        type(company, R.id.et_company_verify_company_address, "张江路1号");
        click(company, R.id.btn_company_verify_company_next);
        next = shadowOf(company).getNextStartedActivity();
        assertEquals(CompanyVerifyLicenceActivity.class.getName(), next.getComponent().getClassName());

        CompanyVerifyLicenceActivity licence = Robolectric.buildActivity(CompanyVerifyLicenceActivity.class, next).setup().get();
        // The licence and card photos are picked from the album without any crop step. After
        // commit, the server must hold the file_4_url and file_3_url keys.
        pickFromAlbum(licence, R.id.rl_company_verify_licence_licence, image("licence.png"));
        pickFromAlbum(licence, R.id.rl_company_verify_licence_card, image("card.png"));
        click(licence, R.id.btn_company_verify_licence_commit);

        Map<String, Object> user = server.user(ownerId);
        assertEquals("赵六", user.get("name"));
        assertEquals("上海货运有限公司", user.get("company_name"));
        assertFalse(((String) user.get("company_address_1")).isEmpty());
        assertEquals("张江路1号", user.get("company_address_4"));
        assertTrue(user.containsKey("file_4_url"));
        assertTrue(user.containsKey("file_3_url"));
        assertEquals(1, ((Number) user.get("owner_status")).intValue());
        next = shadowOf(licence).getNextStartedActivity();
        assertEquals(CompleteVerifyActivity.class.getName(), next.getComponent().getClassName());

        CompleteVerifyActivity done = Robolectric.buildActivity(CompleteVerifyActivity.class, next).setup().get();
        // The done screen must open MainActivity and finish itself.
        click(done, R.id.btn_complete_verify);
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
