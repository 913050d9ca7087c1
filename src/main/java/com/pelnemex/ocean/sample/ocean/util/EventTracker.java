/*
 * Sends one named event to both Facebook app events and AppsFlyer from a singleton that keeps the
 * application context.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 自定义事件
 */
public class EventTracker {

    private Context context;

    private EventTracker(Context context) {
        this.context = context;
    }

    private static volatile EventTracker instance;

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton doesn't hold on to an
                    // Activity passed in by a caller.
                    instance = new EventTracker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    //上报事件到 Facebook 和 AppsFlyer
    public void trackEvent(String eventName) {
        // A new logger is built on every call.
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
        Map<String, Object> eventValues = new HashMap<>();
        // The AppsFlyer event repeats the event name as its value under "af_success".
        eventValues.put(
                "af_success",
                eventName);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }

}
