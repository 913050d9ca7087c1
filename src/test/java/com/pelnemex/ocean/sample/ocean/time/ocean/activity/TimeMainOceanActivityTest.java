/*
 * Drives the main screen against the stub backend. It covers tab switching and double back, the
 * delayed register prompt for logged-out users, the host-list and version checks the screen runs
 * at start, push-token upload, deep links stored by the splash, and install watching with
 * analytics logging. setUp resets both the backend and the shared AppPrefs, so each test starts
 * logged out, with no pending link and no recent update prompt. Tests that wait on server work use
 * StubRun.waitFor or waitForReply, because replies arrive on background threads.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeRegisterOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.service.TimeInstallationOceanReceiver;
import com.pelnemex.ocean.sample.ocean.time.ocean.service.TimeInstallationOceanService2;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeRegisterOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeVersionOceanDialog;
import com.pelnemex.ocean.stub.StubBackend;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeMainOceanActivityTest {
    /**
     * Shared with each test so it can change the stub's replies and read the paths it answered.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubRun.backend();
        // With version type 0 no version dialog appears, as theSameDomainChangesNothing shows.
        // Tests set 1 for a forced update and 2 for an optional one.
        backend.setVersionType(0);
        // With no new domain, the host list names the current host, so nothing changes.
        backend.setApiDomain(null);
        AppPrefs.getInstance().setUserBean(null);
        AppPrefs.getInstance().setSchemeUrl("");
        // An upgrade time of "0" lets the first start show an optional update; the daily limit is
        // tested below.
        AppPrefs.getInstance().setUpgradeTime("0");
    }

    private static TimeMainOceanActivity start() throws Exception {
        TimeMainOceanActivity main = Robolectric.buildActivity(TimeMainOceanActivity.class).setup().get();
        // One 20 ms looper step lets first frames and immediate posts run before the test looks at
        // the screen.
        StubRun.waitFor(() -> true);
        return main;
    }

    private static String title(TimeMainOceanActivity main) {
        return ((TextView) main.findViewById(R.id.tv_time_title_ocean)).getText().toString();
    }

    /**
     * A uid, mobile and nickname are enough for the screens to treat the user as logged in.
     */
    private static TimeUserTimeInfoOceanEntity someUser() {
        return new com.google.gson.Gson().fromJson("{\"uid\":\"1\",\"mobile\":\"0811\",\"nickname\":\"A\"}", TimeUserTimeInfoOceanEntity.class);
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() throws Exception {
        TimeMainOceanActivity main = start();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), title(main));
        assertTrue(main.findViewById(R.id.time_ll_home_ocean).isSelected());
        Screens.save(main, "main-home");

        StubRun.click(main.findViewById(R.id.time_ll_mine_ocean));
        // "Saya" is the mine tab's title.
        assertEquals("Saya", title(main));
        assertTrue(main.findViewById(R.id.time_ll_mine_ocean).isSelected());
        assertNotNull(main.findViewById(R.id.time_rl_user_ocean));
        assertTrue(main.findViewById(R.id.time_rl_user_ocean).isShown());
        Screens.save(main, "main-mine");

        StubRun.click(main.findViewById(R.id.time_ll_home_ocean));
        // After switching back home, the user row is no longer shown.
        assertFalse(main.findViewById(R.id.time_rl_user_ocean).isShown());

        // No clock moves between the two presses, so the second press falls inside the exit window
        // and finishes the activity.
        main.onBackPressed();
        assertEquals("Tekan lagi untuk keluar dari program", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutUsersGetTheRegisterPromptAndThenTheBonusIcon() throws Exception {
        TimeMainOceanActivity main = start();
        // The register prompt is posted with a delay, which 2 s of looper time covers. The next
        // test shows that leaving before that cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TimeRegisterOceanDialog);
        assertTrue(prompt.isShowing());
        // A dialog has its own window, so its decor view is what gets saved.
        Screens.save(prompt.getWindow().getDecorView(), "main-register-prompt");

        // Tapping register opens the register page with from_type "register", closes the prompt
        // and reveals the bonus icon.
        StubRun.click(prompt.findViewById(R.id.time_iv_register_ocean));
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeRegisterOceanActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("from_type"));
        assertFalse(prompt.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.time_iv_bonus_ocean).getVisibility());

        StubRun.click(main.findViewById(R.id.time_iv_bonus_ocean));
        assertEquals(TimeRegisterOceanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWithinTwoSecondsCancelsTheRegisterPrompt() throws Exception {
        // The activity goes through its whole lifecycle before the clock moves. After 3 s no
        // dialog exists, so destroying it dropped the delayed prompt.
        Robolectric.buildActivity(TimeMainOceanActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInUsersGetNoRegisterPrompt() throws Exception {
        AppPrefs.getInstance().setUserBean(someUser());
        TimeMainOceanActivity main = start();
        // With a user stored, 3 s, well past the prompt delay, still bring no dialog, and the
        // bonus icon stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.time_iv_bonus_ocean).getVisibility());
    }

    @Test
    public void aNewApiDomainInTheHostListIsStoredAndAsksForARestart() throws Exception {
        backend.setApiDomain("next.ocean.test");
        start();
        // The host changes on a reply from a background thread, so this waits on AppPrefs rather
        // than asserting at once.
        StubRun.waitFor(() -> "next.ocean.test".equals(AppPrefs.getInstance().getHost()));
        // DNS mode stays 0, because only the host changes.
        assertEquals(0, AppPrefs.getInstance().getDns());
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("Gangguan Koneksi, silakan coba tutup dan buka kembali aplikasi anda",
                ((TextView) restart.findViewById(R.id.time_tv_content_ocean)).getText().toString());
        assertEquals("Yakin", ((TextView) restart.findViewById(R.id.time_tv_right_ocean)).getText().toString());
    }

    @Test
    public void theSameDomainChangesNothing() throws Exception {
        // Replies counted before start are skipped, so only the host-list answer this start
        // triggers is awaited.
        int replies = backend.paths().size();
        start();
        StubRun.waitForReply(backend, replies, "peluang-urls/url");
        assertEquals(backend.host(), AppPrefs.getInstance().getHost());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateOffersOnlyLeavingOrUpdating() throws Exception {
        // Type 1 is a forced update, and its left button reads "Keluar" (leave) instead of a
        // refusal.
        backend.setVersionType(1);
        TimeMainOceanActivity main = start();
        StubRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimeVersionOceanDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Keluar", ((TextView) dialog.findViewById(R.id.time_tv_upgrade_left_ocean)).getText().toString());
        // "1.0.3" is the version the stub offers.
        assertEquals("1.0.3", ((TextView) dialog.findViewById(R.id.time_tv_upgrade_version_ocean)).getText().toString());
        Screens.save(dialog.getWindow().getDecorView(), "main-version-forced");

        StubRun.click(dialog.findViewById(R.id.time_tv_upgrade_right_ocean));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link's query names this app's package.
        assertEquals("id=com.pelnemex.ocean", Uri.parse(store.getDataString()).getQuery());

        // The left button is still tappable after the store opened, and leaving finishes the main
        // screen.
        StubRun.click(dialog.findViewById(R.id.time_tv_upgrade_left_ocean));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOptionalUpdateShowsAtMostOnceADay() throws Exception {
        // Type 2 is optional, and its left button "Tolak" only dismisses the dialog.
        backend.setVersionType(2);
        start();
        StubRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimeVersionOceanDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tolak", ((TextView) dialog.findViewById(R.id.time_tv_upgrade_left_ocean)).getText().toString());
        StubRun.click(dialog.findViewById(R.id.time_tv_upgrade_left_ocean));
        assertFalse(dialog.isShowing());

        // reset clears the latest-dialog record, so the check below cannot see the first start's
        // dialog.
        ShadowDialog.reset();
        int replies = backend.paths().size();
        start();
        // The second start on the same day gets the version reply, plus 500 ms to handle it, and
        // still shows no version dialog.
        StubRun.waitForReply(backend, replies, "peluang-versions/infos");
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimeVersionOceanDialog);
    }

    @Test
    public void startUploadsThePushToken() throws Exception {
        start();
        // The start must send the Firebase instance-id token, which the stub records among its
        // push tokens.
        String token = FirebaseInstanceId.getInstance().getToken();
        StubRun.waitFor(() -> backend.pushTokens().contains(token));
    }

    @Test
    public void storedLinksOpenTheirPageOnResume() throws Exception {
        // With both consents stored, the splash keeps the link instead of opening consent pages.
        AppPrefs.getInstance().setAgreePrivacy("1");
        AppPrefs.getInstance().setAgreePrivacy2("1");
        // The splash stores the ACTION_VIEW link in AppPrefs, and the main screen reads it when it
        // resumes.
        Robolectric.buildActivity(TimeSplashOceanActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ocean://open?loan_type=3&appid=1001"))).setup();
        TimeMainOceanActivity main = start();
        // loan_type=3 opens the product page with appid passed as pid, and the stored link is then
        // cleared.
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeProductOceanActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("pid"));
        assertEquals("", AppPrefs.getInstance().getSchemeUrl());

        // The coupon link waits for a login, then opens the coupons.
        AppPrefs.getInstance().setSchemeUrl("ocean://open?loan_type=4");
        ActivityController<TimeMainOceanActivity> controller = Robolectric.buildActivity(TimeMainOceanActivity.class).setup();
        // With no user stored, the coupon link first opens the login page and stays stored.
        assertEquals(TimeLoginOceanActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        AppPrefs.getInstance().setUserBean(someUser());
        // Pausing and resuming runs the resume check again, and now that a user is logged in it
        // opens the coupons.
        controller.pause().resume();
        assertEquals(TimeCouponOceanActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPrefs.getInstance().getSchemeUrl());
    }

    @Test
    public void mainWatchesInstallsAndEventsReachTheAnalytics() throws Exception {
        TimeMainOceanActivity main = start();
        boolean registered = false;
        // The flag holds if any registered receiver is the install receiver with an
        // ACTION_PACKAGE_ADDED filter.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= wrapper.getBroadcastReceiver() instanceof TimeInstallationOceanReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED);
        }
        assertTrue(registered);
        assertEquals(TimeInstallationOceanService2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Opening settings from the mine tab must log "_click_my_setting" through both the
        // Facebook and AppsFlyer loggers.
        StubRun.click(main.findViewById(R.id.time_ll_mine_ocean));
        StubRun.click(main.findViewById(R.id.time_tv_settings_ocean));
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(' ').append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("FacebookSdk logEvent _click_my_setting"));
        assertTrue(log.toString(), log.toString().contains("AppsFlyerLib trackEvent _click_my_setting {af_success=_click_my_setting}"));
    }
}
