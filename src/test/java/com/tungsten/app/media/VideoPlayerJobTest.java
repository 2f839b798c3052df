package com.tungsten.app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evnevik.binding.ChatMessageCellBinding;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.player.video.VideoPlayerActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.stubserver.MessagingServer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.SecureRandom;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A video sent in the chat is fetched by a tap on the other side and plays in the app's player, decrypting it while it reads; saved, it is the video sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayerJobTest {
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The bubble of a video in the chat list, or null. */
    private static View videoIn(View root) {
        if (DataBindingUtil.getBinding(root) instanceof ChatMessageCellBinding && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = videoIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsAVideoSentInTheChatDecryptingWhileItReads() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob7");
        String vera = Accounts.signUp("Vera", "vera").profileId;
        String walt = Accounts.signUp("Walt", "walt").profileId;
        bob.addContact("vera");
        bob.addContact("walt");
        String conversationId = bob.newGroup("Media", vera, walt);
        assertTrue("the group did not reach the app", TestApp.await(() -> Media.hasConversation(Accounts.component(), conversationId)));
        DashboardActivity waltChat = Media.openChat(conversationId);

        // Vera, on mobile data, has the chat open when Walt's video comes in: it is not fetched then.
        TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), vera));
        DashboardActivity veraChat = Media.openChat(conversationId);
        File clip = new File(waltChat.getCacheDir(), "clip.mp4");
        byte[] video = new byte[100_000];
        new SecureRandom().nextBytes(video);
        try (OutputStream out = new FileOutputStream(clip)) {
            out.write(video);
        }
        // The device's media decoder gives a frame of it (where the picker leaves it) for the preview.
        String picked = new File(Environment.getExternalStorageDirectory(), "Download/clip.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(picked, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(picked, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
        ShadowMediaMetadataRetriever.addMetadata(picked, MediaMetadataRetriever.METADATA_KEY_DURATION, "2");
        ShadowMediaMetadataRetriever.addFrame(picked, 1000, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        AttachmentJobsTest.send(waltChat, clip, "video/mp4", "");

        // Vera taps the video's bubble: the tap fetches it, and once it is here a tap opens it in the app's own player.
        Intent[] play = new Intent[1];
        assertTrue("the video was not fetched and opened", TestApp.await(() -> {
            View bubble = videoIn(veraChat.getWindow().getDecorView());
            if (bubble != null) {
                TestApp.click(bubble);
            }
            for (Intent started; (started = shadowOf(veraChat).getNextStartedActivity()) != null; ) {
                play[0] = VideoPlayerActivity.class.getName().equals(started.getComponent().getClassName()) ? started : play[0];
            }
            return play[0] != null;
        }));
        // A video that is not forwarded keeps no empty header line above its picture.
        ChatMessageCellBinding cell = DataBindingUtil.getBinding(videoIn(veraChat.getWindow().getDecorView()));
        assertFalse("an empty header line stands above the video", cell.mForwardedLabel.isShown());
        Activity player = TestApp.launch(play[0]);
        // The player view lifts its shutter once the decrypted video has been read through without an error.
        PlayerView view = Media.first(player.getWindow().getDecorView(), PlayerView.class);
        assertTrue("the player is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("the video is not shown", TestApp.await(() -> view.getChildAt(0).getVisibility() != android.view.View.VISIBLE));

        // Back in the chat, Save to downloads on the video's menu writes the video that was sent (the picker's copy removed).
        player.finish();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (File file : downloads.listFiles()) {
            assertTrue(file.delete());
        }
        videoIn(veraChat.getWindow().getDecorView()).performLongClick();
        TestApp.idle();
        View save = TestApp.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save to downloads");
        while (!save.isClickable()) {
            save = (View) save.getParent();
        }
        TestApp.click(save);
        assertTrue("nothing saved", TestApp.await(() -> downloads.listFiles().length == 1 && downloads.listFiles()[0].length() == video.length));
        assertArrayEquals("the saved video is not the one sent", video, Files.readAllBytes(downloads.listFiles()[0].toPath()));
    }
}
