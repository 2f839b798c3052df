/*
 * Walks the own-devices screens end to end. A profile signs up on the phone and the same account
 * logs in remotely as a tablet. The test opens the device list from the own profile screen, opens
 * the tablet's details, goes up and back in, and removes the tablet. Rows are counted through the
 * adapter of the first RecyclerView in the window, the tablet's row is found by its shortened
 * fingerprint, and the stub server then refuses the tablet.
 */
package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The own devices: the list, a device's details with its key fingerprint, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobTest {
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
    public void anotherDeviceIsListedShownAndRemoved() throws Exception {
        Accounts.signUp("Fritz", "fritz");
        // Logging in with the shared test password under a device name adds a second device to the
        // same account, and the screens show that device's id as its fingerprint.
        Accounts.Remote tablet = Accounts.remoteLogIn(server, "fritz", Accounts.PASSWORD, "tablet");
        String tabletId = tablet.deviceId;

        Activity info = ProfileJobTest.openOwnProfile(RuntimeEnvironment.getApplication());
        TestApp.click(info, R.id.persona_devices);
        Activity devices = TestApp.follow(info);
        // The header, this phone and the tablet.
        assertTrue("the devices are not listed", TestApp.await(() -> rows(devices) == 3));
        // The expected fingerprint is the device id upper-cased, with its dashes dropped and a
        // space after every character pair except the last: an id "ab12-cd34" becomes "AB 12 CD
        // 34".
        String fingerprint = tabletId.toUpperCase().replace("-", "").replaceAll("(..)(?!$)", "$1 ");
        // The row shows a shortened form: the first 23 characters, which are eight pairs and seven
        // spaces, then a space and an ellipsis. The id must give at least sixteen characters, or
        // substring throws.
        TextView row = TestApp.findText(list(devices), fingerprint.substring(0, 23) + " \u2026");
        assertNotNull("the tablet's row shows no fingerprint", row);
        TestApp.click((View) row.getParent());

        TextView details = devices.findViewById(R.id.device_fingerprint);
        assertTrue("the details show no fingerprint", TestApp.await(() -> fingerprint.equals(details.getText().toString())));
        // Each value under its label; the up button leads back to the list.
        for (int label : new int[]{R.string.my_device_details__activated_on, R.string.my_device_details__last_used_on,
                R.string.my_device_details__fingerprint}) {
            TestApp.assertSeen(devices.getWindow().getDecorView(), devices.getString(label));
        }
        TestApp.click(SecuritySettingsJobTest.views(devices.findViewById(R.id.toolbar), android.widget.ImageButton.class).get(0));
        TextView[] again = new TextView[1];
        // Both the row count and the shortened fingerprint are checked in one condition, so the
        // wait ends only when the list is back with the tablet in it.
        assertTrue("up does not lead back to the list", TestApp.await(() -> rows(devices) == 3
                && (again[0] = TestApp.findText(list(devices), fingerprint.substring(0, 23) + " \u2026")) != null));
        TestApp.click((View) again[0].getParent());
        assertTrue("the details show no fingerprint", TestApp.await(() ->
                fingerprint.equals(((TextView) devices.findViewById(R.id.device_fingerprint)).getText().toString())));
        TestApp.click(devices, R.id.device_remove);
        // The confirmation is the most recently shown dialog, and it must be an AlertDialog for
        // the cast and its positive button to work.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestApp.click(((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue("the removed device is still listed", TestApp.await(() -> rows(devices) == 2));
        // The server no longer lets the removed tablet in.
        assertEquals(401, tablet.status("/devices"));
    }

    private static RecyclerView list(Activity activity) {
        // This is the first RecyclerView in a depth-first walk of the window, or null when there
        // is none.
        List<RecyclerView> lists = SecuritySettingsJobTest.views(activity.getWindow().getDecorView(), RecyclerView.class);
        return lists.isEmpty() ? null : lists.get(0);
    }

    /** The rows the shown list holds (its adapter's, laid out or not). */
    private static int rows(Activity activity) {
        RecyclerView list = list(activity);
        // The method answers -1 while the list is absent, hidden or has no adapter, so an await on
        // a row count keeps polling instead of failing on null.
        return list == null || !list.isShown() || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
