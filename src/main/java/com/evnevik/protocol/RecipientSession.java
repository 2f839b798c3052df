package com.evnevik.protocol;

import com.evnevik.crypto.AeadCipher;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.keys.ChainKey;
import com.evnevik.crypto.keys.CipherKeyParameter;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.MessageKeys;
import com.evnevik.crypto.keys.PendingInitKey;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.crypto.keys.RootAndChainKey;
import com.evnevik.crypto.keys.SendingChain;
import com.evnevik.crypto.protocol.InitKeyMessage;
import com.evnevik.crypto.protocol.exceptions.InvalidVersionException;
import com.evnevik.crypto.registry.ServiceRegistry;
import com.evnevik.crypto.sessions.InitializedSessionState;
import com.evnevik.crypto.sessions.SessionCipher;
import com.evnevik.crypto.sessions.SessionRecord;
import com.evnevik.crypto.sessions.SessionState;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.data.network.errors.DuplicateMessageException;
import com.evnevik.protocol.message.EncryptedKeyMessage;
import com.evnevik.protocol.message.InitKeySecretMessage;
import com.evnevik.protocol.message.SecretMessage;
import com.evnevik.store.IdentityKeyStore;
import com.evnevik.store.PreKeyStore;
import com.evnevik.store.SessionStore;
import com.evnevik.store.SignedPreKeyStore;
import com.evnevik.util.crypto.CryptoException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Encrypts and decrypts the messages of the session with one device. Each message uses the next
 * key of the sending chain; a ratchet key from the other side that is new starts a new receiving
 * chain and a new sending chain. Until the other side has answered, what we send carries the init
 * key header that lets it build the session. Failures are thrown as CryptoException.
 */
public final class RecipientSession {
    /**
     * Sending, receiving and the handshake each load a session record, change it and store it:
     * they take turns, or one of them would store over what another has just stored.
     */
    public static final Object SESSION_LOCK = new Object();

    private final SessionStore sessionStore;
    private final PreKeyStore preKeyStore;
    private final SignedPreKeyStore signedPreKeyStore;
    private final IdentityKeyStore identityKeyStore;
    private final RemoteAddress remoteAddress;
    private final SessionMessageCodec messageCodec;

    public RecipientSession(SessionStore sessionStore, PreKeyStore preKeyStore, SignedPreKeyStore signedPreKeyStore, IdentityKeyStore identityKeyStore, RemoteAddress remoteAddress, SessionMessageCodec messageCodec) {
        Intrinsics.checkParameterIsNotNull(sessionStore, "sessionStore");
        Intrinsics.checkParameterIsNotNull(preKeyStore, "preKeyStore");
        Intrinsics.checkParameterIsNotNull(signedPreKeyStore, "signedPreKeyStore");
        Intrinsics.checkParameterIsNotNull(identityKeyStore, "identityKeyStore");
        Intrinsics.checkParameterIsNotNull(remoteAddress, "remoteAddress");
        Intrinsics.checkParameterIsNotNull(messageCodec, "messageCodec");
        this.sessionStore = sessionStore;
        this.preKeyStore = preKeyStore;
        this.signedPreKeyStore = signedPreKeyStore;
        this.identityKeyStore = identityKeyStore;
        this.remoteAddress = remoteAddress;
        this.messageCodec = messageCodec;
    }

    public final EncryptedKeyMessage encrypt(byte[] plaintext) {
        synchronized (SESSION_LOCK) {
            try {
                Intrinsics.checkParameterIsNotNull(plaintext, "plaintext");
                SessionRecord record = this.sessionStore.loadSession(this.remoteAddress);
                SessionState state = record.getSessionState();
                InitializedSessionState session = state.getInitializedState();
                if (session == null) {
                    throw new CryptoException("No session with " + this.remoteAddress);
                }
                ChainKey chainKey = session.getSendingChainKey();
                MessageKeys messageKeys = chainKey.getMessageKeys();
                byte[] body = aead().encrypt(plaintext, new CipherKeyParameter(messageKeys.getCipherKey().getBytes()), messageKeys.getIv());
                SecretMessage message = this.messageCodec.createSecretMessage(state.getSessionVersion(),
                        session.getSendingRatchetKey().getPublicKey(), chainKey.getIndex(), state.getPreviousCounter(), body);
                EncryptedKeyMessage result = message;
                PendingInitKey pendingInitKey = state.getPendingPreKey();
                if (pendingInitKey != null) {
                    InitKeyMessage header = new InitKeyMessage(state.getSessionVersion(), this.identityKeyStore.getLocalRegistrationId(),
                            pendingInitKey.getInitKeyId(), pendingInitKey.getSignedInitKeyId(), pendingInitKey.getBaseKey(),
                            new IdentityKey(this.identityKeyStore.getIdentityKeyPair().getPublicKey()));
                    result = this.messageCodec.createInitKeySecretMessage(header, message);
                }
                session.setSendingChainKey(chainKey.getNextChainKey());
                this.sessionStore.storeSession(this.remoteAddress, record);
                return result;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Builds the session from the header (once per base key) and decrypts the message with it.
     */
    public final byte[] decrypt(InitKeySecretMessage message) {
        synchronized (SESSION_LOCK) {
            try {
                Intrinsics.checkParameterIsNotNull(message, "message");
                SessionRecord record = this.sessionStore.loadSession(this.remoteAddress);
                new SessionCipher(this.sessionStore, this.preKeyStore, this.signedPreKeyStore, this.identityKeyStore, this.remoteAddress)
                        .processMessage(message.getHeader(), record, this.remoteAddress.getDeviceId());
                byte[] plaintext = decrypt(record, message.getMessage());
                this.sessionStore.storeSession(this.remoteAddress, record);
                return plaintext;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    public final byte[] decrypt(SecretMessage message) {
        synchronized (SESSION_LOCK) {
            try {
                Intrinsics.checkParameterIsNotNull(message, "message");
                if (!this.sessionStore.containsSession(this.remoteAddress)) {
                    throw new CryptoException("No session with " + this.remoteAddress);
                }
                SessionRecord record = this.sessionStore.loadSession(this.remoteAddress);
                byte[] plaintext = decrypt(record, message);
                this.sessionStore.storeSession(this.remoteAddress, record);
                return plaintext;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Tries the current state, then the archived ones. Each try works on a copy, which replaces
     * the state only when the message decrypts. A state that has decrypted the message before
     * names the failure, so that the repeat is reported as a duplicate.
     */
    private byte[] decrypt(SessionRecord record, SecretMessage message) throws Exception {
        List<SessionState> states = new ArrayList<>();
        states.add(record.getSessionState());
        states.addAll(record.getPreviousStates());
        Exception failure = null;
        for (SessionState state : states) {
            if (state.getInitializedState() == null) {
                continue;
            }
            SessionState working = state.copy();
            try {
                byte[] plaintext = decrypt(working, message);
                record.replaceSessionState(state, working);
                return plaintext;
            } catch (Exception e) {
                if (!(failure instanceof DuplicateMessageException)) {
                    failure = e;
                }
            }
        }
        throw new CryptoException("No session state with " + this.remoteAddress + " decrypts the message", failure);
    }

    private byte[] decrypt(SessionState state, SecretMessage message) throws Exception {
        if (message.getMessageVersion() != state.getSessionVersion()) {
            throw new InvalidVersionException("Message version " + message.getMessageVersion() + ", session version " + state.getSessionVersion());
        }
        PublicKey theirRatchetKey = message.getSenderRatchetKey();
        ChainKey chainKey = state.getReceiverChainKey(theirRatchetKey);
        if (chainKey == null) {
            chainKey = stepRatchet(state, theirRatchetKey);
        }
        MessageKeys messageKeys = messageKeysFor(state, theirRatchetKey, chainKey, message.getCounter());
        byte[] plaintext = aead().decrypt(message.getBody(), new CipherKeyParameter(messageKeys.getCipherKey().getBytes()), messageKeys.getIv());
        // The other side has the session now, so our messages no longer need the init key header.
        state.clearPendingPreKey();
        return plaintext;
    }

    /**
     * Their new ratchet key with our current one gives the receiving chain; their key with a new
     * key pair of ours gives the next sending chain.
     */
    private ChainKey stepRatchet(SessionState state, PublicKey theirRatchetKey) {
        InitializedSessionState session = state.getInitializedState();
        RootAndChainKey receiving = session.getRootKey().createChain(theirRatchetKey, session.getSendingRatchetKey());
        KeyPair ourRatchetKey = keyAgreement().generateKeyPair();
        RootAndChainKey sending = receiving.getRootKey().createChain(theirRatchetKey, ourRatchetKey);
        state.addReceiverChain(theirRatchetKey, receiving.getChainKey());
        state.setPreviousCounter(Math.max(session.getSendingChainKey().getIndex() - 1, 0));
        state.setSessionState(new InitializedSessionState(session.getRemoteIdentityKey(), session.getLocalIdentityKey(),
                sending.getRootKey(), new SendingChain(ourRatchetKey, sending.getChainKey())));
        return receiving.getChainKey();
    }

    /**
     * Keys of a message that came late are taken from the stored ones; keys of the messages a
     * later one skips are stored for when they come, up to 2000 of them: a message further ahead
     * of the chain fails.
     */
    private MessageKeys messageKeysFor(SessionState state, PublicKey theirRatchetKey, ChainKey chainKey, int counter) throws CryptoException {
        if (chainKey.getIndex() > counter) {
            MessageKeys stored = state.getMessageKeys(theirRatchetKey, counter);
            if (stored == null) {
                throw new DuplicateMessageException("Message " + counter + " was received before");
            }
            return stored;
        }
        if (counter - chainKey.getIndex() > 2000) {
            throw new CryptoException("Message " + counter + " is over 2000 messages ahead of the chain at " + chainKey.getIndex());
        }
        while (chainKey.getIndex() < counter) {
            state.setMessageKeys(theirRatchetKey, chainKey.getMessageKeys());
            chainKey = chainKey.getNextChainKey();
        }
        state.setReceiverChainKey(theirRatchetKey, chainKey.getNextChainKey());
        return chainKey.getMessageKeys();
    }

    private static AeadCipher aead() {
        return ServiceRegistry.instance.getAeadCipher();
    }

    private static KeyAgreement keyAgreement() {
        return ServiceRegistry.instance.getKeyAgreement();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
