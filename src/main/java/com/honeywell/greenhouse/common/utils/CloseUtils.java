/*
 * Closes each given Closeable in order, skipping nulls and swallowing IOException, so one failing
 * close does not stop the rest.
 */
package com.honeywell.greenhouse.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring nulls and errors.
 */
public final class CloseUtils {

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Only IOException is swallowed; runtime exceptions still propagate to the
                    // caller.
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
