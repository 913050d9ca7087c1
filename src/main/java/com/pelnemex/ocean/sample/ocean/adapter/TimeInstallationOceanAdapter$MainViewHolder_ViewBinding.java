/*
 * Binds the five view fields of TimeInstallationOceanAdapter.MainViewHolder to children of a row
 * layout, and releases them again. The constructor resolves each id under the source view. unbind
 * nulls the fields, then drops the holder so that a second release is refused.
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

public class TimeInstallationOceanAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private TimeInstallationOceanAdapter.MainViewHolder target;

  @UiThread
  public TimeInstallationOceanAdapter$MainViewHolder_ViewBinding(TimeInstallationOceanAdapter.MainViewHolder target, View source) {
    this.target = target;

    target.ivLogoMydownload = Utils.findRequiredViewAsType(source, R.id.time_iv_logo_download_ocean, "field 'ivLogoMydownload'", ImageView.class);
    target.tvOpenMydownload = Utils.findRequiredViewAsType(source, R.id.time_tv_open_download_ocean, "field 'tvOpenMydownload'", TextView.class);
    target.tvNameMydownload = Utils.findRequiredViewAsType(source, R.id.time_tv_name_download_ocean, "field 'tvNameMydownload'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.time_star_ocean, "field 'star'", TimeStarOceanView.class);
    target.tvScoreMydownload = Utils.findRequiredViewAsType(source, R.id.time_tv_score_ocean, "field 'tvScoreMydownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeInstallationOceanAdapter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogoMydownload = null;
    target.tvOpenMydownload = null;
    target.tvNameMydownload = null;
    target.star = null;
    target.tvScoreMydownload = null;

    this.target = null;
  }
}
