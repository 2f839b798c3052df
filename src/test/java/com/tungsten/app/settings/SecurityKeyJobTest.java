/*
 * Pairs a software-presented security key while signing up a profile. It then shows that
 * presenting the same key again switches back to that profile after another profile has been
 * opened. Progress through the pairing flow is read from the nav host's current fragment. Started
 * activities are drained and polled through the application's Robolectric shadow.
 */
package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyPairFragment;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessFragment;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import de.dranonor.hw.SecurityKeyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Security key: pair a key (signing up a profile it protects), then unlock that profile with it. */
@RunWith(RobolectricTestRunner.class)
public class SecurityKeyJobTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pairAKeyThenUnlockWithIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opens the pairing navigation graph directly, with the sign-up details of the profile the
        // key will protect.
        Activity host = TestApp.launch(HostActivity.createIntent(context, R.navigation.nav_pair_security_key,
                new SetPasswordParams("Kira", "kira", null), false));
        // The first button on the start screen moves the flow on to the pairing step.
        TestApp.click(SecuritySettingsJobTest.views(host.getWindow().getDecorView(), Button.class).get(0));
        assertTrue(current(host) instanceof PairSecurityKeyPairFragment);
        // The key held to the phone: its secrets are derived and the profile signs up with them.
        assertTrue(SecurityKeyManager.getInstance().presentSoftwareKey("0000000A"));
        // Pairing and sign-up continue after the key is presented, so the success screen is
        // awaited.
        assertTrue(TestApp.await(() -> current(host) instanceof PairSecurityKeySuccessFragment));
        // The paired profile's id is kept, to compare with the profile the key opens later.
        String kira = Accounts.own().getId();
        // Another profile signed up on the phone is the open one now.
        Accounts.signUp("Lin", "lin");
        // Drains every activity started so far, so the next one polled for below can only come
        // from the second presentation of the key.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // The same key held to the phone again unlocks the profile it protects, which opens.
        assertTrue(SecurityKeyManager.getInstance().presentSoftwareKey("0000000A"));
        Intent[] started = new Intent[1];
        assertTrue("the key opened no profile", TestApp.await(() ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(DashboardActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("the key's profile is not the open one", kira, Accounts.own().getId());
    }

    static Fragment current(Activity host) {
        // Looks up the NavHostFragment by its container id; the host must be a FragmentActivity
        // for the cast. The primary navigation fragment of its child manager is the destination
        // shown on screen.
        NavHostFragment nav = (NavHostFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
