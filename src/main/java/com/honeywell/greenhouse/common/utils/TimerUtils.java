/*
 * Holds the single current timer subscription set by TimerObserver; dispose cancels it unless it
 * is absent or already disposed.
 */
package com.honeywell.greenhouse.common.utils;

import io.reactivex.disposables.Disposable;

public final class TimerUtils {
    static Disposable disposable;

    public static void dispose() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TimerListener {
    }
}
