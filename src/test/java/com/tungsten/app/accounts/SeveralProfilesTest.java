/*
 * Walks one user's journey across two profiles on a device, with a messaging server started once
 * for the class. A first profile is signed up through Accounts and its dashboard reached. The
 * drawer is opened by a swipe and its header's menu button tapped to show the profile part. The
 * add item there leads through the log-in choice, the sign-up pager's anonymous option, the
 * suggested identity and the password screen to a second dashboard. Tapping the first profile's
 * row restarts the app at the splash screen and back to the dashboard, where the first profile is
 * the open one again.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.evnevik.binding.DrawerBinding;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.stubserver.MessagingServer;
import com.google.android.material.navigation.NavigationView;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: several profiles on one device: add another profile from the drawer, switch between them. */
@RunWith(RobolectricTestRunner.class)
public class SeveralProfilesTest {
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
    public void addAnotherProfileFromTheDrawerAndSwitchBack() throws Exception {
        // home.get() is expected to be the screen the sign-up ended on, checked here to be the
        // dashboard.
        Accounts.Own ada = Accounts.signUp("Ada", "adalovelace");
        Activity first = ada.home.get();
        assertEquals(DashboardActivity.class, first.getClass());

        // The drawer's add-profile item (under the header's menu button) opens the log-in choice
        // with the offer to create a profile.
        openProfiles(first);
        // The parent of the item's icon is tapped. TestApp.click requires it to be shown and
        // uncovered, which needs the profile part opened just before.
        TestApp.click((View) first.findViewById(R.id.item_drawer_profile_icon).getParent());
        // follow waits up to thirty seconds for the started intent and launches it, failing if
        // none comes.
        Activity choose = TestApp.follow(first);
        assertEquals(LoginChooseActivity.class, choose.getClass());
        // Matched by substring, so any label containing "a new profile" is tapped.
        Screens.click(choose, "a new profile");
        Activity signUp = TestApp.follow(choose);
        // The anonymous option is on the pager's second page; idling lets the page change settle
        // before its label is looked up.
        Screens.find(signUp, ViewPager.class).setCurrentItem(1);
        TestApp.idle();
        Screens.click(signUp, "Create an anonymous profile");
        Activity create = TestApp.follow(signUp);
        TextView suggested = create.findViewById(R.id.generated_persona_name);
        // The suggested name may be filled in only after the screen opens, so await runs the
        // looper for up to thirty seconds until it is non-empty.
        assertTrue("no identity suggested", TestApp.await(() -> suggested.getText().length() > 0));
        String second = suggested.getText().toString();
        Screens.click(create, second);
        Screens.click(create, "Continue");
        Activity secondPassword = TestApp.follow(create);
        // Both shown fields get the same password, so the password and its repeat match.
        List<EditText> passwords = Screens.fields(secondPassword);
        Screens.type(passwords.get(0), Accounts.PASSWORD);
        Screens.type(passwords.get(1), Accounts.PASSWORD);
        Screens.click(secondPassword, "Continue");
        Activity dashboard = TestApp.follow(secondPassword);
        assertEquals(DashboardActivity.class, dashboard.getClass());

        // The new profile is open; the drawer lists the first one, and a tap on it switches back.
        View other = awaitOtherProfile(dashboard, "Ada");
        // Exact text match: the first profile's handle must appear with its @ prefix somewhere in
        // the window.
        assertNotNull(TestApp.findText(dashboard.getWindow().getDecorView(), "@adalovelace"));
        TestApp.click(other);
        // Switching profiles goes through the splash screen, which is opened and then followed to
        // the dashboard.
        Activity splash = TestApp.follow(dashboard);
        assertEquals(SplashScreenActivity.class, splash.getClass());
        Activity back = TestApp.follow(splash);
        assertEquals(DashboardActivity.class, back.getClass());
        assertNotNull("the drawer does not list the added profile", awaitOtherProfile(back, second));
        // Accounts.own() must report the same id that the first sign-up gave, showing the switch
        // took effect.
        assertEquals("the first profile is not the open one again", ada.profileId, Accounts.own().getId());
    }

    /** Opens the drawer and its profile part: its header's menu button. */
    private static DrawerBinding openProfiles(Activity dashboard) {
        // openDrawer swipes from the start edge and asserts the drawer is open before the header
        // is touched.
        TestApp.openDrawer(dashboard);
        DrawerBinding binding = DataBindingUtil.getBinding(Screens.find(dashboard, NavigationView.class));
        // The header's menu button switches the drawer to its profile part; the binding is
        // returned so callers search its root.
        TestApp.click(binding.headerBinding.menuButton);
        return binding;
    }

    /** Opens the drawer's profile part and waits for the named profile's row. */
    private static View awaitOtherProfile(Activity dashboard, String name) throws InterruptedException {
        DrawerBinding binding = openProfiles(dashboard);
        // findText needs the whole text to match, so the name must equal a row's label; the wait
        // lasts up to thirty seconds.
        assertTrue("the drawer does not list " + name,
                TestApp.await(() -> TestApp.findText(binding.getRoot(), name) != null));
        View row = TestApp.findText(binding.getRoot(), name);
        // Climbs from the label to the clickable row that holds it, the view a user's tap would
        // reach.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }
}
