/*
 * View contract for the identity card screen: one callback closes it, the other reports a saved
 * update.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

public interface IdentityCardContract {
    public interface IdentityCardView extends BaseView {
        void closePage();

        void onUserSaved();
    }
}
