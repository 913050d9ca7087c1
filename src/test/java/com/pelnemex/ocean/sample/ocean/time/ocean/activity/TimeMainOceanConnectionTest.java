/*
 * Checks that when the stored host refuses connections, the main screen switches DNS mode from 0
 * to 1 and shows the restart dialog. No backend is started: unreachableHost points AppPrefs at a
 * closed local port.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeMainOceanConnectionTest {

    @Test
    public void aRefusedConnectionSwitchesToRemoteModeAndAsksForARestart() throws Exception {
        StubRun.unreachableHost();
        AppPrefs.getInstance().setUserBean(null);

        Robolectric.buildActivity(TimeMainOceanActivity.class).setup();
        // The switch happens after a failed request on a background thread, so this waits on the
        // stored mode rather than on the dialog.
        StubRun.waitFor(() -> AppPrefs.getInstance().getDns() == 1);
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("Gangguan Koneksi, silakan coba tutup dan buka kembali aplikasi anda",
                ((TextView) restart.findViewById(R.id.time_tv_content_ocean)).getText().toString());
    }
}
