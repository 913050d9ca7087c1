/*
 * Shows an "about" screen: initData sets the toolbar title and fills the version label with the
 * app name and a fixed version string. Tapping the star view asks the Google Play Store app to
 * open a store listing.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;

/**
 * 关于我们
 */
public class TimeAboutOceanActivity extends TimeBaseOceanActivity {
    @BindView(R.id.tv_time_version_ocean)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_about_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Tentang");
        // The label reads the app name, a space, then "1.0.2", so an app named "Ocean" shows
        // "Ocean 1.0.2".
        tvVersion.setText(String.format("%s %s", getString(R.string.app_name), "1.0.2"));
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_time_star_ocean)
    public void onViewClicked(View view) {
        // If the store app is absent, starting the intent throws, and the catch prints the trace
        // instead of crashing.
        try {
            Uri uri = Uri.parse("market://details?id=com.example.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
