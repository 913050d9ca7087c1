/*
 * Drives the register and forgotten-password screen under Robolectric against a stub backend. Each
 * test opens the activity with from_type and mobile extras, fills the phone step, reads the SMS
 * code the backend issued for that number, then fills the code step. setUp clears the stored user,
 * so every test starts logged out and a stored user is the sign that registration succeeded. The
 * login helper checks a reset from outside the screen by calling the login endpoint directly. The
 * privacy test follows the recorded intent into a second activity.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeRegisterOceanActivityTest {
    /**
     * Stub server shared with the helpers; phoneStep and the reset test read from it the SMS code
     * issued to a number.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubRun.backend();
        AppPrefs.getInstance().setUserBean(null);
    }

    /**
     * Builds the activity through setup with both extras. Tests that pass a number press next
     * without typing it, while an empty number leaves the field for phoneStep to fill.
     */
    private static TimeRegisterOceanActivity open(String fromType, String mobile) {
        Intent intent = new Intent().putExtra("from_type", fromType).putExtra("mobile", mobile);
        return Robolectric.buildActivity(TimeRegisterOceanActivity.class, intent).setup().get();
    }

    /** Phone step, then waits for the code the server sends to that phone. */
    private String phoneStep(TimeRegisterOceanActivity screen, String mobile) throws Exception {
        ((EditText) screen.findViewById(R.id.time_et_phone_phone_ocean)).setText(mobile);
        StubRun.click(screen.findViewById(R.id.time_tv_next_phone_ocean));
        // Waits until the backend has issued a code for this number, so the returned code is not
        // null once the wait ends.
        StubRun.waitFor(() -> backend.smsCode(mobile) != null);
        return backend.smsCode(mobile);
    }

    private static void codeStep(TimeRegisterOceanActivity screen, String code, String pwd) {
        ((EditText) screen.findViewById(R.id.time_et_sms_password_ocean)).setText(code);
        ((EditText) screen.findViewById(R.id.time_et_password_password_ocean)).setText(pwd);
        // Submits code and password together. The same helper sends the wrong code and then the
        // right one, so the screen must accept a second submit after a refused one.
        StubRun.click(screen.findViewById(R.id.time_tv_next_password_ocean));
    }

    private static int login(String mobile, String pwd) throws Exception {
        TimeAppViewOceanModel viewModel = new TimeAppViewOceanModel();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        // Calls the login endpoint with mobile and pwd and no screen involved, so the result
        // reflects only what the server now holds.
        viewModel.fetchData("peluang-logins/ver-mobile", params);
        // The getPecode string is JSON parsed into the generic base entity; the TypeToken keeps
        // the user-info type argument that erasure would drop.
        TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity> reply = JsonHelper.getInstance().fromJson(
                StubRun.await(viewModel.getResponseLiveData()).getPecode(),
                new TypeToken<TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity>>() {}.getType());
        // The reset test treats code 0 as a successful login and any other value as refused.
        return reply.getCode();
    }

    @Test
    public void registeringWithTheSmsCodeStoresTheUser() throws Exception {
        TimeRegisterOceanActivity screen = open("register", "");
        assertEquals("Daftar", ((TextView) screen.findViewById(R.id.tv_time_title_ocean)).getText().toString());
        String code = phoneStep(screen, "0813000001");
        assertTrue(screen.findViewById(R.id.time_et_sms_password_ocean).isShown());
        // Once the code is sent, the SMS label becomes a countdown such as 59s; the pattern
        // accepts any digits followed by s.
        StubRun.waitFor(() -> ((TextView) screen.findViewById(R.id.time_tv_sms_password_ocean)).getText().toString().matches("\\d+s"));
        Screens.save(screen, "register-code-step");

        // Picks a code certain to differ from the real one: 000000, or 111111 if the real code is
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        codeStep(screen, wrong, "secret123");
        StubRun.waitFor(() -> "Kode verifikasi salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppPrefs.getInstance().getUserBean());

        codeStep(screen, code, "secret123");
        // The user is stored asynchronously after the right code, so the test waits instead of
        // asserting at once.
        StubRun.waitFor(() -> AppPrefs.getInstance().getUserBean() != null);
        assertEquals("0813000001", AppPrefs.getInstance().getUserBean().getMobile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        // Registering the number first makes the server report it as taken when the screen asks
        // for a code.
        StubRun.register(backend, "0813000002", "secret123");
        TimeRegisterOceanActivity screen = open("register", "0813000002");
        StubRun.click(screen.findViewById(R.id.time_tv_next_phone_ocean));
        StubRun.waitFor(() -> "Nomor ponsel sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.time_et_sms_password_ocean).isShown());
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        StubRun.register(backend, "0813000003", "oldpass123");
        // Clears any user left by registration so the reset runs logged out.
        AppPrefs.getInstance().setUserBean(null);
        TimeRegisterOceanActivity screen = open("forget_pwd", "0813000003");
        assertEquals("Lupa kata sandi", ((TextView) screen.findViewById(R.id.tv_time_title_ocean)).getText().toString());
        StubRun.click(screen.findViewById(R.id.time_tv_next_phone_ocean));
        StubRun.waitFor(() -> backend.smsCode("0813000003") != null);
        codeStep(screen, backend.smsCode("0813000003"), "newpass123");
        StubRun.waitFor(screen::isFinishing);
        assertEquals("Pergantian password berhasil, silahkan login kembali", ShadowToast.getTextOfLatestToast());

        assertEquals(0, login("0813000003", "newpass123"));
        // The old password must now fail, which shows the reset replaced it.
        assertNotEquals(0, login("0813000003", "oldpass123"));
    }

    @Test
    public void thePrivacyLinkShowsThePrivacyPage() throws Exception {
        TimeRegisterOceanActivity screen = open("register", "");
        StubRun.click(screen.findViewById(R.id.layout_privacy));
        // Robolectric only records the started intent, so the test builds the privacy screen from
        // it by hand.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimePrivacyOceanActivity.class.getName(), intent.getComponent().getClassName());
        TimePrivacyOceanActivity privacy = Robolectric.buildActivity(TimePrivacyOceanActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.time_web_view)).getLastLoadedUrl());
        assertEquals("Kebijakan privasi", ((TextView) privacy.findViewById(R.id.tv_time_title_ocean)).getText().toString());
    }
}
