/*
 * Holds a process-wide Context in a public static field that must be set before getContext, which
 * otherwise throws NullPointerException.
 */
package com.honeywell.greenhouse.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
}
