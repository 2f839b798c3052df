package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactRequestsDraft {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void dump(android.view.View v, String indent) {
        String text = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "") + text + (v.getVisibility() != 0 ? " hidden" : "") + (v.isEnabled() ? "" : " disabled") + (v.isClickable() ? " clickable" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void incoming() throws Exception {
        OtherSide bob = OtherSide.signUp(server, "bob1", "Bob");
        Contacts.signUp("anna1", "Anna");
        bob.contactRequest("contact_request_created", "bob1", "anna1");
        Activity dash = TestApp.launch(DashboardActivity.createIntent(RuntimeEnvironment.getApplication()));
        Contacts.await(() -> Contacts.shownText(dash.getWindow().getDecorView(), "equest") != null);
        dump(dash.getWindow().getDecorView(), "");
    }
}
