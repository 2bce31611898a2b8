/*
 * Only passes its context and view to BasePresenter; SelectTemplateObserver reads both through its
 * presenter field for loading, toasts and the chosen snapshot.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.shensi.presenter.SelectTemplateContract.SelectTemplateView;
import com.honeywell.greenhouse.common.base.BasePresenter;

public final class SelectTemplatePresenter extends BasePresenter<Object, SelectTemplateView> {
    public SelectTemplatePresenter(Context context, SelectTemplateView view) {
        super(context, view);
    }
}
