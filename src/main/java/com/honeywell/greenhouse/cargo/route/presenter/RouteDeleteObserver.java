package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Deletes the route at val$position once the request succeeds.
 */
public final class RouteDeleteObserver extends BaseObserver<Object> {

    public RouteDeleteObserver(RoutePresenter presenter, int position) {
        this$0 = presenter;
        val$position = position;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        this$0.view.showToast(throwable.getMessage());
    }

    @Override
    public void hideDialog() {
        this$0.view.hideLoading();
    }

    @Override
    public void showDialog() {
        this$0.view.showLoading(this$0.context.getString(R.string.common_loading));
    }

    @Override
    public void onNext(Object o) {
        // The model shrinks before the view is told, so both agree when removeRoute runs.
        // val$position must still be in range.
        this$0.routes.remove(val$position);
        this$0.view.removeRoute(val$position);
    }
    
    private final RoutePresenter this$0;
    private final int val$position;
}
