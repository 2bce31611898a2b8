/*
 * Connects MineFragment's annotated fields and click handlers to the views of a given root. The
 * constructor looks up each required view by id, assigns it into the fragment and attaches
 * debounced click listeners for the commit button and the authentication row. unbind reverses
 * this, and may run only once per binding.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.CustomImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View commitView;

    private View authenticationView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Each lookup is required: if a view is missing from source or has the wrong type, the
        // constructor throws instead of leaving a field null.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_fg_mime, "field 'gridView'", CustomGridView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_avatar, "field 'ivAvatar'", CustomImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_status, "field 'tvStatus'", TextView.class);
        target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_company_status, "field 'tvCompanyStatus'", TextView.class);
        target.tvCaStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_ca_status, "field 'tvCaStatus'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_company, "field 'tvCompany'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_address, "field 'tvAddress'", TextView.class);
        View view;
        // The commit button is both a field and a click target, so the single lookup is kept in
        // commitView for removing its listener later.
        view = Utils.findRequiredView(source, R.id.btn_fg_mime_commit, "field 'btnCommit' and method 'onClickCommitFile'");
        target.btnCommit = Utils.castView(view, R.id.btn_fg_mime_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been dispatched, so a quick double tap calls onClickCommitFile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCommitFile();
            }
        });
        // The authentication row is not stored as a fragment field; authenticationView is the only
        // reference kept to it, for unbind.
        view = Utils.findRequiredView(source, R.id.ll_fg_mine_authentication, "method 'onClickInfo'");
        authenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvCompanyStatus = null;
        target.tvCaStatus = null;
        target.tvCompany = null;
        target.tvAddress = null;
        target.btnCommit = null;

        // Listeners are removed as well, so the views no longer hold callbacks that reach the
        // fragment.
        commitView.setOnClickListener(null);
        commitView = null;
        authenticationView.setOnClickListener(null);
        authenticationView = null;
    }
}
