/*
 * Gathers a name, an 18-character ID number, a cropped portrait and an ID-card photo for company
 * verification and submits them through IdVerifyPresenter. A draft of the four values is kept as a
 * serialized CompanyVerifyCacheInfo in SpUtils, under the user's mobile number plus "companyInfo".
 * onCreate reads that draft back and onClickNext rewrites it before each submit. The chooseAvatar
 * field, set by the two slot click handlers, decides which slot a photo result fills: a portrait
 * goes through CropImageActivity and onActivityResult, while an ID photo goes straight to
 * showPickedImage. Slot flags, paths and the pick mode survive recreation through instance state.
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
import com.honeywell.greenhouse.cargo.mine.model.CompanyVerifyCacheInfo;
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

public class CompanyVerifyPersonActivity extends ToolbarBaseActivity<IdVerifyPresenter>
        implements IdVerifyContract.IdVerifyView {
    /**
     * Camera output file for portrait shots, passed to CropImageActivity as bitmapPath. Every new
     * portrait shot is written to this same path.
     */
    public static final String avatarPhotoPath = StorageUtils
            .getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_avatar.jpg";
    /**
     * CropImageActivity is told to write the cropped portrait here. On a successful crop,
     * onActivityResult shows this file, so avatarPath and the cached draft point at it, and the
     * next crop overwrites it.
     */
    public static final String cropAvatarPath = StorageUtils
            .getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_avatar_crop.jpg";
    /**
     * Camera output file for ID-card shots, which are shown directly without cropping. A new shot
     * replaces the previous file at this path.
     */
    public static final String idPhotoPath = StorageUtils
            .getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_id.jpg";

    /**
     * These views are assigned by CompanyVerifyPersonActivity_ViewBinding, which fails if any id
     * is absent from the layout.
     */
    @BindView(R.id.et_company_verify_person_name)
    protected EditText etName;
    @BindView(R.id.et_company_verify_person_id)
    protected EditText etId;
    @BindView(R.id.iv_company_verify_person_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.iv_company_verify_person_id)
    protected ImageView ivId;
    @BindView(R.id.iv_company_verify_person_avatar_add)
    protected ImageView ivAvatarAdd;
    @BindView(R.id.iv_company_verify_person_id_add)
    protected ImageView ivIdAdd;
    @BindView(R.id.btn_company_verify_person_next)
    protected Button btnNext;
    @BindView(R.id.et_company_verify_person_recommend)
    protected EditText etRecommend;

    /**
     * Created in onCreate and fed every onActivityResult call. It hands a picked path to the
     * callback given to takePhoto or choosePhoto, or to the one set in onRestoreInstanceState.
     */
    PhotoPicker picker;
    /**
     * True after a tap on the portrait slot and false after a tap on the ID slot. Every photo
     * callback reads it when the result arrives, not when the dialog opened.
     */
    boolean chooseAvatar;
    /**
     * Request code for CropImageActivity. Only a RESULT_OK carrying this code fills the portrait
     * slot.
     */
    private final int requestCodeCrop = 2;

    /**
     * Set only once a picture is shown in the slot. onClickNext refuses to submit while either
     * flag is false.
     */
    private boolean avatarSelected = false;
    private boolean idSelected = false;

    /**
     * Path of the picture shown in each slot. For the portrait this is cropAvatarPath after a
     * crop; for the ID it is the camera file or the album file itself.
     */
    private String avatarPath = "";
    private String idPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_person);
        setToolbarTitle(getString(R.string.verify_id_verification));
        // The presenter must exist before any click can reach onClickNext, which calls
        // submitIdVerify on it.
        presenter = new IdVerifyPresenter(context, this);
        picker = new PhotoPicker(this);

        btnNext.setEnabled(true);

        // Because the key includes the current user's mobile number, each account on the device
        // keeps its own draft. An empty string means there is no draft.
        String cache = (String) SpUtils.getValue(
                UserManager.getInstance().getUser().getMob_no() + "companyInfo", "");
        Logger.d("get COMPANY_VERIFY_CACHE_KEY");
        // A draft that fails to deserialize is only logged, which leaves cacheInfo null and the
        // form blank.
        if (!TextUtils.isEmpty(cache)) {
            CompanyVerifyCacheInfo cacheInfo = null;
            try {
                cacheInfo = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(cache);
            } catch (IOException e) {
                Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.d(e);
                e.printStackTrace();
            }

            if (cacheInfo != null) {
                if (!TextUtils.isEmpty(cacheInfo.getName())) {
                    etName.setText(cacheInfo.getName());
                }

                if (!TextUtils.isEmpty(cacheInfo.getId())) {
                    etId.setText(cacheInfo.getId());
                }

                // A cached image is restored only if its file still exists and decodes. Otherwise
                // the slot stays unselected and must be picked again, even though the text fields
                // are refilled.
                if (!TextUtils.isEmpty(cacheInfo.getAvatarPath()) &&
                        FileSystemUtils.fileExists(cacheInfo.getAvatarPath())) {
                    // Decoding is sampled against 800 by 800 to keep the preview bitmap small. The
                    // file at the path, not this bitmap, is what gets submitted.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(cacheInfo.getAvatarPath(),
                            800, 800);
                    if (bitmap != null) {
                        avatarSelected = true;
                        ivAvatarAdd.setVisibility(View.VISIBLE);
                        ivAvatar.setImageBitmap(bitmap);
                        ivAvatar.setBackgroundResource(R.color.commonWhite);

                        avatarPath = cacheInfo.getAvatarPath();
                    }
                }

                if (!TextUtils.isEmpty(cacheInfo.getIdPath()) &&
                        FileSystemUtils.fileExists(cacheInfo.getIdPath())) {
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(cacheInfo.getIdPath(), 800,
                            800);
                    if (bitmap != null) {
                        ivIdAdd.setVisibility(View.VISIBLE);
                        ivId.setImageBitmap(bitmap);
                        ivId.setBackgroundResource(R.color.commonWhite);

                        idSelected = true;
                        idPath = cacheInfo.getIdPath();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A non-empty profile recommender fills and locks the field, and
        // onClickNext then sends an empty recommender instead of the field text.
        String recommender = UserManager.getInstance().getUser().getRecommender();
        if (!TextUtils.isEmpty(recommender)) {
            etRecommend.setText(recommender);
            etRecommend.setEnabled(false);
        }
    }

    /**
     * Marks the portrait slot as the target before the shared picker dialog opens.
     */
    @OnClick(R.id.rl_company_verify_person_avatar)
    void onClickAvatar() {
        chooseAvatar = true;
        showPhotoPicker();
    }

    /**
     * Recorded when a dialog option is tapped and saved with instance state.
     * onRestoreInstanceState uses it to tell whether a camera or album pick may still be
     * returning.
     */
    private int photoSelectStatus = 0; // 1：拍照 2：选择大图

    /**
     * Shows a bottom sheet with camera and album options, and each option checks its permissions
     * first. If they are missing it asks for them: a grant starts the same pick, and a second
     * refusal shows a hint dialog.
     */
    private void showPhotoPicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(context).
                inflate(R.layout.common_layout_selecte_pic, null);
        view.findViewById(R.id.tv_layout_select_pic_take).setOnClickListener(e -> {
            // 拍照
            dialog.dismiss();
            photoSelectStatus = 1;
            int requestType = takePhotoCode;
            String label = "相机和存储空间";
            // Chosen from chooseAvatar when the option is tapped, so a portrait shot and an ID
            // shot never share a camera file.
            String path = chooseAvatar ? avatarPhotoPath : idPhotoPath;
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE};
            // verifyPermissions only checks. The onDenied branch is what prompts the user, through
            // requestPermissions.
            PermissionUtils.verifyPermissions(permissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    picker.takePhoto(CompanyVerifyPersonActivity.this, path, new PhotoPicker
                            .CameraCallback() {
                        @Override
                        public void onPhotoPicked(String path) {
                            // A portrait is cropped first and reaches its slot only through
                            // onActivityResult with requestCodeCrop.
                            if (chooseAvatar) {
                                Intent intent = new Intent(context, CropImageActivity.class);
                                intent.putExtra("bitmapPath", path);
                                intent.putExtra("cropPath", cropAvatarPath);
                                startActivityForResult(intent, requestCodeCrop);
                            } else {
                                showPickedImage(path);
                            }
                        }
                    });
                }

                @Override
                public void onDenied() {
                    PermissionUtils.requestPermissions(CompanyVerifyPersonActivity.this,
                            permissions, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    Logger.d("onPermissionGranted");
                                    // requestType is fixed per option (takePhotoCode in this
                                    // branch), so after a grant the pick matching the tapped
                                    // option is started.
                                    if (requestType == choosePhotoCode) {
                                        picker.choosePhoto(new PhotoPicker.CameraCallback() {
                                            @Override
                                            public void onPhotoPicked(String path) {
                                                if (chooseAvatar) {
                                                    Intent intent = new Intent(context,
                                                            CropImageActivity.class);
                                                    intent.putExtra("bitmapPath", path);
                                                    intent.putExtra("cropPath", cropAvatarPath);
                                                    startActivityForResult(intent, requestCodeCrop);
                                                } else {
                                                    showPickedImage(path);
                                                }
                                            }
                                        });
                                    } else if (requestType == takePhotoCode) {
                                        picker.takePhoto(CompanyVerifyPersonActivity.this,
                                                path, new PhotoPicker.CameraCallback() {
                                                    @Override
                                                    public void onPhotoPicked(String path) {
                                                        if (chooseAvatar) {
                                                            Intent intent = new Intent(context,
                                                                    CropImageActivity.class);
                                                            intent.putExtra("bitmapPath", path);
                                                            intent.putExtra("cropPath",
                                                                    cropAvatarPath);
                                                            startActivityForResult(intent,
                                                                    requestCodeCrop);
                                                        } else {
                                                            showPickedImage(path);
                                                        }
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    // A second refusal ends the flow with a hint dialog naming the
                                    // needed permissions. No picture is taken and both slot flags
                                    // stay unchanged.
                                    PermissionUtils.showPermissionHintDialog
                                            (CompanyVerifyPersonActivity.this,
                                            label);
                                    Logger.d("onPermissionDenied");
                                }
                            });
                    Logger.i("onPermissionDenied");
                }
            });
        });

        // The album option needs only storage permission. Otherwise it mirrors the camera branch,
        // and the picked file's own path is passed on.
        view.findViewById(R.id.tv_layout_select_pic_choose).setOnClickListener(v -> {
            // 选择
            dialog.dismiss();
            photoSelectStatus = 2;
            int requestType = choosePhotoCode;
            String label = "存储空间";
            String path = "";
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.verifyPermissions(permissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    picker.choosePhoto(new PhotoPicker.CameraCallback() {
                        @Override
                        public void onPhotoPicked(String path) {
                            if (chooseAvatar) {
                                Intent intent = new Intent(context, CropImageActivity.class);
                                intent.putExtra("bitmapPath", path);
                                intent.putExtra("cropPath", cropAvatarPath);
                                startActivityForResult(intent, requestCodeCrop);
                            } else {
                                showPickedImage(path);
                            }
                        }
                    });
                }

                @Override
                public void onDenied() {
                    PermissionUtils.requestPermissions(CompanyVerifyPersonActivity.this,
                            permissions, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    Logger.d("onPermissionGranted");
                                    if (requestType == choosePhotoCode) {
                                        picker.choosePhoto(new PhotoPicker.CameraCallback() {
                                            @Override
                                            public void onPhotoPicked(String path) {
                                                if (chooseAvatar) {
                                                    Intent intent = new Intent(context,
                                                            CropImageActivity.class);
                                                    intent.putExtra("bitmapPath", path);
                                                    intent.putExtra("cropPath", cropAvatarPath);
                                                    startActivityForResult(intent, requestCodeCrop);
                                                } else {
                                                    showPickedImage(path);
                                                }
                                            }
                                        });
                                    } else if (requestType == takePhotoCode) {
                                        picker.takePhoto(CompanyVerifyPersonActivity.this,
                                                path, new PhotoPicker.CameraCallback() {
                                                    @Override
                                                    public void onPhotoPicked(String path) {
                                                        if (chooseAvatar) {
                                                            Intent intent = new Intent(context,
                                                                    CropImageActivity.class);
                                                            intent.putExtra("bitmapPath", path);
                                                            intent.putExtra("cropPath",
                                                                    cropAvatarPath);
                                                            startActivityForResult(intent,
                                                                    requestCodeCrop);
                                                        } else {
                                                            showPickedImage(path);
                                                        }
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    PermissionUtils.showPermissionHintDialog
                                            (CompanyVerifyPersonActivity.this,
                                            label);
                                    Logger.d("onPermissionDenied");
                                }
                            });
                    Logger.i("onPermissionDenied");
                }
            });
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows a picked or cropped image in the slot chosen by chooseAvatar and records its path. An
     * unsupported file type shows a toast and leaves the slot and its flag untouched. Example:
     * after a successful crop, onActivityResult passes cropAvatarPath, so avatarSelected becomes
     * true and avatarPath equals cropAvatarPath.
     */
    final void showPickedImage(String path) {
        if (!TextHelper.isImageFile(path)) {
            ToastUtils.showShort(getString(R.string.common_image_not_support));
            return;
        }

        // 本地选择成功
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 800, 800);
        if (chooseAvatar) {
            avatarSelected = true;
            ivAvatarAdd.setVisibility(View.VISIBLE);
            ivAvatar.setImageBitmap(bitmap);
            ivAvatar.setBackgroundResource(R.color.commonWhite);

            this.avatarPath = path;
        } else {
            idSelected = true;
            ivIdAdd.setVisibility(View.VISIBLE);
            ivId.setImageBitmap(bitmap);
            ivId.setBackgroundResource(R.color.commonWhite);

            idPath = path;
        }
    }

    /**
     * Marks the ID slot as the target; an ID photo is never cropped.
     */
    @OnClick(R.id.rl_company_verify_person_id)
    void onClickId() {
        chooseAvatar = false;
        showPhotoPicker();
    }

    /**
     * Checks run in order: no emoji, name length, ID pattern, then the portrait and ID slots. They
     * stop at the first failure with a toast. Only when all pass is the draft saved and the submit
     * started.
     */
    @OnClick(R.id.btn_company_verify_person_next)
    void onClickNext() {
        // 1. 输入检测
        if (RegexUtils.containsEmoji(etName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.verify_name_invalid));
            return;
        }

        String name = etName.getText().toString().trim();
        // The trimmed length must be 2 to 30, so "  A " (length 1 after trimming) is rejected. The
        // untrimmed text is what gets cached and submitted.
        if (name.length() < 2 || name.length() > 30) {
            ToastUtils.showShort(getString(R.string.verify_personal_name_num_tips));
            return;
        }

        // Requires exactly 18 characters in this order: six digits not starting with 0, a year
        // starting 1 to 9, month 01 to 12, day 01 to 31, three digits, then a digit or X/x. A
        // month of 13 or a day of 32 fails. The day does not depend on the month, so 0231 passes.
        String regIdCard = "^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9Xx])$";
        if (!RegexUtils.matches(regIdCard, etId.getText().toString())) {
            ToastUtils.showShort(getString(R.string.verify_id_invalid));
            return;
        }

        if (!avatarSelected) {
            ToastUtils.showShort(getString(R.string.verify_avatar_empty));
            return;
        }

        if (!idSelected) {
            ToastUtils.showShort(getString(R.string.verify_id_empty));
            return;
        }

        String recommender = "";
        // A disabled field means onResume filled it from the user profile, and in that case an
        // empty string is sent.
        if (etRecommend.isEnabled()) {
            recommender = etRecommend.getText().toString();
        }

        // 保存本地草稿
        String cache = (String) SpUtils.getValue(
                UserManager.getInstance().getUser().getMob_no() + "companyInfo", "");
        // The existing draft is reloaded and updated rather than replaced, so any other fields it
        // holds are kept. A missing or unreadable draft starts a fresh object.
        CompanyVerifyCacheInfo cacheInfo = null;
        if (!TextUtils.isEmpty(cache)) {
            try {
                cacheInfo = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(cache);
            } catch (IOException e) {
                Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.d(e);
                e.printStackTrace();
            }
        }

        if (cacheInfo == null) {
            cacheInfo = new CompanyVerifyCacheInfo();
        }

        cacheInfo.setName(etName.getText().toString());
        cacheInfo.setId(etId.getText().toString());
        cacheInfo.setAvatarPath(avatarPath);
        cacheInfo.setIdPath(idPath);
        // The draft is written before submitting, whatever the submit's outcome. A serialization
        // error is only logged and the submit still proceeds.
        try {
            String cacheStr = SerializeUtils.serialize(cacheInfo);
            if (!TextUtils.isEmpty(cacheStr)) {
                SpUtils.putValue(
                        UserManager.getInstance().getUser().getMob_no() + "companyInfo", cacheStr);
                Logger.d("save COMPANY_VERIFY_CACHE_KEY");
            }
        } catch (IOException e) {
            Logger.d("saveCompanyVerifyInfo:" + e);
            e.printStackTrace();
        }

        // 2. 上传审核数据
        presenter.submitIdVerify(avatarPath, idPath, etName.getText().toString(),
                etId.getText().toString(), recommender, false);
    }

    /**
     * Every result goes to the picker first so camera and album results reach its callback. The
     * crop result is handled here, and a cancelled crop leaves the portrait slot as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestCodeCrop) {
            showPickedImage(cropAvatarPath);
        }
    }

    /**
     * Opens CompanyVerifyCompanyActivity through ActivityUtils.startActivityAndFinish when the
     * IdVerifyContract view is told verification is complete.
     */
    @Override
    public void onVerifyComplete() {
        ActivityUtils.startActivityAndFinish((Activity) context, CompanyVerifyCompanyActivity.class, false);
    }

    /**
     * These codes only select which pick to restart after a permission grant. They are compared
     * with requestType and never passed to the picker.
     */
    private final int takePhotoCode = 5;
    private final int choosePhotoCode = 4;

    // =====================Restore State===================================

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in onRestoreInstanceState. The pick mode and
        // chooseAvatar are saved so a result arriving after recreation still reaches the right
        // slot.
        super.onSaveInstanceState(outState);
        outState.putBoolean("mAvatarSelected", avatarSelected);
        outState.putString("mAvatarPath", avatarPath);

        outState.putBoolean("mIdSelected", idSelected);
        outState.putString("mIdPath", idPath);
        outState.putBoolean("mChooseAvatar", chooseAvatar);
        outState.putInt("mSelectPhotoStatus", photoSelectStatus);
    }

    /**
     * Runs after onCreate, so these bundle values replace anything loaded from the draft. Both
     * slots are redrawn from the saved paths.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        avatarSelected = savedInstanceState.getBoolean("mAvatarSelected");
        idSelected = savedInstanceState.getBoolean("mIdSelected");
        avatarPath = savedInstanceState.getString("mAvatarPath");
        idPath = savedInstanceState.getString("mIdPath");
        chooseAvatar = savedInstanceState.getBoolean("mChooseAvatar");
        photoSelectStatus = savedInstanceState.getInt("mSelectPhotoStatus");

        if (avatarSelected) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(avatarPath, 800, 800);
            ivAvatarAdd.setVisibility(View.VISIBLE);
            ivAvatar.setImageBitmap(bitmap);
            ivAvatar.setBackgroundResource(R.color.commonWhite);
        }

        if (idSelected) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(idPath, 800, 800);
            ivIdAdd.setVisibility(View.VISIBLE);
            ivId.setImageBitmap(bitmap);
            ivId.setBackgroundResource(R.color.commonWhite);
        }

        // After a camera shot the picker is pointed back at the temp file for the chosen slot. Its
        // callback, and an album pick's, crops an avatar or shows an ID photo directly.
        if (photoSelectStatus == 1) {
            String tempPath = chooseAvatar ? avatarPhotoPath : idPhotoPath;
            picker.setPhotoPath(tempPath);
        }
        // The picker built in onCreate has no callback yet. This one repeats the crop-or-show
        // routing used in showPhotoPicker.
        if (photoSelectStatus == 1 || photoSelectStatus == 2) {
            picker.callback = new PhotoPicker.CameraCallback() {
                @Override
                public void onPhotoPicked(String path) {
                    if (chooseAvatar) {
                        Intent intent = new Intent(context, CropImageActivity.class);
                        intent.putExtra("bitmapPath", path);
                        intent.putExtra("cropPath", cropAvatarPath);
                        startActivityForResult(intent, requestCodeCrop);
                    } else {
                        showPickedImage(path);
                    }
                }
            };
        }
    }

    /**
     * Asks for confirmation first. The second listener runs the default back handling, and the
     * first leaves the user on the page.
     */
    @Override
    public void onBackPressed() {
        VerifyDialogHelper.showBackConfirmDialog(this, (v) -> {

        }, (v) -> {
            super.onBackPressed();
        });
    }
}
