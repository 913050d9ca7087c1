/*
 * Shows a product web page in a WebView. onReceiveExtras stores the title, URL and page type from
 * the launching bundle. loadData then sets the toolbar title, configures the WebView, installs a
 * progress client and a URL client, and loads the URL. Web links load in place and other schemes
 * go to an ACTION_VIEW intent. When the page type is 0, a store-details link opens the app store
 * and sets a flag that onResume uses to close the activity once the user returns.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.JumpUtils;

public class TimeDetailsOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_wv_details_ocean)
    WebView mWebView;
    @BindView(R.id.time_progress_bar_ocean)
    ProgressBar mProgressBar;

    private String productName;
    private String url;
    /**
     * Comes from the "type" extra. Only 0 turns on the app-store redirect in handleMarketUrl, and
     * Bundle.getInt gives 0 when the extra is absent.
     */
    private int pageType = 0;
    // Set on the WebView's I/O thread, read in onResume.
    private volatile boolean needFinishActivityOnResume = false;


    /**
     * JavaScript, DOM storage and multiple windows are on so script-driven pages work. Caching is
     * off so every load fetches fresh content. Wide viewport with overview mode fits the page to
     * the screen width, and zoom is disabled.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_details_ocean;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // Falls back to the app name when the name extra is missing or empty.
        setToolbarTitle(!TextUtils.isEmpty(productName) ? productName : getString(R.string.app_name));
        setupWebView();

        if (mWebView != null) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // At 100 the bar is hidden. Any lower value shows it again, so the next
                    // navigation brings the bar back.
                    if (progress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                    }
                }
            });

            mWebView.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Passes on to the String overload so both request callbacks run the same
                    // store-link check.
                    return shouldInterceptRequest(view, request.getUrl().toString());
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // Every resource request is checked for a store link, not just page
                    // navigations. The super call means the WebView still fetches the resource
                    // normally.
                    handleMarketUrl(url);
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // http and https links stay in this WebView. Returning true tells the
                        // WebView the load was handled here.
                        if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                            view.loadUrl(url);
                            return true;
                        } else {
                            // Other schemes go either to the store handler or to any app that can
                            // view the URI. Returning true stops the WebView from trying to load
                            // them itself.
                            if (url.contains("market://details")) {
                                handleMarketUrl(url);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        // On an exception, such as no app being able to handle the intent,
                        // returning false lets the WebView attempt the load itself.
                        return false;
                    }
                }

            });
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needFinishActivityOnResume) {
            // The flag is cleared before finish so it triggers only once.
            needFinishActivityOnResume = false;
            finish();
        }
    }

    // Store links are handed to the app store; the page closes when the user comes back.
    private void handleMarketUrl(final String url) {
        // A Play Store or market details URL with pageType 0 opens the store with a market URL
        // built from JumpUtils.extractQuery of the link. With pageType 1 nothing happens and the
        // page keeps loading.
        if (pageType == 0 && (url.contains("https://play.google.com/store/apps/details") || url.contains("market://details"))) {
            JumpUtils.openAppStore(this, JumpUtils.buildMarketUrl(this, JumpUtils.extractQuery(url)));
            needFinishActivityOnResume = true;
        }
    }

    @Override
    protected void onReceiveExtras(Bundle bundle) {
        super.onReceiveExtras(bundle);
        // A null bundle keeps the defaults: null name and URL, and page type 0.
        if (bundle == null) {
            return;
        }
        productName = bundle.getString("name");
        url = bundle.getString("url");
        pageType = bundle.getInt("type");
    }
}
