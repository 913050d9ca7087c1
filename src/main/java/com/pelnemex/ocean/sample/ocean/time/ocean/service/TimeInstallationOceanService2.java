/*
 * A service that accepts start requests but does no work and refuses binding; START_NOT_STICKY
 * means the system does not restart it after killing it.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the main screen; it keeps nothing running once the system stops it.
 */
public class TimeInstallationOceanService2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
