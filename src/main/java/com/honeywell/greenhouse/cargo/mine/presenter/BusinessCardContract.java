package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

/**
 * Contract between the view layer and the logic layer.
 * Defines interactions required for uploading business card images.
 */
public interface BusinessCardContract {
    /**
     * onUploadSuccess follows CompanyVerifyCallback; onVerifySuccess follows VerifyPointsCallback.
     */
    public interface BusinessCardView extends BaseView {
        void onUploadSuccess();

        void onVerifySuccess();
    }
}
