/*
 * Holds the established state of one session: both sides' identity keys, the current root key and
 * the sending chain, which pairs our ratchet key pair with its chain key. SessionBuilder creates
 * it and puts it on a SessionState, and callers then read the keys. setSendingChainKey advances
 * the chain by writing into the SendingChain object given to the constructor, so any other holder
 * of that object sees the change. Equality, hashing and the string form are all derived from the
 * four fields.
 */
package com.evnevik.crypto.sessions;

import com.evnevik.crypto.keys.ChainKey;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.RootKey;
import com.evnevik.crypto.keys.SendingChain;

import kotlin.jvm.internal.Intrinsics;

public final class InitializedSessionState {
    private IdentityKey remoteIdentityKey;
    private IdentityKey localIdentityKey;
    private RootKey rootKey;
    private SendingChain sendingChain;

    /**
     * All four arguments are rejected if null, so every field starts non-null; the references are
     * stored as given.
     */
    public InitializedSessionState(IdentityKey remoteIdentityKey, IdentityKey localIdentityKey, RootKey rootKey, SendingChain sendingChain) {
        Intrinsics.checkParameterIsNotNull(remoteIdentityKey, "remoteIdentityKey");
        Intrinsics.checkParameterIsNotNull(localIdentityKey, "localIdentityKey");
        Intrinsics.checkParameterIsNotNull(rootKey, "rootKey");
        Intrinsics.checkParameterIsNotNull(sendingChain, "sendingChain");
        this.remoteIdentityKey = remoteIdentityKey;
        this.localIdentityKey = localIdentityKey;
        this.rootKey = rootKey;
        this.sendingChain = sendingChain;
    }

    public final IdentityKey getRemoteIdentityKey() {
        return this.remoteIdentityKey;
    }

    public final IdentityKey getLocalIdentityKey() {
        return this.localIdentityKey;
    }

    public final RootKey getRootKey() {
        return this.rootKey;
    }

    public final SendingChain getSendingChain() {
        return this.sendingChain;
    }

    /**
     * The ratchet key pair is not kept here but read through the sending chain on each call, so it
     * follows any change made to that chain.
     */
    public final KeyPair getSendingRatchetKey() {
        return this.sendingChain.getSenderCoreKeyPair();
    }

    public final ChainKey getSendingChainKey() {
        return this.sendingChain.getChainKey();
    }

    /**
     * Mutates the held SendingChain in place; this class never reassigns the sendingChain field
     * after construction.
     */
    public final void setSendingChainKey(ChainKey newValue) {
        Intrinsics.checkParameterIsNotNull(newValue, "newValue");
        this.sendingChain.setChainKey(newValue);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InitializedSessionState) {
                InitializedSessionState that = (InitializedSessionState)other;
                // Two states are equal only when all four fields are equal by their own equals,
                // checked in the order remote identity, local identity, root key, sending chain.
                if (Intrinsics.areEqual(this.remoteIdentityKey, that.remoteIdentityKey) && Intrinsics.areEqual(this.localIdentityKey, that.localIdentityKey) && Intrinsics.areEqual(this.rootKey, that.rootKey) && Intrinsics.areEqual(this.sendingChain, that.sendingChain)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        IdentityKey identityKey = this.remoteIdentityKey;
        // Combines the field hashes with multiplier 31 in equals order, with a null field counting
        // as 0 and overflow wrapping as int arithmetic; field hashes 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = ((identityKey != null ? identityKey.hashCode() : 0)) * 31;
        identityKey = this.localIdentityKey;

        result += (identityKey != null ? identityKey.hashCode() : 0);
        result *= 31;
        RootKey root = this.rootKey;

        result +=  (root != null ? root.hashCode() : 0);
        result *= 31;
        SendingChain chain = this.sendingChain;

        result += (chain != null ? chain.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SessionStateInitializedData(remoteIdentityKey=" + this.remoteIdentityKey + ", localIdentityKey=" + this.localIdentityKey + ", rootKey=" + this.rootKey + ", sendingChain=" + this.sendingChain + ")";
    }
}
