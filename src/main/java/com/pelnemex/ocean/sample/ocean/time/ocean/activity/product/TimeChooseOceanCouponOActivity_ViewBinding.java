/*
 * Binds the coupon chooser's recycler view and unuse-coupon layout onto the activity, and sends
 * debounced clicks on that layout to the activity's doClick. unbind nulls both fields and removes
 * the click listener before the base class unbinds. A second unbind throws because target is
 * already null.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeChooseOceanCouponOActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeChooseOceanCouponOActivity target;

  private View unuseCouponView;

  public TimeChooseOceanCouponOActivity_ViewBinding(final TimeChooseOceanCouponOActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_ocean, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The layout is looked up once as a plain View, so the same reference can be cast into the
    // field, kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_time_unuse_coupon_ocean, "field 'layout_time_unuse_coupon_ocean' and method 'doClick'");
    target.layout_time_unuse_coupon_ocean = Utils.castView(view, R.id.layout_time_unuse_coupon_ocean, "field 'layout_time_unuse_coupon_ocean'", LinearLayout.class);
    unuseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeChooseOceanCouponOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_time_unuse_coupon_ocean = null;

    // The listener holds the activity through the final target, so it is cleared here rather than
    // left on the view.
    unuseCouponView.setOnClickListener(null);
    unuseCouponView = null;

    super.unbind();
  }
}
