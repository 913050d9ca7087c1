/*
 * Binds each view field of a HomeViewHolder2 to its child view in a row layout, and later clears
 * those fields. The constructor looks up all eleven views by id under the given source view and
 * assigns each to the holder, typed as its field. unbind nulls the same fields and then drops the
 * holder reference, so each binding can be released only once.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.view.TimeStarOceanView;

public class TimeHomeOceanAdapter$HomeViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set by the constructor and nulled at the end of unbind, which is how
   * a repeated unbind is detected.
   */
  private TimeHomeOceanAdapter.HomeViewHolder2 target;

  @UiThread
  public TimeHomeOceanAdapter$HomeViewHolder2_ViewBinding(TimeHomeOceanAdapter.HomeViewHolder2 target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.time_iv_image_ocean, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.time_tv_name_ocean, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.time_tv_score_ocean, "field 'tvScore'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.time_star_ocean, "field 'star'", TimeStarOceanView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.time_tv_open_ocean, "field 'tvOpen'", TextView.class);
    target.tvRateMin = Utils.findRequiredViewAsType(source, R.id.time_tv_rate_min_ocean, "field 'tvRateMin'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.time_tv_region_ocean, "field 'tvRegion'", TextView.class);
    target.tvRateMax = Utils.findRequiredViewAsType(source, R.id.time_tv_rate_max_ocean, "field 'tvRateMax'", TextView.class);
    target.tvMaxSign = Utils.findRequiredViewAsType(source, R.id.time_tv_max_sign_ocean, "field 'tvMaxSign'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.time_tv_rate_ocean, "field 'tvRate'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.time_tv_cycle_ocean, "field 'tvCycle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeHomeOceanAdapter.HomeViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvName = null;
    target.tvScore = null;
    target.star = null;
    target.tvOpen = null;
    target.tvRateMin = null;
    target.tvRegion = null;
    target.tvRateMax = null;
    target.tvMaxSign = null;
    target.tvRate = null;
    target.tvCycle = null;

    // Clearing target last is what lets the guard above reject a repeated call.
    this.target = null;
  }
}
