/*
 * Encrypts and decrypts conversation data in two layers. The content is sealed once with AES-GCM
 * under a shared key and IV, and that key, as base64 text, is then encrypted separately for each
 * device address the session store lists for the sender and recipient profiles. Decryption
 * reverses the path: it picks the key entry addressed to this device, opens it with the pairwise
 * session (a plain SecretMessage or one carrying an InitKey), then opens the payload with the
 * recovered key. fetchAndCreateSessions builds missing sessions from fetched InitKey bundles
 * beforehand. One-time InitKey ids consumed by incoming messages are queued in a lock-guarded
 * list, then deleted and followed by a bundle upload once a decryption completes; decrypt,
 * decryptData and encryptForRecipients first load the logged-in profile to learn this device's id.
 */
package com.evnevik.data.messaging.session;

import android.annotation.SuppressLint;
import android.util.Base64;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SessionStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.domain.conversations.errors.ConversationException;
import com.evnevik.domain.conversations.errors.ConversationFailureException;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.ConversationDetails;
import com.evnevik.domain.conversations.models.DeviceKey;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.keybundle.model.InitKeyAttribute;
import com.evnevik.domain.keybundle.model.InitKeyBundle;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.protocol.RecipientSession;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.protocol.message.EncryptedKeyMessage;
import com.evnevik.protocol.message.InitKeySecretMessage;
import com.evnevik.protocol.message.SecretMessage;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.crypto.registry.ServiceRegistry;
import com.evnevik.protocol.setup.SessionInitParams;
import com.evnevik.util.crypto.AesGcmCipher;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import com.annimon.stream.function.Predicate;
import io.reactivex.functions.Function;
import timber.log.Timber;

public class SessionCipher {
    private final SessionStore sessionStore;
    private final PreKeyStore preKeyStore;
    private final SignedPreKeyStore signedPreKeyStore;
    private final IdentityKeyStore identityKeyStore;

    private final String localProfileId;
    /**
     * Parses the raw bytes of a device key entry into either a SecretMessage or an
     * InitKeySecretMessage.
     */
    private final SessionMessageCodec executor;

    private final ProfileDataStore profileDataStore;
    private final InitKeyBundleRepository initKeyBundleRepository;

    /**
     * Ids of one-time InitKeys used by incoming InitKey messages and still waiting to be removed
     * from the pre-key store; markInitKeyUsed appends and refreshInitKeys drains, both
     * synchronized on this instance.
     */
    private final List<Integer> removedInitKeyIds;
    /**
     * Used only to pick which InitKey of a fetched bundle starts a new session.
     */
    private final SodiumKeyGenerator keyGenerator;

    /**
     * @param sessionStore       crypto session storage
     * @param preKeyStore        single use key storage
     * @param signedPreKeyStore  signed key storage
     * @param identityStore      identity key storage
     * @param localProfileId     the profile id of the local user
     */
    public SessionCipher(ProfileDataStore profileDataStore,
                         SessionStore sessionStore,
                         PreKeyStore preKeyStore,
                         SignedPreKeyStore signedPreKeyStore,
                         IdentityKeyStore identityStore,
                         SodiumKeyGenerator keyGenerator,
                         InitKeyBundleRepository initKeyBundleRepository,
                         SessionMessageCodec executor,
                         String localProfileId) {

        this.profileDataStore = profileDataStore;
        this.sessionStore = sessionStore;
        this.preKeyStore = preKeyStore;
        this.signedPreKeyStore = signedPreKeyStore;
        this.identityKeyStore = identityStore;
        this.executor = executor;
        this.localProfileId = localProfileId;
        this.removedInitKeyIds = new ArrayList<>();
        this.keyGenerator = keyGenerator;
        this.initKeyBundleRepository = initKeyBundleRepository;
    }

    /**
     * @param encryptedMessage the message to be processed
     * @return the decrypted content and its cipher parameters
     */
    public Single<DecryptedMessage> decrypt(final EncryptedMessage encryptedMessage) {
        // The profile is needed first because its device id selects our entry in the key list and
        // detects messages sent by this same device.
        return profileDataStore.getProfileList().flatMap(
                (Function<LoggedInUser, SingleSource<? extends DecryptedMessage>>) profile -> handleMessage(encryptedMessage, profile));
    }


    private SingleSource handleMessage(EncryptedMessage encryptedMessage,
                            LoggedInUser profile) throws Exception {

        // A message whose sender device is this device fails early with ConversationException
        // instead of searching for a key entry.
        if (Objects.equals(profile.getDevice().getMulticastId(), encryptedMessage.getSenderDeviceId())) {

            Timber.w("Received message that has been sent by the current device %s", encryptedMessage.getSenderDeviceId());
            return Single.error(new ConversationException());
        }

        // findDeviceKey fails the Single when no entry targets us; both layers are opened
        // synchronously inside map, so any exception thrown there becomes the Single's error; the
        // result is emitted only after the InitKey refresh.
        return findDeviceKey(encryptedMessage.getKeys(), profile.getDevice().getMulticastId())
                .map(cipheredKey -> decryptEnvelope(encryptedMessage, cipheredKey))
                .flatMap((Function) ((Function<DecryptedMessage, SingleSource>) decrypted -> completeDecryption(profile, decrypted)));
    }

    private DecryptedMessage decryptEnvelope(EncryptedMessage encryptedMessage,
                                             DeviceKey cipheredKey) throws Exception {

        String senderDeviceId = encryptedMessage.getSenderDeviceId();
        String senderProfileId = encryptedMessage.getHeader().getSenderProfileId();
        // Only the IV is taken from the header's params; the key itself comes from our device
        // entry.
        String shadowEncryptionKey = encryptedMessage.getHeader().getEncryptionKey().getIv();
        DecryptedMessage decrypted = unwrapEnvelope(encryptedMessage.getPayload(), senderProfileId, senderDeviceId, shadowEncryptionKey, cipheredKey);
        CipherParams nonStdDecrypted = decrypted.getHeader();
        // MessageRepository.encryptMessage base64-encodes the content before encryption, so it is
        // decoded once more here; decryptConversation skips this step.
        return new DecryptedMessage(Base64Codec.instance.decodeString(decrypted.getContent()), nonStdDecrypted);
    }

    private SingleSource completeDecryption(LoggedInUser profile, DecryptedMessage decrypted) {
        // andThen holds back the decrypted result until the InitKey refresh finishes; refresh
        // errors are swallowed there, so they never fail the decryption.
        return updateInitKeyBundles(profile).andThen(Single.just(decrypted));
    }

    private Completable updateInitKeyBundles(final LoggedInUser profile) {
        // defer runs the refresh only on subscription, and again for each subscription, instead of
        // when the chain is assembled.
        return Completable.defer((Callable<CompletableSource>) () -> refreshInitKeys(profile));
    }

    // Removes the InitKeys consumed since the last call and uploads a new bundle
    private CompletableSource refreshInitKeys(LoggedInUser profile) throws Exception {
        // Taking the same lock as markInitKeyUsed keeps an id added concurrently from being
        // cleared without having been removed from the store.
        synchronized (this) {
            // Nothing consumed since the last call: complete without uploading.
            if (removedInitKeyIds.isEmpty()) {
                return Completable.complete();
            }

            for (Integer oneTimeInitKeyId : removedInitKeyIds) {
                preKeyStore.removePreKey(oneTimeInitKeyId);
            }
            removedInitKeyIds.clear();
            // Upload failures are logged and turned into completion; the local keys are already
            // removed at this point either way.
            return initKeyBundleRepository.uploadBundle(profile)
                    .doOnError(SessionCipher::logUpdateError)
                    .onErrorComplete();
        }
    }

    /**
     * @param conversationDetails the encrypted data to be processed
     * @return the decrypted content and its cipher parameters
     */
    public Single<DecryptedMessage> decryptData(final ConversationDetails conversationDetails) {
        return profileDataStore.getProfileList().flatMap(
                (Function<LoggedInUser, SingleSource<? extends DecryptedMessage>>) profile ->
                        handleConversation(conversationDetails, profile));
    }

    private SingleSource handleConversation(ConversationDetails conversationDetails, LoggedInUser profile) throws Exception {
        // For conversation data the sender device id travels in description, as
        // buildConversationDetails sets it.
        if (Objects.equals(profile.getDevice().getMulticastId(), conversationDetails.getDescription())) {
            Timber.w("Received data that has been sent by the current device %s", conversationDetails.getDescription());
            return Single.error(new ConversationException());
        }
        // The per-device key entries travel in members.
        return findDeviceKey(conversationDetails.getMembers(), profile.getDevice().getMulticastId())
                .map(device -> decryptConversation(conversationDetails, device))
                .flatMap((Function) ((Function<DecryptedMessage, SingleSource>) decrypted -> completeConversation(profile, decrypted)));
    }

    /**
     * Unlike decryptEnvelope, the decrypted text is returned without a second base64 decode.
     */
    private DecryptedMessage decryptConversation(ConversationDetails conversationDetails, DeviceKey key) throws Exception {
        // The fields as buildConversationDetails fills them: the sender profile (avatarUrl), its
        // device (description), the IV (name).
        return unwrapEnvelope(
                conversationDetails.getId(),
                conversationDetails.getAvatarUrl(),
                conversationDetails.getDescription(),
                conversationDetails.getName(),
                key);
    }

    private SingleSource completeConversation(LoggedInUser profile, DecryptedMessage decrypted) {
        return updateInitKeyBundles(profile).andThen(Single.just(decrypted));
    }

    public Completable fetchAndCreateSessions(List<String> recipientProfileIds) {
        // toList only waits for every emitted address and ignoreElement drops them; failures to
        // build one session are logged in createSessionIfNeeded and do not fail the Completable.
        return initKeyBundleRepository.fetchBundles(recipientProfileIds)
                .flatMapObservable(recipientBundles -> createSessions(recipientProfileIds, recipientBundles))
                .toList().ignoreElement();
    }

    private ObservableSource createSessions(List recipientProfileIds, List recipientBundles) throws Exception {
        // Copied so the caller's list is untouched; ArrayList.remove(Object) drops only the first
        // occurrence of the local profile id.
        List<String> otherDevices = new ArrayList<>(recipientProfileIds);
        otherDevices.remove(localProfileId);
        // The local id is passed as senderProfileId, so isTargetBundle still keeps bundles of the
        // local profile's own devices even though the id is gone from the list.
        return createSessionForDevicesIfNeeded(localProfileId, otherDevices, recipientBundles);
    }

    private void deleteSessions(List<String> recipientProfileIds) throws Exception {
        sessionStore.deleteSessions(recipientProfileIds);
    }

    public Completable removeSessions(List<String> recipientProfileIds) {

        // fromAction delays deletion until subscription, and any exception from the store becomes
        // the Completable's error.
        return Completable.fromAction(() -> deleteSessions(recipientProfileIds));
    }

    /**
     * Encrypts the shared key for one device with its pairwise session and base64-encodes the
     * ciphertext; on any exception the entry instead holds the text "KeyEncryptionError - " plus
     * the message, so one device's failure does not fail the whole send.
     */
    protected DeviceKey encryptWithSession(byte[] messageContent, RemoteAddress remoteAddress) {
        Timber.v("Creating messageHeader for: %s", remoteAddress);
        RecipientSession recipientSession = newRecipientSession(remoteAddress);
        try {
            EncryptedKeyMessage output = recipientSession.encrypt(messageContent);
            String encryptedKey = Base64Codec.instance.encodeBytes(output.getCiphertext());
            return new DeviceKey(remoteAddress.getDeviceId(), encryptedKey);

        } catch (Exception encryptionError) {

            Timber.e(encryptionError, "cannot encrypt message");
            return new DeviceKey(remoteAddress.getDeviceId(), "KeyEncryptionError - " + encryptionError.getMessage());
        }
    }

    private DeviceKey encryptForDevice(byte[] messageContent, RemoteAddress recipient) throws Exception {
        return encryptWithSession(messageContent, recipient);
    }

    @SuppressLint("CheckResult")
    private Single<ConversationDetails> buildGroupConversation(String serializedContent,
                                                          CipherParams encryptionKey,
                                                          String senderProfileId,
                                                          List<String> recipients,
                                                          LoggedInUser profile)
            throws UnsupportedEncodingException, com.evnevik.util.crypto.CryptoException {

        // Invalid params are reported through the returned Single rather than thrown.
        if (!encryptionKey.isValid()) {
            return Single.error(new IllegalArgumentException("Cannot encrypt a message, messageHeader doesn't contain the encryption key"));
        }

        // Encrypt the message content with the shared key
        byte[] iv = Base64Codec.instance.decodeBytes(encryptionKey.getIv());

        byte[] sharedEncryptionKey = Base64Codec.instance.decodeBytes(encryptionKey.getKey());
        // The content is encrypted as UTF-8 bytes; unwrapEnvelope decodes the plaintext back with
        // UTF-8.
        byte[] sharedGroupContent = serializedContent.getBytes("UTF-8");

        // unwrapEnvelope reverses this with the same IV, read from the header's params or from the
        // name field.
        byte[] encryptedMessageContent = AesGcmCipher.instance.encrypt(sharedGroupContent, iv, sharedEncryptionKey);
        // Devices get the UTF-8 bytes of the key's base64 text, not the raw key, because
        // unwrapEnvelope reads the session plaintext as UTF-8 and then base64-decodes it.
        byte[] sharedRecipientKey = Base64Codec.instance.encodeBytes(sharedEncryptionKey).getBytes("UTF-8");

        // Encrypt the shared key with the session of each device of the sender and the recipients
        return resolveRecipientDevices(senderProfileId, recipients)
                .map(recipientAddress -> encryptForDevice(sharedRecipientKey, recipientAddress))
                .toList()
                .map(devices -> buildConversationDetails(encryptedMessageContent, encryptionKey, profile, senderProfileId, devices))
                .doOnSuccess(SessionCipher::logCreatedConversation);
    }

    private SingleSource createGroupConversationFor(String serializedContent,
                                         CipherParams encryptionKey,
                                         String senderProfileId,
                                         List recipients,
                                         LoggedInUser profile) throws Exception {

        return buildGroupConversation(serializedContent, encryptionKey, senderProfileId, recipients, profile);
    }

    public Single<ConversationDetails> encryptForRecipients(
            String serializedContent,
            CipherParams encryptionKey,
            String senderProfileId,
            List<String> recipients) {

        return profileDataStore.getProfileList().flatMap(
                (Function<LoggedInUser, SingleSource<? extends ConversationDetails>>) profile ->
                        createGroupConversationFor(
                                serializedContent,
                                encryptionKey,
                                senderProfileId,
                                recipients,
                                profile));
    }

    public Single<EncryptedMessage> encryptMessage(MessageHeader conversationHeader,
                                              String serializedMessageContent) {

        // Key and recipient list come from the header; buildEncryptedMessage then moves the
        // result's fields into an EncryptedMessage.
        return encryptForRecipients(serializedMessageContent, conversationHeader.getEncryptionKey(),
                conversationHeader.getSenderProfileId(), conversationHeader.getRecipientProfileIds())
                .map(encryptedResult -> buildEncryptedMessage(conversationHeader, encryptedResult));
    }

    private static EncryptedMessage buildEncryptedMessage(MessageHeader conversationHeader,
                                                          ConversationDetails encryptedResult) throws Exception {

        // Inverse of buildConversationDetails: description becomes the sender device id, id the
        // payload and members the keys; the header keeps its encryption params, where
        // decryptEnvelope reads the IV.
        return new EncryptedMessage.EncryptedMessageBuilder()
                .setHeader(conversationHeader)
                .setSenderDeviceId(encryptedResult.getDescription())
                .setPayload(encryptedResult.getId())
                .setKeys(encryptedResult.getMembers())
                .build();
    }

    private static ConversationDetails buildConversationDetails(byte[] encryptedMessageContent,
                                                                CipherParams encryptionKey,
                                                                LoggedInUser profile,
                                                                String senderProfileId,
                                                                List devices) throws Exception {

        // ConversationDetails fields carry the envelope: id holds the base64 ciphertext, name the
        // IV, description this device's id, members the device keys and avatarUrl the sender
        // profile.
        return new ConversationDetails.ConversationDetailsBuilder()
                .setId(Base64Codec.instance.encodeBytes(encryptedMessageContent))
                .setName(encryptionKey.getIv())
                .setDescription(profile.getDevice().getMulticastId())
                .setMembers(devices)
                .setAvatarUrl(senderProfileId)
                .build();
    }

    private static void logCreatedConversation(ConversationDetails conversationDetails) throws Exception {
        Timber.d("Created message: %s", conversationDetails);
    }

    private Observable<RemoteAddress> resolveRecipientDevices(String senderProfileId,
                                                     List<String> recipientProfileIds) {
        // Sender first, then recipients; a profile listed twice is expanded twice and yields
        // duplicate device entries.
        List<String> devices = Stream.concat(Stream.of(new String[]{senderProfileId}), Stream.of(recipientProfileIds)).toList();
        return Observable.fromIterable(devices)
                .flatMap(this::loadSessionAddresses);
    }

    private ObservableSource loadSessionAddresses(String profileId) throws Exception {
        // Expands one profile into the device addresses the session store returns for it.
        return Observable.fromIterable(sessionStore.getSessions(profileId));
    }

    private static PublicKey parseSignedInitKey(String keyValue) {
        byte[] bytes = Base64Codec.instance.decodeBytes(keyValue);
        // Both parsers require exactly 32 decoded bytes; any other size throws
        // IllegalArgumentException, which createSessionIfNeeded catches and logs.
        if (bytes.length != 32)
            throw new IllegalArgumentException("Expected signed initKey public key size 32, got " + bytes.length);

        return new PublicKey(bytes);
    }

    private static PublicKey parsePublicKey(String keyValue) {
        byte[] bytes = Base64Codec.instance.decodeBytes(keyValue);
        if (bytes.length != 32)
            throw new IllegalArgumentException("Expected public key size 32, got " + bytes.length);

        return new PublicKey(bytes);
    }

    private Observable<RemoteAddress> createSessionForDevicesIfNeeded(String senderProfileId,
                                                             List<String> recipientProfileIds,
                                                             List<InitKeyBundle> recipientsBundles) {
        Timber.v("createSessionForDevicesIfNeeded. Recipient ProfileIds %d, number of initKey bundles: %d",
                recipientProfileIds.size(), recipientsBundles.size());

        // Bundles for profiles outside the recipient list and other than the sender are dropped
        // before any session work.
        return Observable.fromIterable(recipientsBundles)
                .filter(bundle -> isTargetBundle(recipientProfileIds, senderProfileId, bundle))
                .doOnNext(SessionCipher::logReceivedBundle)
                .flatMap(this::createSessionIfNeeded);
    }

    private static boolean isTargetBundle(List<String> recipientProfileIds,
                                          String senderProfileId,
                                          InitKeyBundle bundle) throws Exception {

        return recipientProfileIds.contains(bundle.getProfileId()) || bundle.getProfileId().equals(senderProfileId);
    }

    private static void logReceivedBundle(InitKeyBundle bundle) throws Exception {
        Timber.d("Received InitKey bundle. Profile %s, device %s", bundle.getProfileId(), bundle.getMulticastId());
    }

    private ObservableSource createSessionIfNeeded(InitKeyBundle bundle) throws Exception {
        // One address per bundle, built from its profile id and device id.
        RemoteAddress remoteAddress = new RemoteAddress(bundle.getProfileId(), bundle.getMulticastId());

        // An existing session is reused as is and the bundle's keys are ignored.
        if (sessionStore.containsSession(remoteAddress)) {
            Timber.i("Using existing session with %s", remoteAddress);
        } else {
            try {
                createNewSession(bundle, remoteAddress);
            } catch (Exception processingError) {
                Timber.e(processingError, "Cannot create a new session for device");
            }
        }
        return Observable.just(remoteAddress);
    }

    private void createNewSession(InitKeyBundle bundle, RemoteAddress remoteAddress) {
        // Select a random InitKey out of the list provided for the bundle
        List<InitKeyAttribute> list = bundle.getInitKeyAttributes();
        // The index lies in 0..size-1: for 5 keys cryptoRandom(4) draws uniformly from 0 to 4.
        // With one key the index is 0; with none, list.get throws and createSessionIfNeeded logs
        // it.
        int selected = list.size() > 1 ? keyGenerator.cryptoRandom(list.size() - 1) : 0;
        InitKeyAttribute initKeyAttribute = list.get(selected);
        Timber.i("did not found a session with %s, using random initKey attribute %s", remoteAddress, initKeyAttribute);

        // Fully qualified because it shares its simple name with this class.
        com.evnevik.crypto.sessions.SessionCipher sessionBuilder = new com.evnevik.crypto.sessions.SessionCipher(
                sessionStore,
                preKeyStore, signedPreKeyStore,
                identityKeyStore, remoteAddress);

        String oneTimeKeyValue = initKeyAttribute.getPublicValue();

        // Identity, signed and one-time keys are decoded and checked for 32 bytes here; the
        // signature is only base64-decoded.
        SessionInitParams params = new SessionInitParams(
                new IdentityKey(parsePublicKey(bundle.getIdentityKey())),
                bundle.getMulticastId(),
                bundle.getMulticastId(),
                parseSignedInitKey(bundle.getSignedInitKeyPublicValue()),
                parsePublicKey(oneTimeKeyValue),
                initKeyAttribute.getPublicId(),
                bundle.getSignedInitKeyPublicId(),
                Base64Codec.instance.decodeBytes(bundle.getSignedInitKeySignature()));

        sessionBuilder.processBundle(params);

        // Checking the store again shows whether processBundle stored a session; the outcome is
        // only logged.
        if (sessionStore.containsSession(remoteAddress)) {
            Timber.i("Session established for %s", remoteAddress);
        } else {
            Timber.e("The session was not initialized");
        }
    }

    private Single<DeviceKey> findDeviceKey(List<DeviceKey> deviceKeys, String targetDeviceId) {
        // The first entry whose device id equals ours is used; any later entry for the same device
        // is ignored.
        Optional<DeviceKey> contentKey = Stream.of(deviceKeys)
                .filter((Predicate<DeviceKey>) device -> isTargetDevice(targetDeviceId, device))
                .findFirst();

        if (!contentKey.isPresent()) {
            Timber.w("Encrypted data did not target the current device.");
            return Single.error(new ConversationFailureException("Encrypted data did not target the current device."));
        }
        return Single.just(contentKey.get());
    }

    private static boolean isTargetDevice(String targetDeviceId, DeviceKey key) {
        return Objects.equals(key.getDeviceId(), targetDeviceId);
    }

    private DecryptedMessage unwrapEnvelope(String payload,
                                            String senderProfileId,
                                            String senderDeviceId,
                                            String shadowEncryptionKey,
                                            DeviceKey contentKey) throws Exception {

        RemoteAddress remote = new RemoteAddress(senderProfileId, senderDeviceId);
        // First layer: the pairwise session with the sender device opens our key entry.
        byte[] isoKeyValue = decryptMessageBody(contentKey.getEncryptedKey(), remote);
        // The session plaintext is the base64 text of the AES key.
        String initKeyValue = new String(isoKeyValue, "UTF-8");

        byte[] keyBuffer = Base64Codec.instance.decodeBytes(initKeyValue);
        byte[] messageBuffer = Base64Codec.instance.decodeBytes(payload);
        byte[] encryptionCounterBuffer = Base64Codec.instance.decodeBytes(shadowEncryptionKey);

        // Second layer: the payload is opened with that key and the IV.
        byte[] contentBuffer = AesGcmCipher.instance.decrypt(messageBuffer, encryptionCounterBuffer, keyBuffer);
        String decrypted = new String(contentBuffer, "UTF-8");

        Timber.v("Decrypted string created");
        // Key and IV are returned so callers can keep them; MessageRepository writes them into the
        // message header.
        CipherParams nonStdDecrypted = new CipherParams(initKeyValue, Base64Codec.instance.encodeBytes(encryptionCounterBuffer));
        return new DecryptedMessage(decrypted, nonStdDecrypted);
    }

    private byte[] decryptMessageBody(String encodedMessage, RemoteAddress remote) throws IllegalAccessException {
        byte[] encryptedBuffer;
        try {
            // Android's Base64 is used here, not Base64Codec; malformed input is rethrown as
            // IllegalAccessException that includes the input text.
            encryptedBuffer = Base64.decode(encodedMessage, Base64.DEFAULT);

        } catch (IllegalArgumentException decodingError) {
            throw new IllegalAccessException("Cannot decode base64: " + encodedMessage);
        }
        RecipientSession recipientSession = newRecipientSession(remote);
        SecretMessage secretMessage;
        try {
            // A plain SecretMessage is tried first and any parse exception sends the bytes down
            // the InitKey path; if that parse fails too, its exception propagates.
            secretMessage = executor.parseSecretMessage(encryptedBuffer);
        } catch (Exception ignore) {
            // Not a SecretMessage: handle the data as an InitKeySecretMessage
            return decryptInitKeyMessage(encryptedBuffer, recipientSession);
        }
        return decryptSecretMessage(secretMessage, recipientSession);
    }

    private RecipientSession newRecipientSession(RemoteAddress remote) {
        // Uses the message codec from ServiceRegistry, not the injected executor.
        return new RecipientSession(
                sessionStore,
                preKeyStore, signedPreKeyStore,
                identityKeyStore, remote, ServiceRegistry.instance.getMessageCodec());
    }

    private byte[] decryptInitKeyMessage(byte[] encryptedBuffer,
                                         RecipientSession recipientSession) {
        InitKeySecretMessage initKeyMessage = executor.parseInitKeyMessage(encryptedBuffer);
        // Only InitKey messages that name a one-time key id queue that id, and the id is queued
        // before decryption is attempted.
        if(initKeyMessage.getHeader().getPreKeyId() != null) {
            markInitKeyUsed(initKeyMessage.getHeader().getPreKeyId());
        }
        byte[] contentBuffer = recipientSession.decrypt(initKeyMessage);
        Timber.v("InitKeySecretMessage decrypted");
        return contentBuffer;
    }

    private byte[] decryptSecretMessage(SecretMessage secretMessage,
                                        RecipientSession recipientSession) {
        byte[] contentBuffer = recipientSession.decrypt(secretMessage);
        Timber.v("SecretMessage decrypted");
        return contentBuffer;
    }

    private void markInitKeyUsed(int keyId) {
        // Ids the store no longer holds are skipped, so the queue only gets keys that still exist
        // at this point.
        if (preKeyStore.containsPreKey(keyId)) {
            synchronized (this) {
                Timber.v("Removing InitKey %d", keyId);
                removedInitKeyIds.add(keyId);
            }
        }
    }

    private static void logUpdateError(Throwable updateError) throws Exception {
        Timber.e(updateError, "Cannot update InitKeyBundle");
    }
}
