/*
 * Tests the two conversation job services, with their work run through the EnqueuedWork shadow. A
 * group from a remote account gives the app a second member, and a local conversation is then
 * created on the device only. CreateConversationOnBackendJobIntentService is enqueued with its
 * parameters wrapped by Parceler; after it runs, the server must hold the conversation and the
 * local copy must be marked as sent. UpdateConversationJobIntentService then renames the
 * conversation and trims its members, and its result reaches a CallbackResultReceiver bound to the
 * main looper.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evnevik.domain.conversation.interactor.CreateConversationOnBackendUseCase;
import com.evnevik.domain.conversation.interactor.UpdateConversationUseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.upload.CallbackResultReceiver;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.chat.upload.UpdateConversationJobIntentService;
import com.evnevik.stubserver.MessagingServer;
import com.evnevik.util.service.BaseJobIntentService;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The conversation job services: a conversation made on the device is created on the server, then
 * renamed, each by its job; the update hands its result back through a CallbackResultReceiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class ConversationJobsTest {
    static MessagingServer server;

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    /**
     * Returns false for a missing conversation whether the lookup yields null or throws, so the
     * check can be polled by TestApp.await.
     */
    private static boolean has(ConversationRepository conversations, String id) {
        try {
            return conversations.findConversation(id).blockingGet() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test public void aConversationMadeOnTheDeviceIsCreatedAndRenamedOnTheServerByTheJobs() throws Exception {
        Accounts.Own anna = Accounts.signUp("Anna", "anna_jobs");
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob_jobs", "Secret-pass-456");
        bob.addContact("anna_jobs");
        bob.createGroup("bobs-group", "Bob's group", anna.profileId);
        ConversationRepository conversations = anna.component.getConversationRepository();
        assertTrue("Bob's group did not reach the app", TestApp.await(() -> has(conversations, "bobs-group")));
        Profile own = anna.component.getProfile().getProfileList().blockingGet().getProfile();
        // Members are copied from the received group, so the new conversation holds both profiles,
        // with anna's own profile as its owner.
        List<Profile> members = new ArrayList<>(conversations.findConversation("bobs-group").blockingGet().getProfiles());
        Conversation local = conversations.createConversationWithOwner(members, own, "Notes",
                Conversation.ConversationType.GROUP).blockingGet();
        // The server must not know the conversation yet, so only the job can be what creates it
        // there.
        assertNull(server.conversation(local.getId()));

        // The use-case parameters travel in the EXTRA_PARAM extra inside a Parcels wrapper.
        CreateConversationOnBackendJobIntentService.enqueue(RuntimeEnvironment.getApplication(), new Intent().putExtra(
                BaseJobIntentService.EXTRA_PARAM, Parcels.wrap(new CreateConversationOnBackendUseCase.Param(local.getId(),
                        local.getName(), local.getProfileIds(), local.getType()))));
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        // The server describes a conversation as its name, a colon, then the member ids in order:
        // "Notes: ", anna's id, a comma and a space, then bob's id.
        assertEquals("Notes: " + anna.profileId + ", " + bob.profileId, server.conversation(local.getId()));
        assertTrue(anna.component.getConversationRepository().findConversation(local.getId()).blockingGet().isSentToBackend());

        List<Object> results = new ArrayList<>();
        // Bound to the main looper, so its callbacks only arrive once that looper is idled.
        CallbackResultReceiver<Conversation> receiver = new CallbackResultReceiver<>(new Handler(Looper.getMainLooper()));
        receiver.setCallback(new CallbackResultReceiver.Callback<Conversation>() {
            @Override public void onSuccess(Conversation conversation) {
                results.add(conversation.getName());
            }

            @Override public void onFailure(Exception e) {
                results.add(e);
            }
        });
        // The update carries the new name and a member list with anna alone, and the receiver
        // under EXTRA_RESULT_RECEIVER.
        UpdateConversationJobIntentService.enqueue(RuntimeEnvironment.getApplication(), new Intent()
                .putExtra(BaseJobIntentService.EXTRA_PARAM, Parcels.wrap(new UpdateConversationUseCase.Param(local.getId(),
                        "Plans", Collections.singletonList(anna.profileId))))
                .putExtra(BaseJobIntentService.EXTRA_RESULT_RECEIVER, receiver));
        assertEquals(1, EnqueuedWork.run(UpdateConversationJobIntentService.class));
        assertEquals("Plans: " + anna.profileId, server.conversation(local.getId()));
        // Idling delivers the callback. The results must then hold just the new name and no
        // exception.
        TestApp.idle();
        assertEquals(Collections.singletonList("Plans"), results);
    }
}
