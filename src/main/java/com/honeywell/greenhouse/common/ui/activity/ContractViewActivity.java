/*
 * Shows an electronic contract in the inherited web view, either by loading a viewing URL directly
 * or by first asking the server for a signing URL, depending on the viewType extra. Extras are
 * read in onCreate and again on each new intent, and each read decides what to load. In viewing
 * mode a toolbar button downloads the contract PDF through the system DownloadManager, using a
 * DownloadFileHelper whose listeners are released when the helper is replaced on each press and
 * again in onDestroy. A bus subscription closes the screen when a signing-ended event arrives.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.base.WebViewBaseActivity;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.entity.ContractSignResp;
import com.honeywell.greenhouse.common.utils.DownloadFileHelper;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContractViewActivity extends WebViewBaseActivity {
    /** RxBus MessageEvent type posted when a contract signing has ended. */
    public static final long EVENT_CONTRACT_SIGNED = 2010L;
    /**
     * Selects what readIntentExtras loads: 1 and 3 request a signing URL, 2 loads viewUrl, and
     * anything else, including the -1 default, loads nothing.
     */
    private int viewType;
    private String viewUrl;
    /**
     * PDF address used by the download button; it is read when the button is pressed, so a newer
     * intent's value is the one downloaded.
     */
    String dlUrl;
    /**
     * Contract id sent with the signing request and stored in preferences once the signing URL
     * arrives; -1 when the extra is absent.
     */
    private int econtractId;

    /**
     * Bus subscription kept so onDestroy can unsubscribe it.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        setToolbarTitle(getString(R.string.contract_view_title));

        // The download button is only added here, so it follows the viewType of the first intent;
        // a later intent of another type neither adds nor removes it.
        if (viewType == 2) {
            setToolbarRightButton("", R.drawable.ic_download, new ToolbarBaseActivity.OnClickAction() {
                @Override
                public void onClick() {
                    // A previous press may still be downloading: its queued request is removed
                    // when it has a non-zero id, and its listeners are released before the helper
                    // is replaced, so two progress observers never report into the same dialog.
                    if (downloadHelper != null) {
                        DownloadFileHelper oldHelper = downloadHelper;
                        // 取消上一次未完成的下载
                        if (oldHelper.downloadId != 0L && oldHelper.downloadManager != null) {
                            oldHelper.downloadManager.remove(oldHelper.downloadId);
                        }
                        downloadHelper.unregisterObserver();
                        downloadHelper.clearObserver();
                    }
                    // The name follows E-contract-yyyyMMdd.pdf; Locale.US keeps the date digits
                    // ASCII whatever the device locale.
                    String fileName = "E-contract-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".pdf";
                    downloadHelper = new DownloadFileHelper(getApplicationContext(), dlUrl,
                            fileName, new DownloadFileHelper.DownloadCallback() {
                        @Override
                        public void onSuccess(String savePath) {
                            hideLoading();
                            ToastUtils.showLong(getString(R.string.dl_file_path_tips, savePath));
                        }

                        @Override
                        public void onFailure() {
                            hideLoading();
                        }
                    });
                    // The dialog stays up until the helper calls onSuccess or onFailure, both of
                    // which hide it.
                    showLoading(getString(R.string.downloading));

                    // 通过系统DownloadManager下载，并监听下载进度与完成广播
                    DownloadFileHelper helper = downloadHelper;
                    DownloadManager downloadManager = (DownloadManager) helper.context.getSystemService("download");
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(helper.url));
                    request.setNotificationVisibility(2);
                    request.setVisibleInDownloadsUi(true);
                    // Without mounted external storage no destination is set, and DownloadManager
                    // keeps the file in its own default location.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, helper.fileName);
                    }
                    // The id returned by enqueue is stored on the helper so the progress observer
                    // and the completion receiver can match this download, and so the next press
                    // can cancel it.
                    helper.downloadId = downloadManager.enqueue(request);
                    helper.progressObserver = helper.new ProgressObserver(helper.downloadId);
                    // With descendants set to true the observer is notified of changes on any row
                    // under the downloads URI, and it is built with this download's id.
                    helper.context.getContentResolver().registerContentObserver(DownloadFileHelper.CONTENT_URI,
                            true, helper.progressObserver);
                    helper.downloadReceiver = helper.new DownloadReceiver(helper.downloadId);
                    helper.context.registerReceiver(helper.downloadReceiver,
                            new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                }
            });
        }

        // The end of a signing (EVENT_CONTRACT_SIGNED on the bus) closes this screen; other events do not.
        subscription = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new Consumer<MessageEvent>() {
            @Override
            public void accept(MessageEvent messageEvent) throws Exception {
                if (messageEvent.type == EVENT_CONTRACT_SIGNED) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent is needed because readIntentExtras reads getIntent(); without it the old
        // extras would be loaded again.
        setIntent(intent);

        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Unsubscribing here stops a late signing event from calling finish on a destroyed
            // activity.
            RxBus.getInstance().unsubscribe(subscription);
        }
        if (downloadHelper != null) {
            downloadHelper.unregisterObserver();
            downloadHelper.clearObserver();
        }
    }

    /**
     * 读取Intent extra信息
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras the fields keep their previous values, so the switch below reloads
        // whatever was last set.
        if (extras != null) {
            viewType = extras.getInt("viewType", -1);
            dlUrl = extras.getString("dlUrl", null);
            viewUrl = extras.getString("viewUrl", null);
            econtractId = extras.getInt("econtractId", -1);
        }

        // 根据类型加载电子合同
        switch (viewType) {
            case 1:
            case 3: // 签署电子合同时，需要根据econtractId获取签署地址
                requestSignUrl();
                break;
            case 2: // 查看电子合同，根据URL加载H5
                url = viewUrl;
                webView.loadUrl(url);
                break;
            default:
                break;
        }
    }

    /**
     * 获取签署链接
     */
    private void requestSignUrl() {
        // Sends the contract id together with an app-scheme return address; the observer's
        // showDialog and hideDialog drive the loading dialog around the call.
        RetrofitHelper.getInstance().driverContractSign("ghdriver://econtract/sign-return",
                econtractId, new BaseObserver<ContractSignResp>() {
                    @Override
                    public void onNext(ContractSignResp contractSignResp) {
                        Logger.d("getSignUrl:" + contractSignResp.getSign_url());
                        SpUtils.putValue("econtractId", econtractId);
                        webView.loadUrl(contractSignResp.getSign_url());
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        // A failure only shows the message; the web view keeps whatever it had
                        // loaded before.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void hideDialog() {
                        hideLoading();
                    }

                    @Override
                    public void showDialog() {
                        showLoading(getString(R.string.common_loading));
                    }
                });
    }

    /**
     * Null until the first download press; replaced on each press and released in onDestroy.
     */
    DownloadFileHelper downloadHelper;
}
