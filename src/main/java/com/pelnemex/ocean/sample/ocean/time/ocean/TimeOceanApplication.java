/*
 * An Application subclass that enables multidex, keeps a static application context and sets up
 * third-party services at start-up. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate stores the context and package name, then looks up the current process name through
 * ActivityManager. The preferences, AppsFlyer, Facebook and Firebase setup runs only when that
 * name equals the package name or can't be found, so the app's other processes skip it.
 * onTerminate clears the static context, after which getAppContext returns null.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import java.util.List;

public class TimeOceanApplication extends MultiDexApplication {

    private static Context appContext;
    private static String packageName;

    static {
        // Runs once when the class loads, before any activity, so compat widgets can use vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void subscribeNews() {
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }

    /**
     * 初始化AF，其键取自字符串资源
     */
    private void initAppsFlyer() {
        try {
            DebugLog.log("af+++++++");
            // The key is the decrypted value of a string resource; any exception here is caught
            // and printed, so start-up goes on without tracking.
            AppsFlyerLib.getInstance().startTracking(this, ApiSettings.decrypt(getString(R.string.time_app_af_key)));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 初始化Facebook服务，设置业务参数，使APP的数据可以回传。
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Matches this process's pid against the running process list; returns null if the list is
     * null or no entry matches.
     */
    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getAppContext is non-null from here until onTerminate.
        appContext = getApplicationContext();
        packageName = getPackageName();
        super.onCreate();

        String processName = getProcessName(getApplicationContext());
        // A null name counts as the main process, so the setup still runs when the lookup fails.
        if (processName == null || processName.equals(packageName)) {
            // Called for its side effect; the returned instance is discarded.
            AppPrefs.getInstance(this);
            initAppsFlyer();
            initFacebook();
            subscribeNews();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appContext = null;
    }
}
