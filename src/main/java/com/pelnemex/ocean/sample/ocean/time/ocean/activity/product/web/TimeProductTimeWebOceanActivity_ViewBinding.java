/*
 * Looks up the progress bar and WebView of the web activity inside the root view and stores them
 * in its fields. unbind clears both once and then calls the base unbind.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeProductTimeWebOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeProductTimeWebOceanActivity target;

  public TimeProductTimeWebOceanActivity_ViewBinding(TimeProductTimeWebOceanActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar_ocean, "field 'mProgressBar'", ProgressBar.class);
    // The lookup casts the element with this id to WebView, so a different layout type there makes
    // binding fail.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.time_wv_details_ocean, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TimeProductTimeWebOceanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes any later unbind call throw.
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;

    super.unbind();
  }
}
