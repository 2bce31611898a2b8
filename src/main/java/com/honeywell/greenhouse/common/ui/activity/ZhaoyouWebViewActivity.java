/*
 * Full-screen web page for the address in BaseConfig.ZHAOYOU_URL, with an error panel for a
 * missing network or failed loads. loadPage configures the web view and installs a client that
 * hands non-http links to other apps. The client also cancels loads on certificate errors and
 * shows the error panel when a load fails, and loadPage then loads homeUrl. Tapping the panel
 * retries only when the network is back. The back key walks the web history until it reaches a
 * page whose address contains "homePage".
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.NetworkUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.ProgressWebView;
import com.orhanobut.logger.Logger;

import java.net.URISyntaxException;

public class ZhaoyouWebViewActivity extends ToolbarBaseActivity {

    @BindView(R.id.webView)
    protected ProgressWebView webView;
    @BindView(R.id.llError)
    protected LinearLayout llError;
    /**
     * Set in the constructor; loadPage loads nothing when it is empty.
     */
    protected String homeUrl;

    public ZhaoyouWebViewActivity() {
        homeUrl = BaseConfig.ZHAOYOU_URL;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_copyright);
        setToolbarTitle(getString(R.string.settings_zhaoyou));
        initToolbar();

        // The error panel is shown up front when offline, but the load below is still attempted.
        if(!NetworkUtils.isNetworkAvailable()) {
            llError.setVisibility(View.VISIBLE);
        }

        loadPage();
    }

    @OnClick(R.id.btn_error_bg)
    void onClickError() {
        // A retry happens only when a network is available; otherwise the panel stays visible.
        if(NetworkUtils.isNetworkAvailable()) {
            llError.setVisibility(View.GONE);
            loadPage();
        }
    }

    private void loadPage() {
        if (webView != null) {
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            // Caching is switched off, so every load fetches the page from the network.
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= 21) {
                ws.setMixedContentMode(0);
            }
            ws.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.d("Webview shouldOverrideUrlLoading:" + url);

                    //startActivity调用自定义协议或者调用其它app的链接
                    // 根据url的协议/地址进行判断
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        //根据urlString来判断需要显示的activity
                        // 跳转到手机activity
                        Intent intent;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // The explicit component and selector are removed and BROWSABLE is
                            // added, so the link can only reach activities that accept browsable
                            // intents.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        } catch (URISyntaxException e) {
                            // A link that cannot be parsed is logged and consumed by returning
                            // true, so the web view does not load it.
                            Logger.d(e.getReason());
                            return true;
                        }

                        // If no installed app handles the intent, a toast says so; in both cases
                        // the web view itself does not load the link.
                        ComponentName componentName = intent.resolveActivity(getPackageManager());
                        if (componentName == null) {
                            ToastUtils.showShort(getString(R.string.local_url_not_support));
                        } else {
                            Logger.d("Webview shouldOverrideUrlLoading startActivity:" + url);
                            startActivity(intent);
                        }
                        return true;
                    }

                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Logger.d("onReceivedSslError");
                    // 证书无效时不继续加载
                    handler.cancel();

                    error.getCertificate();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Blanks the page body so the web view's own error page does not show behind
                    // the error panel.
                    view.loadUrl("javascript:document.body.innerHTML=\"" + "  " + "\"");
                    llError.setVisibility(View.VISIBLE);
                }
            });

            if(!TextUtils.isEmpty(homeUrl)) {
                webView.loadUrl(homeUrl);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String currentPageUrl = webView.getUrl();
        Logger.d("currentPageUrl=======" + currentPageUrl);

        // Back steps through web history unless there is none or the current address contains
        // "homePage"; in those cases normal key handling takes over.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !currentPageUrl.contains("homePage")) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
