/*
 * Drives a loading overlay with four child views: an error image, a progress bar, a message text
 * and a refresh text. attachView must run before any show method, because it stores the overlay
 * root and fills the child fields through ButterKnife; the show methods call the root directly.
 * Each show method records the new state, shows or hides the root, then sets each child's
 * visibility on its own null check. A click on the refresh text or on the overlay layout is passed
 * to the retry listener. setLoadSucceeded turns a load result into either hiding the overlay or
 * showing the failure display.
 */
package com.pelnemex.ocean.sample.ocean.view.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnemex.ocean.R;

/**
 * Holds one State at a time, starting as HIDDEN, and changes it only through hide, showLoading and
 * showConnectionFailed.
 */
public class TimeLoadingOceanController implements ITimeLoadingOceanController {

    /**
     * These four fields are set by the generated binding during attachView and cleared to null by
     * its unbind, which is why each use is null-checked.
     */
    @BindView(R.id.time_iv_loading_ocean)
    ImageView ivLoading;
    @BindView(R.id.time_progress_bar_ocean)
    ProgressBar progressBar;
    @BindView(R.id.time_tv_loading_ocean)
    TextView tvLoading;
    @BindView(R.id.time_tv_refresh_ocean)
    TextView tvRefresh;
    private View loadingView;
    private State state = State.HIDDEN;
    /**
     * May be null; onViewClicked then does nothing.
     */
    private final OnRetryListener retryListener;

    public TimeLoadingOceanController(OnRetryListener listener) {
        retryListener = listener;
    }

    private void hide() {
        if (loadingView == null && state == State.HIDDEN)
            return;
        // The state is recorded before any view is touched, so a second identical call is skipped
        // only when no view is attached.
        state = State.HIDDEN;
        loadingView.setVisibility(View.GONE);
        if (tvRefresh != null)
            tvRefresh.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (ivLoading != null)
            ivLoading.setVisibility(View.GONE);
        if (tvLoading != null)
            tvLoading.setVisibility(View.GONE);
    }

    /**
     * Both the refresh text and the whole overlay layout retry, so a tap anywhere on the failure
     * display reaches onRetry.
     */
    @OnClick({R.id.time_tv_refresh_ocean, R.id.time_ll_loading_ocean})
    public void onViewClicked() {
        if (retryListener != null)
            retryListener.onRetry();
    }

    public void showLoading() {

        if (loadingView == null && state == State.LOADING)
            return;
        state = State.LOADING;
        // Only the progress bar and message stay visible here; the refresh text and error image
        // are hidden so no leftover failure display remains.
        loadingView.setVisibility(View.VISIBLE);
        if (tvRefresh != null)
            tvRefresh.setVisibility(View.GONE);
        if (ivLoading!=null)
            ivLoading.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (tvLoading != null) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText("Loading...");
        }
    }

    /*
        gagal terhubung
     */
    public void showConnectionFailed() {
        if (loadingView == null && state == State.CONNECTION_FAILED)
            return;
        state = State.CONNECTION_FAILED;
        // This is the reverse of showLoading: the progress bar is hidden, and the refresh text,
        // error image and message are shown.
        loadingView.setVisibility(View.VISIBLE);
        if (tvRefresh != null)
            tvRefresh.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setBackgroundResource(R.drawable.time_selector_ocean_network_ocean_error);
        }
        if (tvLoading != null) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText("Kesalahan jaringan, silahkan coba lagi nanti");
        }
    }

    /**
     * Only changes the display; it does not call the retry listener.
     */
    public void reload() {
        showLoading();

    }

    public void attachView(View view) {
        loadingView = view;
        // Uses the given view as both the overlay root and the place where child views are
        // searched.
        ButterKnife.bind(this, view);
    }

    /**
     * For example, false with a view attached shows the failure display, false with none attached
     * does nothing, and true always goes to hide.
     */
    public void setLoadSucceeded(boolean succeeded) {
        if (succeeded)
            hide();
        else {
            if (loadingView == null) {
                return;
            }
            showConnectionFailed();

        }
    }

    public interface OnRetryListener {
        public void onRetry();
    }
}
