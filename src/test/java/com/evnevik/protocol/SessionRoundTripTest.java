/*
 * Runs two in-memory devices through a full session: one publishes a bundle, the other's
 * SessionCipher processes it, and RecipientSession encrypts and decrypts messages both ways. Each
 * Device is its own identity, init-key and signed-init-key store and keeps sessions in a Sessions
 * store that holds only serialized bytes, so each load deserializes a new SessionRecord and a
 * change persists only once stored back. Tests check ratchet-key turnover, out-of-order delivery,
 * refusal of replayed messages and rejection of a bundle whose signature was altered.
 */
package com.evnevik.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.crypto.protocol.exceptions.InvalidSignatureException;
import com.evnevik.crypto.registry.ServiceRegistry;
import com.evnevik.crypto.sessions.SessionCipher;
import com.evnevik.crypto.sessions.SessionRecord;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.domain.conversations.models.MessageError;
import com.evnevik.domain.error2.ErrorMapper;
import com.evnevik.protocol.message.EncryptedKeyMessage;
import com.evnevik.protocol.message.InitKeySecretMessage;
import com.evnevik.protocol.message.SecretMessage;
import com.evnevik.protocol.setup.SessionInitParams;
import com.evnevik.serialization.SessionRecordSerializer;
import com.evnevik.store.IdentityKeyStore;
import com.evnevik.store.PreKeyStore;
import com.evnevik.store.SessionStore;
import com.evnevik.store.SignedPreKeyStore;
import com.evnevik.util.crypto.CryptoException;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Two devices meet through the first commit's SessionCipher (handshake) and RecipientSession
 * (messages), with sessions kept serialized the way the app stores them.
 */
public class SessionRoundTripTest {
    /**
     * Key agreement and message codec from the service registry, shared by both devices and the
     * parsing helpers.
     */
    private static final KeyAgreement KEYS = ServiceRegistry.instance.getKeyAgreement();
    private static final SessionMessageCodec CODEC = ServiceRegistry.instance.getMessageCodec();

    private final Device alice = new Device("alice", "phone");
    private final Device bob = new Device("bob", "laptop");

    @Test
    public void messagesDecryptOnTheOtherSideAndTheRatchetMovesOnEachTurn() {
        // Init key id 7 is stored on Bob and named in the bundle that Alice processes.
        SessionInitParams bobBundle = bob.publishBundle(7);
        alice.cipher(bob).processBundle(bobBundle);

        byte[] first = alice.send(bob, "hello bob");
        // Alice's first message carries the init-key header, since Bob has not answered yet.
        assertTrue(parsesAsInitKeyMessage(first));
        assertEquals("hello bob", bob.receive(alice, first));

        byte[] reply = bob.send(alice, "hi alice");
        assertEquals("hi alice", alice.receive(bob, reply));

        // Alice's next turn uses a new ratchet key, and she no longer sends the init key header.
        byte[] second = alice.send(bob, "how are you");
        // The first message's ratchet key is read from inside its init-key wrapper, the second's
        // from a plain secret message.
        assertNotEquals(CODEC.parseInitKeyMessage(first).getMessage().getSenderRatchetKey(),
                CODEC.parseSecretMessage(second).getSenderRatchetKey());
        byte[] third = alice.send(bob, "still there?");
        // Out of order: the later message first, then the one it skipped.
        assertEquals("still there?", bob.receive(alice, third));
        assertEquals("how are you", bob.receive(alice, second));

        // One more turn each way shows the session still works after the out-of-order pair.
        assertEquals("fine", alice.receive(bob, bob.send(alice, "fine")));
        assertEquals("good", bob.receive(alice, alice.send(bob, "good")));
    }

    /**
     * A message that comes again, the first one with its init key header as well as a later one, is
     * reported as a duplicate, also where an archived state (Bob's own start of the session) fails
     * to decrypt it after the current one.
     */
    @Test
    public void aMessageIsDecryptedOnlyOnceAndARepeatIsADuplicate() {
        // Both devices process a bundle from the other, Bob first, with different init key ids.
        bob.cipher(alice).processBundle(alice.publishBundle(4));
        alice.cipher(bob).processBundle(bob.publishBundle(3));
        byte[] first = alice.send(bob, "first");
        assertEquals("first", bob.receive(alice, first));
        byte[] reply = bob.send(alice, "once");
        assertEquals("once", alice.receive(bob, reply));
        // Replaying the already-read init-key message must fail as a duplicate.
        assertDuplicate(() -> bob.receive(alice, first));
        // A plain secret message replayed to Alice is a duplicate as well.
        assertDuplicate(() -> alice.receive(bob, reply));
    }

    /**
     * Passes only when receive throws a CryptoException that ErrorMapper maps to
     * ERROR_MESSAGE_DUPLICATED; fail throws an AssertionError, which catch (Exception) does not
     * catch, so a successful decrypt fails the test.
     */
    private static void assertDuplicate(Runnable receive) {
        try {
            receive.run();
            fail("a replayed message was decrypted again");
        } catch (Exception expected) {
            assertTrue(expected instanceof CryptoException);
            assertEquals(MessageError.ErrorCode.ERROR_MESSAGE_DUPLICATED, ErrorMapper.toErrorInfo(expected).getCode());
        }
    }

    @Test
    public void aBundleWithABadSignatureStartsNoSession() {
        SessionInitParams bundle = bob.publishBundle(5);
        // Cloned so that flipping one bit leaves the original bundle's array untouched.
        byte[] signature = bundle.getSignedInitKeySignature().clone();
        signature[0] ^= 1;
        // Same bundle with only the signature changed.
        SessionInitParams forged = new SessionInitParams(bundle.getIdentityKey(), bundle.getRegistrationId(), bundle.getDeviceId(),
                bundle.getSignedInitKey(), bundle.getInitKey(), bundle.getInitKeyId(), bundle.getSignedInitKeyId(), signature);
        try {
            alice.cipher(bob).processBundle(forged);
            fail("a forged signed init key was accepted");
        } catch (Exception expected) {
            assertTrue(expected instanceof InvalidSignatureException);
        }
        // The failed processBundle must leave no session record for Bob.
        assertTrue(!alice.sessions.containsSession(bob.address));
    }

    /**
     * Tries the plain secret-message format first; bytes count as an init-key message only when
     * that parse throws and the init-key parse returns non-null, and an exception from the second
     * parse reaches the caller.
     */
    private static boolean parsesAsInitKeyMessage(byte[] message) {
        try {
            CODEC.parseSecretMessage(message);
            return false;
        } catch (Exception notASecretMessage) {
            return CODEC.parseInitKeyMessage(message) != null;
        }
    }

    /** One device with in-memory stores; sessions are kept as serialized bytes. */
    private static final class Device implements IdentityKeyStore, PreKeyStore, SignedPreKeyStore {
        final RemoteAddress address;
        /**
         * Long-term identity key pair generated per device; it signs the signed init key in
         * publishBundle.
         */
        final KeyPair identity = KEYS.generateKeyPair();
        /**
         * One-time init keys by id; publishBundle adds one per call.
         */
        final Map<Integer, InitKeyRecord> initKeys = new HashMap<>();
        final Map<String, SignedInitKey> signedInitKeys = new HashMap<>();
        /**
         * Remote identities seen so far, used by isTrustedIdentity.
         */
        final Map<RemoteAddress, IdentityKey> identities = new HashMap<>();
        final Sessions sessions = new Sessions();

        Device(String profileId, String deviceId) {
            this.address = new RemoteAddress(profileId, deviceId);
        }

        /**
         * Generates a signed init key under the fixed id signed-1, replacing any earlier one, and
         * a one-time key under initKeyId, then returns their public halves with the identity key
         * and the signature. The device id is passed as both registration id and device id.
         */
        SessionInitParams publishBundle(int initKeyId) {
            KeyPair signedKeyPair = KEYS.generateKeyPair();
            byte[] signature = KEYS.sign(signedKeyPair.getPublicKey().serialize(), identity);
            storeSignedPreKey("signed-1", new SignedInitKey(1, signedKeyPair, signature, 0L));
            KeyPair oneTimeKey = KEYS.generateKeyPair();
            initKeys.put(initKeyId, new InitKeyRecord(initKeyId, oneTimeKey));
            return new SessionInitParams(new IdentityKey(identity.getPublicKey()), address.getDeviceId(), address.getDeviceId(),
                    signedKeyPair.getPublicKey(), oneTimeKey.getPublicKey(), initKeyId, "signed-1", signature);
        }

        /**
         * The device passes itself for all three key stores and its Sessions for the session
         * store.
         */
        SessionCipher cipher(Device other) {
            return new SessionCipher(sessions, this, this, this, other.address);
        }

        RecipientSession session(Device other) {
            return new RecipientSession(sessions, this, this, this, other.address, CODEC);
        }

        /**
         * Returns only the ciphertext bytes of the EncryptedKeyMessage, which receive on the other
         * device parses.
         */
        byte[] send(Device other, String text) {
            EncryptedKeyMessage message = session(other).encrypt(text.getBytes(StandardCharsets.UTF_8));
            return message.getCiphertext();
        }

        /**
         * Tries the secret-message format first and falls back to the init-key message when that
         * parse throws; either branch decrypts with a new RecipientSession over the same stores.
         */
        String receive(Device other, byte[] bytes) {
            RecipientSession session = session(other);
            byte[] plaintext;
            SecretMessage secretMessage;
            try {
                secretMessage = CODEC.parseSecretMessage(bytes);
            } catch (Exception notASecretMessage) {
                InitKeySecretMessage initKeyMessage = CODEC.parseInitKeyMessage(bytes);
                return new String(session.decrypt(initKeyMessage), StandardCharsets.UTF_8);
            }
            plaintext = session.decrypt(secretMessage);
            return new String(plaintext, StandardCharsets.UTF_8);
        }

        @Override public KeyPair getIdentityKeyPair() { return identity; }
        @Override public String getLocalRegistrationId() { return address.getDeviceId(); }
        @Override public void saveIdentity(IdentityKey identityKey, RemoteAddress remoteAddress) { identities.put(remoteAddress, identityKey); }
        /**
         * An address never seen is trusted; after saveIdentity only the same key is.
         */
        @Override public boolean isTrustedIdentity(IdentityKey identityKey, RemoteAddress remoteAddress) {
            IdentityKey known = identities.get(remoteAddress);
            return known == null || known.equals(identityKey);
        }
        @Override public InitKeyRecord loadPreKey(int preKeyId) { return initKeys.get(preKeyId); }
        @Override public boolean containsPreKey(int preKeyId) { return initKeys.containsKey(preKeyId); }
        @Override public void removePreKey(int id) { initKeys.remove(id); }
        @Override public SignedInitKey loadSignedPreKey(String signedPreKeyId) { return signedInitKeys.get(signedPreKeyId); }
        @Override public void storeSignedPreKey(String signedPreKeyId, SignedInitKey record) { signedInitKeys.put(signedPreKeyId, record); }
    }

    /**
     * Session store that keeps each record only as serialized bytes, so every load returns a new
     * SessionRecord.
     */
    private static final class Sessions implements SessionStore {
        private final SessionRecordSerializer serializer = new SessionRecordSerializer();
        private final Map<RemoteAddress, byte[]> records = new HashMap<>();

        @Override
        public SessionRecord loadSession(RemoteAddress remoteAddress) {
            byte[] stored = records.get(remoteAddress);
            try {
                // An unknown address gives an empty record rather than null; deserialization
                // failures become IllegalStateException.
                return stored == null ? new SessionRecord() : serializer.deserialize(stored);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void storeSession(RemoteAddress remoteAddress, SessionRecord sessionRecord) {
            records.put(remoteAddress, serializer.serialize(sessionRecord));
        }

        @Override
        public boolean containsSession(RemoteAddress remoteAddress) {
            // True once any record has been stored for the address.
            return records.containsKey(remoteAddress);
        }
    }
}
