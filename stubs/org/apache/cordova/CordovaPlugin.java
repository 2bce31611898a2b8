/* Stand-in for Apache Cordova's plugin base (the H5 host; not served by a registry): only the members the app uses. */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A native piece the pages talk to, made by CordovaActivity from a <feature> of config.xml.
 */
public class CordovaPlugin {
    public CordovaWebView webView;

    public final void privateInitialize(CordovaWebView webView) {
        this.webView = webView;
        pluginInitialize();
    }

    protected void pluginInitialize() {
    }

    /** Runs an action a page asked for; false if this plugin has no such action. */
    public boolean execute(String action, JSONArray args) throws JSONException {
        return false;
    }
}
