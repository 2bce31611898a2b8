/*
 * Connects MyInfoActivity's annotated fields and its single click handler to the views under a
 * root. The constructor assigns all ten required views into the activity, in lookup order. It also
 * attaches a debounced listener to each of the three rows, and each listener forwards the clicked
 * view to onViewClicked. The three row views are also kept here in their own fields, so that
 * unbind can detach their listeners after it has cleared the activity's fields. unbind may run
 * only once for each binding object.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.CustomImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    /**
     * These keep the same View objects that are assigned to the activity's row fields, so listener
     * removal still works after those fields are nulled.
     */
    private View phoneView;

    private View passwordView;

    private View identityCardView;

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        // Any missing or wrongly typed view makes the constructor throw rather than leave the
        // field null.
        target.ivMyInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_info_avatar, "field 'ivMyInfoAvatar'", CustomImageView.class);
        target.tvMyInfoName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_name, "field 'tvMyInfoName'", TextView.class);
        target.tvMyInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_info_phone, "field 'tvMyInfoPhone'", TextView.class);
        View view;
        // Each row is looked up once and used three ways: it is cast into the activity's field,
        // kept locally for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_my_info_phone, "field 'rlMyInfoPhone' and method 'onViewClicked'");
        target.rlMyInfoPhone = Utils.castView(view, R.id.rl_my_info_phone, "field 'rlMyInfoPhone'", RelativeLayout.class);
        phoneView = view;
        // The clicked view p0 is passed through unchanged, because onViewClicked switches on its
        // id. The debouncing drops a second click that comes before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_info_password, "field 'rlMyInfoPassword' and method 'onViewClicked'");
        target.rlMyInfoPassword = Utils.castView(view, R.id.rl_my_info_password, "field 'rlMyInfoPassword'", RelativeLayout.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These company and identity-card views are display only, so they get fields but no
        // listeners.
        target.tvMyInfoCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_my_info_company_name, "field 'tvMyInfoCompanyName'", TextView.class);
        target.tvMyInfoCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_info_company_address, "field 'tvMyInfoCompanyAddress'", TextView.class);
        target.llMyInfoCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info_company_info, "field 'llMyInfoCompanyInfo'", LinearLayout.class);
        target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_my_identity_card, "field 'tvIdentityCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_identity_card, "field 'rlMyIdentityCard' and method 'onViewClicked'");
        target.rlMyIdentityCard = Utils.castView(view, R.id.rl_my_identity_card, "field 'rlMyIdentityCard'", RelativeLayout.class);
        identityCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMyInfoAvatar = null;
        target.tvMyInfoName = null;
        target.tvMyInfoPhone = null;
        target.rlMyInfoPhone = null;
        target.rlMyInfoPassword = null;
        target.tvMyInfoCompanyName = null;
        target.tvMyInfoCompanyAddress = null;
        target.llMyInfoCompanyInfo = null;
        target.tvIdentityCard = null;
        target.rlMyIdentityCard = null;

        // Removing the listeners stops the row views from keeping callbacks into a finished
        // activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        identityCardView.setOnClickListener(null);
        identityCardView = null;
    }
}
