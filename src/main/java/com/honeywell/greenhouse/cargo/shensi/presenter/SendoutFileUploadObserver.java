/*
 * Handles the response of a file upload made before sending out. It swaps the local paths stored
 * in the send-out entity for the file ids returned by the server, then asks the presenter to send
 * the entity. Every field is fixed at construction, and the two skip flags decide which of the two
 * paths get replaced. The presenter's temporary directory is deleted after both a response and an
 * error.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.SendoutEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.UploadFileResp;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;

import java.io.File;
import java.util.List;

public final class SendoutFileUploadObserver extends BaseObserver<List<UploadFileResp>> {
    public SendoutFileUploadObserver(SendoutPresenter sendoutPresenter, boolean skipProtocolUpload, SendoutEntity sendoutEntity, boolean skipCustomerFid) {
        this.presenter = sendoutPresenter;
        this.skipProtocolUpload = skipProtocolUpload;
        this.entity = sendoutEntity;
        this.skipCustomerFid = skipCustomerFid;
    }

    final SendoutPresenter presenter;
    final boolean skipProtocolUpload;
    final SendoutEntity entity;
    final boolean skipCustomerFid;

    public final void onNext(List<UploadFileResp> uploadFileResps) {
        // An empty response list sends nothing and only hides the loading indicator.
        if (uploadFileResps.size() > 0) {
            if (!skipProtocolUpload) {
                // Matching is by file name alone: the stored protocol path is cut to its last
                // segment and compared with each returned file name, and with no match the
                // entity's protocol URL becomes null.
                String fileName = new File(entity.getProtocol_url()).getName();
                String fid = null;
                for (UploadFileResp uploadFileResp : uploadFileResps) {
                    if (uploadFileResp.getFile_name().equals(fileName)) {
                        fid = uploadFileResp.getFid();
                        break;
                    }
                }
                entity.setProtocol_url(fid);
            }
            if (!skipCustomerFid) {
                String customerFileName = new File(entity.getCustomer_number_fid()).getName();
                String customerFid = null;
                for (UploadFileResp uploadFileResp : uploadFileResps) {
                    if (uploadFileResp.getFile_name().equals(customerFileName)) {
                        customerFid = uploadFileResp.getFid();
                        break;
                    }
                }
                entity.setCustomer_number_fid(customerFid);
            }
            // sendOut starts a second request with its own loading indicator and error toast.
            presenter.sendOut(entity);
        } else {
            presenter.view.hideLoading();
        }
        FileSystemUtils.deleteRecursively(presenter.tempDir);
    }

    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        FileSystemUtils.deleteRecursively(presenter.tempDir);
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.verify_upload_hint));
    }
}
