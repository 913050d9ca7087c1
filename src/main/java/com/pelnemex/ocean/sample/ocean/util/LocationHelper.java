/*
 * Reads the device's last cached location fix and stores its latitude and longitude through the
 * AppPrefs singleton, and opens system settings screens so the user can turn location on or grant
 * permissions. fetchLocation first requires coarse or fine location permission, then picks a
 * provider from those enabled. If GPS is enabled it asks for the best enabled provider under
 * fine-accuracy, low-power criteria and falls back to the network provider's fix; otherwise it
 * uses the best enabled provider that incurs no cost. Whatever fix is found goes through
 * saveLocation; no fresh location updates are requested.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.entity.TimeLocationOceanEntity;

import java.util.List;

public class LocationHelper {

    /**
     * Supplies the system services and package name, and receives the results of both settings
     * screens under request code 10000.
     */
    private Activity activity;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts only latitude and longitude on a new entity and passes it to AppPrefs; no time or other
     * field is set here.
     */
    private void saveLocation(double latitude, double longitude) {

        DebugLog.log("saveLatitude++++" + latitude);
        DebugLog.log("saveLongitude+++++" + longitude);

        TimeLocationOceanEntity timeLocationOceanEntity = new TimeLocationOceanEntity();
        timeLocationOceanEntity.setLatitude(latitude);
        timeLocationOceanEntity.setLongitude(longitude);

        AppPrefs.getInstance().setLocation(timeLocationOceanEntity);

    }

    public void openLocationSettings() {
        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(viewIntent, 10000);
    }

    /**
     * Reports only whether the GPS provider is switched on in settings, not whether permission is
     * granted or a fix exists.
     */
    public boolean isGpsEnabled() {
        final LocationManager locationManager = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void openAppSettings() {
        Intent viewIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name makes the details screen open for this
        // app specifically.
        viewIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // If no activity can handle the intent, the exception is printed and the method returns
        // normally.
        try {
            activity.startActivityForResult(viewIntent, 10000);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }
    }

    public boolean isNetworkEnabled() {
        final LocationManager locationManager = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void fetchLocation() {
        try {
            // Either permission is enough. Without both of them the method does nothing, and the
            // lint suppressions below depend on this check.
            if (CommonUtils.hasAnyPermission(activity, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // getProviders(true) lists only enabled providers, so this branch runs only while
                // GPS is switched on.
                final List<String> providers = locationManager.getProviders(true);
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //GPS location if has
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setAltitudeRequired(false);
                    criteria.setBearingRequired(false);
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);

                    // The best provider chosen here need not be GPS itself, and the returned fix
                    // may be old because only the cached value is read.
                    @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        DebugLog.log("getLocation++++1");

                        saveLocation(latitude, longitude);
                    } else {
                        //network provider location
                        // If the first provider has no cached fix, this falls back to the network
                        // provider's. If that is also null, nothing is saved.
                        Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (networkLocation != null) {
                            double latitude = networkLocation.getLatitude();
                            double longitude = networkLocation.getLongitude();
                            DebugLog.log("getLocation++++2");

                            saveLocation(latitude, longitude);

                        }
                    }
                } else {
                    // Unlike the GPS branch, these criteria forbid providers that may incur
                    // monetary cost.
                    Criteria criteria = new Criteria();
                    criteria.setCostAllowed(false);
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setAltitudeRequired(false);
                    criteria.setBearingRequired(false);
                    criteria.setCostAllowed(false);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    @SuppressLint("MissingPermission") String bestAvailable = locationManager.getBestProvider(criteria, true);

                    // No enabled provider meets the criteria, for example when every location
                    // source is off, so nothing is saved.
                    if (bestAvailable == null) {
                        DebugLog.log("getLocation++++5");
                        return;
                    }

                    @SuppressLint("MissingPermission") Location chosenLocation = locationManager.getLastKnownLocation(bestAvailable);

                    if (chosenLocation != null) {
                        try {
                            double latitude = chosenLocation.getLatitude();
                            double longitude = chosenLocation.getLongitude();
                            DebugLog.log("getLocation++++4");

                            saveLocation(latitude, longitude);

                        } catch (Exception exception) {
                            ThrowableExtension.printStackTrace(exception);
                        }

                    }
                }
            }
        } catch (Exception exception) {
            // Any failure, such as a SecurityException if permission is withdrawn between the
            // check and the call, is printed and swallowed, so callers never see an error.
            ThrowableExtension.printStackTrace(exception);
        }
    }

}
