/* Stand-in for Apache Cordova's web view (the H5 host; not served by a registry): only the members the app calls. */
package org.apache.cordova;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView the H5 pages run in.
 */
public class CordovaWebView {
    private final WebView webView;

    public CordovaWebView(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public View getView() {
        return webView;
    }

    /** Loads url; recreatePlugins is kept for the callers' signature. */
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        webView.loadUrl(url);
    }

    /** Loads a page or runs "javascript:" code. */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void destroy() {
        webView.destroy();
    }
}
