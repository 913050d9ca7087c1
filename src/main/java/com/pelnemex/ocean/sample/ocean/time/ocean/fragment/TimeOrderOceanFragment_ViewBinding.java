/*
 * Binds the order fragment's four view fields to views in the given layout by id, and clears them
 * again on unbind. The constructor looks up each view, and unbind sets the fields back to null.
 * unbind may run only once per binding.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

public class TimeOrderOceanFragment_ViewBinding implements Unbinder {
  private TimeOrderOceanFragment target;

  public TimeOrderOceanFragment_ViewBinding(TimeOrderOceanFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws, naming the field, when the id is missing or
    // the view has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.time_refresh_layout_ocean, "field 'mRefreshLayout'", TimeRecyclerOceanRefreshTimeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_ocean, "field 'recyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredView(source, R.id.time_ll_loading_ocean, "field 'llLoading'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.time_tv_tip_ocean, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeOrderOceanFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.llLoading = null;
    target.tvTip = null;
  }
}
