/*
 * Shows an upgrade prompt whose buttons and behaviour follow the entity's type: type 1 is forced
 * and not cancelable, types 2 and 3 can be declined. setEntity() stores the entity, copies its
 * type into upgradeMode and fills the views. showDialog() shows a forced prompt at once but
 * throttles an optional one through a timestamp kept in AppPrefs. The right button opens the Play
 * Store for Play links.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.entity.TimeVersionTimeUpgradeOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JumpUtils;

public class TimeVersionOceanDialog extends BaseOceanDialog {
    @BindView(R.id.time_tv_upgrade_content_ocean)
    TextView tvUpgradeContent;
    @BindView(R.id.time_tv_upgrade_hint_ocean)
    TextView tvUpgradeHint;
    @BindView(R.id.time_tv_upgrade_left_ocean)
    TextView tvUpgradeLeft;
    @BindView(R.id.time_tv_upgrade_right_ocean)
    TextView tvUpgradeRight;
    @BindView(R.id.time_tv_upgrade_version_ocean)
    TextView tvUpgradeVersion;
    private TimeVersionTimeUpgradeOceanEntity entity;
    /**
     * Set in initView(), which runs inside the super constructor; it has no initializer here, so
     * that value is not overwritten afterwards.
     */
    private AppPrefs appPrefs;
    /**
     * Forced mode until setEntity() supplies the entity's type; this initializer runs after the
     * super constructor returns.
     */
    private int upgradeMode = 1;

    public TimeVersionOceanDialog(Activity context) {
        super(context);
    }

    private void updateViews() {
        final String version = entity.getFVersionNo();
        final String content = entity.getFDesc();
        if (!TextUtils.isEmpty(version))
            tvUpgradeVersion.setText(version);
        if (!TextUtils.isEmpty(content))
            tvUpgradeContent.setText(content);
        if (upgradeMode == 1) { // Pembaharuan wajib
            // Forced mode blocks the back key as well as outside touches, so the user must pick
            // one of the two buttons.
            this.setCancelable(false);
            tvUpgradeHint.setVisibility(View.VISIBLE);
            tvUpgradeLeft.setText("Keluar");
            tvUpgradeRight.setText("Memperbarui");
        } else if (upgradeMode == 2 || upgradeMode == 3) { // Pembaharuan berupa pop-up
            tvUpgradeHint.setVisibility(View.GONE);
            tvUpgradeLeft.setText("Tolak");
            tvUpgradeRight.setText("Memperbarui");
        }
    }

    @OnClick({R.id.time_tv_upgrade_left_ocean, R.id.time_tv_upgrade_right_ocean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv_upgrade_left_ocean: // Tombol kiri
                if (upgradeMode == 1) { // Berlangganan wajib diterapkan
                    if (activity != null) {
                        // Finishing the host activity, not just the dialog, closes the screen when
                        // a forced upgrade is refused.
                        activity.finish();
                    }
                } else { // Perbarui pop-up
                    dismiss();
                }
                break;
            case R.id.time_tv_upgrade_right_ocean: // Tombol kanan
                // Requires setEntity() to have been called first; only Play Store detail links are
                // acted on, and any other URL does nothing.
                String url = entity.getFUrl();
                if (url != null) {
                    if (url.contains("https://play.google.com/store/apps/details")) { // Tautan Google Play
                        String id = JumpUtils.extractQuery(url);
                        String gotoMarketUrl = JumpUtils.buildMarketUrl(activity, id);
                        JumpUtils.openAppStore(activity, gotoMarketUrl);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        appPrefs = AppPrefs.getInstance();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isShowing()) { // Pastikan dialog tidak ditampilkan
            return;
        }
        if (upgradeMode == 1) { // Mode pemaksaan
            this.show();
        } else { // Modifikasi pembaharuan opsional
            // Both the stored and current times go through Long.parseLong, so the stored time must
            // hold a numeric timestamp.
            String time = appPrefs.getUpgradeTime();
            String timeCurrent = CommonUtils.getCurrentTimestamp();
            long minutesBetween = CommonUtils.getMinutesBetween(Long.parseLong(timeCurrent), Long.parseLong(time));
            // Untuk upgrade yang bisa dilewati, jeda sentuhan 24 jam
            if (minutesBetween >= 24 * 60) {
                this.show();
                appPrefs.setUpgradeTime(timeCurrent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_ocean_layout_ocean_version_dialog;
    }

    public void setEntity(TimeVersionTimeUpgradeOceanEntity timeUpgradeOceanEntity) {
        this.entity = timeUpgradeOceanEntity;
        // The type must be set before updateViews(), which picks texts and the hint by
        // upgradeMode.
        this.upgradeMode = entity.getFType();
        updateViews();
    }
}
