package com.honeywell.greenhouse.common.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.WebViewBaseActivity;
import com.honeywell.greenhouse.common.constant.NormalConst;

public class CopyrightActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The URL is assigned before super.onCreate, so it is already set while the base class
        // creates the screen.
        url = NormalConst.COPYRIGHT_URL;
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.settings_copyright));
    }
}
