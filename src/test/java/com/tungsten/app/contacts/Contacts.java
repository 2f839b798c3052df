package com.tungsten.app.contacts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.mvp.contacts.state.DefaultContactsState;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.tungsten.app.TestApp;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the contact job tests share: the contacts tab and finding views by text. */
final class Contacts {

    private Contacts() {
    }

    /** The dashboard on its contacts tab. */
    static Activity openContacts() throws Exception {
        return contactsTab().get();
    }

    /** The dashboard on its contacts tab, with its lifecycle (to pause it while another screen is on top). */
    static ActivityController<DashboardActivity> contactsTab() throws Exception {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                DashboardActivity.createChatGroupListIntent(RuntimeEnvironment.getApplication(), new DefaultContactsState()))
                .setup();
        awaitText(dashboard.get(), "Add by username");
        return dashboard;
    }

    /** Asks the handle from the add screen the contacts tab opens; back on the tab, returns it. */
    static Activity requestFromContactsTab(String handle) throws Exception {
        ActivityController<DashboardActivity> tab = Contacts.contactsTab();
        Contacts.clickText(tab.get(), "Add by username");
        Intent next = TestApp.awaitStarted(tab.get());
        tab.pause();
        Activity add = TestApp.launch(next);
        Contacts.type(add, handle);
        Contacts.clickText(add, "Add contact");
        Contacts.await(add::isFinishing);
        tab.resume();
        return tab.get();
    }


    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text's nearest clickable view in a window (a screen's or a dialog's). */
    static void clickText(View root, String text) {
        View view = TestApp.shownText(root, text);
        assertNotNull("no shown text " + text, view);
        frame();
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " is disabled", view.isEnabled());
        TestApp.click(view);
        frame();
    }

    /** Lets the main looper run a display frame, when data binding applies its pending changes. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets display frames run until the condition holds, up to thirty seconds. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            frame();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Waits until a view with the text shows, and returns it. */
    static TextView awaitText(Activity activity, String text) throws InterruptedException {
        await(() -> TestApp.shownText(activity.getWindow().getDecorView(), text) != null);
        TextView view = TestApp.shownText(activity.getWindow().getDecorView(), text);
        assertNotNull("no shown text " + text, view);
        return view;
    }

    /** Types into the first shown text field. */
    static void type(Activity activity, String text) {
        EditText field = field(activity.getWindow().getDecorView());
        assertNotNull("no text field", field);
        TestApp.type(field, text);
        frame();
    }

    /** The first shown text field. */
    static EditText field(View root) {
        if (root instanceof EditText && root.isShown()) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
