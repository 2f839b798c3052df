/*
 * Launches the app the way Android does, through the launcher intent its manifest declares, and
 * checks where it lands. Without a profile it must land on QuickGuideActivity, showing the first
 * slide's title, with a pager of three slides. After a sign-up and leaving the app, a new launch
 * must land on DashboardActivity.
 */
package com.tungsten.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.stubserver.MessagingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Android launches the manifest's launcher activity of a freshly installed app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchWithoutProfileShowsTheQuickGuidesFirstSlide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as the launcher entry
        // for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // TestApp.launch starts the launcher activity, and follow returns the screen it then
        // opens.
        Activity guide = TestApp.follow(TestApp.launch(launch));

        assertEquals(QuickGuideActivity.class, guide.getClass());
        TextView title = TestApp.findText(guide.getWindow().getDecorView(), context.getString(R.string.onboarding__title_1));
        assertNotNull("first slide's title not shown", title);
        // The slides are a list binding (bindingcollectionadapter on the pager): all three are its items.
        ViewPager pager = findPager(guide.getWindow().getDecorView());
        // Exactly three slides are expected; a pager with more or fewer pages fails the test.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void launchWithAStoredProfileLandsOnTheDashboard() throws Exception {
        // The server is started before the sign-up and stopped in finally, so it is shut down even
        // when an assertion fails.
        MessagingServer server = MessagingServer.start();
        try {
            // leaveApp stops the sign-up's screen and advances the main looper by four seconds, so
            // the app counts as in the background before the new launch.
            Accounts.signUp("Ada", "adalovelace").leaveApp();
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

            assertEquals(DashboardActivity.class, TestApp.follow(TestApp.launch(launch)).getClass());
        } finally {
            server.stop();
        }
    }

    /**
     * Searches the view tree depth first and returns the first ViewPager found, or null when there
     * is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
