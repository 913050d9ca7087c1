/*
 * Connects the activity's view fields and listeners to views found under the given root, then
 * undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It forwards checkbox changes to onCheckedChanged and clicks on the agree text to
 * onViewClicked. The two views that have listeners are kept in fields so that unbind can detach
 * those listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeSplashPrivacyOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeSplashPrivacyOceanActivity target;

  private View cbAgreeView;
  private View tvAgreeView;

  public TimeSplashPrivacyOceanActivity_ViewBinding(final TimeSplashPrivacyOceanActivity target,
      View source) {
    // The base binding sets up the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_privacy_policy, "field 'tvTitle'", TextView.class);
    View view;
    // Butter Knife's findRequiredView fails with this description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.time_cb_agree_ocean, "field 'cbAgree' and method 'onCheckedChanged'");
    target.cbAgree = Utils.castView(view, R.id.time_cb_agree_ocean, "field 'cbAgree'", AppCompatCheckBox.class);
    cbAgreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The CompoundButton argument is dropped, and only the new checked state reaches the
        // activity.
        target.onCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_agree_privacy_ocean, "field 'tvAgreePrivacy' and method 'onViewClicked'");
    target.tvAgreePrivacy = Utils.castView(view, R.id.time_tv_agree_privacy_ocean, "field 'tvAgreePrivacy'", TextView.class);
    tvAgreeView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so one tap cannot launch the
    // next page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.time_wv_privacy_ocean, "field 'wvPrivacy'", WebView.class);
  }

  @Override
  public void unbind() {
    TimeSplashPrivacyOceanActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.cbAgree = null;
    target.tvAgreePrivacy = null;
    target.wvPrivacy = null;

    ((CompoundButton) cbAgreeView).setOnCheckedChangeListener(null);
    cbAgreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
