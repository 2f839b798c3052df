/*
 * Launches the app under Robolectric the way a home screen does and saves a picture of the screen
 * it settles on. The messaging server is started once for the class and stopped after it. The
 * launch intent is resolved to an activity, which is built and set up. Each screen that activity
 * starts on its own is then opened in turn. The last activity's window is drawn into a bitmap and
 * written out as launch.png.
 */
package com.tungsten.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evnevik.stubserver.MessagingServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test of the suite: run with -Dtest=StartApp).
 * Starts the stand-in messaging server as the tests do, then "starts" the app the way a launcher
 * does: the MAIN/LAUNCHER activity of the manifest, then writes a PNG of its window to
 * ${screenshot.dir}/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Shared by the class-level setup and teardown, so one server serves the whole launch.
     */
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launchAndScreenshot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity carries MAIN/LAUNCHER, and the
        // next assertion reports that case.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        ComponentName component = launch.getComponent();
        System.out.println("Launching " + component.flattenToShortString());

        // The entry class is loaded from the component's name, so whichever activity the manifest
        // marks as launcher is used.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real start would.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Follow the screens the app opens by itself (splash -> quick guide or dashboard).
        for (Intent next = TestApp.awaitStarted(activity); next != null && next.getComponent() != null;
                next = TestApp.awaitStarted(activity)) {
            // The loop ends only when awaitStarted returns null, which happens after its full
            // thirty seconds of polling, so every run ends with that wait.
            System.out.println("Opened " + next.getComponent().flattenToShortString());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // fails here with a readable message.
        assertTrue("window has no size", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality of 100; compress returns false when it could
            // not write the image.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
