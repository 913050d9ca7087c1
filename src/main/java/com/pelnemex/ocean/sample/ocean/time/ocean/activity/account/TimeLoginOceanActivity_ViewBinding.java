/*
 * Binds the login screen's views with Butter Knife. The constructor finds each required view in
 * `source`, stores it in the activity's field, and routes two focus listeners and six click
 * listeners to `onFocusChange` and `onViewClicked`. Each view is also kept here, so `unbind` can
 * clear the activity's fields, detach every listener and then unbind the base class. A second
 * `unbind` call throws.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeLoginOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  /**
   * Set to null by `unbind`; that null is how a repeated `unbind` is detected.
   */
  private TimeLoginOceanActivity target;

  /**
   * These references exist only so `unbind` can remove the listeners set below.
   */
  private View phoneInputView;

  private View passwordInputView;

  private View clearPhoneView;

  private View clearPasswordView;

  private View showPasswordView;

  private View actionLoginView;

  private View registerView;

  private View forgetPasswordView;

  public TimeLoginOceanActivity_ViewBinding(final TimeLoginOceanActivity target, View source) {
    // The base binding runs first, so the base activity's views are bound before this screen's
    // views.
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.time_et_phone_login_ocean, "field 'et_phone_login' and method 'onFocusChange'");
    // `castView` checks that the view is an `EditText` before the assignment.
    target.et_phone_login = Utils.castView(view, R.id.time_et_phone_login_ocean, "field 'et_phone_login'", EditText.class);
    phoneInputView = view;
    // Both inputs call the same `onFocusChange`, which tells them apart by view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_et_password_login_ocean, "field 'et_password_login' and method 'onFocusChange'");
    target.et_password_login = Utils.castView(view, R.id.time_et_password_login_ocean, "field 'et_password_login'", EditText.class);
    passwordInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_iv_clear_phone_login_ocean, "field 'iv_clear_phone_login' and method 'onViewClicked'");
    target.iv_clear_phone_login = Utils.castView(view, R.id.time_iv_clear_phone_login_ocean, "field 'iv_clear_phone_login'", ImageButton.class);
    clearPhoneView = view;
    // `DebouncingOnClickListener` ignores a click that arrives while a previous click is still
    // pending, so one tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_iv_clear_password_login_ocean, "field 'iv_clear_password_login' and method 'onViewClicked'");
    target.iv_clear_password_login = Utils.castView(view, R.id.time_iv_clear_password_login_ocean, "field 'iv_clear_password_login'", ImageButton.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_iv_show_password_login_ocean, "field 'iv_show_password_login' and method 'onViewClicked'");
    target.iv_show_password_login = Utils.castView(view, R.id.time_iv_show_password_login_ocean, "field 'iv_show_password_login'", ImageButton.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_action_login_ocean, "field 'tv_action_login' and method 'onViewClicked'");
    target.tv_action_login = Utils.castView(view, R.id.time_tv_action_login_ocean, "field 'tv_action_login'", TextView.class);
    actionLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Register and forgot-password have no field on the activity; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.time_tv_register_login_ocean, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv_forget_password_login_ocean, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeLoginOceanActivity target = this.target;
    // Every field and listener is cleared only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_login = null;
    target.et_password_login = null;
    target.iv_clear_phone_login = null;
    target.iv_clear_password_login = null;
    target.iv_show_password_login = null;
    target.tv_action_login = null;

    // Removing the listeners stops the views from holding callbacks into the released activity.
    phoneInputView.setOnFocusChangeListener(null);
    phoneInputView = null;
    passwordInputView.setOnFocusChangeListener(null);
    passwordInputView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    actionLoginView.setOnClickListener(null);
    actionLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    // This class's bindings are cleared before the base class unbinds its own.
    super.unbind();
  }
}
