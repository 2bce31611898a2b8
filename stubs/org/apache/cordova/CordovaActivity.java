/*
 * Stand-in for Apache Cordova's CordovaActivity (the H5 host; not served by a registry): a screen
 * with one WebView that loads launchUrl (+ a route). It reads res/xml/config.xml as Cordova does:
 * <content src> gives launchUrl ("@string/name" names a string resource), <preference> entries fill
 * preferences and each <feature>'s "android-package" param names a plugin to create.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class CordovaActivity extends Activity {
    protected String launchUrl;
    protected CordovaWebView appView;
    protected CordovaPreferences preferences = new CordovaPreferences();
    protected boolean keepRunning = true;
    private final List<String> pluginClasses = new ArrayList<>();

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
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("content".equals(parser.getName())) {
                    launchUrl = resolve(parser.getAttributeValue(null, "src"));
                } else if ("preference".equals(parser.getName())) {
                    preferences.values.put(parser.getAttributeValue(null, "name").toLowerCase(),
                            parser.getAttributeValue(null, "value"));
                } else if ("param".equals(parser.getName())
                        && "android-package".equals(parser.getAttributeValue(null, "name"))) {
                    pluginClasses.add(parser.getAttributeValue(null, "value"));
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
        for (String name : pluginClasses) {
            try {
                ((CordovaPlugin) Class.forName(name).newInstance()).privateInitialize(appView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("plugin " + name + " cannot be made", e);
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
