/*
 * Drives the attachment screen for one order. A reload resets page to 0 and starts two independent
 * requests, one for the first ten items and one for the counts, and each observer writes straight
 * to the view, so the responses can arrive in either order. page and listType are public fields
 * shared with AttachNextPageObserver, which steps page back by one when a later page fails. A
 * deletion reports back the list position it was started with, under a loading indicator.
 */
package com.honeywell.greenhouse.common.presenter;

import android.app.Activity;
import android.content.Context;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.AttachCount;
import com.honeywell.greenhouse.common.model.AttachInfo;
import com.honeywell.greenhouse.common.presenter.contract.attach.AttachView;

import java.util.List;

/**
 * Loads an order's attachments (listType 1) or receipts (listType 2) in pages of 10, counts them and deletes
 * one. The order id comes from the host's "orderId" extra.
 */
public class AttachPresenter extends BasePresenter<Object, AttachView> {
    /** Page number of the last page asked for; the offset is page * 10. */
    public int page = 0;
    /**
     * Stays -1 when the launching intent has no orderId extra, and is then sent as it is.
     */
    public int orderId = -1;
    /**
     * Both the list request and the count request send this value, so the two always describe the
     * same kind.
     */
    public int listType = 1;

    public AttachPresenter(Context context, AttachView view) {
        super(context, view);
        // The context is cast to Activity, so building the presenter with any other Context throws
        // ClassCastException.
        orderId = ((Activity) context).getIntent().getIntExtra("orderId", -1);
    }

    /**
     * Reloads from the first page and refreshes the count.
     */
    public void loadAttachments() {
        page = 0;
        FirstPageObserver observer = new FirstPageObserver();
        // Offset 0 and limit 10. The observers also use 10 as the threshold for deciding there are
        // no more pages.
        RetrofitHelper.getInstance().listAttachment(orderId, 0, 10, listType, observer);
        addDisposable(observer);
        CountObserver countObserver = new CountObserver();
        RetrofitHelper.getInstance().getAttachmentCounts(orderId, listType, countObserver);
        addDisposable(countObserver);
    }

    public void deleteAttachment(int attachmentId, int position) {
        DeleteObserver observer = new DeleteObserver(position);
        RetrofitHelper.getInstance().deleteAttachment(attachmentId, observer);
        addDisposable(observer);
    }

    private final class FirstPageObserver extends BaseObserver<List<AttachInfo>> {
        @Override
        public void onNext(List<AttachInfo> list) {
            view.showAttachments(list);
            // A page shorter than 10 marks the end: 7 items give noMore true, but exactly 10 give
            // false, so an order with exactly 10 attachments needs one more, empty, request to
            // reach its end.
            view.onLoadComplete(list.size() < 10);
        }

        @Override
        public void onError(ResponseThrowable e) {
            view.showToast(e.getMessage());
            // A failed first page is reported as finished, as though there were no more pages.
            view.onLoadComplete(true);
        }
    }

    private final class CountObserver extends BaseObserver<List<AttachCount>> {
        @Override
        public void onNext(List<AttachCount> counts) {
            int count = 0;
            // Sums every entry, so entries of 3 and 2 give 5, and an empty list gives 0.
            for (AttachCount attachCount : counts) {
                count += attachCount.getCount();
            }
            view.setAttachCount(count);
        }

        @Override
        public void onError(ResponseThrowable e) {
            view.showToast(e.getMessage());
        }
    }

    private final class DeleteObserver extends BaseObserver<Object> {
        /**
         * The adapter position handed back on success; the server call itself uses the attachment
         * id.
         */
        private final int position;

        DeleteObserver(int position) {
            this.position = position;
        }

        @Override
        public void onNext(Object result) {
            view.onAttachDeleted(position);
        }

        @Override
        public void onError(ResponseThrowable e) {
            view.showToast(e.getMessage());
        }

        @Override
        public void showDialog() {
            view.showLoading(context.getString(R.string.common_loading));
        }

        @Override
        public void hideDialog() {
            view.hideLoading();
        }
    }
}
