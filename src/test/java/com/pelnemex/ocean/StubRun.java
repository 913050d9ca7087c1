/*
 * Test helpers that point the app's shared AppPrefs singleton at the stub backend, or at a closed
 * port, and drive Robolectric's main looper in real time. waitFor is the base that waitForReply
 * and await build on: it advances the looper clock in 20 ms steps while background threads, such
 * as network replies, keep running. backend() must run before register and before any screen that
 * makes requests, because those requests read the host from AppPrefs. click runs only what is
 * posted at that moment and does not move the clock.
 */
package com.pelnemex.ocean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.stub.StubBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app against the stub backend: starts it, points the host preference at it, and lets the
 * main thread run until a result arrives.
 */
public final class StubRun {
    private StubRun() {
    }

    /**
     * Returns the started backend so callers can read its answered paths, SMS codes and pushed
     * tokens. DNS mode 0 is the mode that the connection test shows the app leaving for 1 when a
     * connection is refused.
     */
    public static StubBackend backend() throws Exception {
        StubBackend backend = StubBackend.start();
        AppPrefs.getInstance().setHost(backend.host());
        AppPrefs.getInstance().setDns(0);
        return backend;
    }

    /**
     * Registers a user through the app's own requests, with the SMS code the server sent, and
     * stores it as the register screen does (logged in).
     */
    public static void register(StubBackend backend, String mobile, String pwd) throws Exception {
        // One view model and one parameter map serve all three requests, so each step adds or
        // removes keys on the map the previous step used.
        TimeAppViewOceanModel viewModel = new TimeAppViewOceanModel();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("bind_api_type", "register");
        viewModel.fetchData("peluang-rgsters/phones", params);
        await(viewModel.getResponseLiveData());
        // Only mobile goes with the SMS request.
        params.remove("bind_api_type");
        viewModel.fetchData("peluang-sms/sms", params);
        await(viewModel.getResponseLiveData());
        params.put("pwd", pwd);
        // The code is read from the backend, which recorded the one it sent for this mobile.
        params.put("validcode", backend.smsCode(mobile));
        params.put("head_img", "");
        viewModel.fetchData("peluang-rgsters/get-info", params);
        // The reply's pecode string is parsed as JSON. The anonymous TypeToken subclass keeps the
        // generic wrapper type at runtime so Gson can build the nested user entity.
        TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity> user = JsonHelper.getInstance().fromJson(
                await(viewModel.getResponseLiveData()).getPecode(),
                new TypeToken<TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity>>() {}.getType());
        AppPrefs.getInstance().setUserBean(user.getData());
    }

    /** Makes an app with a launcher screen installed, as the app checks for it. */
    public static void install(String packageName) {
        // The launcher component is the package name plus ".Main". It needs no real class, because
        // only the package manager's records are changed.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // addActivityIfNotPresent lets repeated installs of the same package leave a single entry.
        packages.addActivityIfNotPresent(launcher);
        // A MAIN action with the LAUNCHER category is what launcher-intent lookups match, so
        // without this filter the package would not count as launchable.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    /** Points the app at a port of this machine that nothing listens on. */
    public static void unreachableHost() throws Exception {
        int closedPort;
        // Port 0 makes the system pick a free port. The socket closes before the port is used, so
        // nothing listens there and connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppPrefs.getInstance().setHost(StubBackend.DOMAIN + ":" + closedPort);
        AppPrefs.getInstance().setDns(0);
    }

    /**
     * Runs the main looper, its clock moving with real time (frames, delayed posts), until the
     * condition holds, for at most 15 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, because the looper clock is moved by hand and only
        // roughly tracks real time.
        long end = System.currentTimeMillis() + 15000;
        // The clock moves before anything is checked, so pending frames (first layouts) run
        // before replies that arrive meanwhile, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.call()) {
            // Once 15 s pass with the condition still false, the assertion fails the test with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets background threads progress in real time, and idleFor moves the
            // looper clock by the same 20 ms, so delayed posts fire at about real-time pace.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Runs the main looper, in real time, until the server has answered path after its first
     * {@code from} replies, then half a second more, so that the app has handled that reply.
     */
    public static void waitForReply(StubBackend backend, int from, String path) throws Exception {
        // subList skips the first from replies, so earlier answers on the same path do not count.
        // from must not exceed the current size, or subList throws.
        waitFor(() -> backend.paths().subList(from, backend.paths().size()).contains(path));
        // The deadline is fixed once, so the second wait keeps the looper running for about 500 ms
        // after the reply.
        long handled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > handled);
    }

    /** Taps the view, then lets the main thread run (bound clicks ignore a second tap until then). */
    public static void click(View view) {
        view.performClick();
        // idle() runs only tasks that are due now. Delayed posts stay pending until a later
        // waitFor moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T await(LiveData<T> liveData) throws Exception {
        // observeForever makes the LiveData active, which LiveData needs before onActive-driven
        // sources deliver values. The empty observer is never removed.
        liveData.observeForever(value -> { });
        waitFor(() -> liveData.getValue() != null);
        // The first non-null value seen is returned, and a value set before the call returns after
        // one 20 ms step.
        return liveData.getValue();
    }
}
