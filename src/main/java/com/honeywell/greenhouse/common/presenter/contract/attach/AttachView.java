package com.honeywell.greenhouse.common.presenter.contract.attach;

import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.AttachInfo;

import java.util.List;

/**
 * View of an order's attachment list.
 */
public interface AttachView extends BaseView {
    /** A later page failed to load. */
    void showLoadMoreFailed();

    /** The first page, replacing the list. */
    void showAttachments(List<AttachInfo> attachmentList);

    /** A later page, appended. */
    void appendAttachments(List<AttachInfo> attachmentList);

    /** The first page finished; noMore when it was the last page. */
    void onLoadComplete(boolean noMore);

    /** A later page finished; noMore when it was the last page. */
    void onLoadMoreFinished(boolean noMore);

    /** The attachment at this position was deleted on the server. */
    void onAttachDeleted(int position);

    /** Number of live attachments of the order, for the upload limit. */
    void setAttachCount(int attachCount);
}
