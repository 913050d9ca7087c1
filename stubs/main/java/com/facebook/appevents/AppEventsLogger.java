// Stand-in for the Facebook SDK's AppEventsLogger (ad analytics, not rebuilt): events go to the log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i(FacebookSdk.TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only logs; Facebook's logger sends the event to Facebook.
     */
    public void logEvent(String eventName) {
        Log.i(FacebookSdk.TAG, "logEvent " + eventName);
    }
}
