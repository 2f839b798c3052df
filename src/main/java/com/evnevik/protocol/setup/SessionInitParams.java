/*
 * Holds the keys and ids exactly as given, with no computation: the constructor checks each
 * reference for null except initKey, and each getter returns the stored value itself.
 */
package com.evnevik.protocol.setup;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * The published keys of one device of the other party, from which a session is started: its
 * identity key, signed init key with signature, and one of its one-time init keys.
 */
public final class SessionInitParams {
    private final IdentityKey identityKey;
    private final String registrationId;
    private final String deviceId;
    private final PublicKey signedInitKey;
    /**
     * Unlike the other references, initKey is never checked for null, so it may arrive null and
     * getInitKey then returns null; any reader must handle that case.
     */
    private final PublicKey initKey;
    /**
     * The two ids have different types: initKeyId is an unchecked int, while signedInitKeyId is a
     * String.
     */
    private final int initKeyId;
    private final String signedInitKeyId;
    private final byte[] signedInitKeySignature;

    public SessionInitParams(IdentityKey identityKey, String registrationId, String deviceId, PublicKey signedInitKey, PublicKey initKey, int initKeyId, String signedInitKeyId, byte[] signedInitKeySignature) {
        Intrinsics.checkParameterIsNotNull(identityKey, "identityKey");
        Intrinsics.checkParameterIsNotNull(registrationId, "registrationId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(signedInitKey, "signedInitKey");
        Intrinsics.checkParameterIsNotNull(signedInitKeyId, "signedInitKeyId");
        Intrinsics.checkParameterIsNotNull(signedInitKeySignature, "signedInitKeySignature");
        this.identityKey = identityKey;
        this.registrationId = registrationId;
        this.deviceId = deviceId;
        this.signedInitKey = signedInitKey;
        this.initKey = initKey;
        this.initKeyId = initKeyId;
        this.signedInitKeyId = signedInitKeyId;
        // The signature array is stored as passed in, not copied, so a later change to the
        // caller's array also changes what getSignedInitKeySignature returns.
        this.signedInitKeySignature = signedInitKeySignature;
    }

    public final IdentityKey getIdentityKey() {
        return this.identityKey;
    }

    public final String getRegistrationId() {
        return this.registrationId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final PublicKey getSignedInitKey() {
        return this.signedInitKey;
    }

    public final PublicKey getInitKey() {
        return this.initKey;
    }

    public final int getInitKeyId() {
        return this.initKeyId;
    }

    public final String getSignedInitKeyId() {
        return this.signedInitKeyId;
    }

    public final byte[] getSignedInitKeySignature() {
        return this.signedInitKeySignature;
    }
}
