/*
 * Hosts a Cordova web app: it loads a route under the Cordova launch URL chosen from the launching
 * intent, and on request hands control back to a native screen. loadUrlFromIntent picks and loads
 * the target, and onNewIntent reuses it for later intents once a first load has started. The
 * static fields started, returnToPrevious, previousActivity and targetUrl carry state between
 * instances and other classes. A loading dialog is shown at creation and hidden after a fixed
 * two-second delay, whatever the page's progress.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.cordovaplugin.GHBridge;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.ActivityCallbackManager;
import com.honeywell.greenhouse.common.utils.DialogUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.apache.cordova.CordovaActivity;

public class CordovaWebActivity extends CordovaActivity {
    /**
     * Set by loadUrlFromIntent once a page is loading; from then on onNewIntent loads each new
     * intent's URL into the existing view.
     */
    public static boolean started = false;
    /**
     * When set before this activity resumes, onResume closes it and reports the saved route and
     * previous activity to the ActivityCallbackManager callback.
     */
    public static boolean returnToPrevious = false;
    public static String previousActivity = "";
    private boolean restarted = false;
    /**
     * Static, so an intent flagged backToActivity reuses the route chosen by an earlier intent,
     * even one sent to another instance.
     */
    private static String targetUrl = "";
    private Dialog loadingDialog;
    private Disposable loadSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取启动页面URL
        loadUrlFromIntent(getIntent(), true);
        // Registered here and removed in onDestroy, so the shared activity list only holds live
        // instances.
        BaseConfig.activityInterface.addActivity(this);
        showLoading(getString(R.string.common_loading));
        loadSubscription = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Sleeps on an io thread, then hides the dialog on the main thread; disposing in
                // onDestroy keeps hideLoading from running after destruction.
                SystemClock.sleep(2000);
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                hideLoading();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("onNewIntent", new Object[0]);
        // A new intent that arrives before any load has started is ignored here.
        if (started) {
            loadUrlFromIntent(intent, false);
        }
    }

    private void loadUrlFromIntent(Intent intent, boolean onCreate) {
        String url = intent.getStringExtra("url");
        // An intent flagged backToActivity keeps the previous target and previous activity; any
        // other intent sets both. Example: url "#/orders" gives launchUrl + "#/orders", while a
        // missing or empty url gives launchUrl + "#/store-homepage".
        if (null == intent.getExtras() || !intent.getExtras().getBoolean("backToActivity", false)) {
            previousActivity = intent.getStringExtra("previousActivity");
            targetUrl = TextUtils.isEmpty(url) ? (launchUrl + "#/store-homepage") : launchUrl + url;
        }
        // Both values are stored only when both are present, so the onResume callback reads the
        // last non-empty pair.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(previousActivity)) {
            // 保存url与previousActivity，返回上一页面时回调使用
            SpUtils.putValue("cordova_url", url);
            SpUtils.putValue("cordova_pre_act", previousActivity);
        }
        started = true;

        // On first creation Cordova's loadUrl sets the view up; later intents load into the
        // existing view instead.
        if (onCreate) {
            this.loadUrl(targetUrl);
        } else {
            this.keepRunning = this.preferences.getBoolean("KeepRunning", true);
            appView.loadUrlIntoView(targetUrl, false);
            appView.stopLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通知H5页面刷新
        GHBridge.callJs("NC_ONRESUME_REFRESH");
        // Finishing and the callback are posted 100 ms later, while the flag is cleared right away
        // below, so a second resume in between does not queue them again.
        if (CordovaWebActivity.returnToPrevious) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();

                    ActivityCallbackManager manager = ActivityCallbackManager.getInstance();
                    String url = (String) SpUtils.getValue("cordova_url", "");
                    String preActivity = (String) SpUtils.getValue("cordova_pre_act", "");
                    if (manager.callback != null) {
                        manager.callback.backToActivity(preActivity, url);
                    }
                }
            }, 100);
        }
        CordovaWebActivity.returnToPrevious = false;
    }

    /**
     * Only one dialog at a time: a call while one is showing keeps the existing dialog and its
     * tip.
     */
    public final void showLoading(String tip) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, tip);
            loadingDialog.show();
        }
    }

    /**
     * Nulling the field lets the next showLoading create a fresh dialog.
     */
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseConfig.activityInterface.removeActivity(this);
    }
}
