package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: when the server answers that the app's API protocol is no longer supported, the app asks to be updated. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void unsupportedProtocolOpensForceUpdate() throws Exception {
        server.requireProtocol(8);
        Activity create = SignUpWithPhoneTest.openCreateProfile();
        Screens.type(Screens.fields(create).get(0), "Ada Lovelace");
        Screens.click(create, "Continue");
        Activity update = Screens.open(Screens.next(create));
        assertEquals(ForceUpdateActivity.class, update.getClass());
        // A line tells why: this version has to be updated.
        TestApp.assertSeen(update.getWindow().getDecorView(), update.getString(R.string.update__force_update_message));
        // Its one button downloads the new version from the website (the copy is not from the store).
        Screens.click(update, update.getString(R.string.update__alert_button_download));
        Intent download = Screens.next(update);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getData().getPath().endsWith(".apk"));
    }
}
