/*
 * Implements the conversation repository on top of SessionCipher, adding message serialization and
 * creation of the local identity. Outgoing content is serialized, base64-encoded and handed to
 * SessionCipher.encryptMessage; incoming messages are decrypted by SessionCipher and then
 * deserialized. Session creation, archiving and the group and conversation operations delegate
 * directly to SessionCipher. initiateProtocol must run so that an identity key pair and device id
 * exist in the identity store before sessions can use them.
 */
package com.evnevik.data.messaging2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import com.evnevik.data.message.MessageCodec;
import com.evnevik.data.messaging.session.DecryptedMessage;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.domain.error.ValidationException;
import com.evnevik.domain.conversations.ConversationRepository;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.ConversationDetails;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.util.exceptions.StateException;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import timber.log.Timber;

public class MessageRepository implements ConversationRepository {
    private final SessionCipher sessionCipher;
    private final IdentityKeyStore identityStore;
    private final MessageCodec serializer;
    private final KeyAgreement keyPairProvider;

    /**
     * @param identityStore    identityKeyPair handling
     * @param sessionCipher    message handling
     * @param serializer       message content encoding
     * @param keyPairProvider  identity key pair generation
     */
    public MessageRepository(IdentityKeyStore identityStore,
                             SessionCipher sessionCipher,
                             MessageCodec serializer,
                             KeyAgreement keyPairProvider) {
        this.identityStore = identityStore;
        this.sessionCipher = sessionCipher;
        this.serializer = serializer;
        this.keyPairProvider = keyPairProvider;
    }

    @Override
    public Completable initiateProtocol() {
        // defer moves the identity check to subscription time, so calling initiateProtocol without
        // subscribing does nothing.
        return Completable.defer((Callable<CompletableSource>) this::startProtocol);
    }

    private CompletableSource startProtocol() throws Exception {
        Timber.d("Initiating Tungsten protocol");
        ensureLocalIdentity();
        return Completable.complete();
    }

    @Override
    public Single<MessageContent> decrypt(EncryptedMessage encryptedMessage) {
        return sessionCipher.decrypt(encryptedMessage)
                .map(decryptedMessage -> decryptMessage(encryptedMessage, decryptedMessage));
    }

    private MessageContent decryptMessage(EncryptedMessage encryptedMessage,
                                          DecryptedMessage decryptedMessage) throws Exception {

        Timber.v("decryptedMessage received");
        CipherParams decryptionKeyDetails = decryptedMessage.getHeader();
        // Writes the recovered key and IV back into the incoming message's own header, changing
        // the caller's object.
        encryptedMessage.getHeader().setEncryptionKey(decryptionKeyDetails);
        // The content reaching here is already base64-decoded by SessionCipher.decryptEnvelope.
        return serializer.deserialize(decryptedMessage.getContent());
    }

    @Override
    public Completable archiveSessions(List<String> recipientProfileId) {
        return sessionCipher.removeSessions(recipientProfileId);
    }

    @Override
    public Completable createSessions(List<String> recipientProfileId) {
        return sessionCipher.fetchAndCreateSessions(recipientProfileId);
    }

    @Override
    public Single<String> createConversation(ConversationDetails conversationDetails) {
        // The text is returned as decrypted, without the base64 decode applied to messages.
        return sessionCipher.decryptData(conversationDetails)
                .map(DecryptedMessage::getContent);
    }

    @Override
    public Single<ConversationDetails> createGroupConversation(String serializedContent,
                                                          CipherParams encryptionKey,
                                                          String senderProfileId,
                                                          List<String> recipients) {

        return sessionCipher.encryptForRecipients(serializedContent, encryptionKey, senderProfileId, recipients);
    }

    @Override
    public Single<EncryptedMessage> encryptMessage(MessageHeader conversationHeader,
                                               MessageContent content) {

        try {
            String serializedMessageContent = serializer.serialize(content);
            Timber.d("serializedMessageContent created");
            // The serialized text is base64-encoded before encryption;
            // SessionCipher.decryptEnvelope decodes it again after decrypting.
            return sessionCipher.encryptMessage(conversationHeader, Base64Codec.instance.encodeString(serializedMessageContent));

        } catch (ValidationException | StateException ex) {
            Timber.e(ex, "Cannot serialize message content");
            return Single.error(ex);
        }
    }

    private void ensureLocalIdentity() {
        // The identity is generated only once, when the store has none; later starts reuse the
        // stored one.
        if (!identityStore.hasIdentity()) {
            generateLocalIdentity();
        } else {
            Timber.d("Found Stored Local Identity");
        }
    }

    private void generateLocalIdentity() {
        Timber.d("Generating local identity on first startup");
        KeyPair identityKey = keyPairProvider.generateKeyPair();
        // A random UUID string serves as the device id saved with the new key pair.
        String registrationId = newDeviceId();
        identityStore.saveLocalIdentity(identityKey, registrationId);
    }

    private String newDeviceId() {
        return UUID.randomUUID().toString();
    }
}
