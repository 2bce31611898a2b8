/*
 * Screen where a user attaches a business-licence photo and a business-card photo, each taken by
 * camera or chosen from the gallery, and then submits them. Each slot keeps a selected flag and a
 * file path. onCreate fills these from a serialized cache stored in SpUtils and keyed by the
 * user's mobile number, the picker callbacks change them, and onClickCommit writes them back to
 * that cache before handing them to the presenter. If the licence is selected, its compressed file
 * is uploaded first through HttpUtils; otherwise the presenter's submitBusinessCard runs directly.
 * The save and restore callbacks carry the flags, the paths, the target slot and the picker mode
 * across recreation, and re-arm the picker.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.BusinessCardContract;
import com.honeywell.greenhouse.cargo.mine.presenter.BusinessCardPresenter;
import com.honeywell.greenhouse.cargo.mine.presenter.UploadCallback;
import com.honeywell.greenhouse.cargo.mine.model.CompanyVerifyCacheInfo;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.model.FileType;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.SerializeUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.io.IOException;

/**
 * Acts as the presenter's view. onVerifySuccess moves on to CompleteVerifyActivity and finishes
 * this screen, while onUploadSuccess does no screen work.
 */
public class CompanyVerifyLicenceActivity extends ToolbarBaseActivity<BusinessCardPresenter>
        implements BusinessCardContract.BusinessCardView {

    @BindView(R.id.iv_company_verify_licence_licence)
    protected ImageView ivLicence;

    @BindView(R.id.iv_company_verify_licence_card)
    protected ImageView ivCard;

    @BindView(R.id.iv_company_verify_licence_licence_add)
    protected ImageView ivLicenceAdd;

    @BindView(R.id.iv_company_verify_licence_card_add)
    protected ImageView ivCardAdd;

    @BindView(R.id.btn_company_verify_licence_commit)
    protected Button btnCommit;

    @BindView(R.id.tv_company_verify_licence_licence)
    protected TextView tvLicenceHint;

    @BindView(R.id.tv_company_verify_licence_card)
    protected TextView tvCardHint;

    /**
     * A flag is true once its slot shows a decoded image. Commit needs at least one flag set, and
     * the licence flag alone decides whether an upload comes before submission.
     */
    boolean licenceSelected;
    boolean cardSelected;

    /**
     * Fixed camera target files, one per slot. onRestoreInstanceState uses the same two values
     * again, so a camera result that arrives after recreation is matched to the same file.
     */
    final private String licencePicPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_licence.jpg";
    final private String cardPicPath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/verify_card.jpg";
    /**
     * Paths of the images in the slots. An empty string means nothing was picked for that slot,
     * and commit caches and passes on that empty value as it is.
     */
    String licencePath = "";
    String cardPath = "";

    PhotoPicker photoPicker;
    // 1: taking a photo, 2: choosing a photo; read back in onRestoreInstanceState
    private int photoStatus = 0;
    private final int takePhotoRequest = 0x04;
    private final int choosePhotoRequest = 0x05;
    /**
     * Names the slot the next picker result fills: true for the licence, false for the card. The
     * row click handlers set it before the dialog opens, and it is saved across recreation.
     */
    boolean chooseLicence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_licence);
        setToolbarTitle(getString(R.string.verify_id_verification));
        // The presenter and the picker must exist before any result arrives, because
        // onActivityResult forwards to photoPicker and commit writes into the presenter.
        presenter = new BusinessCardPresenter(context, this);
        photoPicker = new PhotoPicker(this);
        btnCommit.setEnabled(true);

        // Adds the required-marker string after each hint and colours every occurrence of that
        // marker with the accent colour.
        tvLicenceHint.setText(TextHelper.highlightOccurrences(getString(R.string.verify_licence_hint) + " " + getString(R.string.must_character),
                new String[]{getString(R.string.must_character)},
                getResources().getColor(R.color.colorAccent)));
        tvCardHint.setText(TextHelper.highlightOccurrences(getString(R.string.verify_licence_card_hint) + " " + getString(R.string.must_character),
                new String[]{getString(R.string.must_character)},
                getResources().getColor(R.color.colorAccent)));

        // The cache key is the user's mobile number followed by "companyInfo", so each account has
        // its own saved paths. A missing key yields an empty string, and the whole restore is
        // skipped.
        String infoStr = (String) SpUtils.getValue(UserManager.getInstance().getUser().getMob_no() + "companyInfo", "");
        if(!TextUtils.isEmpty(infoStr)) {
            CompanyVerifyCacheInfo verifyInfo = null;
            try {
                // On an IO or class-not-found error the exception is only logged and verifyInfo
                // stays null, so the screen opens with both slots empty.
                verifyInfo = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(infoStr);
            } catch (IOException e) {
                com.orhanobut.logger.Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                com.orhanobut.logger.Logger.d(e);
                e.printStackTrace();
            }
            if(verifyInfo != null) {
                if(!TextUtils.isEmpty(verifyInfo.getLicencePath())) {
                    // A cached path is restored only when the file exists and the
                    // decode gives a non-null bitmap. Otherwise the path stays "" and the selected
                    // flag stays false for that slot.
                    if(FileSystemUtils.fileExists(verifyInfo.getLicencePath())) {
                        Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(verifyInfo.getLicencePath(), 800, 800);
                        if(null != bmpLicence) {
                            licencePath = verifyInfo.getLicencePath();
                            ivLicenceAdd.setVisibility(View.VISIBLE);
                            ivLicence.setImageBitmap(bmpLicence);
                            ivLicence.setBackgroundResource(R.color.commonWhite);
                            licenceSelected = true;
                        }
                    }
                }

                // The card slot follows the same restore rule independently, so one slot can come
                // back while the other stays empty.
                if(!TextUtils.isEmpty(verifyInfo.getBusinessCardPath())) {
                    if(FileSystemUtils.fileExists(verifyInfo.getBusinessCardPath())) {
                        Bitmap bmpCard = BitmapUtils.decodeSampledBitmap(verifyInfo.getBusinessCardPath(), 800, 800);
                        if(null != bmpCard) {
                            cardPath = verifyInfo.getBusinessCardPath();
                            ivCardAdd.setVisibility(View.VISIBLE);
                            ivCard.setImageBitmap(bmpCard);
                            ivCard.setBackgroundResource(R.color.commonWhite);
                            cardSelected = true;
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.rl_company_verify_licence_card)
    void onClickCard() {
        // The target slot is set before the dialog opens, so the picker callback fills the card
        // views.
        chooseLicence = false;
        showPicDialog();
    }

    @OnClick(R.id.rl_company_verify_licence_licence)
    void onClickLicence() {
        chooseLicence = true;
        showPicDialog();
    }

    /**
     * Builds a bottom sheet with a take option and a choose option. Each option dismisses the
     * sheet, records photoStatus, checks permissions and then runs the picker. Every callback
     * reads chooseLicence when it fires, so the result goes to whichever slot is current at that
     * moment.
     */
    private void showPicDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(context).inflate(R.layout.common_layout_selecte_pic, null);
        View textTakePhoto = view.findViewById(R.id.tv_layout_select_pic_take);
        View textChoosePhoto = view.findViewById(R.id.tv_layout_select_pic_choose);

        textTakePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            // Lets onRestoreInstanceState re-arm the camera path and callback if the activity is
            // recreated while the camera is open.
            photoStatus = 1;
            String picPath;
            // The camera target follows the slot. For example, a licence tap writes to
            // licencePicPath and a card tap writes to cardPicPath.
            if(chooseLicence) {
                picPath = licencePicPath;
            } else {
                picPath = cardPicPath;
            }

            // Camera mode checks camera access and external-storage write access together. Gallery
            // mode below checks storage only.
            final String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Sequence: if the permission check fails, requestPermissions asks the user. A second
            // denial shows the hint dialog and nothing is picked. Both granted branches run the
            // same slot-update code.
            PermissionUtils.verifyPermissions(permissions ,new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // A path that TextHelper does not accept as an image only shows a toast, and
                    // the slot keeps its old image, flag and path. An accepted path replaces the
                    // preview, shows the add icon, sets a white background and stores the path.
                    photoPicker.takePhoto(CompanyVerifyLicenceActivity.this, picPath, imagePath -> {
                        if(!TextHelper.isImageFile(imagePath)) {
                            ToastUtils.showShort(getString(R.string.common_image_not_support));
                        } else {
                            // Despite its name, bmpLicence holds the decoded image for whichever
                            // slot chooseLicence names, the card included.
                            Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                            if(chooseLicence) {
                                licenceSelected = true;
                                ivLicenceAdd.setVisibility(View.VISIBLE);
                                ivLicence.setImageBitmap(bmpLicence);
                                ivLicence.setBackgroundResource(R.color.commonWhite);
                                licencePath = imagePath;
                            } else {
                                cardSelected = true;
                                ivCardAdd.setVisibility(View.VISIBLE);
                                ivCard.setImageBitmap(bmpLicence);
                                ivCard.setBackgroundResource(R.color.commonWhite);
                                cardPath = imagePath;
                            }
                        }
                    });
                }

                @Override
                public void onDenied() {
                    // After a failed check the user is asked for the permissions. Only a grant at
                    // this point starts the camera.
                    PermissionUtils.requestPermissions(CompanyVerifyLicenceActivity.this, permissions, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            com.orhanobut.logger.Logger.d("onPermissionGranted");
                            photoPicker.takePhoto(CompanyVerifyLicenceActivity.this, picPath, imagePath -> {
                                if(!TextHelper.isImageFile(imagePath)) {
                                    ToastUtils.showShort(getString(R.string.common_image_not_support));
                                } else {
                                    Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                                    if(chooseLicence) {
                                        licenceSelected = true;
                                        ivLicenceAdd.setVisibility(View.VISIBLE);
                                        ivLicence.setImageBitmap(bmpLicence);
                                        ivLicence.setBackgroundResource(R.color.commonWhite);
                                        licencePath = imagePath;
                                    } else {
                                        cardSelected = true;
                                        ivCardAdd.setVisibility(View.VISIBLE);
                                        ivCard.setImageBitmap(bmpLicence);
                                        ivCard.setBackgroundResource(R.color.commonWhite);
                                        cardPath = imagePath;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            // After a second denial the flow ends with the hint dialog. No picker
                            // runs, and both slots stay as they were.
                            PermissionUtils.showPermissionHintDialog(CompanyVerifyLicenceActivity.this, "相机和存储空间");
                            com.orhanobut.logger.Logger.d("onPermissionDenied");
                        }
                    });
                    com.orhanobut.logger.Logger.i("onPermissionDenied");
                }
            });
        });

        textChoosePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            // choosePhoto takes only a callback, so no target path is chosen here; the picked
            // file's own path is stored.
            photoStatus = 2;

            final String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.verifyPermissions(permissions ,new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    photoPicker.choosePhoto(imagePath -> {
                        if(!TextHelper.isImageFile(imagePath)) {
                            ToastUtils.showShort(getString(R.string.common_image_not_support));
                        } else {
                            Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                            if(chooseLicence) {
                                licenceSelected = true;
                                ivLicenceAdd.setVisibility(View.VISIBLE);
                                ivLicence.setImageBitmap(bmpLicence);
                                ivLicence.setBackgroundResource(R.color.commonWhite);
                                licencePath = imagePath;
                            } else {
                                cardSelected = true;
                                ivCardAdd.setVisibility(View.VISIBLE);
                                ivCard.setImageBitmap(bmpLicence);
                                ivCard.setBackgroundResource(R.color.commonWhite);
                                cardPath = imagePath;
                            }
                        }
                    });
                }

                @Override
                public void onDenied() {
                    // The same ask-then-grant sequence as camera mode, limited to storage.
                    PermissionUtils.requestPermissions(CompanyVerifyLicenceActivity.this, permissions, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            com.orhanobut.logger.Logger.d("onPermissionGranted");
                            photoPicker.choosePhoto(imagePath -> {
                                if(!TextHelper.isImageFile(imagePath)) {
                                    ToastUtils.showShort(getString(R.string.common_image_not_support));
                                } else {
                                    Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                                    if(chooseLicence) {
                                        licenceSelected = true;
                                        ivLicenceAdd.setVisibility(View.VISIBLE);
                                        ivLicence.setImageBitmap(bmpLicence);
                                        ivLicence.setBackgroundResource(R.color.commonWhite);
                                        licencePath = imagePath;
                                    } else {
                                        cardSelected = true;
                                        ivCardAdd.setVisibility(View.VISIBLE);
                                        ivCard.setImageBitmap(bmpLicence);
                                        ivCard.setBackgroundResource(R.color.commonWhite);
                                        cardPath = imagePath;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            // A storage-only denial shows the hint dialog with its own label.
                            PermissionUtils.showPermissionHintDialog(CompanyVerifyLicenceActivity.this, "存储空间");
                            com.orhanobut.logger.Logger.d("onPermissionDenied");
                        }
                    });
                    com.orhanobut.logger.Logger.i("onPermissionDenied");
                }
            });
        });

        // The listeners are wired before the sheet is shown. Nothing is picked until the user taps
        // one of the two options.
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick(R.id.btn_company_verify_licence_commit)
    void onClickCommit() {
        // At least one slot is required. For example, with both flags false the empty toast is
        // shown, and nothing is cached or sent.
        if(!licenceSelected && !cardSelected) {
            ToastUtils.showShort(getString(R.string.verify_business_or_license_empty));
            return;
        }

        // The cache is read again instead of built fresh, so any other fields that
        // CompanyVerifyCacheInfo holds under this key are kept. Only the two paths are
        // overwritten.
        String infoStr = (String) SpUtils.getValue(UserManager.getInstance().getUser().getMob_no() + "companyInfo", "");
        CompanyVerifyCacheInfo cacheInfo = null;
        if(!TextUtils.isEmpty(infoStr)) {
            try {
                cacheInfo = (CompanyVerifyCacheInfo) SerializeUtils.deserialize(infoStr);
            } catch (IOException e) {
                com.orhanobut.logger.Logger.d(e);
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                com.orhanobut.logger.Logger.d(e);
                e.printStackTrace();
            }
        }
        // A missing or unreadable cache falls back to a new object, so the current paths are still
        // saved.
        if(null == cacheInfo) {
            cacheInfo = new CompanyVerifyCacheInfo();
        }

        cacheInfo.setLicencePath(licencePath);
        cacheInfo.setBusinessCardPath(cardPath);
        try {
            String serializeInfo = SerializeUtils.serialize(cacheInfo);
            // An empty serialized string leaves the previously stored value in place, and the
            // submission goes on anyway.
            if(!TextUtils.isEmpty(serializeInfo)) {
                SpUtils.putValue(UserManager.getInstance().getUser().getMob_no() + "companyInfo", serializeInfo);
            }
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e);
            e.printStackTrace();
        }

        // The presenter's fields are loaded before either branch runs, because both
        // submitBusinessCard and the UploadCallback built from the presenter read their state from
        // there.
        presenter.fileName = licencePath;
        presenter.imagePath = cardPath;
        presenter.isUploading = licenceSelected;
        presenter.reuploadOnSuccess = cardSelected;

        // For example, with only a card picked, isUploading is false and the flow goes straight to
        // submitBusinessCard. With a licence picked, its image is first compressed into the
        // presenter's tempDir and then uploaded.
        if(!presenter.isUploading) {
            presenter.submitBusinessCard();
        } else {
            String compressPath = BitmapUtils.compressAndSaveImage(presenter.fileName, presenter.tempDir);
            // An empty compress result shows an image-error toast through the presenter's view and
            // stops. Nothing is uploaded or submitted in that case.
            if (TextUtils.isEmpty(compressPath)) {
                presenter.view.showToast(presenter.context.getString(R.string.common_image_image_error));
            } else {
                UploadCallback uploadCallback = new UploadCallback(presenter);
                // Uploaded as the ENTERPRISE_LICENCE file type. The callback was built with the
                // presenter, so whatever follows the upload continues there, and it is also
                // registered through addDisposable.
                HttpUtils.getInstance().uploadIdFile(FileType.ENTERPRISE_LICENCE.getValue(),
                        compressPath, uploadCallback);
                presenter.addDisposable(uploadCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPicker gets its camera and gallery results only through this forwarding; without
        // it, no picker callback would run.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadSuccess() {

    }

    @Override
    public void onVerifySuccess() {
        ActivityUtils.startActivityAndFinish((Activity) context, CompleteVerifyActivity.class, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves both slots, the target slot and the picker mode. onRestoreInstanceState reads back
        // the same keys, so the two sides must change together.
        super.onSaveInstanceState(outState);
        outState.putBoolean("mLicenceSelected", licenceSelected);
        outState.putString("mLicenceName", licencePath);
        outState.putBoolean("mCardSelected", cardSelected);
        outState.putString("mBusinessCard", cardPath);
        outState.putBoolean("mChooseAvatar", chooseLicence);
        outState.putInt("mSelectPhotoStatus", photoStatus);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        licenceSelected = savedInstanceState.getBoolean("mLicenceSelected");
        cardSelected = savedInstanceState.getBoolean("mCardSelected");
        licencePath = savedInstanceState.getString("mLicenceName");
        cardPath = savedInstanceState.getString("mBusinessCard");
        photoStatus = savedInstanceState.getInt("mSelectPhotoStatus");
        chooseLicence = savedInstanceState.getBoolean("mChooseAvatar");
        // The previews are rebuilt by decoding the saved paths again, because the bitmaps
        // themselves are not in the bundle.
        if(licenceSelected) {
            Bitmap bmpSign = BitmapUtils.decodeSampledBitmap(licencePath, 800, 800);
            ivLicenceAdd.setVisibility(View.VISIBLE);
            ivLicence.setImageBitmap(bmpSign);
            ivLicence.setBackgroundResource(R.color.commonWhite);
        }
        if(cardSelected) {
            Bitmap bmpSign = BitmapUtils.decodeSampledBitmap(cardPath, 800, 800);
            ivCardAdd.setVisibility(View.VISIBLE);
            ivCard.setImageBitmap(bmpSign);
            ivCard.setBackgroundResource(R.color.commonWhite);
        }

        // Status 1 means the camera was open when the activity went away. photoPicker was rebuilt
        // in onCreate, so the camera path and a fresh callback are set here before the forwarded
        // result comes in.
        if(photoStatus == 1) {
            String picPath;
            if(chooseLicence) {
                picPath = licencePicPath;
            } else {
                picPath = cardPicPath;
            }
            photoPicker.setPhotoPath(picPath);
            photoPicker.callback = imagePath -> {
                if(!TextHelper.isImageFile(imagePath)) {
                    ToastUtils.showShort(getString(R.string.common_image_not_support));
                } else {
                    Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                    if(chooseLicence) {
                        licenceSelected = true;
                        ivLicenceAdd.setVisibility(View.VISIBLE);
                        ivLicence.setImageBitmap(bmpLicence);
                        ivLicence.setBackgroundResource(R.color.commonWhite);
                        licencePath = imagePath;
                    } else {
                        cardSelected = true;
                        ivCardAdd.setVisibility(View.VISIBLE);
                        ivCard.setImageBitmap(bmpLicence);
                        ivCard.setBackgroundResource(R.color.commonWhite);
                        cardPath = imagePath;
                    }
                }
            };
        } else if(photoStatus == 2) {
            photoPicker.callback = imagePath -> {
                if(!TextHelper.isImageFile(imagePath)) {
                    ToastUtils.showShort(getString(R.string.common_image_not_support));
                } else {
                    Bitmap bmpLicence = BitmapUtils.decodeSampledBitmap(imagePath, 800, 800);
                    if(chooseLicence) {
                        licenceSelected = true;
                        ivLicenceAdd.setVisibility(View.VISIBLE);
                        ivLicence.setImageBitmap(bmpLicence);
                        ivLicence.setBackgroundResource(R.color.commonWhite);
                        licencePath = imagePath;
                    } else {
                        cardSelected = true;
                        ivCardAdd.setVisibility(View.VISIBLE);
                        ivCard.setImageBitmap(bmpLicence);
                        ivCard.setBackgroundResource(R.color.commonWhite);
                        cardPath = imagePath;
                    }
                }
            };
        }
    }
}
