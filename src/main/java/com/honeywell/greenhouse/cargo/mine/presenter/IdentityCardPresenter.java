/*
 * Holds the context and view for the identity card screen; UpdatePersonIdCallback and
 * UserInfoCallback report through it.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;

import com.honeywell.greenhouse.common.base.BasePresenter;

public final class IdentityCardPresenter extends BasePresenter<Object, IdentityCardContract.IdentityCardView> {
    public IdentityCardPresenter(Context context, IdentityCardContract.IdentityCardView view) {
        super(context, view);
    }
}
