package com.tungsten.app.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaJobDraft {
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = MessagingServer.start();
        timber.log.Timber.plant(new timber.log.Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                if (priority >= 4) System.out.println("LOG " + message + (t != null ? " " + android.util.Log.getStackTraceString(t) : ""));
            } });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a profile up with a password through the app's screens; it becomes the active one. */
    static com.evnevik.domain.profile.model3.Profile signUp(String handle) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity signup = TestApp.launch(SignupSetPasswordActivity.companion.newIntent(context,
                new SetPasswordParams(handle, handle, null)));
        TestApp.type(signup, R.id.password, "secret-password-1");
        TestApp.type(signup, R.id.password_confirmation, "secret-password-1");
        TestApp.click(signup, R.id.password_continue_button);
        TestApp.follow(signup);
        return profile().getProfile().getActiveProfile().blockingGet();
    }

    static ProfileComponent profile() {
        return ((TungstenApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getProfileComponentResolver().getProfileConnection();
    }

    /** A group the peer makes with the active profile; waits until the app has synced it. */
    static String groupWith(MediaPeer peer) throws Exception {
        ProfileComponent profile = profile();
        String me = profile.getProfile().getActiveProfile().blockingGet().getId();
        String id = peer.createGroup("Media", me);
        assertTrue("the group did not reach the app", TestApp.await(() -> hasConversation(profile, id)));
        return id;
    }

    static boolean hasConversation(ProfileComponent profile, String id) {
        try {
            return profile.getConversationRepository().findConversation(id).blockingGet() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static DashboardActivity openChat(String conversationId) throws Exception {
        Intent chat = DashboardActivity.createChatGroupListIntent(RuntimeEnvironment.getApplication(),
                new ChatListParam(false, ChatParam.forConversation(conversationId)));
        return (DashboardActivity) TestApp.launch(chat);
    }

    static ChatFragment chatOf(FragmentActivity dashboard) {
        return (ChatFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.secondary_container);
    }

    @Test
    public void sendFileWithCaption() throws Exception {
        MediaPeer bob = MediaPeer.signUp(server.apiUrl(), "bob");
        signUp("alice");
        bob.addContact("alice");
        DashboardActivity dashboard = openChat(groupWith(bob));
        ChatFragment chat = chatOf(dashboard);
        assertNotNull(chat);

        File file = new File(dashboard.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("meeting at noon".getBytes("UTF-8"));
        }
        Uri picked = FileProvider.getUriForFile(dashboard, "com.tungsten.app.fileprovider", file);
        chat.onActivityResult(1338, Activity.RESULT_OK, new Intent().setData(picked));
        Intent preview = TestApp.awaitStarted(dashboard);
        System.out.println("PREVIEW " + preview);
        assertNotNull(preview);
    }
}
