/*
 * Checks that app start-up, which Robolectric runs before the test, leaves privacy consent at "0"
 * and logs the Facebook SDK initialization and the Firebase "news" topic subscription.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TimeOceanApplicationTest {

    @Test
    public void startRunsTheSdkSetupAndOpensThePreferences() {
        assertEquals("0", AppPrefs.getInstance().getAgreePrivacy());

        // Each log entry becomes one "tag message" line, so a failed assertion prints the whole
        // log.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(' ').append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("FacebookSdk sdkInitialize"));
        assertTrue(log.toString(), log.toString().contains("FirebaseMessaging subscribeToTopic news"));
    }
}
