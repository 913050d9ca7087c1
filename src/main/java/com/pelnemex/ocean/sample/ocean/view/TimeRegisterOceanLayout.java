/*
 * A two-step sign-up form built on a FrameLayout: one screen takes a phone number, the other takes
 * a password and, optionally, an SMS code. The constructor inflates both layouts as children, and
 * onFinishInflate then hides all but the last child, looks up the inner views and attaches
 * listeners. Text watchers send each edit to onInputChanged, which stores the values, sets
 * phoneValid or passwordValid and recolours the next buttons. onClick forwards to the public
 * callbacks only when the matching flag is set. The host switches screens with showFirstChildOnly
 * and showSmsStep, starts the resend lockout with startSmsCountdown and can push values in with
 * fillPhone and setReceivedCode.
 */
package com.pelnemex.ocean.sample.ocean.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.ocean.R;

public class TimeRegisterOceanLayout extends FrameLayout implements View.OnClickListener {
    private View phoneView, passwordView;
    private EditText phoneInput, smsInput, passwordInput;
    private ImageButton showPasswordButton, clearPhoneButton, clearPasswordButton;
    private TextView phoneNextButton, passwordNextButton, smsButton, phoneTip;
    private LinearLayout smsContainer,privacyLayout;
    public PrivacyCallback privacyCallback;
    /**
     * phoneValid and passwordValid are recomputed on every text change and gate the next buttons
     * in onClick; canResend starts true, so the first SMS tap goes through before any countdown
     * has run.
     */
    private boolean phoneValid = false, passwordValid = false,//检测输入合法性
            passwordVisible = false, canResend = true;//是否能发送短信
    private SmsReceivedCallback smsReceivedCallback;
    public CredentialCallback credentialCallback;
    public SmsCallback smsCallback;
    public PhoneCallback phoneCallback;
    /**
     * These are the last values seen by onInputChanged: smsCode and password are trimmed, while
     * phoneNumber is kept exactly as typed.
     */
    private String phoneNumber, smsCode, password;
    private CountDownTimer countDownTimer;
    private int phoneLayoutRes, passwordLayoutRes;


    public TimeRegisterOceanLayout(Context context) {
        this(context, null);
    }

    public TimeRegisterOceanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimeRegisterOceanLayout(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TimeRegisterOceanLayout, 0, 0);
        try {
            // The styleable entry at index 1 chooses the phone layout and index 0 chooses the
            // password layout; each falls back to the bundled layout when the attribute is not
            // set.
            phoneLayoutRes = ta.getResourceId(1, R.layout.time_view_ocean_layout_ocean_phone);
            passwordLayoutRes = ta.getResourceId(0, R.layout.time_view_ocean_layout_ocean_password);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // With attachToRoot true, each layout is added as a child of this view, so the phone
            // layout becomes child 0 and the password layout child 1, the indices that
            // showFirstChildOnly and showSmsStep switch between.
            phoneView = inflater.inflate(phoneLayoutRes, this, true);
            passwordView = inflater.inflate(passwordLayoutRes, this, true);
        } finally {
            // Recycling in finally returns the TypedArray even if inflation throws.
            ta.recycle();
        }
    }


    private void refreshPasswordToggle() {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.time_selector_ic_ocean_eye_active));
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.time_selector_ic_eye_ocean_normal));
        }
        // The cursor is moved to the length of the stored trimmed password after the
        // transformation method is swapped, so switching visibility does not leave the caret at
        // the start.
        if (this.password != null && this.password.length() > 0) {
            this.passwordInput.setSelection(this.password.length());
        }
    }

    private void bindListeners() {
        this.phoneNextButton.setOnClickListener(this);
        this.clearPhoneButton.setOnClickListener(this);
        // The index passed to each watcher tells onInputChanged which field changed: 1 for phone,
        // 2 for SMS code, 3 for password.
        this.phoneInput.addTextChangedListener(new InputWatcher(1));
        this.smsInput.addTextChangedListener(new InputWatcher(2));
        this.passwordInput.addTextChangedListener(new InputWatcher(3));
        this.smsButton.setOnClickListener(this);
        this.clearPasswordButton.setOnClickListener(this);
        this.showPasswordButton.setOnClickListener(this);
        this.passwordNextButton.setOnClickListener(this);
        this.privacyLayout.setOnClickListener(this);
    }

    private void bindViews() {
        this.phoneInput = findViewById(R.id.time_et_phone_phone_ocean);
        this.clearPhoneButton = findViewById(R.id.time_iv_clear_phone_phone_ocean);
        this.phoneNextButton = findViewById(R.id.time_tv_next_phone_ocean);
        this.privacyLayout= findViewById(R.id.layout_privacy);
        this.smsInput = findViewById(R.id.time_et_sms_password_ocean);
        this.smsButton = findViewById(R.id.time_tv_sms_password_ocean);
        this.smsContainer = findViewById(R.id.time_ll_sms_ocean);
        this.passwordInput = findViewById(R.id.time_et_password_password_ocean);
        this.clearPasswordButton = findViewById(R.id.time_iv_clear_password_password_ocean);
        this.showPasswordButton = findViewById(R.id.time_iv_show_password_password_ocean);
        this.passwordNextButton = findViewById(R.id.time_tv_next_password_ocean);
        this.phoneTip = findViewById(R.id.time_tv_phone_passwrd_ocean);
    }

    /**
     * Type 1 clears the phone field and type 2 the password field; any other value does nothing.
     * setText("") fires the watcher, so the clear button hides and the validity flag drops.
     */
    private void clearInput(int type) {
        EditText editText;
        switch (type) {
            case 1:
                editText = this.phoneInput;
                break;
            case 2:
                editText = this.passwordInput;
                break;
            default:
                return;
        }
        editText.setText("");
    }

    private void onInputChanged(int type, String value) {
        switch (type) {
            case 1:
                this.phoneNumber = value;
                if (this.phoneNumber == null || this.phoneNumber.length() <= 0) {
                    this.clearPhoneButton.setVisibility(View.GONE);
                } else {
                    this.clearPhoneButton.setVisibility(View.VISIBLE);
                }
                // A phone number is valid only when it has 6 to 19 characters: "12345" (5) stays
                // gray, while "123456" (6) turns the button to the main colour.
                if (this.phoneNumber == null || this.phoneNumber.length() <= 5 || this.phoneNumber.length() >= 20) {
                    this.phoneValid = false;
                    this.phoneNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                    break;
                }
                this.phoneValid = true;
                this.phoneNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                return;
            case 2:
            case 3:
                // Both fields are reread whichever one changed, so a single edit to either
                // re-evaluates the combined rule.
                this.smsCode = this.smsInput.getText().toString().trim();
                this.password = this.passwordInput.getText().toString().trim();
                if (this.password == null || this.password.length() <= 0) {
                    this.clearPasswordButton.setVisibility(View.GONE);
                    this.showPasswordButton.setVisibility(View.GONE);
                } else {
                    this.clearPasswordButton.setVisibility(View.VISIBLE);
                    this.showPasswordButton.setVisibility(View.VISIBLE);
                }
                // With the code area VISIBLE, both a 6-character code and an 8 to 16 character
                // password are required; when it is INVISIBLE or GONE, only the password length
                // counts.
                if (this.smsContainer.getVisibility() == View.VISIBLE) {
                    if (this.smsCode != null && this.smsCode.length() == 6 && this.password != null && this.password.length() >= 8 && this.password.length() <= 16) {
                        this.passwordValid = true;
                        this.passwordNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                        return;
                    }
                } else if (this.password == null || this.password.length() < 8 || this.password.length() > 16) {
                    this.passwordValid = false;
                    this.passwordNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                    return;
                } else {
                    this.passwordValid = true;
                    this.passwordNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                    return;
                }
                // This point is reached only when the code area is visible and its rule fails, for
                // example code "12345" with password "abcdefgh": the code has 5 characters, so the
                // button stays gray.
                this.passwordValid = false;
                this.passwordNextButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                return;
            default:
                return;
        }
    }

    /**
     * Duration is in seconds and ticks come once a second; an earlier timer is cancelled first, so
     * a restart never leaves two timers writing to the button.
     */
    private void startCountDown(long duration) {
        canResend = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                canResend = false;
                // Integer division truncates, so 119500 ms remaining shows "119s".
                long secs = millisUntilFinished / 1000;
                smsButton.setText(secs + "s");
                smsButton.setTextColor(Color.parseColor("#FFFFFF"));
            }

            @Override
            public void onFinish() {
                canResend = true;
                smsButton.setText("Kirim ulang kode");
                smsButton.setTextColor(Color.parseColor("#FFFFFF"));
                // Only onFinish restores the main background; onTick changes just the text and its
                // colour.
                smsButton.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; a gray next button still receives clicks, and only the
        // validity flag stops the callback.
        int type = v.getId();
        if (type == R.id.time_iv_clear_phone_phone_ocean) {
            clearInput(1);
        } else if (type == R.id.time_iv_clear_password_password_ocean) {
            clearInput(2);
        } else if (type == R.id.time_tv_next_phone_ocean) {
            if (this.phoneValid && phoneCallback != null) {
                this.phoneCallback.onPhoneNext(phoneNumber);
            }
        } else if (type == R.id.time_tv_next_password_ocean) {
            if (this.passwordValid && credentialCallback != null) {
                this.credentialCallback.onCredentialSubmit(smsCode, password);
            }
        } else if (type == R.id.time_iv_show_password_password_ocean) {
            // Flips passwordVisible, then refreshPasswordToggle applies the new state to the field
            // and the eye icon.
            if (this.passwordVisible) {
                this.passwordVisible = false;
            } else if (!this.passwordVisible) {
                this.passwordVisible = true;
            }
            refreshPasswordToggle();
        } else if (type == R.id.time_tv_sms_password_ocean) {
            // canResend is false for the whole countdown, so taps on the SMS button do not reach
            // smsCallback until onFinish runs.
            if (canResend && smsCallback != null) {
                smsCallback.onSmsClick();
            }
        } else if (type == R.id.layout_privacy) {
            if (privacyCallback != null) {
                privacyCallback.onPrivacyClick();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The loop stops at getChildCount() - 1, so only the last child stays visible after
            // inflation.
            for (int i = 0; i < getChildCount() - 1; i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
        // bindViews must run before bindListeners, since the listeners are attached to the views
        // it looks up.
        this.bindViews();
        this.bindListeners();
    }

    public void setClickCallback(CredentialCallback credentialCallback) {
        this.credentialCallback = credentialCallback;
    }

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }


    public void setPrivacyCallback(PrivacyCallback privacyCallback) {
        this.privacyCallback = privacyCallback;
    }




    /**
     * Null or empty codes are ignored. A filled code triggers the SMS watcher, so passwordValid is
     * recomputed as if the user had typed it.
     */
    public void setReceivedCode(String msg) {
        if (msg != null && msg.length() > 0) {
            this.smsInput.setText(msg);
            this.smsInput.setSelection(msg.length());
        }
    }



    public void setSmsCallback(SmsCallback smsCallback) {
        this.smsCallback = smsCallback;
    }

    public void setSmsReceivedCallback(SmsReceivedCallback smsReceivedCallback) {
        this.smsReceivedCallback = smsReceivedCallback;
    }

    /**
     * 开始计时，规定在2分钟内不能重复点击
     *
     */
    public void startSmsCountdown() {
        // 2 * 60 seconds gives a 120-second lockout before the code can be requested again.
        startCountDown(2 * 60);
    }

    /**
     * Child 0, the phone layout, is shown and every other child is set to GONE.
     */
    public void showFirstChildOnly() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 输入框自动填充电话号码
     *
     * @param phone
     */
    public void fillPhone(String phone) {
        // phone must not be null, because its length positions the cursor; setText also triggers
        // the phone watcher, which validates the value.
        phoneInput.setText(phone);
        phoneInput.setSelection(phone.length());
    }

    /**
     * 进入密码验证界面
     *
     * @param phoneTip
     */
    public void showSmsStep(String phoneTip, boolean isShow) {
        // Child 1, the password layout, is made visible and every other visible child is hidden.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 1) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
        // INVISIBLE keeps the code area's space in the layout. onInputChanged checks for VISIBLE,
        // so after the next edit a hidden area means the password-only rule applies.
        smsContainer.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);//是否显示验证码输入区域

        this.phoneTip.setText(phoneTip);
    }


    /**
     * Each instance carries the field index chosen in bindListeners. Only onTextChanged does work,
     * so validation runs once for every change to the text.
     */
    private class InputWatcher implements TextWatcher {
        private int index;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onInputChanged(this.index, s.toString());
        }
    }

    public interface CredentialCallback {
        /**
         * smsCode is trimmed, possibly empty when the code area is hidden; password is trimmed.
         */
        void onCredentialSubmit(String smsCode, String password);
    }


    public interface PhoneCallback {
        void onPhoneNext(String phone);
    }

    public interface SmsCallback {
        void onSmsClick();
    }

    public interface PrivacyCallback {
        void onPrivacyClick();
    }


    public interface SmsReceivedCallback {
    }
}
