/*
 * Checks that starting the app from its splash screen unpacks the bundled sticker packs into the
 * app's files directory, by counting the pack directories and the thumbnail files of each pack.
 */
package com.tungsten.app.media;

import com.tungsten.app.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Sticker jobs: the bundled packs at first start, the picker, sending, preview and install. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersJobTest {

    @Test
    public void bundledPacksAreUnpackedAtFirstStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's setup() takes the splash screen through create, start and resume;
        // awaitStarted then waits for the screen it opens.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull("the splash screen opened nothing", TestApp.awaitStarted(splash));

        File root = new File(context.getFilesDir(), "stickers");
        // File.list() returns null when the directory does not exist, so the null check fails with
        // an assertion before length is read.
        String[] packs = root.list();
        assertNotNull(packs);
        assertEquals(4, packs.length);
        File[] thumbnails = new File(context.getFilesDir(), "stickers_thumbnails").listFiles();
        assertNotNull(thumbnails);
        assertEquals(4, thumbnails.length);
        // Each of the four thumbnail entries must be a directory holding exactly two files.
        for (File pack : thumbnails) {
            assertEquals(2, pack.list().length);
        }
    }
}
