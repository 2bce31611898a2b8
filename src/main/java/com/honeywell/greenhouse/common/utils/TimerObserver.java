/*
 * An RxJava Observer that registers its subscription as the shared TimerUtils.disposable when
 * subscribed. On completion or error it disposes through TimerUtils, but only while that field
 * still holds its own subscription.
 */
package com.honeywell.greenhouse.common.utils;

import android.support.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the timer subscription in {@link TimerUtils} and disposes it when the timer ends.
 */
public final class TimerObserver implements Observer {
    final TimerUtils.TimerListener listener;
    private Disposable ownDisposable;

    public TimerObserver(TimerUtils.TimerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onNext(@NonNull Object times) {
        // Items are cast to Long; any other type throws ClassCastException.
        Long value = (Long) times;
        if (listener != null) {
            value.longValue();
        }
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        ownDisposable = d;
        TimerUtils.disposable = d;
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // The identity check keeps an older timer that finishes from disposing a newer one that
        // has since replaced the shared field.
        if (TimerUtils.disposable == ownDisposable) {
            TimerUtils.dispose();
        }
    }

    @Override
    public final void onComplete() {
        if (TimerUtils.disposable == ownDisposable) {
            TimerUtils.dispose();
        }
    }
}
