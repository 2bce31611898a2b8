package com.honeywell.greenhouse.common.component.cordovaplugin;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

/**
 * The native side of the H5 pages (registered in res/xml/config.xml): callJs tells the page
 * that is shown an event by calling its window.GHBridge.onEvent(name).
 */
public class GHBridge extends CordovaPlugin {
    private static CordovaWebView current;

    @Override
    protected void pluginInitialize() {
        current = webView;
    }

    public static void callJs(String event) {
        if (current != null) {
            current.loadUrl("javascript:window.GHBridge && window.GHBridge.onEvent('" + event + "')");
        }
    }
}
