/*
 * Sends media in a chat from start to finish. The helpers tap the attach button and the attachment
 * chooser, answer the system picker or camera through Robolectric's package manager and activity
 * results, and type a caption in the preview before sending. send and takePhoto hand the preview's
 * result back to the dashboard themselves. The tests then check message counts and stored blobs,
 * that no blob holds plaintext, and that a sent photo opens decrypted in the viewer. They also
 * check that retrying after a storage refusal opens a picker and that the chat list previews a
 * sent photo.
 */
package com.tungsten.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.binding.ChatMessageBinding;
import com.evnevik.mvp.viewer.image.ImageViewerActivity;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sending attachments: picked in the system picker, captioned in the preview, encrypted and uploaded
 * to the stand-in blob store, and sent to the group with their captions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttachmentJobsTest {
    /**
     * Shared by every test in the class, started once before them and stopped after them.
     */
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A small picture file to send: 40 x 30, all of one colour (0xff3366cc). */
    public static File photo(Activity activity) throws Exception {
        // The file name is fixed, so a second call in the same cache directory overwrites the
        // first picture.
        File photo = new File(activity.getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the file keeps the exact colour; the quality argument of 100
            // does not matter for PNG.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The device's picker (a device piece) answers for any file. */
    private static void installPicker(DashboardActivity dashboard) {
        android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), picker);
    }

    /** Taps the attachment chooser's row that shows the text. */
    private static void choose(android.app.Dialog chooser, String text) {
        android.view.View choice = TestApp.shownText(chooser.getWindow().getDecorView(), text);
        // Climbs from the label to its nearest clickable ancestor, so the tap lands on the chooser
        // row rather than its text.
        while (!choice.isClickable()) {
            choice = (android.view.View) choice.getParent();
        }
        TestApp.click(choice);
    }

    /** Taps the attach button, picks the file in the system picker, captions it in the preview and sends it. */
    public static void send(DashboardActivity dashboard, File file, String mimeType, String caption) throws Exception {
        installPicker(dashboard);
        android.view.View attach = dashboard.findViewById(com.tungsten.app.R.id.chat_attach_button);
        // The attach button can be disabled or hidden until the chat is ready, so the test waits
        // for both conditions.
        assertTrue("the attach button stays off", TestApp.await(() -> attach.isEnabled() && attach.isShown()));
        TestApp.click(dashboard, com.tungsten.app.R.id.chat_attach_button);
        // The attachment chooser: a photo or video comes from the gallery, any other file from the files.
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no attachment chooser", chooser instanceof com.evnevik.mvp.attachment.AttachmentDialog && chooser.isShowing());
        // Storage is granted before choosing, so the gallery or file choice can go on to the
        // picker.
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // For example, "image/png" and "video/mp4" match the pattern and choose "Select from
        // gallery"; "text/plain" chooses "Import file from".
        choose(chooser, mimeType.matches("(image|video)/.*") ? "Select from gallery" : "Import file from");
        assertFalse("the chooser stays open", chooser.isShowing());
        Intent picking = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("no picker opened", Intent.ACTION_GET_CONTENT, picking.getAction());
        // PickedFiles.pick gives a URI for the file, and receiveResult delivers it to the
        // dashboard as the picker's RESULT_OK answer.
        shadowOf(dashboard).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(PickedFiles.pick(picking, file, mimeType)));
        // The preview is the activity the dashboard started in answer to the picked file.
        Activity preview = TestApp.follow(dashboard);
        // The wait passes on either the file's name or a loaded image, which covers both plain
        // files and pictures.
        assertTrue("the preview shows no file", TestApp.await(() ->
                TestApp.findText(preview.getWindow().getDecorView(), file.getName()) != null
                        || Media.first(preview.getWindow().getDecorView(), android.widget.ImageView.class).getDrawable() != null));
        if (!mimeType.matches("(image|video)/.*")) {
            // A file has no picture: its type's icon and its name tell the user what is sent.
            TestApp.assertSeen(preview.getWindow().getDecorView(), file.getName());
            assertTrue("the preview shows no file icon", TestApp.await(() ->
                    Media.first(preview.getWindow().getDecorView(), android.widget.ImageView.class).getDrawable() != null));
        }
        TestApp.type(Media.first(preview.getWindow().getDecorView(), android.widget.EditText.class), caption);
        // The preview's first Button is taken to be its send button.
        TestApp.click(Media.first(preview.getWindow().getDecorView(), android.widget.Button.class));
        assertTrue(preview.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // preview's result code and intent are delivered to the dashboard by hand to complete the
        // send.
        shadowOf(dashboard).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /** Taps the attach button and "Take photo": the camera app writes its picture where the app asks; it is captioned and sent. */
    static void takePhoto(DashboardActivity dashboard, String caption) throws Exception {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.CaptureActivity";
        // As with the picker, registering a camera activity lets the capture intent resolve.
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TestApp.click(dashboard, com.tungsten.app.R.id.chat_attach_button);
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choose(chooser, "Take photo");
        Intent capture = TestApp.awaitStarted(dashboard);
        assertEquals("no camera opened", android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app names the output URI, and the test stands in for the camera by writing the
        // picture there through the content resolver.
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = dashboard.getContentResolver().openOutputStream(output)) {
            java.nio.file.Files.copy(photo(dashboard).toPath(), out);
        }
        // The result carries no data, because the picture is already at the output URI.
        shadowOf(dashboard).receiveResult(capture, Activity.RESULT_OK, null);
        Activity preview = TestApp.follow(dashboard);
        assertTrue("the preview shows no photo", TestApp.await(() ->
                Media.first(preview.getWindow().getDecorView(), android.widget.ImageView.class).getDrawable() != null));
        TestApp.type(Media.first(preview.getWindow().getDecorView(), android.widget.EditText.class), caption);
        TestApp.click(Media.first(preview.getWindow().getDecorView(), android.widget.Button.class));
        // The same handback as in send, without the check that the preview finished.
        shadowOf(dashboard).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    @Test
    public void sendsAFileAndAPhotoWithCaptions() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "bob", "bob");
        Media.signUp("alice");
        bob.addContact("alice");
        String conversationId = Media.groupWith(bob);
        DashboardActivity dashboard = Media.openChat(conversationId);

        File notes = new File(dashboard.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("meeting at noon".getBytes("UTF-8"));
        }
        // Three sends, each a file plus its caption, make the 6 messages the group is expected to
        // receive below.
        send(dashboard, notes, "text/plain", "the notes");
        send(dashboard, photo(dashboard), "image/png", "the view");
        takePhoto(dashboard, "just taken");

        // All three went up encrypted to the blob store, and they and their captions to the group.
        assertTrue("the messages did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 6));
        // Blobs of 16 bytes or fewer are not counted; at least three larger ones are expected, one
        // for each attachment.
        assertTrue("not all were uploaded", TestApp.await(() -> server.blobs().stream()
                .filter(b -> b != null && b.length > 16).count() >= 3));
        for (byte[] blob : server.blobs()) {
            // ISO-8859-1 maps every byte to one character, so the note's text would show as a
            // substring if any blob held the file unencrypted.
            assertFalse(new String(blob, "ISO-8859-1").contains("meeting at noon"));
        }
    }

    @Test
    public void sendsAVideoWithACaption() throws Exception {
        com.tungsten.app.Accounts.Remote bob = com.tungsten.app.Accounts.remoteSignUp(server, "Bob", "bob3");
        String dora = com.tungsten.app.Accounts.signUp("Dora", "dora").profileId;
        bob.addContact("dora");
        String conversationId = bob.newGroup("Media", dora);
        assertTrue("the group did not reach the app", TestApp.await(() -> Media.hasConversation(com.tungsten.app.Accounts.component(), conversationId)));
        DashboardActivity dashboard = Media.openChat(conversationId);
        File video = new File(dashboard.getCacheDir(), "clip.mp4");
        // Random content gives the upload check below something to compare against: an encrypted
        // blob must differ from it.
        byte[] bytes = new byte[50_000];
        new java.security.SecureRandom().nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        send(dashboard, video, "video/mp4", "the clip");

        // The video goes up encrypted, and it and its caption to the group.
        assertTrue("the video and its caption did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 2));
        // Looks for a blob at least as long as the video whose first 64 bytes differ from the
        // video's first 64, meaning it was not stored as is.
        assertTrue("the video was not uploaded", TestApp.await(() -> server.blobs().stream()
                .anyMatch(b -> b != null && b.length >= bytes.length && !java.util.Arrays.equals(java.util.Arrays.copyOf(b, 64), java.util.Arrays.copyOf(bytes, 64)))));
    }

    @Test
    public void aPhotoInTheChatOpensInTheImageViewer() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "bob2", "bob2");
        Media.signUp("carol");
        bob.addContact("carol");
        DashboardActivity dashboard = Media.openChat(Media.groupWith(bob));
        send(dashboard, photo(dashboard), "image/png", "");

        // A one-element array lets the lambda keep the binding it finds for use after the wait.
        ChatMessageBinding[] shown = new ChatMessageBinding[1];
        assertTrue("the photo is not in the chat", TestApp.await(() -> (shown[0] = photoIn(dashboard.getWindow().getDecorView())) != null));
        // The bubble's frame over the picture takes the tap.
        TestApp.click(shown[0].actionInfo.avatarContainer);
        Activity viewer = TestApp.follow(dashboard);
        assertTrue(viewer instanceof ImageViewerActivity);
        // The viewer decrypts the stored photo and shows it.
        android.widget.ImageView image = Media.first(viewer.getWindow().getDecorView(), android.widget.ImageView.class);
        assertTrue("the viewer shows no image", TestApp.await(() ->
                image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        android.graphics.Bitmap shownBitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        // The photo's colour, give or take the re-encoding the app stores it with.
        int pixel = shownBitmap.getPixel(shownBitmap.getWidth() / 2, shownBitmap.getHeight() / 2);
        // Each channel may be off by up to 4 from 0x33, 0x66 and 0xcc, the components of the
        // colour the photo was filled with.
        assertEquals(0x33, android.graphics.Color.red(pixel), 4);
        assertEquals(0x66, android.graphics.Color.green(pixel), 4);
        assertEquals(0xcc, android.graphics.Color.blue(pixel), 4);
    }

    /** Storage refused with a reason to ask again: the notice's "Try again" asks again for the gallery that was chosen. */
    @Test
    public void tryAgainAfterARefusalOpensTheGalleryChosen() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "bob5", "bob5");
        Media.signUp("erin");
        bob.addContact("erin");
        DashboardActivity dashboard = Media.openChat(Media.groupWith(bob));
        installPicker(dashboard);
        // Denying storage while a rationale should be shown is what leads to the "Try again"
        // notice instead of a picker.
        shadowOf(dashboard.getApplication()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(dashboard.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
        android.view.View attach = dashboard.findViewById(com.tungsten.app.R.id.chat_attach_button);
        assertTrue("the attach button stays off", TestApp.await(() -> attach.isEnabled() && attach.isShown()));
        TestApp.click(dashboard, com.tungsten.app.R.id.chat_attach_button);
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choose(chooser, "Select from gallery");
        android.view.View[] retry = new android.view.View[1];
        assertTrue("no notice to try again", TestApp.await(() ->
                (retry[0] = TestApp.shownText(dashboard.getWindow().getDecorView(), "Try again")) != null));

        // Storage is granted before the retry, so the second ask goes through to the picker.
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.click(retry[0]);
        Intent picking = TestApp.awaitStarted(dashboard);
        assertTrue("no picker opened", picking != null && Intent.ACTION_GET_CONTENT.equals(picking.getAction()));
        // The gallery choice is recognised by the EXTRA_MIME_TYPES extra on the pick intent.
        assertTrue("the picker offers files, not the gallery", picking.hasExtra(Intent.EXTRA_MIME_TYPES));
    }

    /** A photo just sent shows as a preview on its chat's row in the chat list. */
    @Test
    public void aSentPhotoShowsOnItsChatsRowInTheChatList() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "bob6", "bob6");
        Media.signUp("gina");
        bob.addContact("gina");
        String conversationId = Media.groupWith(bob);
        DashboardActivity chat = Media.openChat(conversationId);
        send(chat, photo(chat), "image/png", "");
        assertTrue("the photo did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 1));

        // A new dashboard built from this intent shows the chat list, after the photo has already
        // reached the server.
        Activity list = TestApp.launch(DashboardActivity.createIntent(chat));
        assertTrue("the chat list shows no preview of the photo", TestApp.await(() -> {
            com.evnevik.binding.ChatMessageDownloadBinding preview =
                    Media.bindingIn(list.getWindow().getDecorView(), com.evnevik.binding.ChatMessageDownloadBinding.class);
            // A preview binding that exists but is not shown does not count.
            return preview != null && preview.getRoot().isShown();
        }));
    }

    /** The bubble of a photo sent in the chat list. */
    public static ChatMessageBinding photoIn(android.view.View root) {
        // Depth-first search returning the first view whose binding is a ChatMessageBinding; in a
        // chat that holds only the photo, the first bubble found is the photo's.
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(root);
        if (binding instanceof ChatMessageBinding) {
            return (ChatMessageBinding) binding;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChatMessageBinding found = photoIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
