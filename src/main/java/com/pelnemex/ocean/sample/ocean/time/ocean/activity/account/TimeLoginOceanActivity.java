/*
 * Runs the sign-in screen. Two text watchers copy the phone and password fields into `phone` and
 * `password`, show or hide the clear and eye buttons, and recompute whether the login button is
 * enabled. A tap on that button posts `mobile` and `pwd` through the view model and parses the
 * JSON reply into a user entity. On success the user is stored in `appPrefs`, the FCM token is
 * uploaded and the screen closes. The register and forgot-password links both open the register
 * activity, and `onResume` closes this screen whenever a user is already stored.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TimeLoginOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_et_phone_login_ocean)
    EditText et_phone_login;
    @BindView(R.id.time_et_password_login_ocean)
    EditText et_password_login;
    @BindView(R.id.time_iv_clear_phone_login_ocean)
    ImageButton iv_clear_phone_login;
    @BindView(R.id.time_iv_clear_password_login_ocean)
    ImageButton iv_clear_password_login;
    @BindView(R.id.time_iv_show_password_login_ocean)
    ImageButton iv_show_password_login;
    @BindView(R.id.time_tv_action_login_ocean)
    TextView tv_action_login;

    /**
     * Set only by `LoginTextWatcher`; while false, `doLogin` does nothing at all.
     */
    private boolean canSubmit = false;
    private boolean passwordVisible = false;
    /**
     * Copies of the field text, started as empty strings so the submit check can read both before
     * either field has been typed into.
     */
    private String phone = "";
    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_login_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Masuk");
        // Type 1 means the phone field and 2 the password field; `clearField` uses the same
        // numbering.
        et_phone_login.addTextChangedListener(new LoginTextWatcher(1));
        et_password_login.addTextChangedListener(new LoginTextWatcher(2));
    }

    @Override
    protected void loadData() {

    }

    /**
     * One instance per field: it stores that field's new text, toggles that field's buttons, then
     * re-checks both stored values on every change.
     */
    private class LoginTextWatcher implements TextWatcher {
        private int type;

        public LoginTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // `onTextChanged` already receives the text after the edit, so the copy is current
            // when the rule below runs.
            String str = charSequence.toString();
            switch (type) {
                case 1:
                    phone = str;
                    if (phone.length() > 0) {
                        iv_clear_phone_login.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear_phone_login.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    password = str;
                    if (password.length() > 0) {
                        iv_clear_password_login.setVisibility(View.VISIBLE);
                        iv_show_password_login.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear_password_login.setVisibility(View.GONE);
                        iv_show_password_login.setVisibility(View.GONE);
                    }
                    break;
            }
            // Phone must be 6 to 19 characters and password 8 to 16. For example, a 7-digit phone
            // with an 8-character password turns the button to the main drawable, while a 5-digit
            // phone or a 17-character password turns it gray.
            if (phone != null && phone.length() > 5 && phone.length() < 20 && password != null && password.length() >= 8 && password.length() <= 16) {
                canSubmit = true;
                tv_action_login.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
            } else {
                canSubmit = false;
                tv_action_login.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * On focus, the clear button appears only if the trimmed text is non-empty, so whitespace-only
     * text keeps it hidden; on blur it is hidden. The watcher sets the same button by untrimmed
     * length on each edit.
     */
    @OnFocusChange({R.id.time_et_phone_login_ocean, R.id.time_et_password_login_ocean})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.time_et_phone_login_ocean:
                if (hasFocus) {
                    if (TextUtils.isEmpty(et_phone_login.getText().toString().trim())) {
                        return;
                    }
                    iv_clear_phone_login.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_phone_login.setVisibility(View.GONE);
                }
                break;
            case R.id.time_et_password_login_ocean:
                if (hasFocus) {
                    if (TextUtils.isEmpty(et_password_login.getText().toString().trim())) {
                        return;
                    }
                    iv_clear_password_login.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_password_login.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any cached user closes this screen on every resume, including the return from the
        // register screen started below.
        if (appPrefs.getUserBean() != null) {
            finish();
        }
    }

    @OnClick({R.id.time_iv_clear_phone_login_ocean, R.id.time_iv_clear_password_login_ocean, R.id.time_iv_show_password_login_ocean,
            R.id.time_tv_register_login_ocean, R.id.time_tv_forget_password_login_ocean, R.id.time_tv_action_login_ocean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_iv_clear_phone_login_ocean:
                clearField(1);
                break;
            case R.id.time_iv_clear_password_login_ocean:
                clearField(2);
                break;
            case R.id.time_iv_show_password_login_ocean:
                // The flag is flipped first so that `updatePasswordVisibility` applies the new
                // state.
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                break;
            case R.id.time_tv_register_login_ocean:
                // Register and forgot-password both open the same activity, told apart by
                // `from_type`; `mobile` carries the current phone text, which may be empty.
                Intent registerIntent = new Intent(this, TimeRegisterOceanActivity.class);
                registerIntent.putExtra("from_type", "register");
                registerIntent.putExtra("mobile", phone);
                startActivity(registerIntent);
                break;
            case R.id.time_tv_forget_password_login_ocean:
                Intent forgetPasswordIntent = new Intent(this, TimeRegisterOceanActivity.class);
                forgetPasswordIntent.putExtra("from_type", "forget_pwd");
                forgetPasswordIntent.putExtra("mobile", phone);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.time_tv_action_login_ocean:
                doLogin();
                break;
        }
    }

    /**
     * Calling `setText("")` fires the watcher, which hides the field's buttons and disables
     * submit. Clearing the password also puts the field back to masked.
     */
    private void clearField(int type) {
        switch (type) {
            case 1:
                et_phone_login.setText("");
                break;
            case 2:
                et_password_login.setText("");
                passwordVisible = false;
                updatePasswordVisibility();
                break;
        }
    }

    /**
     * `HideReturnsTransformationMethod` shows the password as plain text and
     * `PasswordTransformationMethod` masks it. Afterwards the cursor is placed back at the end of
     * any existing text.
     */
    private void updatePasswordVisibility() {
        if (passwordVisible) {
            et_password_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_show_password_login.setImageDrawable(getResources().getDrawable(R.drawable.time_selector_ic_ocean_eye_active));
        } else {
            et_password_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_show_password_login.setImageDrawable(getResources().getDrawable(R.drawable.time_selector_ic_eye_ocean_normal));
        }
        if (password != null && password.length() > 0) {
            et_password_login.setSelection(password.length());
        }
    }

    private void doLogin() {
        if (canSubmit) {
            showLoading();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("mobile", phone);
            paramMap.put("pwd", password);
            // The login request sends the phone as `mobile` and the password as `pwd`.
            viewModel.fetchData("peluang-logins/ver-mobile", paramMap);
            // The reply arrives through the view model's `LiveData`, observed with this activity
            // as lifecycle owner; the loading indicator is dismissed before parsing.
            viewModel.getResponseLiveData().observe(TimeLoginOceanActivity.this, response -> {
                dismissProgress();
                if (response != null) {
                    try {
                        Type type = new TypeToken<TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity>>() {
                        }.getType();
                        // `getPecode()` holds the JSON string. The `TypeToken` keeps the generic
                        // type so the user info parses into the envelope's data.
                        TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity> apiResponse = JsonHelper.getInstance().fromJson(response.getPecode(), type);
                        // Code 0 means success; any other code shows the server's message and
                        // keeps the screen open.
                        if (apiResponse.getCode() == 0) {
                            TimeUserTimeInfoOceanEntity entity = apiResponse.getData();
                            //缓存用户信息
                            appPrefs.setUserBean(entity);
                            // The user is cached before the token upload and before `finish`.
                            uploadFcmToken();
                            finish();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, and the screen stays open with loading
                        // already dismissed.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Skipped when there is no network. A null token is sent as an empty string, and the reply is
     * observed but ignored.
     */
    private void uploadFcmToken() {
        if(!CommonUtils.isNetworkConnected(this)){
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        String token = FirebaseInstanceId.getInstance().getToken();
        paramMap.put("fcm_token", (token == null ? "" : token));
        viewModel.fetchData("peluang-fcms/get-tokens", paramMap);
        viewModel.getResponseLiveData().observe(TimeLoginOceanActivity.this, response -> {
        });
    }
}
