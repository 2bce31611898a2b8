/*
 * Lets the user crop an image file inside a circular focus area and save the result to a given
 * path. It returns RESULT_OK once saving completes, or RESULT_CANCELED when the user cancels. The
 * source is decoded at a reduced size matching the screen, the crop is made on the UI thread, and
 * a CroppedBitmapSaveThread writes the file and reports back through onBitmapSaveComplete.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.utils.ActivityWindowUtils;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.widget.CropImageView;
import com.honeywell.greenhouse.common.widget.CroppedBitmapSaveThread;

import java.io.File;

public class CropImageActivity extends BaseActivity implements CropImageView.OnBitmapSaveCompleteListener {
    @BindView(R2.id.cropImageView)
    protected CropImageView civImageCrop;

    /**
     * Destination file; its extension picks the compression format.
     */
    private String cropPath = "";
    /**
     * Fixed output size handed to cropBitmap: 800 by 800 pixels.
     */
    private int outputWidth = 800;
    private int outputHeight = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_image_crop);

        ButterKnife.bind(this);
        String bitmapPath = getIntent().getStringExtra("bitmapPath");
        cropPath = getIntent().getStringExtra("cropPath");

        civImageCrop.setOnBitmapSaveCompleteListener(this);
        // 设置裁剪方式
        civImageCrop.setFocusStyle(CropImageView.Style.CIRCLE);
        // 加载待截取图片
        if (!TextUtils.isEmpty(bitmapPath)) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(bitmapPath,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            civImageCrop.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onBitmapSaveComplete() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops a save thread that finishes after destruction from calling
        // back into this activity.
        civImageCrop.setOnBitmapSaveCompleteListener(null);
    }

    @OnClick(R2.id.shooting_tag_cancel_tv)
    void onClickCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R2.id.shooting_tag_done_tv)
    void onClickComplete() {
        CropImageView cropImageView = civImageCrop;
        String path = cropPath;
        int width = outputWidth;
        int height = outputHeight;
        // 正在保存时忽略重复点击
        if (!cropImageView.saving) {
            cropImageView.saving = true;
            Bitmap bitmap;
            if (width > 0 && height >= 0) {
                // The drawable's bitmap is rotated by rotateCount quarter turns (3 gives 270
                // degrees). The focus rectangle, placed against the displayed image rectangle, is
                // then cut out and scaled to width by height.
                bitmap = CropImageView.cropBitmap(CropImageView.rotate(((BitmapDrawable) cropImageView.getDrawable()).getBitmap(),
                        cropImageView.rotateCount * 90), cropImageView.focusRect, cropImageView.getImageMatrixRect(), width, height);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                // A ".png" ending selects PNG, ".jpg" selects JPEG, and any other ending leaves
                // the format null for the save thread.
                Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : path.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : null;
                File file = new File(path);
                new CroppedBitmapSaveThread(cropImageView, bitmap, format, file).start();
            }
        }
    }

    @Override
    protected final void setStatusBar() {
        ActivityWindowUtils.setStatusBarForView(this, civImageCrop);
    }
}
