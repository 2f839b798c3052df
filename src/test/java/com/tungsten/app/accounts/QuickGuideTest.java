/*
 * Starts the app from its launcher intent and checks the quick guide the splash leads to. Its
 * pager holds three slides, and the last slide's title shows after paging there. Its Sign up and
 * Log in labels start the sign-up choice and log-in choice screens.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.mvp.signup.choose.SignupChooseActivity;
import com.tungsten.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the quick guide a new user meets at the start, its slides and its two ways on. */
@RunWith(RobolectricTestRunner.class)
public class QuickGuideTest {

    @Test
    public void slidesLeadToSignUpAndLogIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity guide = Screens.open(Screens.next(splash));
        assertEquals(QuickGuideActivity.class, guide.getClass());

        ViewPager pager = Screens.find(guide, ViewPager.class);
        // Three slides means index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling lets the pager settle on the new page before its title is looked up.
        Screens.idle();
        assertNotNull("the last slide is not shown", Screens.withText(guide, context.getString(R.string.onboarding__title_3)));

        Screens.click(guide, "Sign up");
        // Screens.next removes the intent it returns, so the second call below sees only the
        // log-in intent; the guide stays the current screen because neither intent is opened.
        Intent signUp = Screens.next(guide);
        assertEquals(SignupChooseActivity.class.getName(), signUp.getComponent().getClassName());

        Screens.click(guide, "Log in");
        Intent logIn = Screens.next(guide);
        assertEquals(LoginChooseActivity.class.getName(), logIn.getComponent().getClassName());
    }
}
