/*
 * Holds the sending side's core key pair together with its current chain key. The key pair has no
 * setter after construction, while setChainKey replaces the chain key in place, so the same
 * instance carries whichever chain key was set last. Unlike ReceivingChain, it does not implement
 * MessageChain.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class SendingChain {
    private KeyPair senderCoreKeyPair;
    private ChainKey chainKey;

    public SendingChain(KeyPair senderCoreKeyPair, ChainKey chainKey) {
        Intrinsics.checkParameterIsNotNull(senderCoreKeyPair, "senderCoreKeyPair");
        Intrinsics.checkParameterIsNotNull(chainKey, "chainKey");
        this.senderCoreKeyPair = senderCoreKeyPair;
        this.chainKey = chainKey;
    }

    public final KeyPair getSenderCoreKeyPair() {
        return this.senderCoreKeyPair;
    }

    public final void setChainKey(ChainKey chainKey) {
        // "<set-?>" is the parameter label the null check reports. A null argument throws before
        // the assignment, so the old chain key stays.
        Intrinsics.checkParameterIsNotNull(chainKey, "<set-?>");
        this.chainKey = chainKey;
    }

    public final ChainKey getChainKey() {
        return this.chainKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SendingChain)) {
                return false;
            }
            SendingChain that = (SendingChain) other;
            if (!Intrinsics.areEqual(this.senderCoreKeyPair, that.senderCoreKeyPair)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chainKey, that.chainKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        KeyPair keyPair = this.senderCoreKeyPair;
        int i = (keyPair != null ? keyPair.hashCode() : 0) * 31;
        ChainKey chainKey = this.chainKey;
        // The hash reads the current chain key, so it changes after setChainKey, and equals
        // likewise compares the chain keys held at the moment of the call.
        return i + (chainKey != null ? chainKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SendingChain(senderCoreKeyPair=" + this.senderCoreKeyPair + ", chainKey=" + this.chainKey + ")";
    }
}
