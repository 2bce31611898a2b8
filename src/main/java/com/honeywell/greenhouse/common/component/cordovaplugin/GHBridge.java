package com.honeywell.greenhouse.common.component.cordovaplugin;

import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

/**
 * The native side of the H5 pages (registered in res/xml/config.xml): callJs tells the page
 * that is shown an event by calling its window.GHBridge.onEvent(name). The page's action
 * "returnToPrevious" asks the H5 screen to go back to the screen that opened it the next time it
 * resumes (CordovaWebActivity.returnToPrevious).
 */
public class GHBridge extends CordovaPlugin {
    private static CordovaWebView current;

    @Override
    protected void pluginInitialize() {
        current = webView;
    }

    @Override
    public boolean execute(String action, JSONArray args) {
        if ("returnToPrevious".equals(action)) {
            CordovaWebActivity.returnToPrevious = true;
            return true;
        }
        return false;
    }

    public static void callJs(String event) {
        if (current != null) {
            current.loadUrl("javascript:window.GHBridge && window.GHBridge.onEvent('" + event + "')");
        }
    }
}
