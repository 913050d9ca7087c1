// Stand-in for the Facebook SDK (ad analytics, not rebuilt): it logs what the app gives it.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static final String TAG = "FacebookSdk";

    private FacebookSdk() {
    }

    /**
     * Only logs; the Facebook SDK's sdkInitialize sets the SDK up.
     */
    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }

    public static void setIsDebugEnabled(boolean enabled) {
        Log.i(TAG, "setIsDebugEnabled " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Log.i(TAG, "addLoggingBehavior " + behavior);
    }
}
