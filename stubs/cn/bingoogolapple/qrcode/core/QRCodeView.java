/* Stand-in for the bingoogolapple QRCodeView (scan view base): the camera is a device, so frames come from a
 * setting (system property "cargo.camera.frame" = path of an image file) instead of a camera preview
 * (not the real library). */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {

    /** Receives the scan result or the camera error. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Decodes one frame; null when it holds no code. */
    protected abstract String processBitmapData(Bitmap bitmap);

    /** startCamera: opens the camera device, i.e. the configured frame source. */
    public void b() {
        String path = System.getProperty("cargo.camera.frame");
        cameraOpen = path != null && new File(path).isFile();
        if (!cameraOpen && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    /** stopCamera. */
    public void c() {
        spotting = false;
        cameraOpen = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** startSpotAndShowRect: decodes the current frame on the main thread; a frame without a code leaves the view waiting. */
    public void d() {
        if (!cameraOpen) {
            return;
        }
        spotting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!spotting) {
                    return;
                }
                Bitmap frame = BitmapFactory.decodeFile(System.getProperty("cargo.camera.frame"));
                String result = frame == null ? null : processBitmapData(frame);
                if (result != null && mDelegate != null) {
                    spotting = false;
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /** onDestroy: releases the camera and the delegate. */
    public void e() {
        c();
        mDelegate = null;
    }
}
