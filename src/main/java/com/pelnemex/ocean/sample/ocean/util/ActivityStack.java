/*
 * Keeps a static list of activities in push order so the latest pushed can be read as the top;
 * callers push and remove each activity themselves.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
    private static final List<Activity> activityStack = new CopyOnWriteArrayList<>();

    public static void removeActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    public static Activity getTopActivity() {
        synchronized (activityStack) {
            if (activityStack.isEmpty()) {
                return null;
            }
            // Last element is the top; a duplicate push leaves two entries and removal drops only
            // the first.
            return activityStack.get(activityStack.size() - 1);
        }
    }

    public static void pushActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.add(activity);
        }
    }
}
