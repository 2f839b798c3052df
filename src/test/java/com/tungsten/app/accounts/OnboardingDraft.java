package com.tungsten.app.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnevik.stubserver.MessagingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingDraft {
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
    public void explore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity guide = Screens.open(Screens.next(splash));
        Screens.click(guide, "Sign up");
        Activity choose = Screens.open(Screens.next(guide));
        Screens.click(choose, "Create a public profile");
        Activity create = Screens.open(Screens.next(choose));
        System.out.println(Screens.dump(create));
        java.util.List<android.widget.EditText> fields = Screens.fields(create);
        Screens.type(fields.get(0), "Ada Lovelace");
        System.out.println(Screens.dump(create));
        Screens.click(create, "Continue");
        Intent phone = Screens.next(create);
        System.out.println("-> " + phone + "\n" + Screens.dump(create));
        Activity setPhone = Screens.open(phone);
        System.out.println(Screens.dump(setPhone));
    }
}
