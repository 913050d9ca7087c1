/*
 * Looks up the base activity's toolbar and title view by id and stores them in its fields, and
 * unbind() clears them again.
 */
package com.pelnemex.ocean.sample.ocean.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeBaseOceanActivity_ViewBinding implements Unbinder {
  private TimeBaseOceanActivity target;

  public TimeBaseOceanActivity_ViewBinding(TimeBaseOceanActivity target, View source) {
    this.target = target;

    // These lookups are optional and leave the field null when the layout lacks the id. This is
    // why the activity checks toolbar and tvTitle for null before using them.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.time_tool_bar_ocean, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_time_title_ocean, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first means a second unbind() call throws instead of running twice.
    TimeBaseOceanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
  }
}
