/*
 * Launches the app from its launcher intent against the stub backend and follows the chain of
 * screens that each activity starts by itself, saving a picture of each one. Each pass builds the
 * activity named by the current intent, lets the main looper take one step, saves the screen, and
 * then uses the activity's next started intent as the next screen. The walk stops when a screen
 * starts nothing or after ten screens.
 */
package com.pelnemex.ocean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app as Android does, from its launcher intent,
 * against the stub backend, follows each screen it opens by itself and saves a PNG of each under
 * target/screens/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubRun.backend();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of 10 ends the walk even if screens keep opening each other in a cycle.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A condition that already holds still runs the first 20 ms idle step, so first
            // layouts and immediate posts run before the picture is taken.
            StubRun.waitFor(() -> true);
            System.out.println("screen: " + type.getSimpleName() + " -> " + Screens.save(activity, "start-" + screen + "-" + type.getSimpleName()).getAbsolutePath());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
