/*
 * Loads images from file paths at a reduced size, turns them upright using their EXIF orientation,
 * and saves them as JPEG into a target folder; it can also render a view into a bitmap.
 * compressAndSaveImage drives the main path: decodeSampledBitmap reads the image bounds, decodes a
 * subsampled copy and rotates it using readExifRotation, and the result is compressed in memory
 * and written out by FileIoUtils.
 */
package com.honeywell.greenhouse.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Bitmap辅助类。
 */
public final class BitmapUtils {
    /**
     * 对一个视图进行截屏
     */
    public static Bitmap captureView(View view, boolean remeasureAndLayout) {
        // Only when the flag is false is the view measured without constraints and laid out at its
        // measured size. When it is true, the view's current width and height are used as they
        // are, so the view must already be laid out with a non-zero size or createBitmap throws.
        if (!remeasureAndLayout) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    public static Bitmap decodeSampledBitmap(String sourcePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;// 同时设置才会有效
        options.inJustDecodeBounds = true;// 当为这对象请求解码bitmap字节数组，返回bitmap是null，但是这些字段仍然返回。
        options.inInputShareable = true;// 如果字段是true，pixel data可能会要求*重复共享*之间的Bitmaps。

        BitmapFactory.decodeFile(sourcePath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 3000x4000 photo with 720x1280 requested gives widthRatio round(4.17)=4 and
        // heightRatio round(3.13)=3. The smaller ratio, 3, is used, so the image is subsampled
        // less rather than more. An image already within both bounds keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;// 如果设置为true，不获取图片，不分配内存，但会返回图片的高度宽度信息。

        Bitmap decodeFile = BitmapFactory.decodeFile(sourcePath, options);
        // Rotation happens after decoding, so the requested bounds apply to the stored, unrotated
        // pixel dimensions.
        int degree = readExifRotation(sourcePath);

        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), m, true);
        }

        return decodeFile;
    }

    /**
     * Returns the saved path on success and an empty string for an empty source path or a failed
     * write. It returns null when the image can't be decoded or the folder can't be created.
     */
    public static String compressAndSaveImage(String sourcePath, String destDirPath) {
        if (TextUtils.isEmpty(sourcePath)) {
            return "";
        }
        String[] split = sourcePath.split("/");
        // The output keeps the name after the last slash, so a file of that name already in
        // destDirPath is overwritten.
        final String filename = split[split.length - 1];

        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(sourcePath, 720, 1280);

        if (bitmap != null) {
            // 保证文件夹存在
            File file = new File(destDirPath);
            if (file.exists() || file.mkdirs()) {
                // 指定字节输出流，保存压缩数据。
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // 取第一个为目标压缩格式，第二个为图片质量，第三个为保存图片的容器
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, baos);

                final String destPath = destDirPath + "/" + filename;
                boolean isSaved = FileIoUtils.writeBytesToPath(destPath, baos.toByteArray());
                if (isSaved) {
                    return destPath;
                }
                return "";
            }
        }

        return null;
    }

    /**
     * Maps the orientation tag to clockwise degrees. Mirrored or transposed orientations, a
     * missing tag and an unreadable file all give 0, meaning no rotation.
     */
    private static int readExifRotation(String filename) {
        try {
            ExifInterface nef = new ExifInterface(filename);
            int orientation = nef.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
