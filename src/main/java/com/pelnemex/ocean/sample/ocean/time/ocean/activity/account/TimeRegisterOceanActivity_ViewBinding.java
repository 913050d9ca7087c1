/*
 * Connects TimeRegisterOceanActivity's layout_register field to the time_layout_register_ocean
 * view and clears it on unbind, building on the base activity binding through its super calls.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.view.View;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;
import com.pelnemex.ocean.sample.ocean.view.TimeRegisterOceanLayout;

public class TimeRegisterOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeRegisterOceanActivity target;

  public TimeRegisterOceanActivity_ViewBinding(TimeRegisterOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the view and casts it to TimeRegisterOceanLayout. The
    // description string goes into its error when the view is missing or of another type.
    target.layout_register = Utils.findRequiredViewAsType(source, R.id.time_layout_register_ocean, "field 'layout_register'", TimeRegisterOceanLayout.class);
  }

  @Override
  public void unbind() {
    TimeRegisterOceanActivity target = this.target;
    // Unbinding twice throws because target is already null, and this field is cleared before the
    // base binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_register = null;

    super.unbind();
  }
}
