package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessFragment;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import de.dranonor.hw.SecurityKeyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobDraft {
    static MessagingServer server;

    @BeforeClass public static void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    static void signUp(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity host = TestApp.launch(HostActivity.createIntent(context, R.navigation.nav_pair_security_key,
                new SetPasswordParams(name, name.toLowerCase(), null), false));
        SecuritySettingsJobTest.views(host.getWindow().getDecorView(), Button.class).get(0).performClick();
        TestApp.idle();
        assertTrue(SecurityKeyManager.getInstance().presentSoftwareKey("0000000B"));
        assertTrue(TestApp.await(() -> SecurityKeyJobTest.current(host) instanceof PairSecurityKeySuccessFragment));
    }

    @Test public void settings() throws Exception {
        signUp("Anna");
        Activity dashboard = TestApp.launch(DashboardActivity.createIntent(RuntimeEnvironment.getApplication()));
        TestApp.click(dashboard, R.id.drawer_settings);
        TestApp.click(dashboard, R.id.settings_about);
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        System.out.println("ABOUT " + about);
        TestApp.click(dashboard, R.id.settings_privacy);
        System.out.println("PRIVACY " + shadowOf(dashboard).getNextStartedActivity());
        TestApp.click(dashboard, R.id.settings_feedback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent mail = TestApp.awaitStarted(dashboard);
        System.out.println("MAIL " + mail + " " + (mail == null ? null : mail.getExtras()));
        TestApp.click(dashboard, R.id.settings_logout);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent out = TestApp.awaitStarted(dashboard);
        System.out.println("OUT " + out);
    }
}
