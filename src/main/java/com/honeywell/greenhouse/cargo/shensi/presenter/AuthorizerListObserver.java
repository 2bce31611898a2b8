/*
 * Callback for SendoutPresenter's authorizer-list request. showDialog and hideDialog drive the
 * view's loading indicator, onNext hands the list to showAuthorizers, and onError toasts the error
 * message. Every callback reads the presenter's view and context fields directly, so both must be
 * set before the request runs.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.AuthorizerEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

/**
 * Authorizer list observer with the common loading dialog. The list is passed on as received,
 * empty or not.
 */
public final class AuthorizerListObserver extends BaseObserver<List<AuthorizerEntity>> {
    public AuthorizerListObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }

    final SendoutPresenter presenter;

    public final void onNext(List<AuthorizerEntity> authorizerEntities) {
        presenter.view.showAuthorizers(authorizerEntities);
    }

    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public final void showDialog() {
        // The loading text is looked up through presenter.context, so that field must be non-null
        // when the request starts.
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
