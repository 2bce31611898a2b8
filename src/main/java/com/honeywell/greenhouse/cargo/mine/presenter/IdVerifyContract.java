/*
 * View contract for real-name ID verification, which reports completion through one callback.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

public interface IdVerifyContract {
    public interface IdVerifyView extends BaseView {

        /**
         * 实名认证完成
         */
        void onVerifyComplete();
    }
}
