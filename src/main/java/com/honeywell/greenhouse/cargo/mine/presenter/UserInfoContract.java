/*
 * View contract for showing the current user's profile once it has been fetched from the server.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.CargoUserEntity;

public interface UserInfoContract {
    public interface UserInfoView extends BaseView {
        /**
         * Show user info
         *
         * @param user output data
         */
        void showUserInfo(CargoUserEntity user);
    }
}
