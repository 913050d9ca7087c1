/*
 * Screen tests for the user-info, settings and about pages, each built straight from its class
 * against the stub backend. setUp stores a fixed user in AppPrefs before each test, and every page
 * reads that user when it is created. The settings test depends on its order: it fills the cache
 * before building the page, cleans it, logs out through the confirmation dialog, and then builds a
 * fresh page to see the logged-out state.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeInfoOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeAboutOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeSettingsOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeAccountPagesTest {

    @Before
    public void setUp() throws Exception {
        StubRun.backend();
        // The user has an empty head_img, so the info page is drawn with no remote picture.
        AppPrefs.getInstance().setUserBean(new Gson().fromJson(
                "{\"uid\":\"7\",\"mobile\":\"0814000001\",\"nickname\":\"Budi\",\"head_img\":\"\"}", TimeUserTimeInfoOceanEntity.class));
    }

    /**
     * Reads a TextView's text by id. The id must name a TextView, or the cast fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheStoredUser() throws Exception {
        TimeInfoOceanActivity info = Robolectric.buildActivity(TimeInfoOceanActivity.class).setup().get();
        assertEquals("Budi", text(info, R.id.time_tv_edit_nickname_user_ocean));
        assertEquals("0814000001", text(info, R.id.time_tv_edit_phone_user_ocean));
        Screens.save(info, "user-info");
    }

    @Test
    public void settingsCleansTheCacheAndLogsOut() throws Exception {
        // Mounted storage and a 4096-byte file in the cache directory are in place before the page
        // is built, so the size it shows at creation is above "0KB".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileOutputStream out = new FileOutputStream(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.bin"))) {
            out.write(new byte[4096]);
        }
        TimeSettingsOceanActivity settings = Robolectric.buildActivity(TimeSettingsOceanActivity.class).setup().get();
        assertNotEquals("0KB", text(settings, R.id.time_clean_data_size_ocean));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.time_tv_login_out_ocean).getVisibility());
        Screens.save(settings, "settings");

        // The clean row empties the cache, and its label then reads exactly "0KB".
        StubRun.click(settings.findViewById(R.id.time_clean_layout_ocean));
        assertEquals("0KB", text(settings, R.id.time_clean_data_size_ocean));

        StubRun.click(settings.findViewById(R.id.time_tv_login_out_ocean));
        // The logout row opens a confirmation dialog, and its left button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StubRun.click(dialog.findViewById(R.id.time_tv_left_ocean));
        // Confirming clears the stored user and finishes the settings page.
        assertNull(AppPrefs.getInstance().getUserBean());
        assertTrue(settings.isFinishing());

        // A new page reads AppPrefs again at creation, and with no user it hides the logout row.
        TimeSettingsOceanActivity loggedOut = Robolectric.buildActivity(TimeSettingsOceanActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.time_tv_login_out_ocean).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndRatesInTheStore() throws Exception {
        TimeAboutOceanActivity about = Robolectric.buildActivity(TimeAboutOceanActivity.class).setup().get();
        // The version label is the app name, a space, and the version "1.0.2".
        assertEquals(about.getString(R.string.app_name) + " 1.0.2", text(about, R.id.tv_time_version_ocean));
        StubRun.click(about.findViewById(R.id.tv_time_star_ocean));
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }
}
