/*
 * Shows an order's attachments as a paged list and lets the user enlarge, save, delete and add
 * images. AttachPresenter does the loading and deleting and calls back into the AttachView methods
 * here: showAttachments, appendAttachments, onLoadComplete, onLoadMoreFinished,
 * showLoadMoreFailed, onAttachDeleted and setAttachCount. Tapping a thumbnail loads the full image
 * with Glide into an overlay PhotoView that grows out of the thumbnail's bounds, and the download
 * icon renders that view to a JPEG on an IO thread. Camera and album buttons open PreviewActivity
 * or the image selector, both capped by attachCount against a limit of 10. Every onResume reloads
 * the list, so the list is fetched again each time the user comes back from those screens.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.presenter.AttachPresenter;
import com.honeywell.greenhouse.common.presenter.AttachNextPageObserver;
import com.honeywell.greenhouse.common.presenter.AttachImageSaveResultConsumer;
import com.honeywell.greenhouse.common.presenter.AttachImageWriteOnSubscribe;
import com.honeywell.greenhouse.common.presenter.contract.attach.AttachView;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.component.imageselector.ImageSelectorBuilder;
import com.honeywell.greenhouse.common.component.imageselector.ImageSelectorSettings;
import com.honeywell.greenhouse.common.component.imageselector.PreviewActivity;
import com.honeywell.greenhouse.common.component.photoview.ThumbnailInfo;
import com.honeywell.greenhouse.common.component.photoview.PhotoView;
import com.honeywell.greenhouse.common.constant.NormalConst;
import com.honeywell.greenhouse.common.model.AttachInfo;
import com.honeywell.greenhouse.common.ui.adapter.AttachListAdapter;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.Prompt;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.TSnackbar;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单附件
 */
public class AttachListActivity extends BaseActivity<AttachPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, AttachView {

    /**
     * Computed once when the class loads, so every camera shot is written to this same file and
     * replaces the one before it.
     */
    public static final String cameraImagePath = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/attach.jpg";

    @BindView(R.id.toolbar)                 protected Toolbar toolbar;
    @BindView(R.id.tv_title)                protected TextView tvTitle;       //工具栏标题
    @BindView(R.id.srl_refresh)             protected SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_data)                 protected RecyclerView recyclerView;
    @BindView(R.id.fl_big_parent)           protected FrameLayout    flBigParent;
    @BindView(R.id.pv_big)                  protected PhotoView bigPhotoView;
    @BindView(R.id.iv_big_bg)               protected ImageView      ivBigBg;
    @BindView(R.id.ll_album)                protected LinearLayout llAlbum;          //相册
    @BindView(R.id.ll_camera)               protected LinearLayout llCamera;         //相机
    @BindView(R.id.iv_download)             protected ImageView ivDownload;

    protected      TextView          emptyText;
    protected      AttachListAdapter attachAdapter;
    protected      LoadMoreFooter    loadMoreView;
    PhotoPicker cameraHelper;

    /**
     * Set by the presenter through setAttachCount and lowered by one in onAttachDeleted. It is
     * checked against the cap of 10, and the album picker gets 10 - attachCount as its maximum.
     * For example, with 7 attachments only 3 more images can be picked.
     */
    protected int     attachCount;

    /**
     * One pair of animations serves every open and close of the overlay. Their durations and the
     * fade-out listener are set in onCreate.
     */
    AlphaAnimation fadeInAnimation  = new AlphaAnimation(0.0f, 1.0f);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);

    //处理大图显示的来源界面
    protected String jumpClassName = "";
    /**
     * Holds the bounds of the thumbnail that was last tapped. It is recorded before the async load
     * so the overlay can grow out of that thumbnail and shrink back into it in hideBigPhoto.
     */
    ThumbnailInfo thumbnailInfo;

    /**
     * Load-more is turned off during a pull refresh so a next-page request cannot append rows
     * while the full list is being reloaded. onLoadComplete turns it back on.
     */
    private void refreshAttachments() {
        if (attachAdapter != null) {
            attachAdapter.setEnableLoadMore(false);
        }
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreEndGone(false);
        }
        presenter.loadAttachments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_attach_list);
        // Binding has to come before any use of the @BindView fields below.
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.order_attachments_list));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter has to exist before onResume, which calls loadAttachments on it straight
        // away.
        presenter = new AttachPresenter(context, this);

        //refresh layout
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refreshAttachments();
            }
        });

        //recycler view
        attachAdapter = new AttachListAdapter(context, new ArrayList<AttachInfo>());
        // Maps item types to row layouts: 2 is the "me" row, 1 the "other" row and 3 the "delete"
        // row. The child ids handled below belong to these layouts.
        attachAdapter.addItemType(2, R.layout.common_layout_attach_item_me);
        attachAdapter.addItemType(1, R.layout.common_layout_attach_item_other);
        attachAdapter.addItemType(3, R.layout.common_layout_attach_item_delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadMoreView = new LoadMoreFooter();
        attachAdapter.setLoadMoreView(loadMoreView);
        attachAdapter.setOnLoadMoreListener(this, recyclerView);
        // The view is inflated without a parent and shown by the adapter while the list is empty.
        // emptyText is kept so its text can be changed later.
        View layoutEmpty = LayoutInflater.from(context).inflate(R.layout.common_layout_empty_attach, null);
        emptyText = layoutEmpty.findViewById(R.id.tv_empty_attach);
        attachAdapter.setEmptyView(layoutEmpty);
        recyclerView.setAdapter(attachAdapter);
        attachAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The delete button asks for confirmation first. Either image view opens the
                // enlarged overlay.
                if (view.getId() == R.id.tv_attach_item_me_delete) {
                    showDeleteDialog(position);
                } else if (view.getId() == R.id.iv_attach_item_me_image || view.getId() == R.id.iv_attach_item_other_image) {

                    final ImageView target = (ImageView) view;
                    // The thumbnail's geometry is captured now, before the asynchronous load, so
                    // the open animation starts from the spot that was tapped.
                    thumbnailInfo = PhotoView.getImageInfo(target);

                    showLoading(context.getString(R.string.common_loading));

                    // This local shadows the activity's context field inside the listener.
                    Context context = AttachListActivity.this.context;
                    String  url     = attachAdapter.getData().get(position).getUrl();

                    // A SimpleTarget receives the full drawable instead of loading straight into a
                    // view. Only when it arrives does the code hide the spinner, fill the
                    // PhotoView, fade in the background and make both views visible, and only then
                    // does it animate from the thumbnail, so the animation runs on views that are
                    // already shown.
                    SimpleTarget bigImageTarget = new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                GlideDrawable resource = (GlideDrawable) o;
                                dismissLoading();
                                bigPhotoView.setImageDrawable(resource);

                                ivBigBg.startAnimation(fadeInAnimation);

                                ivBigBg.setVisibility(View.VISIBLE);
                                flBigParent.setVisibility(View.VISIBLE);

                                bigPhotoView.animateFrom(thumbnailInfo);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            dismissLoading();
                        }
                    };

                    // Local paths are loaded as they are. Remote URLs go through
                    // ImageLoader.buildGlideUrl. Both cases use a gray placeholder and a gray
                    // error image.
                    if (ImageLoader.isLocalPath(url)) {
                        Glide.with(context)
                                .load(url)
                                .placeholder(R.color.commonGray)
                                .error(R.color.commonGray)
                                .into(bigImageTarget);
                    } else {
                        Glide.with(context)
                                .load(ImageLoader.buildGlideUrl(url))
                                .placeholder(R.color.commonGray)
                                .error(R.color.commonGray)
                                .into(bigImageTarget);
                    }
                }

            }

        });

        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);

        // When the fade-out ends, the download icon is made visible.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Zooming and rotating are enabled, and a single tap closes the overlay.
        bigPhotoView.zoomEnabled = true;
        bigPhotoView.rotateEnabled = true;
        bigPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bigPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBigPhoto();
            }
        });

        // selectMode is assigned through the class, so the value holds for any later user of
        // ImageSelectorSettings and not just this screen.
        ImageSelectorSettings.selectMode = 1;
        // Sent as the "jumpClass" extra to PreviewActivity and to the image selector.
        jumpClassName = AttachListActivity.class.getName().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so the load is
        // started by hand. Unlike refreshAttachments, this path leaves load-more enabled.
        srlRefresh.setRefreshing(true);
        presenter.loadAttachments();
    }

    /**
     * The position is captured when the dialog opens. Confirming looks up the attachment id at
     * that index and passes the same index on to the presenter.
     */
    protected void showDeleteDialog(final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText((CharSequence) getString(R.string.common_attach_delete))
                .setMessageText((CharSequence) getString(R.string.common_attach_delete_hint))
                .setCloseIcon(R.drawable.icon_close)
                .showCancelButton()
                .setNegativeListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                        presenter.deleteAttachment(attachAdapter.getData().get(position).getAttachment_id(), position);
                    }
                })
                .show();
    }

    @OnClick(R.id.iv_download)
    void onClickDownload() {
        // The file name is the current time in milliseconds, so each save creates a new file.
        // captureView renders the PhotoView as it is currently drawn.
        String path = NormalConst.DOWNLOAD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        Bitmap bitmap = BitmapUtils.captureView(bigPhotoView, true);
        // A null bitmap means nothing could be captured, and a failure toast is shown instead of
        // writing.
        if (bitmap == null) {
            presenter.view.showToast(presenter.context.getString(R.string.common_attach_save_failed));
        } else {
            // The write runs on the IO scheduler and its result is handled on the main thread. The
            // disposable is registered with the presenter.
            presenter.addDisposable(Observable.create(new AttachImageWriteOnSubscribe(presenter, file, bitmap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AttachImageSaveResultConsumer(presenter, path, file)));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages hold 10 items. Fewer than 10 rows means there is no next page, so the end state is
        // shown with the footer hidden.
        if (attachAdapter.getData().size() < 10) {
            attachAdapter.loadMoreEnd(true);
        } else {
            // Pull-to-refresh is turned off while a page is fetched. onLoadMoreFinished and
            // showLoadMoreFailed turn it back on.
            srlRefresh.setEnabled(false);
            // The page number is increased before the request and is not rolled back here if the
            // request fails.
            presenter.page++;
            RetrofitHelper helper = RetrofitHelper.getInstance();
            int orderId = presenter.orderId;
            // The offset is page times 10. For example, page 1 gives offset 10 and limit 10, which
            // fetches rows 10 to 19.
            int offset = presenter.page * 10;
            int listType = presenter.listType;
            AttachNextPageObserver observer = new AttachNextPageObserver(presenter);
            helper.listAttachment(orderId, offset, 10, listType, observer);
            presenter.addDisposable(observer);
        }
    }

    @Override
    public final void showLoadMoreFailed() {
        // The footer is switched to its retry state, and the pull-to-refresh that
        // onLoadMoreRequested turned off is turned back on.
        attachAdapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }

    @Override
    public final void showAttachments(List<AttachInfo> attachmentList) {
        if (attachAdapter != null) {
            // The adapter's data is replaced as a whole, and the list scrolls back to the first
            // row.
            attachAdapter.setNewData(attachmentList);
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public final void appendAttachments(List<AttachInfo> attachmentList) {
        if (attachAdapter != null) {
            attachAdapter.addData(attachmentList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button acts, but every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public final void onLoadComplete(boolean noMore) {
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
        attachAdapter.setEnableLoadMore(true);
        if (noMore) {
            attachAdapter.loadMoreEnd(true);
        } else {
            attachAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void onLoadMoreFinished(boolean noMore) {
        if (noMore) {
            attachAdapter.loadMoreEnd(false);
        } else {
            attachAdapter.loadMoreComplete();
        }
        srlRefresh.setEnabled(true);
    }

    @Override
    public final void onAttachDeleted(int position) {
        // The row is not removed. It is marked deleted with the current time and redrawn in place.
        // attachCount drops by one, which frees a slot under the limit of 10.
        attachAdapter.getData().get(position).setDelete_date(System.currentTimeMillis());
        attachAdapter.getData().get(position).setDeleted(1);
        attachAdapter.notifyItemChanged(position);
        attachCount--;
    }

    @Override
    public final void setAttachCount(int attachCount) {
        this.attachCount = attachCount;
    }

    /**
     * The background fades out while the photo shrinks back into thumbnailInfo's bounds. The
     * container is hidden only in the animation's callback, so it stays on screen until the shrink
     * finishes.
     */
    final void hideBigPhoto() {
        ivBigBg.startAnimation(fadeOutAnimation);
        bigPhotoView.animateTo(thumbnailInfo, new Runnable() {
            public void run() {
                flBigParent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected final void onBaseLifecycle() {
        super.onBaseLifecycle();
    }

    @Override
    public void onBackPressed() {
        // While the overlay is showing, back closes the overlay instead of the screen.
        if (flBigParent.getVisibility() == View.VISIBLE) {
            hideBigPhoto();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 打开相机拍照
     */
    @OnClick(R.id.ll_camera)
    void onClickCamera(View view) {
        // The limit is checked before any permission is asked for.
        if (checkAttachLimit()) {
            return;
        }

        // Created once and kept, because onActivityResult has to forward the camera result to the
        // same instance that started the capture.
        if (cameraHelper == null) {
            cameraHelper = new PhotoPicker(this);
        }

        // Already-granted permissions open the camera at once. Otherwise the permissions are
        // requested and the same flow runs once they are granted. The picked photo goes to
        // PreviewActivity as a one-item list together with orderId and jumpClass.
        PermissionUtils.verifyPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                cameraHelper.takePhoto(context, cameraImagePath, new PhotoPicker.CameraCallback() {
                    @Override
                    public void onPhotoPicked(String filePath) {
                        ArrayList<String> filePaths = new ArrayList<>();
                        filePaths.add(filePath);

                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putStringArrayListExtra("imagesPreview", filePaths);
                        intent.putExtra("orderId", presenter.orderId);
                        intent.putExtra("jumpClass", jumpClassName);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
            }

            @Override
            public void onDenied() {
                PermissionUtils.requestPermissions(AttachListActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Logger.d("onPermissionGranted");
                        cameraHelper.takePhoto(context, cameraImagePath, new PhotoPicker.CameraCallback() {
                            @Override
                            public void onPhotoPicked(String filePath) {
                                ArrayList<String> filePaths = new ArrayList<>();
                                filePaths.add(filePath);

                                Intent intent = new Intent(context, PreviewActivity.class);
                                intent.putStringArrayListExtra("imagesPreview", filePaths);
                                intent.putExtra("orderId", presenter.orderId);
                                intent.putExtra("jumpClass", jumpClassName);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showPermissionHintDialog(AttachListActivity.this, "相机和存储空间");
                        Logger.d("onPermissionDenied");
                    }
                });
                // This logs just after the request is issued, before the user answers it.
                Logger.i("onPermissionDenied");
            }
        });
    }

    /**
     * 打开相册选取照片
     */
    @OnClick(R.id.ll_album)
    protected void onClickAlbum(View view) {
        if (checkAttachLimit()) {
            return;
        }

        PermissionUtils.PermissionCallback o = new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The selection cap is whatever is left of the limit. For example, with 4
                // attachments up to 6 images can be picked.
                ImageSelectorBuilder.create().multiSelect().setMaxCount(10 - attachCount).showCamera().setOrderId(presenter.orderId).setJumpClass(jumpClassName).build().start(context);
            }

            @Override
            public void onDenied() {
                PermissionUtils.requestPermissions(AttachListActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Logger.d("onPermissionGranted");
                        ImageSelectorBuilder.create().multiSelect().setMaxCount(10 - attachCount).showCamera().setOrderId(presenter.orderId).setJumpClass(jumpClassName).build().start(context);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showPermissionHintDialog(AttachListActivity.this, "存储空间");
                        Logger.d("onPermissionDenied");
                    }
                });
            }
        };

        PermissionUtils.verifyPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, o);
    }

    protected boolean checkAttachLimit() {
        // Returns true when the caller must stop, which happens once 10 or more attachments exist,
        // and shows an error snackbar on the window's decor view. The cast assumes context is an
        // Activity.
        if (attachCount >= 10) {
            String message = context.getString(R.string.common_attach_over_max, 10);
            TSnackbar.make(((Activity) context).getWindow().getDecorView(), message)
                    .setPrompt(Prompt.ERROR)
                    .show();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded only when the camera was used at least once on this screen.
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
