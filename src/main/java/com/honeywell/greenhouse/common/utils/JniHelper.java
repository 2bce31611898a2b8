package com.honeywell.greenhouse.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Gives the AES key SpUtils encrypts its strings with. The key is made at random on first use
 * and kept in this install's private preferences, one key per app type.
 */
public final class JniHelper {

    public static synchronized String getAesKey(Context context, boolean cargo) {
        SharedPreferences sp = context.getSharedPreferences("aes_key", Context.MODE_PRIVATE);
        String name = cargo ? "cargo" : "driver";
        String key = sp.getString(name, null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            sp.edit().putString(name, key).commit();
        }
        return key;
    }
}
