package com.honeywell.greenhouse.cargo.mine.ui;

import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.ui.activity.CommonSettingsActivity;

/**
 * 我的模块.设置页面
 */
public class SettingsActivity extends CommonSettingsActivity {

    @Override
    public final void logout() {
        super.logout();
        // Do this for user model in this module.
        UserManager.getInstance().logout();
    }
}
