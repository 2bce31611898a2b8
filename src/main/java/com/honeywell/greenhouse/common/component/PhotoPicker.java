/*
 * Starts the camera or the gallery through the given activity and turns the result into a local
 * file path for the callback. takePhoto stores both the target path and the callback, while
 * choosePhoto stores only the callback. onActivityResult tells the two requests apart by request
 * code. A camera result counts only if the target file exists. A gallery Uri becomes a path
 * through copyToCache.
 */
package com.honeywell.greenhouse.common.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选择一张图片。结果经 onActivityResult 转交，得到的本地文件路径交给 callback。
 * 调用方须在自己的 onActivityResult 中调用本类的 onActivityResult。
 */
public class PhotoPicker {
    /**
     * Request codes that onActivityResult uses to tell the two requests apart; other requests the
     * host forwards here need different codes.
     */
    private static final int REQUEST_TAKE_PHOTO = 2001;
    private static final int REQUEST_CHOOSE_PHOTO = 2002;

    public interface CameraCallback {
        void onPhotoPicked(String path);
    }

    private final Activity activity;
    /**
     * 拍照时照片写入的文件。
     */
    private String photoPath;
    /**
     * Replaced by each takePhoto or choosePhoto call, so only the latest request's callback is
     * called.
     */
    public CameraCallback callback;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 界面重建后恢复拍照时照片写入的文件。
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void takePhoto(Context context, String path, CameraCallback callback) {
        this.photoPath = path;
        this.callback = callback;
        File file = new File(path);
        // Parent folders are created so the camera app can write the file.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file; the result intent is not read for it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void choosePhoto(CameraCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request, or one with no callback set, is ignored.
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Checks that the camera actually wrote the file before reporting its path.
            if (photoPath != null && new File(photoPath).exists()) {
                callback.onPhotoPicked(photoPath);
            }
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
            // A failed copy yields null, and then no callback is made.
            String path = copyToCache(data.getData());
            if (path != null) {
                callback.onPhotoPicked(path);
            }
        }
    }

    /**
     * 相册返回的是 Uri：文件 Uri 直接取路径，其他 Uri 复制到缓存目录，文件名保持原名。
     */
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Example: a content Uri ending in the segment 42 has no dot, so the copy is named with
        // the current milliseconds plus .jpg.
        String name = uri.getLastPathSegment();
        if (name == null || !name.contains(".")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        // Under external storage (or the files dir without one), where ImageLoader treats a path as local.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getFilesDir();
        // Only the last name of a decoded segment, so a copy stays in dir.
        File dest = new File(dir, new File(name).getName());
        // Opening dest overwrites any earlier copy with the same name.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return dest.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open or copy returns null, so onActivityResult skips the callback.
            e.printStackTrace();
            return null;
        }
    }
}
