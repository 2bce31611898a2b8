/*
 * Stand-in for Apache Cordova's CordovaActivity (the H5 host; not served by a registry): a screen
 * with one WebView that loads launchUrl (+ a route). It reads res/xml/config.xml as Cordova does:
 * <content src> gives launchUrl ("@string/name" names a string resource), <preference> entries fill
 * preferences and each <feature>'s "android-package" param names a plugin to create, which the
 * pages reach under the feature's name (CordovaWebView.exec).
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class CordovaActivity extends Activity {
    protected String launchUrl;
    protected CordovaWebView appView;
    protected CordovaPreferences preferences = new CordovaPreferences();
    protected boolean keepRunning = true;
    private final Map<String, String> pluginClasses = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        keepRunning = preferences.getBoolean("KeepRunning", true);
    }

    private void loadConfig() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser parser = getResources().getXml(id)) {
            String feature = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("content".equals(parser.getName())) {
                    launchUrl = resolve(parser.getAttributeValue(null, "src"));
                } else if ("preference".equals(parser.getName())) {
                    preferences.values.put(parser.getAttributeValue(null, "name").toLowerCase(),
                            parser.getAttributeValue(null, "value"));
                } else if ("feature".equals(parser.getName())) {
                    feature = parser.getAttributeValue(null, "name");
                } else if ("param".equals(parser.getName())
                        && "android-package".equals(parser.getAttributeValue(null, "name"))) {
                    pluginClasses.put(feature, parser.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/config.xml cannot be read", e);
        }
    }

    private String resolve(String src) {
        if (src != null && src.startsWith("@string/")) {
            return getString(getResources().getIdentifier(src.substring(8), "string", getPackageName()));
        }
        return src;
    }

    private void init() {
        appView = new CordovaWebView(this);
        setContentView(appView.getView());
        for (Map.Entry<String, String> e : pluginClasses.entrySet()) {
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(e.getValue()).newInstance();
                plugin.privateInitialize(appView);
                appView.plugins.put(e.getKey(), plugin);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("plugin " + e.getValue() + " cannot be made", ex);
            }
        }
    }

    /** Shows the web view (made on first use) and loads url into it. */
    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrlIntoView(url, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.destroy();
        }
    }
}
