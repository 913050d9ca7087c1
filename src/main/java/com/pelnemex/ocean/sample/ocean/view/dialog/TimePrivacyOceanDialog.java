/*
 * Shows a non-cancelable consent dialog with the privacy page in a WebView and a checkbox that
 * gates acceptance. Checkbox changes update the agreed flag and swap the accept button's
 * background. A click on the accept button does nothing until agreed is true. Then it dismisses,
 * stores "1" through AppPrefs.setAgreePrivacy and calls the listener's onSecondaryAction.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.support.v7.widget.AppCompatCheckBox;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

public class TimePrivacyOceanDialog extends BaseOceanDialog {
    @BindView(R.id.time_wv_privacy_ocean)
    WebView wvPrivacy;
    @BindView(R.id.time_cb_agree_ocean)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.time_tv_agree_privacy_ocean)
    TextView tvAgreePrivacy;

    /**
     * Mirrors the checkbox. It starts false, so the accept button ignores clicks until the box is
     * ticked.
     */
    private boolean agreed;

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_layout_ocean_dialog_ocean_privacy;
    }

    private void updateAgreeBackground() {
        // The primary drawable marks acceptance as available, and the gray drawable is used while
        // the box is unticked.
        tvAgreePrivacy.setBackgroundResource(agreed ? R.drawable.time_shape_ocean_primary_radius_5 : R.drawable.time_shape_ocean_gray_radius_5_ocean);
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The page address comes from ApiConfig at the time initView runs.
        wvPrivacy.loadUrl(ApiConfig.getInstance().getPrivacyUrl());
        String htmlStr = "Saya sudah baca <font color=#449DFF>《Kebijakan Privasi》</font>";
        setHtmlText(htmlStr, cbAgree);
        // If the dialog is cancelled, it also finishes the hosting activity. The null check covers
        // a dialog built without an activity.
        setOnCancelListener(dialogInterface -> {
            dismiss();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @OnCheckedChanged(R.id.time_cb_agree_ocean)
    public void onCheckedChanged(boolean isChecked) {
        agreed = isChecked;
        updateAgreeBackground();
    }

    @OnClick(R.id.time_tv_agree_privacy_ocean)
    public void onViewClicked() {
        // Both a listener and a ticked box are required. Dismiss runs first, then the preference
        // is written, then the listener is called.
        if (listener != null && agreed) {
            dismiss();
            AppPrefs.getInstance().setAgreePrivacy("1");
            listener.onSecondaryAction();
        }
    }

    protected TimePrivacyOceanDialog() {
        super(null);
    }
}
