/*
 * Tests for the message service. Each test builds the service with a messaging intent that carries
 * title, body, push type and push info, and runs startCommand. It then reads the posted
 * notification and the intent saved in its tap PendingIntent. The push type decides the target: 1
 * opens details, 7 a product, and 5 posts nothing. Types 6 (web) and 8 (coupon) need a login
 * first. Type 2 routes its tap through TimeMsgOceanReceiver, which starts the screens when a test
 * calls onReceive directly.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.service.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.TimeMainOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeDetailsOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeMsgOceanServiceTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Each test starts logged out; loggedIn sets a minimal user where a test needs one.
        StubRun.backend();
        app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setUserBean(null);
    }

    private static void loggedIn() {
        // A user with only uid and mobile is enough for the service to treat the app as logged in.
        AppPrefs.getInstance().setUserBean(new Gson().fromJson("{\"uid\":\"9\",\"mobile\":\"0819\"}", TimeUserTimeInfoOceanEntity.class));
    }

    /** Delivers a data message the way the push service hands it on; returns what a tap starts. */
    private Intent push(String pushType, String pushInfo) {
        // Cancelling first makes shown.get(0) this push's notification; an empty list means the
        // push posted nothing, and push returns null.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Judul").putExtra("body", "Isi")
                .putExtra("push_type", pushType).putExtra("push_info", pushInfo);
        // Runs onCreate, then onStartCommand with the message intent, flags 0 and start id 1.
        Robolectric.buildService(TimeMsgOceanService.class, message).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        if (shown.isEmpty()) {
            return null;
        }
        assertEquals("Judul", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The intent the tap PendingIntent was built from, which is what a tap would start.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void detailsAndProductPushesOpenTheirScreen() {
        Intent details = push("1", "{\"click_action\":\"https://loanhtml.ocean.test/#/news\"}");
        assertEquals(TimeDetailsOceanActivity.class.getName(), target(details));
        assertEquals("https://loanhtml.ocean.test/#/news", details.getStringExtra("url"));

        Intent product = push("7", "{\"appid\":\"1001\"}");
        assertEquals(TimeProductOceanActivity.class.getName(), target(product));
        assertEquals("1001", product.getStringExtra("pid"));

        // Type 5 with empty info posts no notification.
        assertNull(push("5", "{}"));
    }

    @Test
    public void webAndCouponPushesAskForALoginFirst() {
        String web = "{\"click_action\":\"https://loanhtml.ocean.test/#/toPage\",\"appid\":\"1001\"}";
        // Logged out, both the web and the coupon pushes lead to login.
        assertEquals(TimeLoginOceanActivity.class.getName(), target(push("6", web)));
        assertEquals(TimeLoginOceanActivity.class.getName(), target(push("8", "{}")));

        loggedIn();
        Intent page = push("6", web);
        assertEquals(TimeProductTimeWebOceanActivity.class.getName(), target(page));
        assertEquals("1001", ((TimeProductOceanWebEntity) page.getSerializableExtra("productWebEntity")).getAppId());
        assertEquals(TimeCouponOceanActivity.class.getName(), target(push("8", "{}")));
    }

    @Test
    public void aBroadcastPushTapOpensMainAndThePageOfItsClickAction() {
        // A broadcast push's tap goes to the receiver with action "notification_clicked". Calling
        // onReceive with that intent stands in for the tap.
        Intent tap = push("2", "{\"push_id\":\"p1\",\"pid\":\"1001\",\"product_type\":\"1\",\"click_action\":\"https://loanhtml.ocean.test/#/promo\"}");
        assertEquals(TimeMsgOceanReceiver.class.getName(), target(tap));
        assertEquals("notification_clicked", tap.getAction());

        new TimeMsgOceanReceiver().onReceive(app, tap);
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // The latest start comes first: the page, above the main screen started before it.
        Intent page = shadowApp.getNextStartedActivity();
        assertEquals(TimeDetailsOceanActivity.class.getName(), target(page));
        assertEquals("https://loanhtml.ocean.test/#/promo", page.getStringExtra("url"));
        assertEquals(TimeMainOceanActivity.class.getName(), target(shadowApp.getNextStartedActivity()));

        // Without a click action, the push is shown only while the app is in the background, and
        // its tap opens the main screen alone.
        String bare = "{\"push_id\":\"p2\",\"pid\":\"\",\"product_type\":\"1\",\"click_action\":\"\"}";
        // In the foreground this bare push posts nothing. Once the process is cached it is shown,
        // and its tap starts only the main screen.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertNull(push("2", bare));
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        new TimeMsgOceanReceiver().onReceive(app, push("2", bare));
        assertEquals(TimeMainOceanActivity.class.getName(), target(shadowApp.getNextStartedActivity()));
        // A null here proves no second activity was started.
        assertNull(shadowApp.getNextStartedActivity());

        // A click action that names a page opens the main screen too.
        new TimeMsgOceanReceiver().onReceive(app, push("2", "{\"push_id\":\"p3\",\"pid\":\"1001\",\"product_type\":\"1\",\"click_action\":\"https://loanhtml.ocean.test/#/promo?page=1&page_type=2\"}"));
        assertEquals(TimeMainOceanActivity.class.getName(), target(shadowApp.getNextStartedActivity()));
        assertNull(shadowApp.getNextStartedActivity());
    }

    /**
     * Replaces the running-process list with a single entry for this package, so the service's
     * foreground check sees the given importance.
     */
    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }
}
