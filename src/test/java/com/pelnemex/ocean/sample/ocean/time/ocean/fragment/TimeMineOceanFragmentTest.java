/*
 * Tests for the mine tab of the main activity: each row opens its own screen, or the login screen
 * when logged out and the row needs a user. mineTab builds the main activity and taps the mine
 * tab. opens taps a row and takes the next started activity off the queue, so each call sees only
 * that tap's start.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.TimeMainOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeInfoOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeAboutOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeInstallationOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeOrderOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeSettingsOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeMineOceanFragmentTest {

    private static TimeMainOceanActivity mineTab() {
        TimeMainOceanActivity main = Robolectric.buildActivity(TimeMainOceanActivity.class).setup().get();
        StubRun.click(main.findViewById(R.id.time_ll_mine_ocean));
        return main;
    }

    /**
     * Fails with a null pointer exception if the tap started no activity.
     */
    private static String opens(TimeMainOceanActivity main, int row) {
        StubRun.click(main.findViewById(row));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutRowsAskForALoginWhereTheyNeedOne() throws Exception {
        // This class has no @Before, so each test sets up the backend and the user state itself.
        StubRun.backend();
        AppPrefs.getInstance().setUserBean(null);
        TimeMainOceanActivity main = mineTab();
        assertEquals("Login", ((TextView) main.findViewById(R.id.time_tv_nickname_ocean)).getText().toString());
        assertEquals(TimeLoginOceanActivity.class.getName(), opens(main, R.id.time_rl_user_ocean));
        assertEquals(TimeLoginOceanActivity.class.getName(), opens(main, R.id.time_tv_coupon_ocean));
        assertEquals(TimeLoginOceanActivity.class.getName(), opens(main, R.id.time_rl_order_ocean));
        // Download, settings and about open without a login.
        assertEquals(TimeInstallationOceanActivity.class.getName(), opens(main, R.id.time_tv_download_ocean));
        assertEquals(TimeSettingsOceanActivity.class.getName(), opens(main, R.id.time_tv_settings_ocean));
        assertEquals(TimeAboutOceanActivity.class.getName(), opens(main, R.id.time_tv_about_ocean));
    }

    @Test
    public void loggedInShowsTheUserAndTheOrdersToActOn() throws Exception {
        StubBackend backend = StubRun.backend();
        // Registering through StubRun leaves a logged-in user, whose rows then open their own
        // screens.
        StubRun.register(backend, "0816000001", "secret123");
        TimeMainOceanActivity main = mineTab();
        TextView redDot = main.findViewById(R.id.time_tv_red_dot_ocean);
        // The order count loads asynchronously, so the test waits for the badge to show before
        // reading it.
        StubRun.waitFor(() -> redDot.getVisibility() == View.VISIBLE);
        // Two of the user's orders wait for the user.
        assertEquals("2", redDot.getText().toString());
        assertEquals("User0001", ((TextView) main.findViewById(R.id.time_tv_nickname_ocean)).getText().toString());
        Screens.save(main, "mine-logged-in");
        assertEquals(TimeInfoOceanActivity.class.getName(), opens(main, R.id.time_rl_user_ocean));
        assertEquals(TimeCouponOceanActivity.class.getName(), opens(main, R.id.time_tv_coupon_ocean));
        assertEquals(TimeOrderOceanActivity.class.getName(), opens(main, R.id.time_rl_order_ocean));
    }
}
