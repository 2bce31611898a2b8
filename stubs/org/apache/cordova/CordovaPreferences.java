/* Stand-in for Apache Cordova's preferences (the H5 host; not served by a registry): only the members the app calls. */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Map;

/**
 * The <preference name value> entries of res/xml/config.xml.
 */
public class CordovaPreferences {
    final Map<String, String> values = new HashMap<>();

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = values.get(name.toLowerCase());
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
