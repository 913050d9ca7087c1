/*
 * Looks up four views of the living-body activity inside the root view and stores them in its
 * fields: the tip text, the time text, the preview frame and the round face view. No click
 * handlers are attached here. unbind nulls the four fields once and then lets the base binding
 * clear its part.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view.TimeRoundOceanView;

public class TimeLivingBodyOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeLivingBodyOceanActivity target;

  public TimeLivingBodyOceanActivity_ViewBinding(TimeLivingBodyOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.time_tv_tip_ocean, "field 'tv_tip'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv_time_ocean, "field 'time_tv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.time_fl_preview_ocean, "field 'frameLayout'", FrameLayout.class);
    // The round face view is cast to its own view class, so the layout element with this id must
    // be that type.
    target.mFaceDetectRoundView = Utils.findRequiredViewAsType(source, R.id.time_detect_face_round_ocean, "field 'mFaceDetectRoundView'", TimeRoundOceanView.class);
  }

  @Override
  public void unbind() {
    TimeLivingBodyOceanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.time_tv = null;
    target.frameLayout = null;
    target.mFaceDetectRoundView = null;

    super.unbind();
  }
}
