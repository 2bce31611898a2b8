package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Deletes the route at position once the request succeeds.
 */
public final class RouteDeleteObserver extends BaseObserver<Object> {

    public RouteDeleteObserver(RoutePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        presenter.view.showToast(throwable.getMessage());
    }

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    @Override
    public void onNext(Object o) {
        // The model shrinks before the view is told, so both agree when removeRoute runs.
        // position must still be in range.
        presenter.routes.remove(position);
        presenter.view.removeRoute(position);
    }
    
    private final RoutePresenter presenter;
    private final int position;
}
