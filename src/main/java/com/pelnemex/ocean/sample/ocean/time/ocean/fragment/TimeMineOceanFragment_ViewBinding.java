/*
 * Connects TimeMineOceanFragment to its inflated layout. The constructor looks up the four display
 * views by id and assigns them to the fragment's fields. It then attaches a debounced click
 * listener to each of six rows, and each listener forwards the tap to onViewClicked. The six row
 * views are kept in fields only so unbind can detach their listeners; unbind then clears every
 * reference and may be called just once.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeMineOceanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private TimeMineOceanFragment target;

  private View userView;

  private View orderView;

  private View couponView;

  private View downloadView;

  private View settingsView;

  private View aboutView;

  public TimeMineOceanFragment_ViewBinding(final TimeMineOceanFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing or wrongly typed view throws here, and the quoted text names the
    // field in that error.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.time_iv_user_ocean, "field 'ivUser'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.time_tv_nickname_ocean, "field 'tvNickName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.time_tv_mobile_ocean, "field 'tvMobile'", TextView.class);
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.time_tv_red_dot_ocean, "field 'tvRedDot'", TextView.class);
    // The local view variable is reused for each row, and each row is also saved in its own field
    // so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.time_rl_user_ocean, "method 'onViewClicked'");
    userView = view;
    // ButterKnife's debouncing listener ignores a tap that follows too closely on a previous one,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rl_order_ocean, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_coupon_ocean, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_download_ocean, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_settings_ocean, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_about_ocean, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeMineOceanFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any later call hits the check above.
    this.target = null;

    target.ivUser = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.tvRedDot = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    userView.setOnClickListener(null);
    userView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
