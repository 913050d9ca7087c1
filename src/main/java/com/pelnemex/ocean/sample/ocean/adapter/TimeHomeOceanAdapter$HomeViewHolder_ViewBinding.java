/*
 * Binds the eight view fields of a HomeViewHolder to children of a row layout, and releases them
 * again. The constructor resolves each id under the source view and assigns it to the holder.
 * unbind nulls those fields and then forgets the holder, so a binding can be released only once.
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

public class TimeHomeOceanAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private TimeHomeOceanAdapter.HomeViewHolder target;

  @UiThread
  public TimeHomeOceanAdapter$HomeViewHolder_ViewBinding(TimeHomeOceanAdapter.HomeViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.time_iv_image_ocean, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.time_tv_name_ocean, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.time_tv_score_ocean, "field 'tvScore'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.time_star_ocean, "field 'star'", TimeStarOceanView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.time_tv_open_ocean, "field 'tvOpen'", TextView.class);
    target.tvMaximumAmount = Utils.findRequiredViewAsType(source, R.id.time_tv_maximum_amount_ocean, "field 'tvMaximumAmount'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.time_tv_interest_ocean, "field 'tvInterest'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.time_tv_day_ocean, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeHomeOceanAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvName = null;
    target.tvScore = null;
    target.star = null;
    target.tvOpen = null;
    target.tvMaximumAmount = null;
    target.tvInterest = null;
    target.tvDay = null;

    // Setting target to null last arms the guard, so a second unbind throws rather than silently
    // repeating.
    this.target = null;
  }
}
