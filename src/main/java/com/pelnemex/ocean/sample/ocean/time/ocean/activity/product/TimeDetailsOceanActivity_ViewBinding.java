/*
 * Binds the WebView and progress bar from the inflated layout into the activity's fields on
 * construction and clears them in unbind. unbind must follow construction and may run only once.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeDetailsOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeDetailsOceanActivity target;

  public TimeDetailsOceanActivity_ViewBinding(TimeDetailsOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or it has another type, so the layout must
    // contain both views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.time_wv_details_ocean, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress_bar_ocean, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TimeDetailsOceanActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
