package com.honeywell.greenhouse.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.upgrade.AppUpgradeManager;
import com.honeywell.greenhouse.common.component.upgrade.helper.AppVersionHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.FileUtils;
import com.honeywell.greenhouse.common.utils.NetworkUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public abstract class CommonSettingsActivity extends ToolbarBaseActivity {
    @BindView(R2.id.settings_tv_cache)
    protected TextView tvCache;

    @BindView(R2.id.settings_tv_xy)
    protected TextView tvVersion;
    @BindView(R2.id.settings_tv_protocol)
    protected TextView tvProtocol;
    @BindView(R2.id.settings_tv_protocol1)
    protected TextView tvProtocol1;

    @BindView(R2.id.settings_rl_version)
    protected RelativeLayout rlCheckVersion;

    /**
     * This is fetched in onCreate, and onClickCheckVersion relies on it being set.
     */
    private AppUpgradeManager appUpgradeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_settings);
        // This binds the @BindView fields and @OnClick methods against the layout, so it must come
        // after setContentView.
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.settings_title));
        //加载当前版本号
        String version = AppVersionHelper.getVersionName(this);
        // An empty version name leaves the label as the layout defines it.
        if (!TextUtils.isEmpty(version))
            tvVersion.setText(version);

        //加载当前缓存大小
        String cacheSize = "0B";
        // If measuring throws, the exception is logged and the label shows the initial "0B".
        try {
            double filesCache = FileUtils.getFolderSize(getCacheDir());
            // The external cache is counted only while storage reports as mounted.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                filesCache += FileUtils.getFolderSize(getExternalCacheDir());
            }
            // Each step divides by 1024, and the first unit whose value is below 1 of the next
            // unit is used, rounded half up to two places. For example, 1536000 bytes gives 1500
            // KB, then 1.46484375 MB, shown as "1.46MB". Below 1024 bytes the raw double is shown,
            // for example "512.0B".
            double kiloByte = filesCache / 1024.0;
            if (kiloByte < 1) {
                cacheSize = filesCache + "B";
            } else {
                double megaByte = kiloByte / 1024.0;
                if (megaByte < 1.0) {
                    // Going through Double.toString makes the BigDecimal start from the double's
                    // short decimal form rather than its exact binary expansion before rounding.
                    cacheSize = new BigDecimal(Double.toString(kiloByte)).setScale(2,
                            BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double gigaByte = megaByte / 1024.0;
                    if (gigaByte < 1.0) {
                        cacheSize = new BigDecimal(Double.toString(megaByte)).setScale(2,
                                BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double teraByte = gigaByte / 1024.0;
                        if (teraByte < 1.0) {
                            cacheSize = new BigDecimal(Double.toString(gigaByte)).setScale(2,
                                    BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                        } else {
                            cacheSize = BigDecimal.valueOf(teraByte).setScale(2,
                                    BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        tvCache.setText(cacheSize);
        appUpgradeManager = AppUpgradeManager.getInstance();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R2.id.settings_rl_version)
    void onClickCheckVersion() {
        // Both fields on the manager instance are set right before checkUpdate, so each check runs
        // with this activity and checkMode 1.
        appUpgradeManager.checkMode = 1;

        appUpgradeManager.activity = this;
        appUpgradeManager.checkUpdate();
    }

    @OnClick(R2.id.settings_tv_copyright)
    void onClickCopyright() {
        // Offline the H5 page cannot load: the copy shipped in the app is shown instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            startActivity(new Intent(this, CopyrightActivity.class));
            return;
        }
        // This route is only a fragment. It is passed as "url" together with this class's name as
        // "previousActivity", and the slide-left transition is applied after startActivity.
        StringBuffer url = new StringBuffer().append("#/shensy-copyright");
        Intent intent = new Intent(this, CordovaWebActivity.class);
        intent.putExtra("url", url.toString());
        intent.putExtra("previousActivity", this.getClass().getName());
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R2.id.settings_tv_zhaoyou)
    void onClickZhaoyou() {
        startActivity(new Intent(this, ZhaoyouWebViewActivity.class));
    }

    @OnClick(R2.id.settings_tv_protocol)
    void readProtocol() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        // Both protocol entries open ProtocolActivity and differ only in the boolean "privacy"
        // extra: true here, false in readUserAgent.
        intent.putExtra("privacy", true);
        startActivity(intent);
    }

    @OnClick(R2.id.settings_tv_protocol1)
    void readUserAgent() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("privacy", false);
        startActivity(intent);
    }

    @OnClick(R2.id.settings_rl_cache)
    void onClickCleanCache() {

        // Deletion runs on the io scheduler. On success the main thread resets the label, hides
        // loading and shows a toast. On error the exception is logged and loading is hidden, so
        // the old size stays shown.
        showLoading("");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // context is the field inherited from the base class, and it supplies both cache
                // directories.
                Context context = CommonSettingsActivity.this.context;
                FileUtils.deleteFolder(context.getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileUtils.deleteFolder(context.getExternalCacheDir());
                }
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tvCache.setText("0B");
                        hideLoading();
                        ToastUtils.showShort(getString(R.string.settings_clean_cache_success));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d(throwable);
                        hideLoading();
                    }
                });

    }

    @OnClick(R2.id.settings_ll_logout)
    void onClickLogout() {
        // Cancel only dismisses the dialog, while the positive button also runs logout.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(getString(R.string.settings_logout))
                .setMessageText(getString(R.string.settings_logout_hint))
                .setCloseIcon(R.drawable.icon_close)
                .showCancelButton()
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before logout finishes this activity.
                        dialog.dismiss();
                        logout();
                    }
                }).show();

    }

    /**
     * BaseConfig.activityInterface is notified first, then LoginActivity is started and this
     * screen finished. The cast requires context to be an Activity.
     */
    public void logout() {
        BaseConfig.activityInterface.onLogout();
        ActivityUtils.startActivityAndFinish((Activity) context, LoginActivity.class, true);
    }


}
