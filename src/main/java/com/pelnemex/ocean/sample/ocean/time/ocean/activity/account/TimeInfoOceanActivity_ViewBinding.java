/*
 * Sets the activity's three profile views from the root view. unbind clears them, and a second
 * unbind throws IllegalStateException.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeInfoOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeInfoOceanActivity target;

  public TimeInfoOceanActivity_ViewBinding(TimeInfoOceanActivity target, View source) {
    // The base binding handles the inherited fields first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has a different type.
    target.ivHeadUser = Utils.findRequiredViewAsType(source, R.id.time_iv_head_user_ocean, "field 'ivHeadUser'", ImageView.class);
    target.tvEditNicknameUser = Utils.findRequiredViewAsType(source, R.id.time_tv_edit_nickname_user_ocean, "field 'tvEditNicknameUser'", TextView.class);
    target.tvEditPhoneUser = Utils.findRequiredViewAsType(source, R.id.time_tv_edit_phone_user_ocean, "field 'tvEditPhoneUser'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeInfoOceanActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadUser = null;
    target.tvEditNicknameUser = null;
    target.tvEditPhoneUser = null;

    // The base bindings are cleared only after this class has released its own fields.
    super.unbind();
  }
}
