/*
 * Wires the settings screen of CommonSettingsActivity: seven views get debounced click listeners
 * that call the activity's handlers, four of those are also stored in activity fields, and two
 * more text views are stored without listeners. Each clickable view is kept in its own field
 * because unbind must remove that view's listener as well as null the activity's fields. The
 * constructor runs before unbind, and unbind may run only once.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class CommonSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; nulled at the start of unbind so a second call is detected.
     */
    private CommonSettingsActivity target;

    /**
     * These seven fields hold the clickable views only so unbind can reach them and detach their
     * listeners; the handlers reach the activity through the captured target.
     */
    private View view_settings_rl_version;
    private View view_settings_tv_copyright;
    private View view_settings_tv_zhaoyou;
    private View view_settings_tv_protocol;
    private View view_settings_tv_protocol1;
    private View view_settings_rl_cache;
    private View view_settings_ll_logout;

    @UiThread
    public CommonSettingsActivity_ViewBinding(final CommonSettingsActivity target, View source) {
        this.target = target;
        View view;
        // One lookup serves both the field and the click: the view is found once, then castView
        // checks that it is a RelativeLayout before it is stored in rlCheckVersion.
        view = Utils.findRequiredView(source, R.id.settings_rl_version, "field 'rlCheckVersion' and method 'onClickCheckVersion'");
        target.rlCheckVersion = Utils.castView(view, R.id.settings_rl_version, "field 'rlCheckVersion'", RelativeLayout.class);
        view_settings_rl_version = view;
        // The debouncing listener drops further clicks, on this or any other debounced view, until
        // the main thread has run the re-enable task it posts, so a fast double tap calls
        // onClickCheckVersion once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckVersion();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_tv_copyright, "method 'onClickCopyright'");
        view_settings_tv_copyright = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyright();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_tv_zhaoyou, "method 'onClickZhaoyou'");
        view_settings_tv_zhaoyou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickZhaoyou();
            }
        });
        // Both protocol text views are stored and clickable: settings_tv_protocol calls
        // readProtocol, and settings_tv_protocol1 calls readUserAgent.
        view = Utils.findRequiredView(source, R.id.settings_tv_protocol, "field 'tvProtocol' and method 'readProtocol'");
        target.tvProtocol = Utils.castView(view, R.id.settings_tv_protocol, "field 'tvProtocol'", TextView.class);
        view_settings_tv_protocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_tv_protocol1, "field 'tvProtocol1' and method 'readUserAgent'");
        target.tvProtocol1 = Utils.castView(view, R.id.settings_tv_protocol1, "field 'tvProtocol1'", TextView.class);
        view_settings_tv_protocol1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readUserAgent();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_rl_cache, "method 'onClickCleanCache'");
        view_settings_rl_cache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCleanCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_ll_logout, "method 'onClickLogout'");
        view_settings_ll_logout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogout();
            }
        });
        // Plain lookups with no listener, so unbind only nulls them; tvVersion is taken from the
        // id settings_tv_xy.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.settings_tv_cache, "field 'tvCache'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.settings_tv_xy, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind throw, even if a step below fails.
        this.target = null;

        target.tvCache = null;
        target.tvVersion = null;
        target.tvProtocol = null;
        target.tvProtocol1 = null;
        target.rlCheckVersion = null;

        // Each stored view has its listener removed before the reference is dropped, so the view
        // no longer holds a listener that captured the activity.
        view_settings_rl_version.setOnClickListener(null);
        view_settings_rl_version = null;
        view_settings_tv_copyright.setOnClickListener(null);
        view_settings_tv_copyright = null;
        view_settings_tv_zhaoyou.setOnClickListener(null);
        view_settings_tv_zhaoyou = null;
        view_settings_tv_protocol.setOnClickListener(null);
        view_settings_tv_protocol = null;
        view_settings_tv_protocol1.setOnClickListener(null);
        view_settings_tv_protocol1 = null;
        view_settings_rl_cache.setOnClickListener(null);
        view_settings_rl_cache = null;
        view_settings_ll_logout.setOnClickListener(null);
        view_settings_ll_logout = null;
    }
}
