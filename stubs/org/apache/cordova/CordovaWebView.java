/* Stand-in for Apache Cordova's web view (the H5 host; not served by a registry): only the members the app calls. */
package org.apache.cordova;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * The WebView the H5 pages run in. Pages call the plugins through the JavaScript object
 * _cordovaNative: _cordovaNative.exec(service, action, argsJson).
 */
public class CordovaWebView {
    private final WebView webView;
    /** Plugins by their config.xml feature name. */
    final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public CordovaWebView(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "_cordovaNative");
    }

    /** A page's call of a plugin action; false if no plugin of that name takes the action. */
    @JavascriptInterface
    public boolean exec(String service, String action, String args) throws JSONException {
        CordovaPlugin plugin = plugins.get(service);
        return plugin != null && plugin.execute(action, new JSONArray(args));
    }

    public View getView() {
        return webView;
    }

    /** Loads url; recreatePlugins is kept for the callers' signature. */
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        webView.loadUrl(url);
    }

    /** Loads a page, or runs "javascript:" code in the page shown (without leaving it). */
    public void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            webView.evaluateJavascript(url.substring("javascript:".length()), null);
        } else {
            webView.loadUrl(url);
        }
    }

    /** Ends the host's wait for the page being loaded (this stand-in keeps none); the page asked for keeps loading. */
    public void stopLoading() {
    }

    public void destroy() {
        webView.destroy();
    }
}
