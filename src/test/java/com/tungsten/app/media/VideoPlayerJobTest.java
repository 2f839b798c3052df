package com.tungsten.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.data.messaging.attachment.AttachmentCipher;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.mvp.player.video.VideoPlayerActivity;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.stubserver.MessagingServer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tungsten.app.TestApp;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video player plays a received video, decrypting it while it reads. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void playsAReceivedVideoDecryptingWhileItReads() throws Exception {
        Media.signUp("vera");
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
        CipherParams params = new CipherParams(Base64Codec.instance.encodeBytes(key), Base64Codec.instance.encodeBytes(iv));
        byte[] video = new byte[100_000];
        new SecureRandom().nextBytes(video);
        // Where the download of message m-video leaves the file, encrypted as it came.
        String path = Media.profile().getAccountRepository().resolvePath(AttachmentType.VIDEO, "m-video");
        try (OutputStream out = new AttachmentCipher().wrapUploadOutput(new FileOutputStream(path), params)) {
            out.write(video);
        }

        Activity player = TestApp.launch(VideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(),
                new VideoPlayerParam(new EncryptedMediaContent("m-video", params, MessageType.VIDEO, ""))));
        PlayerView view = Media.first(player.getWindow().getDecorView(), PlayerView.class);
        SimpleExoPlayer exoPlayer = (SimpleExoPlayer) view.getPlayer();
        assertTrue("the video did not play to its end", TestApp.await(() -> exoPlayer.getPlaybackState() == Player.STATE_ENDED));
        assertNull(exoPlayer.getPlaybackError());
        assertEquals(video.length, exoPlayer.getBytesLoaded());
    }
}
