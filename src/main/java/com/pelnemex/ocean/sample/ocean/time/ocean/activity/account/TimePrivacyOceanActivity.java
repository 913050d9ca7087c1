/*
 * Shows the privacy policy: `initData` sets the toolbar title and `loadData` loads the privacy URL
 * into the `WebView`.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.webkit.WebView;

import butterknife.BindView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;

public class TimePrivacyOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_web_view)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_privacy_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Kebijakan privasi");
    }

    @Override
    protected void loadData() {
        // The URL is read from `ApiConfig` each time `loadData` runs.
        webview.loadUrl(ApiConfig.getInstance().getPrivacyUrl());
    }
}
