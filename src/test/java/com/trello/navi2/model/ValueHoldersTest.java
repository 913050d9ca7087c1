/*
 * Checks the value semantics of the navi2 model holders under Robolectric.
 * AutoValue_ActivityResult, AutoValue_RequestPermissionsResult and the holders from
 * ViewCreated.create and BundleBundle.create must be equal and hash alike when built from equal
 * parts, and must differ when one part differs. Null parts must be accepted. The test also fixes
 * parts of their toString text, so renaming or reordering fields breaks it.
 */
package com.trello.navi2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ValueHoldersTest {

    @Test
    public void equalValuesAreEqualWithEqualHashesAndNullsAreSafe() {
        Intent data = new Intent("a");
        // Every copy gets the same Intent instance, so equality here turns only on the two ints.
        Object result = new AutoValue_ActivityResult(1, 2, data);
        assertEquals(result, new AutoValue_ActivityResult(1, 2, data));
        assertEquals(result.hashCode(), new AutoValue_ActivityResult(1, 2, data).hashCode());
        // The codes 1,2 against 2,1: fields are compared by position, so swapping them must give a
        // different value.
        assertNotEquals(result, new AutoValue_ActivityResult(2, 1, data));
        assertEquals(new AutoValue_ActivityResult(1, 2, null),
                new AutoValue_ActivityResult(1, 2, null));
        // Only the prefix is checked, because the rest of the string depends on Intent.toString.
        assertTrue(result.toString().startsWith("ActivityResult{requestCode=1, resultCode=2"));

        // Grant results compare by content, not by array identity.
        Object permissions = new AutoValue_RequestPermissionsResult(3, Collections.singletonList("p"), new int[]{0});
        // Collections.singletonList and Arrays.asList are different list classes, but List.equals
        // compares elements, so the two values must still match.
        Object same = new AutoValue_RequestPermissionsResult(3, Arrays.asList("p"), new int[]{0});
        assertEquals(permissions, same);
        assertEquals(permissions.hashCode(), same.hashCode());
        // A grant value of -1 against 0 must make the values unequal.
        assertNotEquals(permissions, new AutoValue_RequestPermissionsResult(3, Arrays.asList("p"), new int[]{-1}));

        View view = new View(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        assertEquals(ViewCreated.create(view, null),
                ViewCreated.create(view, null));
        // A non-null saved state against null must not be equal, so the Bundle takes part in
        // equality.
        assertNotEquals(ViewCreated.create(view, bundle),
                ViewCreated.create(view, null));

        // A saved state and a persistable bundle may both be null on a first create.
        Object empty = BundleBundle.create(null, null);
        assertEquals(empty, BundleBundle.create(null, null));
        assertEquals(empty.hashCode(), BundleBundle.create(null, null).hashCode());
        PersistableBundle persistable = new PersistableBundle();
        // The same Bundle and PersistableBundle instances are used on both sides, so the check
        // does not depend on how those classes compare.
        assertEquals(BundleBundle.create(bundle, persistable),
                BundleBundle.create(bundle, persistable));
        assertNotEquals(empty, BundleBundle.create(bundle, null));
        // The exact string: with these two field names, both nulls print as null.
        assertEquals("BundleBundle{bundle=null, persistableBundle=null}", empty.toString());
    }
}
