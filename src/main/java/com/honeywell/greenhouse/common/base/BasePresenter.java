/*
 * Holds a presenter's model, view, context and a lazily created CompositeDisposable; BaseFragment
 * calls start, resume and release during its lifecycle.
 */
package com.honeywell.greenhouse.common.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M, V extends BaseView> {
    public M model;
    public V view;
    public Context context;
    protected CompositeDisposable disposables;

    public BasePresenter() {
    }

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public BasePresenter(Context context, M model, V view) {
        this.context = context;
        this.model = model;
        this.view = view;
    }

    public void start() {

    }

    public void resume() {

    }

    /**
     * Drops model and view; clear disposes the held subscriptions but leaves the composite usable
     * for later addDisposable calls.
     */
    public void release() {
        if (model != null) {
            model = null;
        }
        if (view != null) {
            view = null;
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    public final void addDisposable(Disposable disposable) {
        // Created on first use, so presenters that never subscribe allocate none.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
