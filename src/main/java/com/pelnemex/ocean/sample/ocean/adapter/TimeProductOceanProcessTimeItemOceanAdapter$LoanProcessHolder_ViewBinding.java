/*
 * Looks up the five views of a loan-process row by id in the inflated row view and stores them in
 * a LoanProcessHolder's fields, and unbind() later sets them back to null. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type, makes
 * construction throw instead of leaving a null field.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeProductOceanProcessTimeItemOceanAdapter$LoanProcessHolder_ViewBinding implements Unbinder {
  private TimeProductOceanProcessTimeItemOceanAdapter.LoanProcessHolder target;

  public TimeProductOceanProcessTimeItemOceanAdapter$LoanProcessHolder_ViewBinding(
      TimeProductOceanProcessTimeItemOceanAdapter.LoanProcessHolder target, View source) {
    this.target = target;

    target.iv_status = Utils.findRequiredViewAsType(source, R.id.time_iv_status_loan_item_ocean, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.time_tv_status_loan_item_ocean, "field 'tv_status'", TextView.class);
    target.layout_option = Utils.findRequiredViewAsType(source, R.id.time_layout_option_loan_item_ocean, "field 'layout_option'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.time_iv_arrow_loan_item_ocean, "field 'iv_arrow'", ImageView.class);
    target.tvTitleLoanItem = Utils.findRequiredViewAsType(source, R.id.time_tv_title_loan_item_ocean, "field 'tvTitleLoanItem'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so unbind() works only once and a second
    // call hits the null check and throws.
    TimeProductOceanProcessTimeItemOceanAdapter.LoanProcessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_status = null;
    target.layout_option = null;
    target.iv_arrow = null;
    target.tvTitleLoanItem = null;
  }
}
