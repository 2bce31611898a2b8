package com.honeywell.greenhouse.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.honeywell.greenhouse.common.R;

/**
 * Toolbar screen around one WebView. A subclass that sets url before super.onCreate gets it
 * loaded; others load into webView themselves. Every page the view starts is passed to logUrl.
 */
public class WebViewBaseActivity extends ToolbarBaseActivity<BasePresenter> {
    protected String url;
    protected WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_webview);
        webView = (WebView) findViewById(R.id.wv_common_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                logUrl(pageUrl);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Hook called with the url of each page the web view starts.
     */
    protected void logUrl(String url) {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
