/*
 * Looks up the refresh layout, the recycler view and the loading view of TimeHomeOceanFragment
 * under the same ids as the coupon screen and writes them into its fields. The Butterknife lookups
 * fail when a view is absent or of another type; unbind releases all three references.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

public class TimeHomeOceanFragment_ViewBinding implements Unbinder {
  private TimeHomeOceanFragment target;

  public TimeHomeOceanFragment_ViewBinding(TimeHomeOceanFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.time_refresh_layout_ocean, "field 'mRefreshLayout'", TimeRecyclerOceanRefreshTimeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_ocean, "field 'recyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredView(source, R.id.time_ll_loading_ocean, "field 'llLoading'");
  }

  @Override
  public void unbind() {
    TimeHomeOceanFragment target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.llLoading = null;
  }
}
