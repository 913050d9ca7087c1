/*
 * Binds TimePrivacyOceanDialog's checkbox, accept text view and WebView from source. The checkbox
 * gets an OnCheckedChangeListener that forwards isChecked to onCheckedChanged. The accept view
 * gets a DebouncingOnClickListener that calls onViewClicked with no argument. unbind clears the
 * three fields and both listeners, and throws IllegalStateException if called again.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimePrivacyOceanDialog_ViewBinding implements Unbinder {
  private TimePrivacyOceanDialog target;

  /**
   * Held as a plain View and cast to CompoundButton both to add and to remove the checked
   * listener.
   */
  private View agreeCheckView;

  private View agreePrivacyView;

  public TimePrivacyOceanDialog_ViewBinding(final TimePrivacyOceanDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the cbAgree field and the checked listener. castView then throws if
    // the view is not an AppCompatCheckBox.
    view = Utils.findRequiredView(source, R.id.time_cb_agree_ocean, "field 'cbAgree' and method 'onCheckedChanged'");
    target.cbAgree = Utils.castView(view, R.id.time_cb_agree_ocean, "field 'cbAgree'", AppCompatCheckBox.class);
    agreeCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This path has no debouncing. Every change of the checked state, including one made from
        // code, reaches onCheckedChanged.
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_agree_privacy_ocean, "field 'tvAgreePrivacy' and method 'onViewClicked'");
    target.tvAgreePrivacy = Utils.castView(view, R.id.time_tv_agree_privacy_ocean, "field 'tvAgreePrivacy'", TextView.class);
    agreePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view v is dropped.
        target.onViewClicked();
      }
    });
    // The WebView is bound last and only fills a field, with no listener attached.
    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.time_wv_privacy_ocean, "field 'wvPrivacy'", WebView.class);
  }

  @Override
  public void unbind() {
    TimePrivacyOceanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first. The views held in this class still let both listeners be
    // removed afterwards.
    target.cbAgree = null;
    target.tvAgreePrivacy = null;
    target.wvPrivacy = null;

    ((CompoundButton) agreeCheckView).setOnCheckedChangeListener(null);
    agreeCheckView = null;
    agreePrivacyView.setOnClickListener(null);
    agreePrivacyView = null;
  }
}
