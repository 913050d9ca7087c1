/*
 * Logs package install, replace and remove broadcasts for as long as register and unregister
 * bracket it.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelnemex.ocean.sample.ocean.util.DebugLog;

/**
 * Watches apps being installed, replaced or removed while the main screen is open.
 */
public class TimeInstallationOceanReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // These broadcasts carry a package: URI, so the filter needs that scheme or it would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // ignoring it lets unregister be called twice or before register.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // Not registered: nothing to release.
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("package " + intent.getAction() + " " + intent.getDataString());
    }
}
