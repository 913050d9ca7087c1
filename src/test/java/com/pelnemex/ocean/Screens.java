/*
 * Test helper that renders a view tree into a PNG on disk; the Activity overload draws the
 * window's decor view, which holds everything on screen.
 */
package com.pelnemex.ocean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws an activity's window into target/screens/NAME.png, to look at what a user sees. Needs
 * @GraphicsMode(NATIVE) on the test.
 */
public final class Screens {
    private Screens() {
    }

    public static File save(Activity activity, String name) throws Exception {
        return save(activity.getWindow().getDecorView(), name);
    }

    public static File save(View root, String name) throws Exception {
        // A view not yet laid out has size 0, and a bitmap cannot be empty, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory if needed, since the output stream
        // cannot create folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
