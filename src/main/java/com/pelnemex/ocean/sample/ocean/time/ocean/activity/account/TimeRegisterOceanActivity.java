/*
 * Drives a phone-based sign-up or password-reset screen whose steps are shown by
 * TimeRegisterOceanLayout. initData sets the mode from the from_type extra, and loadData wires the
 * layout's callbacks. A submitted phone goes to submitPhone, which on success opens the SMS step
 * and calls sendSmsCode, and the final code-and-password submit goes to resetPassword or
 * registerAccount. The phone, mode, code and password are kept in fields so later requests reuse
 * what earlier steps stored. Every request sends a parameter map through viewModel.fetchData and
 * then observes the view model's response LiveData, reading the reply's pecode.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeCommOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeSmsOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.view.TimeRegisterOceanLayout;

import java.util.HashMap;
import java.util.Map;

public class TimeRegisterOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_layout_register_ocean)
    TimeRegisterOceanLayout layout_register;

    protected int maxRetry = 99;
    private String mobile;
    /**
     * Holds the from_type extra. Only the exact value forget_pwd selects the reset title and
     * resetPassword; any other value, null included, selects registration. It is also sent to the
     * server as bind_api_type.
     */
    private String bindApiType;
    private String validCode;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_register_ocean;
    }

    @Override
    protected void initData() {
        bindApiType = getIntent().getStringExtra("from_type");
        String topTitle = "forget_pwd".equals(bindApiType) ? "Lupa kata sandi" : "Daftar";
        setToolbarTitle(topTitle);
        mobile = getIntent().getStringExtra("mobile");
        // The phone is prefilled only when the caller passed a non-empty mobile extra. In either
        // case the layout starts on its first step.
        if (!TextUtils.isEmpty(mobile)) {
            layout_register.fillPhone(mobile);
        }
        layout_register.showFirstChildOnly();
    }

    @Override
    protected void loadData() {
        layout_register.setPhoneCallback(phone -> {
            // The phone from the layout replaces any prefilled mobile before submitPhone sends it,
            // so the later SMS and submit requests use the number the user confirmed.
            mobile = phone;
            submitPhone();
        });
        layout_register.setSmsCallback(() -> sendSmsCode());
        layout_register.setClickCallback((smsCode, password) -> {
            // The code and password go into fields because resetPassword and registerAccount take
            // no arguments and read them from there.
            TimeRegisterOceanActivity.this.validCode = smsCode;
            TimeRegisterOceanActivity.this.password = password;
            if("forget_pwd".equals(bindApiType)) {
                resetPassword();
            } else {
                registerAccount();
            }
        });
        layout_register.setPrivacyCallback(() -> startActivity(new Intent(TimeRegisterOceanActivity.this, TimePrivacyOceanActivity.class)));
    }

    private void uploadFcmToken() {
        // Called only after a successful registration, and skipped silently when there is no
        // network.
        if (!CommonUtils.isNetworkConnected(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String token = FirebaseInstanceId.getInstance().getToken();
        // A missing token is sent as an empty string, so the fcm_token key is always present in
        // the request.
        if(token == null) {
            token = "";
        }
        params.put("fcm_token", token);
        viewModel.fetchData("peluang-fcms/get-tokens", params);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onResponse((TimeResponseOceanEntity) o);
            }

            // The upload result is not used.
            public void onResponse(TimeResponseOceanEntity response) {

            }
        });
    }

    /**
     * The reply is decrypted and then parsed. Code 0 opens the SMS step and requests a code right
     * away. Any other code shows the server message. A null or failed reply only dismisses the
     * progress indicator.
     */
    private void submitPhone() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("bind_api_type", bindApiType);
        viewModel.fetchData("peluang-rgsters/phones", params);
        // The observer is attached after fetchData, on the same response LiveData the other steps
        // observe. dismissProgress runs before any check, so the indicator closes even for a null
        // reply.
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity response) {
                dismissProgress();
                if (response != null) {
                    String result = ApiSettings.decrypt(response.getPecode());
                    TimeSmsOceanEntity smsEntity = new Gson().fromJson(result, TimeSmsOceanEntity.class);
                    if (smsEntity != null) {
                        if (smsEntity.getCode() == 0) {
                            layout_register.showSmsStep(mobile, true);
                            sendSmsCode();
                        } else {
                            showToast(smsEntity.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code for the stored mobile and is reached both from submitPhone's success
     * path and from the layout's resend callback. Code 0 starts the layout's countdown, any other
     * code shows the server message, and a null reply or null parse result only closes the
     * progress indicator.
     */
    private void sendSmsCode() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        viewModel.fetchData("peluang-sms/sms", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity response) {
                dismissProgress();
                if (response != null) {
                    String result = ApiSettings.decrypt(response.getPecode());
                    TimeCommOceanEntity smsResEntity = new Gson().fromJson(result, TimeCommOceanEntity.class);
                    if (smsResEntity != null) {
                        if (smsResEntity.getCode() == 0) {
                            layout_register.startSmsCountdown();
                        } else {
                            showToast(smsResEntity.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the mobile, the new password and the SMS code. On code 0 a fixed confirmation toast is
     * shown and the activity finishes; other codes show the server message. Decryption or parse
     * failures are caught and only printed, leaving the screen open.
     */
    private void resetPassword() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", password);
        params.put("validcode", validCode);
        viewModel.fetchData("peluang-logins/ver-password", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity response) {
                dismissProgress();
                if (response != null) {
                    try {
                        String result = ApiSettings.decrypt(response.getPecode());
                        TimeCommOceanEntity statusEntity = new Gson().fromJson(result, TimeCommOceanEntity.class);
                        if (statusEntity != null) {
                            if (statusEntity.getCode() == 0) {
                                Toast.makeText(TimeRegisterOceanActivity.this, "Pergantian password berhasil, silahkan login kembali", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(TimeRegisterOceanActivity.this, statusEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e){
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Sends the mobile, password, SMS code and an empty head_img. Unlike the other replies, pecode
     * is parsed here by JsonHelper without ApiSettings.decrypt, into a TimeBaseOceanEntity
     * wrapping the user info.
     */
    private void registerAccount() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", password);
        params.put("validcode", validCode);
        params.put("head_img", "");
        viewModel.fetchData("peluang-rgsters/get-info", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity response) {
                dismissProgress();
                if (response != null) {
                    try {
                        TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity> resultEntity = JsonHelper.getInstance().fromJson(response.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity>>() {
                        }.getType());
                        // A null parse result throws here and lands in the catch, so it is only
                        // logged.
                        if (resultEntity.getCode() == 0) {
                            TimeUserTimeInfoOceanEntity userInfo = resultEntity.getData();
                            // The user is saved to appPrefs before the token upload and finish, so
                            // the user data is stored by the time this screen closes. finish
                            // follows at once without waiting for the upload reply.
                            appPrefs.setUserBean(userInfo);
                            uploadFcmToken();
                            finish();
                        } else {
                            showToast(resultEntity.getMessage());
                        }
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }
}
