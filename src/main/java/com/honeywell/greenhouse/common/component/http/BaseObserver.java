package com.honeywell.greenhouse.common.component.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import retrofit2.HttpException;

/**
 * Observer of one request. showDialog() runs when the request starts and hideDialog() when it
 * ends either way; every failure arrives in onError(ResponseThrowable) with the server's message
 * where there is one. It is also the Disposable of its own subscription.
 */
public abstract class BaseObserver<T> implements Observer<T>, Disposable {
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(upstream, d)) {
            showDialog();
        }
    }

    @Override
    public final void onError(Throwable e) {
        hideDialog();
        onError(toResponseThrowable(e));
    }

    public abstract void onError(ResponseThrowable e);

    @Override
    public void onComplete() {
        hideDialog();
    }

    public void showDialog() {
    }

    public void hideDialog() {
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    static ResponseThrowable toResponseThrowable(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String message = null;
            try {
                // A failed status may still carry the envelope with the server's message.
                ResponseResult<?> result = new Gson().fromJson(httpException.response().errorBody().string(), ResponseResult.class);
                if (result != null && result.getMsg() != null) {
                    return new ResponseThrowable(e, result.getMsg(), result.getCode());
                }
            } catch (Exception ignored) {
            }
            return new ResponseThrowable(e, "网络错误(" + httpException.code() + ")", httpException.code());
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, "数据解析错误", ResponseThrowable.PARSE_ERROR);
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, "网络连接失败，请检查网络", ResponseThrowable.NETWORK_ERROR);
        }
        return new ResponseThrowable(e, "未知错误", ResponseThrowable.UNKNOWN);
    }
}
