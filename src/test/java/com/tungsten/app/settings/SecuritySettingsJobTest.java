/*
 * Drives the security settings screens. It sets and then changes the app-lock passcode through its
 * paged entry flow, and it turns on fingerprint unlock when the device reports an enrolled
 * fingerprint. Each check reopens settings through openSecuritySettings, so a switch state is what
 * was stored, not what the last screen showed. The enter helper steps the passcode pager one page
 * at a time. The views helper, a depth-first finder of views by class, is also used by the other
 * settings tests.
 */
package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.stubserver.MessagingServer;
import com.google.android.material.textfield.TextInputLayout;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Security settings: the app-lock passcode (set, change) and the fingerprint switch. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsJobTest {

    private static MessagingServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void setThenChangeTheAppLockPasscode() throws Exception {
        // From the settings tab of a signed-up profile.
        Accounts.signUp("Jana", "jana");
        Activity dashboard = TestApp.launch(DashboardActivity.createIntent(context));
        TestApp.openDrawer(dashboard);
        TestApp.click(dashboard, R.id.drawer_settings);
        // Drains the activities the drawer click started, so that following from the dashboard
        // afterwards reaches the security screen.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        TestApp.click(dashboard, R.id.settings_security);
        Activity security = TestApp.follow(dashboard);
        assertEquals(HostActivity.class, security.getClass());
        // The switches show once the stored state has been loaded.
        View appLockSwitch = security.findViewById(R.id.app_lock_switch);
        assertTrue(TestApp.await(appLockSwitch::isShown));
        TestApp.click(appLockSwitch);
        Activity set = TestApp.follow(security);
        ViewPager pager = views(set.getWindow().getDecorView(), ViewPager.class).get(0);
        // The set flow asks for the code twice, once to enter it and once to confirm it.
        enter(pager, "123456");
        enter(pager, "123456");
        assertTrue("the set screen stays open", set.isFinishing());

        security = openSecuritySettings();
        Switch appLock = security.findViewById(R.id.app_lock_switch);
        assertTrue("the passcode is not shown as set", TestApp.await(appLock::isChecked));
        assertEquals(View.VISIBLE, security.findViewById(R.id.change_app_lock).getVisibility());
        TestApp.click(security, R.id.change_app_lock);
        Activity change = TestApp.follow(security);
        pager = views(change.getWindow().getDecorView(), ViewPager.class).get(0);
        // Page 0 of the change flow asks for the current passcode.
        assertEquals(0, pager.getCurrentItem());
        enter(pager, "654321");
        // A wrong current code keeps the pager on page 0 and sets the text-input layout's error to
        // the invalid-old-code message.
        assertEquals("a wrong old passcode was taken", 0, pager.getCurrentItem());
        assertEquals(context.getString(R.string.security_settings__change_app_code_error_invalid_old_code),
                String.valueOf(views(pager.getChildAt(0), TextInputLayout.class).get(0).getError()));
        // Next come the right current code, then the new code and its confirmation, three pages in
        // all.
        enter(pager, "123456");
        enter(pager, "111111");
        enter(pager, "111111");
        assertTrue("the change screen stays open", change.isFinishing());

        // The new passcode is the one asked for next time.
        security = openSecuritySettings();
        View changeAgain = security.findViewById(R.id.change_app_lock);
        assertTrue(TestApp.await(changeAgain::isShown));
        TestApp.click(changeAgain);
        pager = views(TestApp.follow(security).getWindow().getDecorView(), ViewPager.class).get(0);
        // The replaced code is refused and leaves the pager on page 0, while the new code moves it
        // on to page 1.
        enter(pager, "123456");
        assertEquals(0, pager.getCurrentItem());
        enter(pager, "111111");
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void fingerprintSwitchIsKeptWhenTheDeviceHasFingerprints() throws Exception {
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager device = Shadow.extract(fingerprints);
        // The shadow reports fingerprint hardware with one enrolled fingerprint.
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);

        Activity security = openSecuritySettings();
        Switch fingerprint = security.findViewById(R.id.fingerprint_switch);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        assertFalse(fingerprint.isChecked());
        // The switch is used once the stored state has been loaded (the progress dialog is gone).
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        TestApp.click(fingerprint);

        Switch shown = openSecuritySettings().findViewById(R.id.fingerprint_switch);
        // The switch is read from a freshly opened settings screen and polled for, because the
        // stored state is loaded before the switch shows it.
        assertTrue("fingerprint unlock was not kept", TestApp.await(shown::isChecked));
    }

    private Activity openSecuritySettings() throws Exception {
        // Launches the host on the security settings graph with no parameters; each call opens a
        // new screen.
        return TestApp.launch(HostActivity.createIntent(context, R.navigation.nav_security_settings, null, true));
    }

    /** Types the code into the shown field of the current step and presses its continue button. */
    private static void enter(ViewPager pager, String code) {
        // The step's page slides in first, moved frame by frame as the window is drawn.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // The loop runs at most 60 frames of 16 ms, about a second of sliding. It stops once the
        // pager's scroll offset equals the current page's left edge, and if the offset never gets
        // there, the method carries on with the page as it is.
        for (int frame = 0; frame < 60 && pager.getScrollX() != pager.getChildAt(pager.getCurrentItem()).getLeft(); frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.getRootView().draw(screen);
        }
        ViewGroup page = (ViewGroup) pager.getChildAt(pager.getCurrentItem());
        // Only the first shown field is typed into; hidden fields on the page are skipped.
        for (EditText field : views(page, EditText.class)) {
            if (field.isShown()) {
                TestApp.type(field, code);
                break;
            }
        }
        List<Button> buttons = views(page, Button.class);
        // The last button in the page's depth-first walk is the one pressed as the continue
        // button.
        TestApp.click(buttons.get(buttons.size() - 1));
    }

    /**
     * Collects every view of the given class under root, root included, in depth-first order, so
     * get(0) is the first match found from the top. The list is empty when nothing matches.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
