/*
 * Binds TimeCommonOceanDialog's five views from source. Clicks on the left and right text views go
 * through a DebouncingOnClickListener to onViewClicked. Each clickable view is looked up once with
 * findRequiredView and then cast with castView, so one lookup fills both the field and the click
 * target. unbind sets every field it filled on the target to null and detaches both listeners. A
 * second call throws IllegalStateException.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeCommonOceanDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. That is what makes a repeated unbind fail.
   */
  private TimeCommonOceanDialog target;

  /**
   * Kept here so unbind can still remove the click listener after the target's tvLeft has been set
   * to null.
   */
  private View leftView;

  private View rightView;

  public TimeCommonOceanDialog_ViewBinding(final TimeCommonOceanDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type. The quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.time_tv_title_ocean, "field 'tvTitle'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.time_sv_content_ocean, "field 'svContent'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.time_tv_content_ocean, "field 'tvContent'", TextView.class);
    // The description names both the field and the method, so a missing view's error shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.time_tv_left_ocean, "field 'tvLeft' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.tvLeft = Utils.castView(view, R.id.time_tv_left_ocean, "field 'tvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same lookup-then-cast sequence as the left view, with the same debounced forwarding
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.time_tv_right_ocean, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.time_tv_right_ocean, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeCommonOceanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null releases the views from the dialog. The setters would then fail on a
    // null field if called after unbind.
    target.tvTitle = null;
    target.svContent = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Detaching the listeners stops a late click from calling onViewClicked on a dialog whose
    // fields were just set to null.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
