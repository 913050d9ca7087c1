/*
 * Connects TimeChooseOceanDialog to its layout. The constructor looks up the picker and both
 * buttons in source and stores the picker on the target. It routes each button's clicks through a
 * DebouncingOnClickListener to target.onClick. unbind reverses this by clearing the field and both
 * click listeners, and it may run only once.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.pelnemex.ocean.R;

public class TimeChooseOceanDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check at the start of unbind uses it to reject a second call.
   */
  private TimeChooseOceanDialog target;

  private View cancelView;

  private View commitView;

  public TimeChooseOceanDialog_ViewBinding(final TimeChooseOceanDialog target, View source) {
    this.target = target;

    View view;
    // Butterknife throws here if the id is missing or the view is not a CharacterPickerView. The
    // string names the field in that error message.
    target.characterPicker = Utils.findRequiredViewAsType(source, R.id.time_character_picker_ocean, "field 'characterPicker'", CharacterPickerView.class);
    view = Utils.findRequiredView(source, R.id.time_tv_cancel_choose_ocean, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_commit_choose_ocean, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeChooseOceanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.characterPicker = null;

    // Removing the listeners stops a later click from reaching a dialog whose picker field is now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
