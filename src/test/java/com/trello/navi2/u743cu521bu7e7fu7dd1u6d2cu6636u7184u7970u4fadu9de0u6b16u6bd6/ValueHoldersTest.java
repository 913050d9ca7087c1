package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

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
        Object result = new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(1, 2, data);
        assertEquals(result, new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(1, 2, data));
        assertEquals(result.hashCode(), new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(1, 2, data).hashCode());
        assertNotEquals(result, new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(2, 1, data));
        assertEquals(new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(1, 2, null),
                new u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(1, 2, null));
        assertTrue(result.toString().startsWith("ActivityResult{requestCode=1, resultCode=2"));

        // Grant results compare by content, not by array identity.
        Object permissions = new u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7(3, Collections.singletonList("p"), new int[]{0});
        Object same = new u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7(3, Arrays.asList("p"), new int[]{0});
        assertEquals(permissions, same);
        assertEquals(permissions.hashCode(), same.hashCode());
        assertNotEquals(permissions, new u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7(3, Arrays.asList("p"), new int[]{-1}));

        View view = new View(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        assertEquals(u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1.鶣溟槲讟逴澳爕所妲勳嫯鏭(view, null),
                u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1.鶣溟槲讟逴澳爕所妲勳嫯鏭(view, null));
        assertNotEquals(u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1.鶣溟槲讟逴澳爕所妲勳嫯鏭(view, bundle),
                u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1.鶣溟槲讟逴澳爕所妲勳嫯鏭(view, null));

        // A saved state and a persistable bundle may both be null on a first create.
        Object empty = u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(null, null);
        assertEquals(empty, u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(null, null));
        assertEquals(empty.hashCode(), u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(null, null).hashCode());
        PersistableBundle persistable = new PersistableBundle();
        assertEquals(u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(bundle, persistable),
                u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(bundle, persistable));
        assertNotEquals(empty, u87b0u5420u877fu9af4u5171u7701.鶣溟槲讟逴澳爕所妲勳嫯鏭(bundle, null));
        assertEquals("BundleBundle{bundle=null, persistableBundle=null}", empty.toString());
    }
}
