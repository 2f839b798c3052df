package com.evnevik.crypto.protocol;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * The header that opens a session: which of the receiver's init keys the sender used, the sender's
 * base key and identity key. initKeyId is null when no one-time key was used.
 */
public final class InitKeyMessage {
    private final int messageVersion;
    private final String registrationId;
    private final Integer initKeyId;
    private final String signedInitKeyId;
    private final PublicKey baseKey;
    private final IdentityKey identityKey;

    public InitKeyMessage(int messageVersion, String registrationId, Integer initKeyId, String signedInitKeyId, PublicKey baseKey, IdentityKey identityKey) {
        Intrinsics.checkParameterIsNotNull(registrationId, "registrationId");
        Intrinsics.checkParameterIsNotNull(signedInitKeyId, "signedInitKeyId");
        Intrinsics.checkParameterIsNotNull(baseKey, "baseKey");
        Intrinsics.checkParameterIsNotNull(identityKey, "identityKey");
        this.messageVersion = messageVersion;
        this.registrationId = registrationId;
        this.initKeyId = initKeyId;
        this.signedInitKeyId = signedInitKeyId;
        this.baseKey = baseKey;
        this.identityKey = identityKey;
    }

    public final int getMessageVersion() {
        return this.messageVersion;
    }

    public final String getRegistrationId() {
        return this.registrationId;
    }

    public final Integer getInitKeyId() {
        return this.initKeyId;
    }

    /**
     * The same id as getInitKeyId, under the name the message layer uses.
     */
    public final Integer getPreKeyId() {
        return this.initKeyId;
    }

    public final String getSignedInitKeyId() {
        return this.signedInitKeyId;
    }

    public final PublicKey getBaseKey() {
        return this.baseKey;
    }

    public final IdentityKey getIdentityKey() {
        return this.identityKey;
    }
}
