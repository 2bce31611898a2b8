/*
 * Runs the personal identity verification screen. The user enters a name, an 18-character ID
 * number and an optional recommender code, then adds a face photo and an ID photo from the camera
 * or the album. Each pick passes a runtime permission check and then the PhotoPicker. Face photos
 * go through CropImageActivity and come back in onActivityResult, while ID photos go straight to
 * handlePickedImage. The static cropAvatarPath and idCardPath name the files that are submitted,
 * and chooseAvatar tells every shared callback which slot a result is for, so it must be set
 * before the chooser opens.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.model.PersonVerifyCacheInfo;
import com.honeywell.greenhouse.cargo.mine.presenter.IdVerifyContract;
import com.honeywell.greenhouse.cargo.mine.presenter.IdVerifyPresenter;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.ui.activity.CropImageActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.SerializeUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * <p>
 * 个人验证
 */
public class PersonalVerifyActivity extends ToolbarBaseActivity<IdVerifyPresenter>
        implements IdVerifyContract.IdVerifyView {
    /**
     * Request code for the crop screen; onActivityResult matches it to know the returned file is a
     * cropped face photo in cropAvatarPath.
     */
    private final int cropRequestCode = 2;

    @BindView(R.id.et_personal_verify_name)
    protected EditText etName;
    @BindView(R.id.et_personal_verify_id)
    protected EditText etId;
    @BindView(R.id.iv_personal_verify_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.iv_personal_verify_id)
    protected ImageView ivId;
    @BindView(R.id.iv_personal_verify_avatar_add)
    protected ImageView ivAvatarAdd;
    @BindView(R.id.iv_personal_verify_id_add)
    protected ImageView ivIdAdd;
    @BindView(R.id.btn_personal_verify_complete)
    protected Button btnComplete;
    @BindView(R.id.et_personal_verify_recommend)
    protected EditText etRecommend;

    /**
     * Created in onCreate and handed every activity result, which is how its camera and album
     * callbacks get triggered.
     */
    PhotoPicker imagePicker;

    /**
     * Set by handlePickedImage, by the cache load in onCreate and by state restore; onClickCommit
     * refuses to submit while either flag is false.
     */
    private boolean avatarSelected = false;
    private boolean idSelected = false;

    /**
     * Last file shown in each slot, kept so onRestoreInstanceState can redraw it; submission uses
     * cropAvatarPath and idCardPath instead.
     */
    private String avatarPath = "";
    private String idPath = "";

    /**
     * Static, so these paths are shared by every instance and outlive a recreated activity in the
     * same process. The camera writes face shots to avatarTempPath, the crop screen writes to
     * cropAvatarPath, and idCardPath holds whichever ID image will be submitted.
     */
    public static String avatarTempPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_avatar.jpg";
    public static String cropAvatarPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_avatar_crop.jpg";

    public static String idCardPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_id.jpg";

    /**
     * Saved in the bundle so onRestoreInstanceState knows which kind of picker result may still
     * arrive and can rebuild the matching callback.
     */
    private int photoStatus = 0; //未选择 0 拍照 1,选择类型 2
    /**
     * True while the face slot is being filled and false for the ID slot; callbacks read it when a
     * result is delivered, not when they were created.
     */
    boolean chooseAvatar;

    /**
     * Shows a picked or cropped file in the slot chosen by chooseAvatar and marks that slot
     * selected. A file that TextHelper rejects only raises a toast, leaving the slot, its path and
     * its flag unchanged. The preview is decoded with a requested size of 800 by 800 rather than
     * at full size.
     */
    final void handlePickedImage(String bitmapPath) {
        if (!TextHelper.isImageFile(bitmapPath)) {
            ToastUtils.showShort(getString(R.string.common_image_not_support));
        } else {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(bitmapPath, 800, 800);
            if (chooseAvatar) {
                avatarSelected = true;
                ivAvatarAdd.setVisibility(View.VISIBLE);
                ivAvatar.setImageBitmap(bitmap);
                ivAvatar.setBackgroundResource(R.color.commonWhite);
                avatarPath = bitmapPath;
            } else {
                idSelected = true;
                ivIdAdd.setVisibility(View.VISIBLE);
                ivId.setImageBitmap(bitmap);
                ivId.setBackgroundResource(R.color.commonWhite);
                idPath = bitmapPath;
            }
        }
    }

    /**
     * Both slots share one chooser; the flag set here decides where the later result goes.
     */
    @OnClick(R.id.rl_personal_verify_avatar)
    void onClickAvatar() {
        chooseAvatar = true;
        showPhotoChooser();
    }

    @OnClick(R.id.rl_personal_verify_id)
    void onClickId() {
        chooseAvatar = false;
        showPhotoChooser();
    }

    /**
     * Builds a bottom sheet with a take-photo entry and a choose-photo entry. Each entry records
     * photoStatus and checks permissions. If they are missing it requests them, running the same
     * picker call on grant and a hint dialog on refusal.
     */
    private void showPhotoChooser() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.common_layout_selecte_pic, null);

        dialogView.findViewById(R.id.tv_layout_select_pic_take)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        photoStatus = 1;
                        // Recomputed on each shot because an album pick or the cache may have
                        // pointed idCardPath at another file. Only the slot being shot is reset,
                        // so an ID picked from the album stays the one submitted.
                        if (chooseAvatar) {
                            avatarTempPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES)
                                    + "/verify_avatar.jpg";
                        } else {
                            idCardPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES)
                                    + "/verify_id.jpg";
                        }
                        // Captured once here, so the shot is written to the path that was current
                        // when the entry was tapped.
                        String path = chooseAvatar ? avatarTempPath : idCardPath;
                        // The camera entry needs camera and storage access; the album entry below
                        // asks only for storage.
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionUtils.verifyPermissions(permissions, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                //拍照
                                imagePicker.takePhoto(PersonalVerifyActivity.this, path,
                                        new PhotoPicker.CameraCallback() {
                                            @Override
                                            public void onPhotoPicked(String bitmapPath) {
                                                // Face shots are passed to the crop screen, whose
                                                // result arrives in onActivityResult under
                                                // cropRequestCode. ID shots are already written to
                                                // idCardPath, so they are shown directly.
                                                if (chooseAvatar) {
                                                    Intent intent = new Intent(context, CropImageActivity.class);
                                                    intent.putExtra("bitmapPath", bitmapPath);
                                                    intent.putExtra("cropPath", cropAvatarPath);
                                                    startActivityForResult(intent, cropRequestCode);
                                                } else {
                                                    handlePickedImage(bitmapPath);
                                                }
                                            }
                                        });

                            }

                            @Override
                            public void onDenied() {
                                //申请相机和存储权限
                                PermissionUtils.requestPermissions(PersonalVerifyActivity.this, permissions, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        Logger.d("onPermissionGranted");
                                        //拍照
                                        imagePicker.takePhoto(PersonalVerifyActivity.this, path,
                                                new PhotoPicker.CameraCallback() {
                                                    @Override
                                                    public void onPhotoPicked(String bitmapPath) {
                                                        if (chooseAvatar) {
                                                            Intent intent = new Intent(context, CropImageActivity.class);
                                                            intent.putExtra("bitmapPath", bitmapPath);
                                                            intent.putExtra("cropPath", cropAvatarPath);
                                                            startActivityForResult(intent, cropRequestCode);
                                                        } else {
                                                            handlePickedImage(bitmapPath);
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDenied() {
                                        PermissionUtils.showPermissionHintDialog(PersonalVerifyActivity.this, "相机和存储空间");
                                        Logger.d("onPermissionDenied");
                                    }
                                });
                                Logger.i("onPermissionDenied");
                            }
                        });


                    }
                });
        dialogView.findViewById(R.id.tv_layout_select_pic_choose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        photoStatus = 2;
                        //选择照片
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionUtils.verifyPermissions(permissions, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                //选择相册
                                imagePicker.choosePhoto(new PhotoPicker.CameraCallback() {
                                    @Override
                                    public void onPhotoPicked(String bitmapPath) {
                                        if (chooseAvatar) {
                                            Intent intent = new Intent(context, CropImageActivity.class);
                                            intent.putExtra("bitmapPath", bitmapPath);
                                            intent.putExtra("cropPath", cropAvatarPath);
                                            startActivityForResult(intent, cropRequestCode);
                                        } else {
                                            // The album file is used where it lies, so the
                                            // submitted ID file becomes the picked file itself.
                                            idCardPath = bitmapPath;
                                            handlePickedImage(bitmapPath);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onDenied() {
                                //申请存储权限
                                PermissionUtils.requestPermissions(PersonalVerifyActivity.this, permissions, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        Logger.d("onPermissionGranted");
                                        //存储
                                        imagePicker.choosePhoto(new PhotoPicker.CameraCallback() {
                                            @Override
                                            public void onPhotoPicked(String bitmapPath) {
                                                if (chooseAvatar) {
                                                    Intent intent = new Intent(context, CropImageActivity.class);
                                                    intent.putExtra("bitmapPath", bitmapPath);
                                                    intent.putExtra("cropPath", cropAvatarPath);
                                                    startActivityForResult(intent, cropRequestCode);
                                                } else {
                                                    idCardPath = bitmapPath;
                                                    handlePickedImage(bitmapPath);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied() {
                                        PermissionUtils.showPermissionHintDialog(PersonalVerifyActivity.this, "存储空间");
                                        Logger.d("onPermissionDenied");
                                    }
                                });
                                Logger.i("onPermissionDenied");
                            }
                        });
                    }
                });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 提交身份验证
     */
    @OnClick(R.id.btn_personal_verify_complete)
    void onClickCommit() {
        //valid name
        if (RegexUtils.containsEmoji(etName.getText().toString())) {
            // Checked on the raw text before trimming; any emoji rejects the name outright.
            ToastUtils.showShort(getString(R.string.verify_name_invalid));
        } else {
            //valid name length
            String name = etName.getText().toString().trim();
            // Length is counted after trimming, so " A " becomes one character and is rejected.
            // The untrimmed text is what gets cached and submitted.
            if (name.length() >= 2 && name.length() <= 30) {
                //valid id
                if (!RegexUtils.matches("^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9Xx])$", etId.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.verify_id_invalid));
                } else {
                    // Image checks come last, face before ID, so only the first missing item is
                    // reported.
                    if (!avatarSelected) {
                        ToastUtils.showShort(getString(R.string.verify_avatar_empty));
                    } else if (!idSelected) {
                        ToastUtils.showShort(getString(R.string.verify_id_empty));
                    } else {

                        // A disabled field holds the recommender already on the user record (set
                        // in onResume), so an empty string is sent and cached instead.
                        String recommend = etRecommend.isEnabled() ? etRecommend.getText().toString() : "";
                        String recommendCache = etRecommend.isEnabled() ? etRecommend.getText().toString() : "";
                        // The cache stores file paths rather than image data, so onCreate can
                        // restore a slot only if that file still exists.
                        PersonVerifyCacheInfo info = new PersonVerifyCacheInfo(etName.getText().toString(),
                                etId.getText().toString(), recommendCache, cropAvatarPath, idCardPath);
                        try {
                            // Keyed by the user's mobile number, matching the read in onCreate; a
                            // serialisation failure is only logged and the submit still goes
                            // ahead.
                            SpUtils.putValue(UserManager.getInstance().getUser().getMob_no() + "personInfo", SerializeUtils.serialize(info));
                        } catch (IOException e) {
                            Logger.d(e);
                            e.printStackTrace();
                        }
                        // Sends the static crop and ID paths; the presenter reports success
                        // through onVerifyComplete.
                        presenter.submitIdVerify(cropAvatarPath, idCardPath, etName.getText().toString(), etId.getText().toString(), recommend, true);
                    }
                }

            } else {
                ToastUtils.showShort(getString(R.string.verify_personal_name_num_tips));
            }
        }
    }

    @Override
    public void onVerifyComplete() {
        // Reached from the presenter after a successful submit; hands off to
        // CompleteVerifyActivity through ActivityUtils.
        ActivityUtils.startActivityAndFinish((Activity) context, CompleteVerifyActivity.class, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the flags, display paths, current slot, picker mode and idCardPath; cropAvatarPath
        // and avatarTempPath are static and are not put in the bundle.
        super.onSaveInstanceState(outState);
        outState.putBoolean("mAvatarSelected", avatarSelected);
        outState.putString("mAvatarPath", avatarPath);
        outState.putBoolean("mIdSelected", idSelected);
        outState.putString("mIdPath", idPath);
        outState.putString("mIdCardPath", idCardPath);
        outState.putBoolean("mChooseAvatar", chooseAvatar);
        outState.putInt("mSelectPhotoStatus", photoStatus);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        avatarSelected = savedInstanceState.getBoolean("mAvatarSelected");
        idSelected = savedInstanceState.getBoolean("mIdSelected");
        avatarPath = savedInstanceState.getString("mAvatarPath");
        idPath = savedInstanceState.getString("mIdPath");
        photoStatus = savedInstanceState.getInt("mSelectPhotoStatus");
        chooseAvatar = savedInstanceState.getBoolean("mChooseAvatar");
        // Falls back to the current static value when the key is absent.
        idCardPath = savedInstanceState.getString("mIdCardPath", idCardPath);
        // Redraws only the slots that were selected, decoding from the saved display paths.
        if (avatarSelected) {
            Bitmap avatar = BitmapUtils.decodeSampledBitmap(avatarPath, 800, 800);
            ivAvatarAdd.setVisibility(View.VISIBLE);
            ivAvatar.setImageBitmap(avatar);
            ivAvatar.setBackgroundResource(R.color.commonWhite);
        }
        if (idSelected) {
            Bitmap id = BitmapUtils.decodeSampledBitmap(idPath, 800, 800);
            ivIdAdd.setVisibility(View.VISIBLE);
            ivId.setImageBitmap(id);
            ivId.setBackgroundResource(R.color.commonWhite);
        }

        // If a camera or album screen was open when the activity was destroyed, its result reaches
        // this new instance in onActivityResult, which Android calls after this method. The
        // anonymous callbacks from showPhotoChooser belonged to the old instance, so the path and
        // callback are set again here with the same routing.
        if (photoStatus == 1) {
            if (chooseAvatar) {
                // The camera path is reset for the current slot, exactly as in showPhotoChooser,
                // before it is handed to the picker.
                avatarTempPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES)
                        + "/verify_avatar.jpg";
            } else {
                idCardPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES)
                        + "/verify_id.jpg";
            }
            String path = chooseAvatar ? avatarTempPath : idCardPath;
            imagePicker.setPhotoPath(path);
            imagePicker.callback = new PhotoPicker.CameraCallback() {
                @Override
                public void onPhotoPicked(String bitmapPath) {
                    if (chooseAvatar) {
                        Intent intent = new Intent(context, CropImageActivity.class);
                        intent.putExtra("bitmapPath", bitmapPath);
                        intent.putExtra("cropPath", cropAvatarPath);
                        startActivityForResult(intent, cropRequestCode);
                    } else {
                        handlePickedImage(bitmapPath);
                    }
                }
            };
        } else if (photoStatus == 2) {
            imagePicker.callback = new PhotoPicker.CameraCallback() {
                @Override
                public void onPhotoPicked(String bitmapPath) {
                    if (chooseAvatar) {
                        Intent intent = new Intent(context, CropImageActivity.class);
                        intent.putExtra("bitmapPath", bitmapPath);
                        intent.putExtra("cropPath", cropAvatarPath);
                        startActivityForResult(intent, cropRequestCode);
                    } else {
                        idCardPath = bitmapPath;
                        handlePickedImage(bitmapPath);
                    }
                }
            };
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so a recommender on the user record overrides any cached code and
        // locks the field; with none, the field stays editable.
        String recommendCode = UserManager.getInstance().getUser().getRecommender();
        if (!TextUtils.isEmpty(recommendCode)) {
            etRecommend.setText(recommendCode);
            etRecommend.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of leaving at once. The first listener does nothing, so
        // that choice stays on this screen; the second runs the default back handling.
        VerifyDialogHelper.showBackConfirmDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalVerifyActivity.super.onBackPressed();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first; this is what delivers camera and album picks to
        // the callbacks set in showPhotoChooser or onRestoreInstanceState.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        // A successful crop is shown from cropAvatarPath; a cancelled crop leaves the face slot
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cropRequestCode) {
                handlePickedImage(cropAvatarPath);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_verify);
        setToolbarTitle(getString(R.string.verify_id_verification));
        // 创建验证 presenter
        presenter = new IdVerifyPresenter(context, this);
        // Must exist before onRestoreInstanceState and onActivityResult run, since both use it.
        imagePicker = new PhotoPicker(this);
        btnComplete.setEnabled(true);
        // Read under the same mobile-number key that onClickCommit writes; an empty string means
        // nothing was cached.
        String personInfo = (String) SpUtils.getValue(UserManager.getInstance().getUser().getMob_no() + "personInfo", "");
        PersonVerifyCacheInfo personCacheInfo = null;
        if (!TextUtils.isEmpty(personInfo)) {
            try {
                // A failed read leaves personCacheInfo null, so the form simply starts empty.
                personCacheInfo = (PersonVerifyCacheInfo) SerializeUtils.deserialize(personInfo);
            } catch (IOException e) {
                Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.d(e);
                e.printStackTrace();
            }
            // Text fields are filled only from non-empty cached values; otherwise they keep what
            // the layout gives them.
            if (personCacheInfo != null) {
                if (!TextUtils.isEmpty(personCacheInfo.getName())) {
                    etName.setText(personCacheInfo.getName());
                }
                if (!TextUtils.isEmpty(personCacheInfo.getPersionId())) {
                    etId.setText(personCacheInfo.getPersionId());
                }
                if (!TextUtils.isEmpty(personCacheInfo.getRecommendCode())) {
                    etRecommend.setText(personCacheInfo.getRecommendCode());
                }
                // An image slot counts as selected only if the file exists and the
                // file decodes to a bitmap.
                if (!TextUtils.isEmpty(personCacheInfo.getAvatarPath())&& FileSystemUtils.fileExists(personCacheInfo.getAvatarPath())) {
                    Bitmap avatar = BitmapUtils.decodeSampledBitmap(personCacheInfo.getAvatarPath(), 800, 800);
                    if (avatar != null) {
                        ivAvatar.setImageBitmap(avatar);
                        ivAvatarAdd.setVisibility(View.VISIBLE);
                        ivAvatar.setBackgroundResource(R.color.commonWhite);
                        // Points the static submit path at the cached file, so a submit without a
                        // new crop sends this file.
                        cropAvatarPath = personCacheInfo.getAvatarPath();
                        avatarPath = cropAvatarPath;
                        avatarSelected = true;
                    }
                }
                if (!TextUtils.isEmpty(personCacheInfo.getIdPath()) && FileSystemUtils.fileExists(personCacheInfo.getIdPath())) {
                    Bitmap personalId = BitmapUtils.decodeSampledBitmap(personCacheInfo.getIdPath(), 800, 800);
                    if (personalId != null) {
                        ivId.setImageBitmap(personalId);
                        ivIdAdd.setVisibility(View.VISIBLE);
                        ivId.setBackgroundResource(R.color.commonWhite);
                        // Likewise, the cached ID file is the one submitted unless another ID
                        // photo is picked.
                        idCardPath = personCacheInfo.getIdPath();
                        idPath = idCardPath;
                        idSelected = true;
                    }

                }
            }
        }
    }
}
