/*
 * Mutable per-session data: identifiers, the base key, a pending pre-key and a list of receiving
 * chains keyed by the sender's key. Each chain lookup goes through findReceiverChain, which takes
 * the first chain whose senderCoreKey equals the given key. The setters then write replacements
 * back at the index found by that lookup. Chains stay in insertion order and are trimmed to the
 * five newest. copy() clones the whole state by serializing it inside a SessionRecord through the
 * registry's serializer and reading it back.
 */
package com.evnevik.crypto.sessions

import com.evnevik.crypto.keys.ChainAndIndex
import com.evnevik.crypto.keys.ChainKey
import com.evnevik.crypto.keys.MessageKeys
import com.evnevik.crypto.keys.PendingInitKey
import com.evnevik.crypto.keys.PublicKey
import com.evnevik.crypto.keys.ReceivingChain
import com.evnevik.crypto.registry.ServiceRegistry

class SessionState {
    var sessionVersion: Int = 0
    /**
     * Stays null until setSessionState assigns it.
     */
    var initializedState: InitializedSessionState? = null
    var localRegistrationId = ""
    var remoteIdentity = ""
    var baseKey: PublicKey? = null
    var remoteRegistrationId = ""
    var receiverChains: MutableList<ReceivingChain> = mutableListOf()
    var pendingPreKey: PendingInitKey? = null
    /**
     * previousCounter takes no part in equals or hashCode.
     */
    var previousCounter: Int = 0

    // The names the serializer and the session code use for the fields above
    var aliceBaseKey: PublicKey?
        get() = baseKey
        set(value) { baseKey = value }
    var pendingInitKey: PendingInitKey?
        get() = pendingPreKey
        set(value) { pendingPreKey = value }

    fun setSessionState(state: InitializedSessionState) {
        this.initializedState = state
    }

    fun findReceiverChainWithIndex(senderCoreKey: PublicKey): ChainAndIndex? {
        val chain = findReceiverChain(senderCoreKey) ?: return null
        // indexOf also compares with equals, so it yields the first position holding a chain equal
        // to the one found.
        val index = receiverChains.indexOf(chain)

        return ChainAndIndex(chain, index)
    }

    fun getReceiverChainKey(senderCoreKey: PublicKey): ChainKey? {
        val receivingChain = findReceiverChain(senderCoreKey) ?: return null

        // Builds a new ChainKey object from the stored key and index; the key value itself is
        // passed on as it is.
        return ChainKey(receivingChain.chainKey.key, receivingChain.chainKey.index)
    }

    fun setReceiverChainKey(senderEphemeral: PublicKey, nextChainKey: ChainKey) {
        val (chain, index) = findReceiverChainWithIndex(senderEphemeral) ?: return
        val receivingChain = chain as? ReceivingChain ?: return

        // The chain is replaced by a new ReceivingChain that carries the next chain key and keeps
        // the same sender key and stored message keys list.
        receiverChains[index] = ReceivingChain(nextChainKey, receivingChain.senderCoreKey, receivingChain.messageKeysList)
    }

    // Keeps at most 5 receiving chains, dropping the oldest first
    fun addReceiverChain(senderCoreKey: PublicKey, chainKey: ChainKey) {
        receiverChains.add(ReceivingChain(chainKey, senderCoreKey))

        // Example: adding a sixth chain makes the size 6, and removeAt(0) drops the earliest added
        // chain, leaving 5.
        while (receiverChains.size > 5) {
            receiverChains.removeAt(0)
        }
    }

    fun getMessageKeys(senderCoreKey: PublicKey, index: Int): MessageKeys? {
        // Returns null when no chain matches the sender key; otherwise the result is whatever the
        // chain's takeMessageKeys gives for that index.
        val (chain) = findReceiverChainWithIndex(senderCoreKey) ?: return null
        val receivingChain = chain as? ReceivingChain ?: return null

        return receivingChain.takeMessageKeys(index)
    }

    fun setReceiverChain(index: Int, updatedChain: ReceivingChain) {
        // There is no bounds check, so an index outside the list throws IndexOutOfBoundsException.
        this.receiverChains[index] = updatedChain
    }

    fun setMessageKeys(senderCoreKey: PublicKey, messageKeys: MessageKeys) {
        val (chain, index) = findReceiverChainWithIndex(senderCoreKey) ?: return
        val receivingChain = chain as? ReceivingChain ?: return

        // The chain is changed in place and then stored again at the index the lookup found.
        receivingChain.addMessageKeys(messageKeys)
        setReceiverChain(index, receivingChain)
    }

    fun setPendingPreKeyFields(id: Int, signedInitKey: String, baseKey: PublicKey) {
        // Any earlier pending pre-key is replaced.
        this.pendingPreKey = PendingInitKey(id, signedInitKey, baseKey)
    }

    fun clearPendingPreKey() {
        this.pendingPreKey = null
    }

    // Deep copy through a serialization round trip
    fun copy(): SessionState {
        // Needs ServiceRegistry.instance to provide a serializer; the wrapping record holds this
        // state as current with an empty archive.
        val copyByteStream = ServiceRegistry.instance.sessionRecordSerializer.serialize(SessionRecord(this))
        return ServiceRegistry.instance.sessionRecordSerializer.deserialize(copyByteStream).getSessionState()
    }

    private fun findReceiverChain(senderCoreKey: PublicKey): ReceivingChain? {
        // If two chains share a sender key, the first one in the list always wins.
        return receiverChains.firstOrNull { receivingChain -> senderCoreKey == receivingChain.senderCoreKey }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionState

        if (sessionVersion != other.sessionVersion) return false
        if (initializedState != other.initializedState) return false
        if (localRegistrationId != other.localRegistrationId) return false
        if (remoteIdentity != other.remoteIdentity) return false
        if (baseKey != other.baseKey) return false
        if (remoteRegistrationId != other.remoteRegistrationId) return false
        if (receiverChains != other.receiverChains) return false
        if (pendingPreKey != other.pendingPreKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionVersion
        result = 31 * result + (initializedState?.hashCode() ?: 0)
        result = 31 * result + localRegistrationId.hashCode()
        result = 31 * result + remoteIdentity.hashCode()
        result = 31 * result + (baseKey?.hashCode() ?: 0)
        result = 31 * result + remoteRegistrationId.hashCode()
        result = 31 * result + receiverChains.hashCode()
        result = 31 * result + (pendingPreKey?.hashCode() ?: 0)
        return result
    }
}
