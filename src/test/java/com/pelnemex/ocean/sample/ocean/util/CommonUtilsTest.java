/*
 * Checks, under Robolectric, that CommonUtils.hasAnyPermission returns true when any one of the
 * listed permissions is granted, even if an earlier one is not, and false when none of them is.
 */
package com.pelnemex.ocean.sample.ocean.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void anyPermissionHoldsWhenALaterOneIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Only CAMERA is granted, so READ_CONTACTS stays denied in the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(CommonUtils.hasAnyPermission(app, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA));
        assertFalse(CommonUtils.hasAnyPermission(app, Manifest.permission.READ_CONTACTS));
    }
}
