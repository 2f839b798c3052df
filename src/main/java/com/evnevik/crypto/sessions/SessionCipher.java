/*
 * Sets up sessions with one remote recipient from either side of the handshake. processBundle
 * checks trust in the peer's identity and the signature on its signed init key, then under a
 * global lock builds initiator parameters with a fresh base key, archives any non-fresh state,
 * initializes the session at version 3, records pending and registration fields, stores the record
 * and saves the identity. processMessage checks trust and version for an incoming init key
 * message, then processPreKeyMessage builds responder parameters from our stored keys and reports
 * the one-time key id used. Both public methods rethrow failures unchecked through sneakyThrow.
 */
package com.evnevik.crypto.sessions;

import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.handshake.AliceParameters;
import com.evnevik.crypto.handshake.BobParameters;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.crypto.protocol.InitKeyMessage;
import com.evnevik.util.crypto.CryptoException;
import com.evnevik.crypto.protocol.exceptions.InvalidSignatureException;
import com.evnevik.crypto.protocol.exceptions.InvalidVersionException;
import com.evnevik.crypto.protocol.exceptions.UntrustedIdentityException;
import com.evnevik.crypto.registry.ServiceRegistry;
import com.evnevik.protocol.setup.SessionInitParams;
import com.evnevik.store.IdentityKeyStore;
import com.evnevik.store.PreKeyStore;
import com.evnevik.store.SessionStore;
import com.evnevik.store.SignedPreKeyStore;

import kotlin.jvm.internal.Intrinsics;

public final class SessionCipher {
    /**
     * Used both to verify the signature on a bundle's signed init key and to generate our base key
     * pairs.
     */
    private final KeyAgreement signer;
    private final SessionBuilder sessionBuilder;
    private SessionStore sessionStore;
    private PreKeyStore initKeyStore;
    private SignedPreKeyStore signedInitKeyStore;
    private IdentityKeyStore identityKeyStore;
    private final RemoteAddress remoteAddress;

    public SessionCipher(SessionStore sessionStore, PreKeyStore initKeyStore, SignedPreKeyStore signedInitKeyStore, IdentityKeyStore identityKeyStore, RemoteAddress remoteAddress) {
        Intrinsics.checkParameterIsNotNull(sessionStore, "sessionStore");
        Intrinsics.checkParameterIsNotNull(initKeyStore, "initKeyStore");
        Intrinsics.checkParameterIsNotNull(signedInitKeyStore, "signedInitKeyStore");
        Intrinsics.checkParameterIsNotNull(identityKeyStore, "identityKeyStore");
        Intrinsics.checkParameterIsNotNull(remoteAddress, "remoteAddress");
        this.signer = ServiceRegistry.instance.getKeyAgreement();
        this.sessionBuilder = new SessionBuilder();
        this.sessionStore = sessionStore;
        this.initKeyStore = initKeyStore;
        this.signedInitKeyStore = signedInitKeyStore;
        this.identityKeyStore = identityKeyStore;
        this.remoteAddress = remoteAddress;
    }

    /**
     * Trust is checked before the signature, and both before the lock is taken, so a rejected
     * bundle never loads or changes the stored session.
     */
    public final void processBundle(SessionInitParams initKeyBundle) {
        try {
            Intrinsics.checkParameterIsNotNull(initKeyBundle, "initKeyBundle");
            IdentityKey theirIdentityKey = initKeyBundle.getIdentityKey();
            PublicKey theirSignedInitKey = initKeyBundle.getSignedInitKey();
            if (!this.identityKeyStore.isTrustedIdentity(theirIdentityKey, this.remoteAddress)) {
                throw new UntrustedIdentityException("Identity key is not valid");
            } else if (!this.signer.verify(initKeyBundle.getSignedInitKeySignature(), theirIdentityKey.getPublicKey(), theirSignedInitKey.serialize())) {
                throw new InvalidSignatureException("Key is not properly signed");
            } else synchronized (com.evnevik.protocol.RecipientSession.SESSION_LOCK) {
                SessionRecord sessionRecord = this.sessionStore.loadSession(this.remoteAddress);
                KeyPair ourBaseKey = this.signer.generateKeyPair();
                PublicKey theirOneTimeInitKey = initKeyBundle.getInitKey();
                int preKeyId = initKeyBundle.getInitKeyId();
                String signedPreKeyString = initKeyBundle.getSignedInitKeyId();
                AliceParameters parameters = new AliceParameters(this.identityKeyStore.getIdentityKeyPair(), theirIdentityKey, ourBaseKey, theirSignedInitKey, theirSignedInitKey, theirOneTimeInitKey);
                // A record that already holds a session has its current state archived before
                // initiate rewrites the record's session state.
                if (!sessionRecord.isFresh()) {
                    sessionRecord.archiveCurrentState();
                }

                // The version is fixed at 3, the same version processMessage requires of incoming
                // messages.
                this.sessionBuilder.initiate(sessionRecord.getSessionState(), 3, parameters);
                sessionRecord.getSessionState().setPendingPreKeyFields(preKeyId, signedPreKeyString, ourBaseKey.getPublicKey());
                sessionRecord.getSessionState().setRemoteRegistrationId(initKeyBundle.getRegistrationId());
                sessionRecord.getSessionState().setLocalRegistrationId(this.identityKeyStore.getLocalRegistrationId());
                sessionRecord.getSessionState().setBaseKey(ourBaseKey.getPublicKey());
                this.sessionStore.storeSession(this.remoteAddress, sessionRecord);
                // The identity is saved under the bundle's device id, while the trust check above
                // used this cipher's own remoteAddress.
                this.identityKeyStore.saveIdentity(theirIdentityKey, new RemoteAddress(this.remoteAddress.getRecipientId(), initKeyBundle.getDeviceId()));
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves as the original throwable; sneakyThrow never
            // returns, so this throw statement only ends the block.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the one-time init key id that was consumed, or -1 when the message matched an
     * existing state or its id is out of range; the passed record is changed but not stored here.
     */
    public final int processMessage(InitKeyMessage message, SessionRecord sessionRecord, String deviceId) {
        try {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(sessionRecord, "sessionRecord");
            Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
            int messageVersion = message.getMessageVersion();
            IdentityKey theirIdentityKey = message.getIdentityKey();
            // The address pairs this cipher's recipient with the message's device id and is used
            // both for the trust check and for saving the identity.
            RemoteAddress recipientAddress = new RemoteAddress(this.remoteAddress.getRecipientId(), deviceId);
            if (!this.identityKeyStore.isTrustedIdentity(theirIdentityKey, recipientAddress)) {
                throw new UntrustedIdentityException("Not trusted identity key for " + recipientAddress);
            } else if (messageVersion != 3) {
                throw new InvalidVersionException("Trying to process init key message for wrong protocol version");
            } else {
                int result = this.processPreKeyMessage(message, sessionRecord);
                // The identity is saved only after processPreKeyMessage returns without throwing.
                this.identityKeyStore.saveIdentity(theirIdentityKey, recipientAddress);
                return result;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final int processPreKeyMessage(InitKeyMessage message, SessionRecord sessionRecord) throws Throwable {
        PublicKey theirBaseKey;
        InitKeyRecord initKeyRecord;
        theirBaseKey = message.getBaseKey();
        // A message whose version and base key match a state the record already holds was
        // processed before; -1 is returned and nothing changes.
        if (sessionRecord.hasSessionState(message.getMessageVersion(), theirBaseKey)) {
            return -1;
        } else if (message.getInitKeyId() == null) {
            throw new CryptoException("Message has incorrect initKeyId");
        } else {

            // The same signed init key pair fills both signed key slots of BobParameters.
            SignedInitKey signedInitKey = this.signedInitKeyStore.loadSignedPreKey(message.getSignedInitKeyId());
            IdentityKey theirIdentityKey = message.getIdentityKey();
            BobParameters parameters = new BobParameters(this.identityKeyStore.getIdentityKeyPair(), theirIdentityKey, signedInitKey.getInitKeyRecord().getKeyPair(), signedInitKey.getInitKeyRecord().getKeyPair(), (initKeyRecord = this.initKeyStore.loadPreKey(message.getInitKeyId().intValue()))!=null ? initKeyRecord.getKeyPair() : null, theirBaseKey);
            if (!sessionRecord.isFresh()) {
                sessionRecord.archiveCurrentState();
            }

            this.sessionBuilder.initiateFromPreKey(sessionRecord.getSessionState(), message.getMessageVersion(), parameters);
            sessionRecord.getSessionState().setRemoteRegistrationId(message.getRegistrationId());
            sessionRecord.getSessionState().setLocalRegistrationId(this.identityKeyStore.getLocalRegistrationId());
            sessionRecord.getSessionState().setBaseKey(theirBaseKey);
            // Negative ids and 0xFFFFFF are reported as -1
            return message.getInitKeyId() < 0 || message.getInitKeyId() == 16777215 ? -1 : message.getInitKeyId().intValue();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is rethrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(...) to end a block.
        throw (T) thrown;
    }
}
