/*
 * Binds the settings screen's cache size label and its logout text view, which is both a field and
 * a click target. It also binds the cache-clearing layout, which is only a click target. Both
 * clicks reach the activity's onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners before the base class unbinds.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeSettingsOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeSettingsOceanActivity target;

  private View loginOutView;

  private View cleanLayoutView;

  public TimeSettingsOceanActivity_ViewBinding(final TimeSettingsOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cleanDataSizeTv = Utils.findRequiredViewAsType(source, R.id.time_clean_data_size_ocean, "field 'cleanDataSizeTv'", TextView.class);
    View view;
    // The description names both the field and the method, so the error for a missing view covers
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.time_tv_login_out_ocean, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.time_tv_login_out_ocean, "field 'tvLoginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_clean_layout_ocean, "method 'onViewClicked'");
    cleanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSettingsOceanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanDataSizeTv = null;
    target.tvLoginOut = null;

    // The listeners capture the activity through the final target, so they are removed here. The
    // view references are kept only so that this step can reach them.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cleanLayoutView.setOnClickListener(null);
    cleanLayoutView = null;

    super.unbind();
  }
}
