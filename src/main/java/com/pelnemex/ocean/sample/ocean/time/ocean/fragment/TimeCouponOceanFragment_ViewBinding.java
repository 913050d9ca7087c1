/*
 * Binds the three views of TimeCouponOceanFragment by id and clears them again under Butterknife's
 * Unbinder contract. The constructor fills the fields from source and fails if a view is missing
 * or has the wrong type; unbind sets them back to null.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

public class TimeCouponOceanFragment_ViewBinding implements Unbinder {
  private TimeCouponOceanFragment target;

  public TimeCouponOceanFragment_ViewBinding(TimeCouponOceanFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.time_refresh_layout_ocean, "field 'mRefreshLayout'", TimeRecyclerOceanRefreshTimeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_ocean, "field 'recyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredView(source, R.id.time_ll_loading_ocean, "field 'llLoading'");
  }

  @Override
  public void unbind() {
    TimeCouponOceanFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.llLoading = null;
  }
}
