/*
 * Robolectric tests of the code scanner, which reads its camera picture from the PNG file named by
 * the system property cargo.camera.frame. With a QR frame set, the screen finishes with the
 * decoded text as its result. With no frame, it shows an error toast and stays open. The @After
 * method clears the property so no frame carries over between tests.
 */
package com.honeywell.greenhouse.cargo.shensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.honeywell.greenhouse.cargo.shensi.ui.ScanCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Native graphics mode lets the scanner decode a real image from the frame file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeActivityTest extends ShensiTestSupport {

    @After
    public void noCamera() {
        System.clearProperty("cargo.camera.frame");
    }

    @Test
    public void aCodeInFrontOfTheCameraIsReturnedAsTheResult() throws Exception {
        File frame = File.createTempFile("frame", ".png");
        // A 300x300 QR matrix painted pixel by pixel, black for set modules and white elsewhere,
        // then written as the frame.
        BitMatrix code = new QRCodeWriter().encode("HT-2024-0001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", frame);
        System.setProperty("cargo.camera.frame", frame.getPath());

        // Built with no intent, because the screen returns what it scans whoever started it.
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded text comes back under the scan_result extra.
        assertEquals("HT-2024-0001", shadowOf(activity).getResultIntent().getStringExtra("scan_result"));
    }

    @Test
    public void withoutACameraTheScreenSaysSoAndReturnsNothing() {
        // No frame property is set, which the screen treats as having no camera.
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        idle();

        assertEquals("扫描出错", ShadowToast.getTextOfLatestToast());
        // The screen reports the error and stays open, so the caller gets no result.
        assertFalse(activity.isFinishing());
    }
}
