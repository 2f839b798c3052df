/*
 * Drives a text message through SendMessageUseCase and MessageSender with faked repositories, and
 * checks that it is keyed, encrypted for the other member, saved twice and announced as sent.
 * sender() wires a MessageFactory with a fixed clock and counting ids to fakes whose answers
 * record into the encryptedHeaders and saved lists, so the tests read those lists after executing.
 * All fakes run on immediate schedulers, so execute has finished before the assertions run. The
 * second test calls the factory directly to show that keys differ between messages.
 */
package com.evnevik.domain.messaging.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.domain.Fakes;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.DeviceKey;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.message.factory.RetryPolicy;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;

public class SendMessageUseCaseTest {

    /**
     * Fixed clock time; SERVER_TIME is two seconds later, so the test can tell the server's sent
     * time from the local one.
     */
    private static final LocalDateTime NOW = LocalDateTime.of(2020, 3, 1, 9, 30);
    private static final LocalDateTime SERVER_TIME = NOW.plusSeconds(2);

    /**
     * Filled by the fake encryptMessage with each header it is asked to encrypt, in call order.
     */
    private final List<MessageHeader> encryptedHeaders = new ArrayList<>();
    /**
     * Filled by the fake saveMessage; the first test expects two entries, the written message and
     * then its sent version.
     */
    private final List<PlainChatMessage> saved = new ArrayList<>();
    /**
     * Counter behind the Labeled id source in sender(); the pre-increment makes the ids run
     * message-1, message-2 and so on.
     */
    private int ids;

    private static Profile profile(String id) {
        return new Profile.ProfileBuilder().setId(id).setHandle("@" + id).setName(id)
                .setAvatarUrl("https://avatars.test/" + id).setPhoneNumber("+100")
                .setCurrentStatus(Profile.ProfileStatus.ONLINE).setCreatedAt(NOW)
                .setMutedUntil(LocalDateTime.MIN).build();
    }

    /**
     * Builds a MessageSender whose collaborators are fakes; the fakes write into the
     * encryptedHeaders, saved and ids fields of this test instance.
     */
    private MessageSender sender() {
        UpdateClock clock = new UpdateClock() {
            @Override
            public long currentMillis() {
                return 0;
            }

            @Override
            public LocalDateTime currentDateTime() {
                return NOW;
            }
        };
        Labeled ids = () -> "message-" + (++this.ids);
        MessageFactory factory = new MessageFactory("me", ids, new SodiumKeyGenerator(), clock);

        // Each entry maps a method name to a function of the call's arguments, and the function's
        // result is what the fake returns for that call.
        Map<String, Function<Object[], Object>> crypto = Fakes.answers();
        // Records the header and returns a fixed ciphertext with one wrapped key for device-bob,
        // so the assertions can inspect what the sender asked to encrypt.
        crypto.put("encryptMessage", args -> {
            encryptedHeaders.add((MessageHeader) args[0]);
            return Single.just(new EncryptedMessage.EncryptedMessageBuilder().setHeader((MessageHeader) args[0])
                    .setPayload("ciphertext").setKeys(Collections.singletonList(new DeviceKey("device-bob", "wrapped-key")))
                    .build());
        });
        Map<String, Function<Object[], Object>> messages = Fakes.answers();
        messages.put("saveMessage", args -> {
            saved.add((PlainChatMessage) args[0]);
            return Completable.complete();
        });
        // Confirms with the message's own id and conversation and the later SERVER_TIME, which the
        // first test expects to find in the second saved message.
        messages.put("sendEncryptedMessage", args -> {
            MessageHeader header = ((EncryptedMessage) args[0]).getHeader();
            return Single.just(new MessageSentConfirmation(header.getId(), header.getConversationId(), SERVER_TIME));
        });
        // Answers as if no latest message is stored for the conversation.
        messages.put("findLatestMessage", args -> Single.error(new NoSuchElementException()));

        // The crypto answers go to the ConversationRepository of the conversations package, a
        // different type from the imported one that the use case receives in the test.
        return new MessageSender(Fakes.immediateSchedulers(),
                Fakes.of(com.evnevik.domain.conversations.ConversationRepository.class, crypto),
                Fakes.of(MessageRepository.class, messages), clock,
                Fakes.of(MessageUploadRepository.class, Fakes.answers()),
                new RetryPolicy() {
                    @Override
                    public int getMaxAttempts() {
                        // Allows up to three attempts; the send and save fakes succeed on their
                        // first call.
                        return 3;
                    }
                },
                Fakes.of(UriMediaRepository.class, Fakes.answers()), factory,
                Fakes.of(AttachmentDownloader.class, Fakes.answers()));
    }

    @Test
    public void aTextIsKeyedForTheOtherMembersSentAndMarkedSent() {
        // Two members, me and bob; the recipients asserted below are the profiles other than the
        // factory's sender id me.
        Conversation conversation = new Conversation.ConversationBuilder().setId("conv-1").setName("Bob")
                .setType(Conversation.ConversationType.ONE_TO_ONE).setCreatedAt(NOW).setCreator(profile("me"))
                .setProfiles(Arrays.asList(profile("me"), profile("bob"))).setSentToBackend(true).build();
        Map<String, Function<Object[], Object>> conversations = Fakes.answers();
        conversations.put("findConversation", args -> Single.just(conversation));
        MessageSender sender = sender();
        // Subscribed before sending so that the update emitted after the send is captured.
        TestObserver<PlainChatMessage> updates = sender.observeMessageUpdates().test();
        MessageContent hello = new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText("hello").build();

        TestObserver<PlainChatMessage> observer = new TestObserver<>();
        // Immediate schedulers make execute complete synchronously, so the assertions below see
        // the finished flow.
        new SendMessageUseCase(Fakes.immediateSchedulers(), Fakes.of(ConversationRepository.class, conversations), sender)
                .execute(new SendMessageParam("conv-1", hello), observer);

        observer.assertValueCount(1);
        // The first header handed to encryption; the sender me is left out of the recipients,
        // leaving only bob.
        MessageHeader header = encryptedHeaders.get(0);
        assertEquals("me", header.getSenderProfileId());
        assertEquals(Collections.singletonList("bob"), header.getRecipientProfileIds());
        assertNotNull(header.getEncryptionKey());
        // Saved once as written and once more as sent, with the server's time.
        assertEquals(2, saved.size());
        // Index 1 is the second save, made after the server's confirmation.
        assertEquals(MessageStatus.SENT, saved.get(1).getStatus());
        assertEquals(SERVER_TIME, saved.get(1).getHeader().getSentAt());
        updates.assertValueCount(1);
        assertEquals(MessageStatus.SENT, updates.values().get(0).getStatus());
        assertEquals("hello", updates.values().get(0).getContent().getText());
    }

    @Test
    public void everyMessageGetsItsOwnKey() {
        Conversation conversation = new Conversation.ConversationBuilder().setId("conv-1").setName("Bob")
                .setType(Conversation.ConversationType.ONE_TO_ONE).setCreatedAt(NOW).setCreator(profile("me"))
                .setProfiles(Arrays.asList(profile("me"), profile("bob"))).build();
        MessageContent text = new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText("x").build();
        // Constant id and fixed clock, so only key generation can make the two messages differ.
        MessageFactory factory = new MessageFactory("me", () -> "id", new SodiumKeyGenerator(), new UpdateClock() {
            @Override
            public long currentMillis() {
                return 0;
            }

            @Override
            public LocalDateTime currentDateTime() {
                return NOW;
            }
        });

        PlainChatMessage first = factory.createMessage(conversation, text);
        PlainChatMessage second = factory.createMessage(conversation, text);

        // Two createMessage calls with the same conversation, content, id and time must still
        // produce different key bytes.
        assertNotEquals(first.getHeader().getEncryptionKey().getKey(), second.getHeader().getEncryptionKey().getKey());
    }
}
