/*
 * Checks the update offer shown to a copy of the app not installed from the store. The stub server
 * publishes a newer version, a profile is signed up through a helper in LogOutTest, and the
 * dashboard is opened. awaitDialog polls the latest dialog by its title: first to dismiss the
 * notifications notice, then to find the update offer. The offer's positive button must then lead
 * to exactly one DownloadManager request.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: a copy not installed from the store learns of a newer latest.json and can download it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The dialog with this title, waiting up to five seconds. */
    private static AlertDialog awaitDialog(String title) throws InterruptedException {
        // Polls up to 50 times at 100 ms, idling the looper between tries. Only the most recent
        // dialog is inspected, so a matching dialog hidden under a newer one is not found. Returns
        // null on timeout, so callers assert with their own message.
        for (int i = 0; i < 50; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && Screens.withText(dialog.getWindow().getDecorView(), title) != null) {
                return (AlertDialog) dialog;
            }
            Thread.sleep(100);
            Screens.idle();
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedForDownload() throws Exception {
        // The published values must compare as newer than the running build, or no offer would
        // appear.
        server.publishLatestVersion("9.9.9", 999999999);
        LogOutTest.signUpAndOpenOwnProfile("Alan", "alan");
        Context context = RuntimeEnvironment.getApplication();
        Screens.open(DashboardActivity.createIntent(context));
        // Without Google Play services the chat list first says that push messages can't come.
        AlertDialog notice = awaitDialog("Notifications");
        assertNotNull(notice);
        // The notice has to be dismissed first, because awaitDialog only looks at the latest
        // dialog and the offer comes after the notice.
        TestApp.click(notice.getButton(DialogInterface.BUTTON_POSITIVE));

        AlertDialog offer = awaitDialog("Update available");
        assertNotNull("no update offered", offer);
        // All three buttons are checked: the neutral and negative labels, and that the positive
        // download button is visible.
        assertEquals("Remind me later", offer.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Ignore", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        TestApp.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));

        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request is made asynchronously, so this waits up to five seconds. Exactly
        // one request is then required, so a second enqueue would fail the test as well.
        for (int i = 0; i < 50 && shadowOf(downloads).getRequestCount() == 0; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertEquals("the new version is not downloaded", 1, shadowOf(downloads).getRequestCount());
    }
}
