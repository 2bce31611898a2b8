/* Stand-in for Apache Cordova's plugin base (the H5 host; not served by a registry): only the members the app uses. */
package org.apache.cordova;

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
}
