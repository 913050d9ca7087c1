/*
 * Hosts the product's web flow in a WebView and bridges it to native features. start packs the
 * entity and an optional list of device fields into the intent, and onReceiveExtras reads them
 * back. loadData configures the WebView and loads the entity's URL. Page requests arrive on Bridge
 * and are moved to the UI thread. Answers go back through answerPage, at once for device info, or
 * from onActivityResult after the face check or camera screen returns.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.FaceDetectorBuilder;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.MacUtils;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.StorageUtils;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan flow's web pages. The page reaches the app through the "OceanBridge" object: it asks
 * for device info, a face check or a camera photo, and gets each answer back through
 * window.onDeviceInfo(json), window.onFaceCheckResult(path) and window.onPhotoResult(path); an
 * empty path means the user left without one. These names are this app's own, used by its pages.
 */
public class TimeProductTimeWebOceanActivity extends TimeBaseOceanActivity {
    /**
     * Request codes that tell the two native screens' results apart in onActivityResult.
     */
    private static final int REQUEST_FACE_CHECK = 3001;
    private static final int REQUEST_PHOTO = 3002;

    @BindView(R.id.time_progress_bar_ocean)
    ProgressBar mProgressBar;
    @BindView(R.id.time_wv_details_ocean)
    WebView mWebView;

    private TimeProductOceanWebEntity entity;
    private List<String> deviceConf;

    public static void start(Context context, TimeProductOceanWebEntity entity) {
        start(context, entity, null);
    }

    public static void start(Context context, TimeProductOceanWebEntity entity, List<String> deviceConf) {
        Intent intent = new Intent(context, TimeProductTimeWebOceanActivity.class);
        intent.putExtra("productWebEntity", entity);
        if (deviceConf != null) {
            // The list is copied into an ArrayList because the intent only takes that type; when
            // null, no extra is added and deviceConf reads back as null.
            intent.putStringArrayListExtra("deviceConf", new ArrayList<>(deviceConf));
        }
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_details_ocean;
    }

    @Override
    protected void onReceiveExtras(Bundle bundle) {
        entity = (TimeProductOceanWebEntity) getIntent().getSerializableExtra("productWebEntity");
        deviceConf = getIntent().getStringArrayListExtra("deviceConf");
    }

    @Override
    protected void initData() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void loadData() {
        // Without an entity there is nothing to load, so the screen closes at once.
        if (entity == null) {
            finish();
            return;
        }
        setToolbarTitle(!TextUtils.isEmpty(entity.getProductName()) ? entity.getProductName() : getString(R.string.app_name));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The bar hides only at full progress and reappears as soon as a new load reports
                // less.
                mProgressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new Bridge(), "OceanBridge");
        mWebView.loadUrl(entity.buildUrl());
    }

    /**
     * Answers the page with one string argument of the named function.
     */
    void answerPage(String function, String value) {
        // JSONObject.quote turns the value into an escaped, quoted script literal, so a value such
        // as a"b reaches the page as that string rather than breaking the call; evaluateJavascript
        // must run on the UI thread.
        mWebView.evaluateJavascript("window." + function + "(" + JSONObject.quote(value) + ")", null);
    }

    /**
     * The device values that deviceConf asks for: "mac" and "storage".
     */
    String collectDeviceInfo() {
        // Unknown entries are skipped, and a null or empty deviceConf yields "{}"; for ["mac",
        // "x"] the result has only a mac key. A failure while reading stops the loop and returns
        // whatever was gathered.
        JSONObject info = new JSONObject();
        try {
            if (deviceConf != null) {
                for (String item : deviceConf) {
                    if ("mac".equals(item)) {
                        info.put(item, MacUtils.getMacAddress(this));
                    } else if ("storage".equals(item)) {
                        info.put(item, StorageUtils.getTotalStorageSize(this));
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return info.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extra's key depends on which screen answered. A cancel, missing data or
        // missing extra becomes an empty path, so the page always gets a call. Other request codes
        // are ignored.
        String key = requestCode == REQUEST_FACE_CHECK ? "living_body_filepath" : "camera_filepath";
        String path = resultCode == RESULT_OK && data != null ? data.getStringExtra(key) : null;
        if (requestCode == REQUEST_FACE_CHECK) {
            answerPage("onFaceCheckResult", path == null ? "" : path);
        } else if (requestCode == REQUEST_PHOTO) {
            answerPage("onPhotoResult", path == null ? "" : path);
        }
    }

    class Bridge {
        @JavascriptInterface
        public void getDeviceInfo() {
            runOnUiThread(() -> answerPage("onDeviceInfo", collectDeviceInfo()));
        }

        @JavascriptInterface
        public void startFaceCheck() {
            runOnUiThread(() -> {
                FaceDetectorBuilder.getInstance().initDetector(TimeProductTimeWebOceanActivity.this);
                startActivityForResult(new Intent(TimeProductTimeWebOceanActivity.this, TimeLivingBodyOceanActivity.class), REQUEST_FACE_CHECK);
            });
        }

        @JavascriptInterface
        public void takePhoto() {
            runOnUiThread(() -> startActivityForResult(new Intent(TimeProductTimeWebOceanActivity.this, TimeCameraOceanActivity.class), REQUEST_PHOTO));
        }
    }
}
