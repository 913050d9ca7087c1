/*
 * Binds the order screen's tab layout and view pager onto the activity after the base binding has
 * run, and clears them again in unbind. A second unbind call throws, because the first one nulls
 * the stored target.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeOrderOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeOrderOceanActivity target;

  public TimeOrderOceanActivity_ViewBinding(TimeOrderOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.time_tab_layout_ocean, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.time_view_pager_ocean, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TimeOrderOceanActivity target = this.target;
    // Nulling target right after this check makes any later unbind call fail here instead of
    // touching the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
