/*
 * Wires IncomingMessageProcessor with Fakes for each collaborator. The SyncController's
 * observeState supplies the Flowable of encrypted messages, and decrypt on the crypto repository
 * is supplied per test. saveMessage records each PlainChatMessage in order, and both acks
 * complete. Schedulers are the trampoline, so start() handles each message before returning. One
 * test checks that a decrypted text is saved as RECEIVED and published once. The other checks that
 * a decryption failure still saves a TECHNICAL placeholder and the next message is still
 * processed.
 */
package com.evnevik.domain.conversation.observer;

import static org.junit.Assert.assertEquals;

import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.Fakes;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.DeviceKey;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.message.serialization.MessageSerializer;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.ServerUrlValidator;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class IncomingMessageProcessorTest {

    /**
     * A fixed time used for every header's send time and every profile's creation time.
     */
    private static final LocalDateTime SENT = LocalDateTime.of(2020, 4, 2, 8, 0);

    /**
     * Filled by the saveMessage answer in the order messages are saved.
     */
    private final List<PlainChatMessage> saved = new ArrayList<>();

    /**
     * Builds an online Profile whose id, handle, name and avatar all derive from the given id.
     */
    private static Profile profile(String id) {
        return new Profile.ProfileBuilder().setId(id).setHandle("@" + id).setName(id)
                .setAvatarUrl("https://avatars.test/" + id).setPhoneNumber("+100")
                .setCurrentStatus(Profile.ProfileStatus.ONLINE).setCreatedAt(SENT)
                .setMutedUntil(LocalDateTime.MIN).build();
    }

    /**
     * Builds a one-to-one message in conv-1 from bob to "me" with one device key; only the header
     * id differs between calls.
     */
    private static EncryptedMessage fromBob(String id) {
        MessageHeader header = new MessageHeader.MessageHeaderBuilder().setId(id).setConversationId("conv-1")
                .setConversationName("Bob").setConversationType(Conversation.ConversationType.ONE_TO_ONE)
                .setSenderProfileId("bob").setRecipientProfileIds(Collections.singletonList("me"))
                .setSentAt(SENT).setEncryptionKey(new CipherParams("a2V5", "aXY=")).build();
        return new EncryptedMessage.EncryptedMessageBuilder().setHeader(header).setPayload("ciphertext")
                .setKeys(Collections.singletonList(new DeviceKey("device-me", "wrapped"))).build();
    }

    /**
     * findConversation returns the same conv-1 holding me and bob for any arguments.
     */
    private IncomingMessageProcessor processor(Flowable<EncryptedMessage> socket, Function<Object[], Object> decrypt) {
        Conversation conversation = new Conversation.ConversationBuilder().setId("conv-1").setName("Bob")
                .setType(Conversation.ConversationType.ONE_TO_ONE).setCreatedAt(SENT).setCreator(profile("bob"))
                .setProfiles(Arrays.asList(profile("me"), profile("bob"))).build();
        Map<String, Function<Object[], Object>> ws = Fakes.answers();
        ws.put("observeState", args -> socket);
        Map<String, Function<Object[], Object>> messages = Fakes.answers();
        // observeMessages returns a Flowable that never emits and never completes.
        messages.put("observeMessages", args -> Flowable.never());
        messages.put("saveMessage", args -> {
            saved.add((PlainChatMessage) args[0]);
            return Completable.complete();
        });
        messages.put("updateContentAt", args -> Completable.complete());
        Map<String, Function<Object[], Object>> crypto = Fakes.answers();
        crypto.put("decrypt", decrypt);
        // The identity key is made on start; here it is there already.
        crypto.put("initiateProtocol", args -> io.reactivex.Completable.complete());
        Map<String, Function<Object[], Object>> conversations = Fakes.answers();
        conversations.put("findConversation", args -> Single.just(conversation));
        Map<String, Function<Object[], Object>> receipts = Fakes.answers();
        receipts.put("sendSuccessAck", args -> Completable.complete());
        receipts.put("sendErrorAck", args -> Completable.complete());
        Map<String, Function<Object[], Object>> errors = Fakes.answers();
        // Every error maps to the same text, whatever the exception.
        errors.put("getErrorMessage", args -> "cannot decrypt");
        Map<String, Function<Object[], Object>> json = Fakes.answers();
        // toJson returns one fixed string for any input; the MessageContentMapper reaches it
        // through MessageSerializer.
        json.put("toJson", args -> "{\"type\":\"error\"}");
        // The main-thread supplier is also the trampoline, so work handed to it runs on the test
        // thread.
        SchedulerSupplier mainThread = Schedulers::trampoline;

        // Two different ConversationRepository interfaces are given here: the one in the
        // conversations package answers decrypt and initiateProtocol, and the one in the
        // conversation package answers findConversation. The AutoDownloadPolicy collaborators have
        // no answers, so any call on them throws. AttachmentDownloader is built from the
        // acknowledgement answers.
        return new IncomingMessageProcessor(Fakes.of(MessageRepository.class, messages), Fakes.of(SyncController.class, ws),
                Fakes.of(com.evnevik.domain.conversations.ConversationRepository.class, crypto),
                Fakes.of(ConversationRepository.class, conversations), new ConversationMatcher(),
                new AutoDownloadPolicy(Fakes.of(ConnectivityMonitor.class, Fakes.answers()),
                        Fakes.of(TransferStateStore.class, Fakes.answers()), Fakes.of(MediaTypeChecker.class, Fakes.answers())),
                Fakes.of(AttachmentDownloader.class, receipts), Fakes.of(ErrorMessageMapper.class, errors),
                Fakes.immediateSchedulers(), mainThread, new ServerUrlValidator(), new AttachmentNameValidator(),
                new MessageContentMapper(new MessageSerializer(Fakes.of(Serializer.class, json))));
    }

    @Test
    public void aDecryptedMessageIsStoredAsReceivedAndPublished() {
        MessageContent hello = new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText("hi").build();
        IncomingMessageProcessor processor = processor(Flowable.just(fromBob("m-1")), args -> Single.just(hello));
        // The stream is subscribed before start, so the published message is captured.
        TestSubscriber<IncomingMessage> published = processor.getMessageStream().test();

        processor.start();

        assertEquals(1, saved.size());
        assertEquals(MessageStatus.RECEIVED, saved.get(0).getStatus());
        assertEquals("hi", saved.get(0).getContent().getText());
        assertEquals("bob", saved.get(0).getHeader().getSenderProfileId());
        // Exactly one message is published for one incoming message.
        published.assertValueCount(1);
    }

    @Test
    public void aMessageThatCannotBeDecryptedIsKeptAsAPlaceholderAndTheStreamGoesOn() {
        MessageContent hello = new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText("hi").build();
        // decrypt fails for m-1 with "no session" and returns the text for m-2.
        IncomingMessageProcessor processor = processor(Flowable.just(fromBob("m-1"), fromBob("m-2")),
                args -> ((EncryptedMessage) args[0]).getHeader().getId().equals("m-1")
                        ? Single.error(new IllegalStateException("no session"))
                        : Single.just(hello));

        processor.start();

        // Both messages are saved in socket order: m-1 as TECHNICAL content and m-2 with the text
        // "hi", so the failure did not end the stream.
        assertEquals(2, saved.size());
        assertEquals(MessageType.TECHNICAL, saved.get(0).getContent().getType());
        assertEquals("hi", saved.get(1).getContent().getText());
    }
}
