/*
 * Tests the splash's consent flow. A fresh start opens the first consent page for a result, and
 * that page opens the second the same way. Accepting both stores "1" in each preference and leads
 * to the main screen, and later starts go straight there. Pressing back on a consent page cancels
 * the chain and finishes the splash without opening anything.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeSplashOceanActivityTest {

    /**
     * Asserts that the intent targets the consent page and builds that page with the same intent,
     * so the page sees the extras its opener set.
     */
    private static Activity consentPage(Intent intent) {
        assertEquals(TimeSplashPrivacyOceanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TimeSplashPrivacyOceanActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartAsksBothConsentsThenOpensMainAndLaterStartsGoStraightThere() throws Exception {
        StubRun.backend();
        Activity splash = Robolectric.buildActivity(TimeSplashOceanActivity.class).setup().get();
        // The splash opens the consent page for a result, so the intent is read from the
        // for-result queue.
        ShadowActivity.IntentForResult toPage0 = shadowOf(splash).getNextStartedActivityForResult();
        Activity page0 = consentPage(toPage0.intent);
        Screens.save(page0, "consent-page-0");

        // Before the box is ticked, agreeing only shows a toast and leaves consent at "0".
        StubRun.click(page0.findViewById(R.id.time_tv_agree_privacy_ocean));
        assertEquals("Mohon baca dan setuju Penggunaan data pribadi pengguna untuk lanjut", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppPrefs.getInstance().getAgreePrivacy());

        StubRun.click(page0.findViewById(R.id.time_cb_agree_ocean));
        StubRun.click(page0.findViewById(R.id.time_tv_agree_privacy_ocean));
        assertEquals("1", AppPrefs.getInstance().getAgreePrivacy());
        // Agreeing on page 0 stores its consent before opening page 1, again for a result.
        ShadowActivity.IntentForResult toPage1 = shadowOf(page0).getNextStartedActivityForResult();
        Activity page1 = consentPage(toPage1.intent);
        StubRun.click(page1.findViewById(R.id.time_cb_agree_ocean));
        StubRun.click(page1.findViewById(R.id.time_tv_agree_privacy_ocean));
        assertEquals("1", AppPrefs.getInstance().getAgreePrivacy2());
        // Page 1 agrees, finishes and returns RESULT_OK.
        assertTrue(page1.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page1).getResultCode());

        // Each page hands the result back to the one that opened it.
        shadowOf(page0).receiveResult(toPage1.intent, Activity.RESULT_OK, null);
        assertTrue(page0.isFinishing());
        // The splash gets page 0's own result code, so what page 0 set after receiving OK decides
        // whether main opens.
        shadowOf(splash).receiveResult(toPage0.intent, shadowOf(page0).getResultCode(), null);
        assertEquals(TimeMainOceanActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Both consents are now "1", so a new splash opens main directly.
        Activity later = Robolectric.buildActivity(TimeSplashOceanActivity.class).setup().get();
        assertEquals(TimeMainOceanActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnAConsentPageClosesTheApp() throws Exception {
        StubRun.backend();
        // Both consents are forced to "0", so the splash must show page 0.
        AppPrefs.getInstance().setAgreePrivacy("0");
        AppPrefs.getInstance().setAgreePrivacy2("0");
        Activity splash = Robolectric.buildActivity(TimeSplashOceanActivity.class).setup().get();
        ShadowActivity.IntentForResult toPage0 = shadowOf(splash).getNextStartedActivityForResult();
        Activity page0 = consentPage(toPage0.intent);

        // Back on page 0 sets RESULT_CANCELED.
        page0.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page0).getResultCode());
        shadowOf(splash).receiveResult(toPage0.intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        // The first call discards one queued intent. The second must find none, so a canceled
        // consent opens no further screen.
        shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
