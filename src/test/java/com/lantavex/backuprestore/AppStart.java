/*
 * Test helpers that start the app the way a launcher would and capture its screen; the other tests
 * start the app through launch. launch finds the launcher activity through the package manager, so
 * tests follow the manifest rather than a fixed class, and it drains the main looper so work
 * posted during start-up has run before the caller looks at the views.
 */
package com.lantavex.backuprestore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: opens the launcher activity that the manifest
 * declares, lets it settle and saves a picture of its window to target/screen.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; an app with no launcher activity fails here with an index error.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the views are
        // measured and laid out.
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(started.getMainLooper()).idle();
        return started;
    }

    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Uses the root view's laid-out size, so the activity must already be set up, as launch
        // does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        screenshot(launch(), "target/screen.png");
    }
}
