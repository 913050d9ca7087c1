/*
 * Binds the single nested RecyclerView of a LoanHolder from the source view and clears it on
 * unbind. A second unbind call throws IllegalStateException.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeProductOceanProcessTimeAdapter$LoanHolder_ViewBinding implements Unbinder {
  private TimeProductOceanProcessTimeAdapter.LoanHolder target;

  public TimeProductOceanProcessTimeAdapter$LoanHolder_ViewBinding(
      TimeProductOceanProcessTimeAdapter.LoanHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not a RecyclerView.
    target.recyclerViewLoanItem = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_loan_item_ocean, "field 'recyclerViewLoanItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeProductOceanProcessTimeAdapter.LoanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLoanItem = null;
  }
}
