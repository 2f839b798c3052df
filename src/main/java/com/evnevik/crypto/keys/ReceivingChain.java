/*
 * Implements MessageChain as a receiving-side chain: a chain key, the sender's core public key,
 * and a mutable list of MessageKeys looked up by index. Keys are appended with addMessageKeys and
 * later found and removed one at a time by takeMessageKeys, so each stored entry can be taken
 * once. The two-argument constructor starts with an empty ArrayList, while the three-argument one
 * keeps the caller's list as given.
 */
package com.evnevik.crypto.keys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivingChain implements MessageChain {
    private final ChainKey chainKey;
    private final PublicKey senderCoreKey;
    /**
     * Kept in insertion order. Nothing prevents two entries with the same index.
     */
    private final List<MessageKeys> messageKeysList;

    public ReceivingChain(ChainKey chainKey, PublicKey senderCoreKey, List<MessageKeys> messageKeysList) {
        Intrinsics.checkParameterIsNotNull(chainKey, "chainKey");
        Intrinsics.checkParameterIsNotNull(senderCoreKey, "senderCoreKey");
        Intrinsics.checkParameterIsNotNull(messageKeysList, "messageKeysList");
        this.chainKey = chainKey;
        this.senderCoreKey = senderCoreKey;
        this.messageKeysList = messageKeysList;
    }

    public ChainKey getChainKey() {
        return this.chainKey;
    }

    public final PublicKey getSenderCoreKey() {
        return this.senderCoreKey;
    }

    public final List<MessageKeys> getMessageKeysList() {
        return this.messageKeysList;
    }

    public ReceivingChain(ChainKey chainKey, PublicKey senderCoreKey) {
        this(chainKey, senderCoreKey, new ArrayList());
    }

    public final void addMessageKeys(MessageKeys messageKeys) {
        Intrinsics.checkParameterIsNotNull(messageKeys, "messageKeys");
        // Appends without looking for an existing entry with the same index; takeMessageKeys then
        // finds the earliest such entry first.
        messageKeysList.add(messageKeys);
    }

    // Removes and returns the stored keys with the given index, or null if none match.
    public final MessageKeys takeMessageKeys(int index) {
        MessageKeys messageKeys;
        // Scans linearly to the first element whose index matches. An empty list or no match
        // leaves messageKeys null.
        Iterator<MessageKeys> i = this.messageKeysList.iterator();
        while (true) {
            if (!i.hasNext()) {
                messageKeys = null;
                break;
            }
            messageKeys = i.next();
            if (messageKeys.getIndex() == index) {
                break;
            }
        }
        MessageKeys foundMessageKeys = messageKeys;
        if (foundMessageKeys != null) {
            // Drops the match from the list so the same keys are not returned again. With indices
            // [0, 2, 2], a call for 2 returns the first index-2 entry and leaves two entries
            // behind.
            messageKeysList.remove(foundMessageKeys);
            return foundMessageKeys;
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ReceivingChain)) {
                return false;
            }
            ReceivingChain that = (ReceivingChain) other;
            if (!Intrinsics.areEqual(getChainKey(), that.getChainKey())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.senderCoreKey, that.senderCoreKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.messageKeysList, that.messageKeysList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        ChainKey chainKey = getChainKey();
        int i = (chainKey != null ? chainKey.hashCode() : 0) * 31;
        PublicKey publicKey = this.senderCoreKey;
        int i2 = (i + (publicKey != null ? publicKey.hashCode() : 0)) * 31;
        List<MessageKeys> list = this.messageKeysList;
        // The hash includes the current list contents, so it changes after each addMessageKeys or
        // takeMessageKeys call.
        return i2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReceivingChain(chainKey=" + getChainKey() + ", senderCoreKey=" + this.senderCoreKey + ", messageKeysList=" + this.messageKeysList + ")";
    }
}
