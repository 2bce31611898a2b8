package com.honeywell.greenhouse.common.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;

/**
 * Shows the privacy policy (extra "privacy" true) or the user agreement (false), both shipped as
 * pages in the app's assets.
 */
public class ProtocolActivity extends ToolbarBaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_protocol);
        boolean privacy = getIntent().getBooleanExtra("privacy", true);
        setToolbarTitle(getString(privacy ? R.string.settings_privacy : R.string.settings_user_agreement));
        webView = findViewById(R.id.wv_protocol);
        webView.loadUrl(privacy ? "file:///android_asset/privacy.html" : "file:///android_asset/user_agreement.html");
    }
}
