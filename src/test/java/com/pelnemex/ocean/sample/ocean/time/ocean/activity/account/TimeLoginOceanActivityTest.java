/*
 * Tests the login page's flow against the stub backend and the input rules of the login and
 * register forms. Users are created through StubRun.register, which also stores the user, so each
 * test clears the stored user again before logging in. A successful login stores the user returned
 * by the server, finishes the page and sends the push token. A wrong password shows the server's
 * message and changes nothing. The submit buttons' look is read from the resource id of their
 * background drawable.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.view.TimeRegisterOceanLayout;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeLoginOceanActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts against a running stub and with no stored user.
        backend = StubRun.backend();
        AppPrefs.getInstance().setUserBean(null);
    }

    /**
     * Builds a new login page on each call and fills in both fields, so each input case starts
     * from its own page.
     */
    private static TimeLoginOceanActivity typeIn(String phone, String pwd) {
        TimeLoginOceanActivity login = Robolectric.buildActivity(TimeLoginOceanActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.time_et_phone_login_ocean)).setText(phone);
        ((EditText) login.findViewById(R.id.time_et_password_login_ocean)).setText(pwd);
        return login;
    }

    @Test
    public void theRightPasswordLogsInStoresTheUserAndUploadsTheToken() throws Exception {
        StubRun.register(backend, "0812000001", "secret123");
        // register left the new user stored, so it is cleared to make the login below do the
        // storing.
        AppPrefs.getInstance().setUserBean(null);
        TimeLoginOceanActivity login = typeIn("0812000001", "secret123");
        Screens.save(login, "login");

        StubRun.click(login.findViewById(R.id.time_tv_action_login_ocean));
        // The login reply arrives on a background thread, so this waits until a user is stored.
        StubRun.waitFor(() -> AppPrefs.getInstance().getUserBean() != null);
        assertEquals("0812000001", AppPrefs.getInstance().getUserBean().getMobile());
        assertTrue(login.isFinishing());
        String token = FirebaseInstanceId.getInstance().getToken();
        StubRun.waitFor(() -> backend.pushTokens().contains(token));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        StubRun.register(backend, "0812000002", "secret123");
        AppPrefs.getInstance().setUserBean(null);
        TimeLoginOceanActivity login = typeIn("0812000002", "notmypass");
        StubRun.click(login.findViewById(R.id.time_tv_action_login_ocean));
        // The toast holds the server's message for a wrong mobile or password, and the user stays
        // unset and the page stays open.
        StubRun.waitFor(() -> "Nomor ponsel atau kata sandi salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppPrefs.getInstance().getUserBean());
        assertFalse(login.isFinishing());
    }

    @Test
    public void clearAndEyeIconsWork() throws Exception {
        TimeLoginOceanActivity login = typeIn("0812", "abc");
        EditText password = login.findViewById(R.id.time_et_password_login_ocean);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye icon turns masking off.
        StubRun.click(login.findViewById(R.id.time_iv_show_password_login_ocean));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Clearing the password restores masking and hides the eye icon, which only shows while
        // the password field has text.
        StubRun.click(login.findViewById(R.id.time_iv_clear_password_login_ocean));
        assertEquals("", password.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.GONE, login.findViewById(R.id.time_iv_show_password_login_ocean).getVisibility());
        StubRun.click(login.findViewById(R.id.time_iv_clear_phone_login_ocean));
        assertEquals("", ((TextView) login.findViewById(R.id.time_et_phone_login_ocean)).getText().toString());
    }

    private static int background(View view) {
        // getCreatedFromResId gives the drawable resource the background was inflated from. It
        // equals the active shape only when submit looks enabled.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void inputLengthRulesDecideWhetherSubmitIsActive() {
        int active = R.drawable.time_shape_btn_ocean_main_radius_50_ocean;
        // Login: phone 6..19 characters, password 8..16.
        String[][] cases = {{"081234", "12345678", "1"}, {"08123", "12345678", "0"}, {"0812345678901234567", "1234567890123456", "1"},
                {"08123456789012345678", "12345678", "0"}, {"081234", "1234567", "0"}, {"081234", "12345678901234567", "0"}};
        // Each case is phone, password and expected state. "08123" has 5 characters and
        // "08123456789012345678" has 20, so both fail the phone rule. "1234567" has 7 characters
        // and "12345678901234567" has 17, so both fail the password rule. 19 and 16 characters
        // still pass.
        for (String[] c : cases) {
            TimeLoginOceanActivity login = typeIn(c[0], c[1]);
            // The message names the failing phone/password pair.
            assertEquals(c[0] + "/" + c[1], "1".equals(c[2]), background(login.findViewById(R.id.time_tv_action_login_ocean)) == active);
        }

        // Register: phone 6..19; then a 6-digit code and a trimmed password of 8..16.
        TimeRegisterOceanActivity register = Robolectric.buildActivity(TimeRegisterOceanActivity.class).setup().get();
        TimeRegisterOceanLayout layout = register.findViewById(R.id.time_layout_register_ocean);
        EditText phone = layout.findViewById(R.id.time_et_phone_phone_ocean);
        // A phone of 5 characters keeps "next" inactive, and 6 makes it active.
        phone.setText("08123");
        assertFalse(background(layout.findViewById(R.id.time_tv_next_phone_ocean)) == active);
        phone.setText("081234");
        assertTrue(background(layout.findViewById(R.id.time_tv_next_phone_ocean)) == active);
        EditText code = layout.findViewById(R.id.time_et_sms_password_ocean);
        EditText pwd = layout.findViewById(R.id.time_et_password_password_ocean);
        // A 5-digit code keeps the second step inactive even with an 8-character password.
        code.setText("12345");
        pwd.setText("12345678");
        assertFalse(background(layout.findViewById(R.id.time_tv_next_password_ocean)) == active);
        code.setText("123456");
        assertTrue(background(layout.findViewById(R.id.time_tv_next_password_ocean)) == active);
        // " 1234567 " has 9 characters but 7 after trimming, so the button goes inactive and the
        // rule is shown to trim first.
        pwd.setText(" 1234567 ");
        assertFalse(background(layout.findViewById(R.id.time_tv_next_password_ocean)) == active);
    }
}
