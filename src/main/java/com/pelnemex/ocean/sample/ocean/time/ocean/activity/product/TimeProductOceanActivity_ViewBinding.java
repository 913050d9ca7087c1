/*
 * Binds the product activity's text views, coupon row and list from the layout into its fields.
 * Clicks on the price, term, option and coupon views go to the activity's doClick. The four
 * clickable views are also kept in fields here, so unbind can detach their listeners after
 * clearing the activity fields and then run the base binding's unbind. Construction must come
 * before unbind, and unbind may run only once.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeProductOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeProductOceanActivity target;

  /**
   * These hold the clickable views for unbind. The activity's own fields are nulled first, so they
   * cannot be used to remove the listeners.
   */
  private View tvPriceLoanView;
  private View tvTimeLoanView;
  private View tvOptionLoanView;
  private View llChooseCouponView;

  public TimeProductOceanActivity_ViewBinding(final TimeProductOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finding and casting are split so the same view gets both the field and a click listener. The
    // message names both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.time_tv_price_loan_ocean, "field 'tv_price_loan' and method 'doClick'");
    target.tv_price_loan = Utils.castView(view, R.id.time_tv_price_loan_ocean, "field 'tv_price_loan'", TextView.class);
    tvPriceLoanView = view;
    // DebouncingOnClickListener ignores further clicks in quick succession, so a fast double tap
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share one doClick, which has to tell them apart by the clicked
        // view.
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_time_loan_ocean, "field 'tv_time_loan' and method 'doClick'");
    target.tv_time_loan = Utils.castView(view, R.id.time_tv_time_loan_ocean, "field 'tv_time_loan'", TextView.class);
    tvTimeLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // Display-only views are bound without listeners and throw if missing or of another type.
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.time_tv_total_money_ocean, "field 'tv_total_money'", TextView.class);
    target.tv_current_interest = Utils.findRequiredViewAsType(source, R.id.time_tv_current_interest_ocean, "field 'tv_current_interest'", TextView.class);
    target.tv_current_money = Utils.findRequiredViewAsType(source, R.id.time_tv_current_money_ocean, "field 'tv_current_money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_loan_ocean, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.time_tv_option_loan_ocean, "field 'tv_option_loan' and method 'doClick'");
    target.tv_option_loan = Utils.castView(view, R.id.time_tv_option_loan_ocean, "field 'tv_option_loan'", TextView.class);
    tvOptionLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ll_choose_coupon_ocean, "field 'll_choose_coupon' and method 'doClick'");
    target.ll_choose_coupon = Utils.castView(view, R.id.time_ll_choose_coupon_ocean, "field 'll_choose_coupon'", LinearLayout.class);
    llChooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.time_tv_coupon_num_ocean, "field 'tv_coupon_num'", TextView.class);
    target.tv_coupon_description = Utils.findRequiredViewAsType(source, R.id.time_tv_coupon_description_ocean, "field 'tv_coupon_description'", TextView.class);
    target.tv_notice_loan = Utils.findRequiredViewAsType(source, R.id.time_tv_notice_loan_ocean, "field 'tv_notice_loan'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeProductOceanActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_loan = null;
    target.tv_time_loan = null;
    target.tv_total_money = null;
    target.tv_current_interest = null;
    target.tv_current_money = null;
    target.recyclerView = null;
    target.tv_option_loan = null;
    target.ll_choose_coupon = null;
    target.tv_coupon_num = null;
    target.tv_coupon_description = null;
    target.tv_notice_loan = null;

    // Each listener holds the activity through target, so removing it drops that reference. These
    // views were set in the constructor, so they are not null here.
    tvPriceLoanView.setOnClickListener(null);
    tvPriceLoanView = null;
    tvTimeLoanView.setOnClickListener(null);
    tvTimeLoanView = null;
    tvOptionLoanView.setOnClickListener(null);
    tvOptionLoanView = null;
    llChooseCouponView.setOnClickListener(null);
    llChooseCouponView = null;

    // The base binding's unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
