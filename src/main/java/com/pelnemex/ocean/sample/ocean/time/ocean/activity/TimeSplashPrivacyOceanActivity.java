/*
 * Shows one of two consent pages in a WebView, chosen by the "type" extra, and records the user's
 * agreement before returning a result. Type 0 shows the personal data usage page. Agreeing there
 * stores a flag and starts a second instance with type 1 for the privacy policy. Agreeing on type
 * 1 stores another flag and finishes with RESULT_OK. When the type-1 instance returns, the type-0
 * instance's onActivityResult copies that result code and finishes, so the original caller gets
 * one result for the whole chain. The agree button's background follows the checkbox.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

public class TimeSplashPrivacyOceanActivity extends TimeBaseOceanActivity {
    /**
     * Request code used by launch; onActivityResult does not check the returned code, so any
     * result from the child screen closes this one.
     */
    public static int requestCode = 20000;
    @BindView(R.id.tv_title_privacy_policy)
    TextView tvTitle;
    @BindView(R.id.time_cb_agree_ocean)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.time_tv_agree_privacy_ocean)
    TextView tvAgreePrivacy;
    @BindView(R.id.time_wv_privacy_ocean)
    WebView wvPrivacy;
    /**
     * Mirrors the checkbox; it stays false until the user ticks it, so tapping agree before that
     * only shows a toast.
     */
    private boolean agreed = false;
    // 0: personal data usage page, 1: privacy policy page
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_splash_privacy_ocean;
    }

    @Override
    protected void initData() {
        // Requires the extras bundle that launch supplies; if the key is absent, getInt returns 0,
        // which selects the personal data page.
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            tvTitle.setText("Penggunaan data pribadi pengguna");
            wvPrivacy.loadUrl(ApiConfig.getInstance().getPrivacy2Url());
            // The HTML label goes on the checkbox itself, so the bracketed page title is drawn in
            // the accent colour next to the box.
            setHtmlText("Saya sudah baca <font color=#449DFF>《Penggunaan data pribadi pengguna》</font>", cbAgree);
        } else {
            tvTitle.setText("Kebijakan privasi");
            wvPrivacy.loadUrl(ApiConfig.getInstance().getPrivacyUrl());
            setHtmlText("Saya sudah baca <font color=#449DFF>《Kebijakan Privasi》</font>", cbAgree);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showsBackIcon() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result upward; for example, when the type-1 screen ends with
        // RESULT_OK, this type-0 screen also returns RESULT_OK to its own caller.
        setResult(resultCode);
        finish();
    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, TimeSplashPrivacyOceanActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setHtmlText(String str, TextView tv) {
        // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv.setText(Html.fromHtml(str));
        }
    }

    private void refreshAgreeBackground() {
        // Primary-colour shape when agreed, gray shape otherwise, so the button looks disabled
        // until the box is ticked.
        tvAgreePrivacy.setBackgroundResource(agreed ? R.drawable.time_shape_ocean_primary_radius_5 : R.drawable.time_shape_ocean_gray_radius_5_ocean);
    }

    private void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void finishWithAgree() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithCancel();
    }

    /**
     * Bound by the generated binding, which forwards only the checked flag.
     */
    @OnCheckedChanged(R.id.time_cb_agree_ocean)
    public void onCheckedChanged(boolean isChecked) {
        agreed = isChecked;
        refreshAgreeBackground();
    }

    @OnClick(R.id.time_tv_agree_privacy_ocean)
    public void onViewClicked() {
        if (agreed) {
            // On type 0, the screen records setAgreePrivacy and opens the type-1 page without
            // finishing; it closes later in onActivityResult.
            if (type == 0) {
                AppPrefs.getInstance().setAgreePrivacy("1");
                launch(this, 1);
            } else {
                // Type 1 records setAgreePrivacy2, even though it shows the URL from
                // getPrivacyUrl, then ends the chain with RESULT_OK.
                AppPrefs.getInstance().setAgreePrivacy2("1");
                finishWithAgree();
            }
        } else {
            // The toast names the page currently shown: the privacy policy for type 1, personal
            // data usage otherwise.
            Toast.makeText(this, type == 1 ? "Mohon baca dan setuju Kebijakan Privasi untuk lanjut" : "Mohon baca dan setuju Penggunaan data pribadi pengguna untuk lanjut", Toast.LENGTH_SHORT).show();
        }
    }
}
