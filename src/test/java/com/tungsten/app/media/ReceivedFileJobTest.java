package com.tungsten.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A file received in a group: tapping it fetches it from the blob store, decrypts it and hands it to
 * another app through the FileProvider; with no app for it the chat says so. A received photo shows
 * its decrypted thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceivedFileJobTest {
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aReceivedFileIsDownloadedDecryptedAndOpenedInAnotherApp() throws Exception {
        // Alice and Bob are two profiles of the app, in a group a third person makes.
        Accounts.Remote carl = Accounts.remoteSignUp(server, "Carl", "carl");
        String bobId = Accounts.signUp("Bob", "bob").profileId;
        String aliceId = Accounts.signUp("Alice", "alice").profileId;
        carl.addContact("bob");
        carl.addContact("alice");
        String conversationId = carl.newGroup("Files", aliceId, bobId);
        assertTrue("the group did not reach the app", TestApp.await(() -> Media.hasConversation(Accounts.component(), conversationId)));
        DashboardActivity alices = Media.openChat(conversationId);
        File notes = new File(alices.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("meeting at noon".getBytes("UTF-8"));
        }
        AttachmentJobsTest.send(alices, notes, "text/plain", "");
        assertTrue("the file did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 1));
        notes.delete();
        AttachmentJobsTest.send(alices, AttachmentJobsTest.photo(alices), "image/png", "");
        assertTrue("the photo did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 2));

        // Bob's turn, as a notification for him switches profiles.
        TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), bobId));
        DashboardActivity bobs = Media.openChat(conversationId);
        // The photo's bubble shows the thumbnail, fetched and decrypted: the picture's colour.
        assertTrue("Bob's chat shows no thumbnail", TestApp.await(() -> {
            ImageView image = bobs.findViewById(R.id.attachment_image);
            if (image == null || !(image.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(pixel) - 0x33) <= 4 && Math.abs(Color.blue(pixel) - 0xcc) <= 4;
        }));
        // A tap on it fetches the photo as it opens the viewer; then its menu offers Share and Save to downloads.
        TestApp.click(Media.bindingIn(bobs.getWindow().getDecorView(), com.evnevik.binding.ForwardedCellBinding.class).avatarContainer);
        assertTrue(TestApp.follow(bobs) instanceof com.evnevik.mvp.viewer.image.ImageViewerActivity);
        assertTrue("the photo's menu offers no Share or Save", TestApp.await(() -> sharedAndSaved(bobs.findViewById(R.id.attachment_image))));
        // Bob scrolls back up to the file.
        View[] bubble = {fileIn(bobs)};

        // The first tap fetches the file; once it is here a tap decrypts it, and no app opens it yet.
        String noApp = bobs.getString(R.string.conversation__open_file_error_missing_application_dialog_message);
        assertTrue("the file was not fetched and decrypted", TestApp.await(() -> {
            TestApp.click(bubble[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && TestApp.shownText(dialog.getWindow().getDecorView(), noApp) != null;
        }));
        assertNull(viewIntent(bobs));
        ShadowDialog.getLatestDialog().dismiss();

        // With a viewer app installed the tap hands it the plain file.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataScheme("content");
        shadowOf(bobs.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(bobs.getPackageManager()).addIntentFilterForActivity(viewer, views);
        TestApp.click(bubble[0]);
        Intent[] open = new Intent[1];
        assertTrue("the file was not opened", TestApp.await(() -> (open[0] = viewIntent(bobs)) != null));
        assertTrue((open[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.tungsten.app.fileprovider", open[0].getData().getAuthority());
        try (InputStream in = bobs.getContentResolver().openInputStream(open[0].getData())) {
            assertEquals("meeting at noon", new String(in.readAllBytes(), "UTF-8"));
        }
        // In the chat opened anew (as after a restart), the downloaded file's menu still offers Share and Save to downloads.
        assertTrue("the file's menu offers no Share or Save", sharedAndSaved(fileIn(Media.openChat(conversationId))));
    }

    /** The file's bubble in the chat, scrolled back up to. */
    private static View fileIn(DashboardActivity chat) throws InterruptedException {
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        View[] bubble = new View[1];
        assertTrue("the chat shows no file", TestApp.await(() -> {
            bubble[0] = clickable(TestApp.shownText(messages, "notes.txt"));
            if (bubble[0] == null) {
                messages.scrollBy(0, -messages.getHeight() / 2);
            }
            return bubble[0] != null;
        }));
        return bubble[0];
    }

    /** Whether the message's menu (a long press on it) offers Share and Save to downloads. */
    private static boolean sharedAndSaved(View message) {
        Dialog menu = com.tungsten.app.chat.Chats.menuOn(message);
        boolean offered = TestApp.shownText(menu.getWindow().getDecorView(), "Share") != null
                && TestApp.shownText(menu.getWindow().getDecorView(), "Save to downloads") != null;
        menu.dismiss();
        return offered;
    }

    /** The next view intent the activity started, skipping the others; null if none. */
    private static Intent viewIntent(DashboardActivity activity) {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    /** The view a finger on the given one taps: it or its nearest clickable parent. */
    private static View clickable(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
