/*
 * Connects TimePrivacyOceanActivity's webview field to the time_web_view view in the given layout,
 * and releases it again on unbind, building on the base activity binding through its super calls.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimePrivacyOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimePrivacyOceanActivity target;

  public TimePrivacyOceanActivity_ViewBinding(TimePrivacyOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.time_web_view, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TimePrivacyOceanActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once. The field is nulled before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
