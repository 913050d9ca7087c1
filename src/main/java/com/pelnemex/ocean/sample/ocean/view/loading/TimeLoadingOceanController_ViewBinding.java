/*
 * Sets the controller's four view fields by looking them up by id under a source view. It also
 * attaches debounced click listeners to the refresh text and the overlay layout, and both
 * listeners call onViewClicked. unbind clears those fields and listeners and works once per
 * binding.
 */
package com.pelnemex.ocean.sample.ocean.view.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeLoadingOceanController_ViewBinding implements Unbinder {
  private TimeLoadingOceanController target;

  private View refreshView;

  private View loadingLayout;

  public TimeLoadingOceanController_ViewBinding(final TimeLoadingOceanController target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or the view has another type; the quoted text names
    // the member in that error.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.time_iv_loading_ocean, "field 'ivLoading'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar_ocean, "field 'progressBar'", ProgressBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.time_tv_loading_ocean, "field 'tvLoading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_tv_refresh_ocean, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.time_tv_refresh_ocean, "field 'tvRefresh'", TextView.class);
    // Kept so unbind can remove the listener after the field is cleared.
    refreshView = view;
    // The debouncing listener lets a quick double tap trigger one retry instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The layout is bound only for its click, so no controller field is set.
    view = Utils.findRequiredView(source, R.id.time_ll_loading_ocean, "method 'onViewClicked'");
    loadingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeLoadingOceanController target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.progressBar = null;
    target.tvLoading = null;
    target.tvRefresh = null;

    // Removing the listeners stops clicks from reaching a controller whose fields are now null.
    refreshView.setOnClickListener(null);
    refreshView = null;
    loadingLayout.setOnClickListener(null);
    loadingLayout = null;
  }
}
