/*
 * Binds the row views of a MyorderHolder by looking up each view id in a source view and assigning
 * the view, cast to its type, to the matching holder field. Unbind later drops those references.
 * The constructor fills the same thirteen fields that unbind clears, and unbind may run only once
 * per binding object.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeOrderOceanAdapter$MyorderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null means the bindings are already cleared, and unbind checks
   * this to reject a second call.
   */
  private TimeOrderOceanAdapter.MyorderHolder target;

  public TimeOrderOceanAdapter$MyorderHolder_ViewBinding(TimeOrderOceanAdapter.MyorderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class. The quoted field name appears in that error so the failing binding can be identified.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.time_iv_logo_my_loan_ocean, "field 'iv_logo'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.time_tv_status_my_loan_ocean, "field 'tv_status'", TextView.class);
    target.tv_dot_my_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_dot_my_loan_ocean, "field 'tv_dot_my_loan'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.time_tv_name_my_loan_ocean, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.time_tv_money_my_loan_ocean, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time_tv_time_my_loan_ocean, "field 'tv_time'", TextView.class);
    target.tv_due_time = Utils.findRequiredViewAsType(source, R.id.time_tv_due_time_my_loan_ocean, "field 'tv_due_time'", TextView.class);
    target.tv_title_due_time = Utils.findRequiredViewAsType(source, R.id.time_tv_title_due_time_my_loan_ocean, "field 'tv_title_due_time'", TextView.class);
    target.layout_due_time = Utils.findRequiredViewAsType(source, R.id.time_layout_due_time_my_loan_ocean, "field 'layout_due_time'", RelativeLayout.class);
    target.tv_loan_my_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_loan_my_loan_ocean, "field 'tv_loan_my_loan'", TextView.class);
    target.tv_guide_my_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_guide_my_loan_ocean, "field 'tv_guide_my_loan'", TextView.class);
    target.tv_expiry_my_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_expiry_my_loan_ocean, "field 'tv_expiry_my_loan'", TextView.class);
    target.tv_vip_my_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_vip_my_loan_ocean, "field 'tv_vip_my_loan'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeOrderOceanAdapter.MyorderHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before its fields are nulled, so the check above catches any
    // later call.
    this.target = null;

    // Drops the holder's references to the row views so they no longer outlive the unbound
    // binding.
    target.iv_logo = null;
    target.tv_status = null;
    target.tv_dot_my_loan = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_due_time = null;
    target.tv_title_due_time = null;
    target.layout_due_time = null;
    target.tv_loan_my_loan = null;
    target.tv_guide_my_loan = null;
    target.tv_expiry_my_loan = null;
    target.tv_vip_my_loan = null;
  }
}
