/*
 * Settings screen that shows the app cache size, clears the cache on tap, and asks for
 * confirmation before logging out. The base activity inflates the layout returned by getLayoutId.
 * The generated binding sends clicks on both clickable views to onViewClicked, which branches on
 * the view id.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeCommonOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.BaseOceanDialog;

public class TimeSettingsOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_clean_data_size_ocean)
    TextView cleanDataSizeTv;
    @BindView(R.id.time_tv_login_out_ocean)
    TextView tvLoginOut;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_settings_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Pengaturan");
        // The logout row is shown only while a user is stored in appPrefs; with none it is GONE
        // and takes no layout space.
        tvLoginOut.setVisibility(appPrefs.getUserBean() != null ? View.VISIBLE : View.GONE);

        // If reading the cache size fails, the exception is printed and ignored, and the size text
        // is left unchanged.
        try {
            cleanDataSizeTv.setText(CommonUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.time_clean_layout_ocean, R.id.time_tv_login_out_ocean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_clean_layout_ocean:
                // The label is reset to 0KB only when clearAppCache reports success; otherwise the
                // old size stays on screen.
                if (CommonUtils.clearAppCache(this)) {
                    cleanDataSizeTv.setText("0KB");
                }
                break;
            case R.id.time_tv_login_out_ocean:
                final TimeCommonOceanDialog dialog = new TimeCommonOceanDialog(this);
                dialog.setContent("Apakah anda yakin ingin keluar dari Dompet Kilat?");
                dialog.setLeftText("Yakin");
                dialog.setRightText("Batal");
                dialog.setListener(new BaseOceanDialog.DialogListener() {
                    @Override
                    public void onPrimaryAction() {
                        dialog.dismiss();
                    }

                    // Only this action logs out: it dismisses the dialog, stores a null user and
                    // closes the screen, whereas the primary action just dismisses the dialog.
                    @Override
                    public void onSecondaryAction() {
                        dialog.dismiss();
                        appPrefs.setUserBean(null);
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }
}
