/*
 * Stores and reads typed values in the private "config" SharedPreferences file, with String values
 * encrypted. On write the value's runtime type picks the editor method; on read the type of the
 * default picks the getter, so a key must be read with a default of the type it was written with.
 * Strings go through CryptoUtils AES with a Base64-decoded key from JniHelper, the variant chosen
 * by BaseConfig.APP_TYPE; other types are stored as they are. Writes end in ApplyHelper, which
 * prefers asynchronous apply() and falls back to commit().
 */
package com.honeywell.greenhouse.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Cache persistence implemention class
 */
public final class SpUtils {

    /**
     * store value
     *
     * @param key   the key of value
     * @param value the value involved in cache
     */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            String keyStr;
            if(BaseConfig.APP_TYPE == 1) {
                keyStr = JniHelper.getAesKey(AppContext.getContext(), true);
            } else {
                keyStr = JniHelper.getAesKey(AppContext.getContext(), false);
            }
            // getValue makes the same key choice; a different key on read would not decrypt what
            // was written here.
            byte[] bytes = Base64.decode(keyStr, Base64.NO_WRAP);
            try {
                String encrypt = CryptoUtils.encryptAes((String) value, bytes);
                editor.putString(key, encrypt);
            } catch (Exception e) {
                Logger.d(e);
            }
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored unencrypted as its toString text.
            editor.putString(key, value.toString());
        }

        ApplyHelper.applyOrCommit(editor);
    }


    /**
     * use key to get value
     *
     * @param key           the key of cache
     * @param defaultObject the default value
     * @return the value of key ,if not, then default value
     */
    public static Object getValue(String key, Object defaultObject) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        Object object = null;
        if (defaultObject instanceof String) {
            String keyStr;
            if(BaseConfig.APP_TYPE == 1) {
                keyStr = JniHelper.getAesKey(AppContext.getContext(), true);
            } else {
                keyStr = JniHelper.getAesKey(AppContext.getContext(), false);
            }
            byte[] bytes = Base64.decode(keyStr, Base64.NO_WRAP);
            String tempObject = sp.getString(key, (String) defaultObject);
            // A missing key returns the default unchanged, and so does a stored value equal to the
            // default. Only other non-empty values are decrypted: with default "", an absent key
            // gives "".
            if (!TextUtils.isEmpty(tempObject) && !tempObject.equals(defaultObject)) {
                object = CryptoUtils.decryptAes(tempObject, bytes);
            } else {
                object = tempObject;
            }
        } else if (defaultObject instanceof Integer) {
            object = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            object = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            object = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            object = sp.getLong(key, (Long) defaultObject);
        }
        // Null when the default is null or of a type not handled above.
        return object;
    }

    public static void remove(String key) {
        Context targetContext = AppContext.getContext();
        SharedPreferences.Editor editor = targetContext.
                getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        // Removal needs no type and no key material.
        editor.remove(key);
        ApplyHelper.applyOrCommit(editor);
    }

    /**
     * Apply backward compatible improvement with SharePreferences
     */
    private static final class ApplyHelper {
        /**
         * Looked up once by reflection when ApplyHelper is first used, and null when Editor has no
         * apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                Logger.d(e);
                e.printStackTrace();
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                Logger.d(e);
            } catch (IllegalAccessException e) {
                Logger.d(e);
            } catch (InvocationTargetException e) {
                Logger.d(e);
            }
            // Reached when apply is unavailable or its invocation throws; commit writes
            // synchronously.
            editor.commit();
        }
    }

}
