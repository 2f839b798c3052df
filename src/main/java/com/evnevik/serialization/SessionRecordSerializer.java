/*
 * Turns a `SessionRecord`, which holds one current `SessionState` plus a list of previous ones,
 * into `StoredSessionRecord` protobuf bytes and back. Each state is mapped by the public
 * `toProtoSessionState` and `fromProtoSessionState`. Those methods hand nested parts to private
 * helper pairs for the initialized state, the pending init key, the chains, the message keys and
 * the chain keys. The three optional parts of a state are written only when non-null and read back
 * only when the matching `has` check is true, so a missing part stays null after a round trip.
 * Sending and receiving chains share the `StoredChain` message but fill different fields of it.
 */
package com.evnevik.serialization;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evnevik.crypto.keys.ChainKey;
import com.evnevik.crypto.keys.CipherKey;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.MacKey;
import com.evnevik.crypto.keys.MessageKeys;
import com.evnevik.crypto.keys.PendingInitKey;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.keys.ReceivingChain;
import com.evnevik.crypto.keys.RootKey;
import com.evnevik.crypto.keys.SendingChain;
import com.evnevik.crypto.proto.LocalStorageProtos;
import com.evnevik.crypto.sessions.InitializedSessionState;
import com.evnevik.crypto.sessions.SessionRecord;
import com.evnevik.crypto.sessions.SessionState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class SessionRecordSerializer
{
    public final byte[] serialize(SessionRecord session)
    {
        Intrinsics.checkParameterIsNotNull(session, "session");
        Iterable<SessionState> iterable = session.getPreviousStates();
        // The `ArrayList` capacity is the collection's size when `previousStates` is a Collection
        // and 10 otherwise. It only sizes the list and does not change what is written.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SessionState state : iterable)
        {
            // The previous states are converted in iteration order. `deserialize` reads them back
            // in the same order, so the oldest-to-newest ordering of the record is kept.
            collection.add(toProtoSessionState(state));
        }
        List list = (List) collection;
        // The current state goes into its own field and the previous states into the repeated
        // field. For example, a record with two previous states yields one current entry and a
        // repeated list of two.
        byte[] bytes = LocalStorageProtos.StoredSessionRecord.newBuilder()
                .setCurrentSession(toProtoSessionState(session.getSessionState()))
                .addAllPreviousSessions(list)
                .build().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(bytes, "record.toByteArray()");
        return bytes;
    }

    public final SessionRecord deserialize(byte[] data) throws InvalidProtocolBufferException
    {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Bytes that are not a valid record throw `InvalidProtocolBufferException` here, before
        // any state is built.
        LocalStorageProtos.StoredSessionRecord record = LocalStorageProtos.StoredSessionRecord.parseFrom(data);
        // If no previous sessions were stored, this list is empty, and the record gets an empty
        // `LinkedList` rather than null.
        Iterable<LocalStorageProtos.StoredSession> iterable = record.getPreviousSessionsList();
        int expectedSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        Collection collection = new ArrayList<>(expectedSize);
        for (LocalStorageProtos.StoredSession stored : iterable)
        {
            Intrinsics.checkExpressionValueIsNotNull(stored, "it");
            collection.add(fromProtoSessionState(stored));
        }
        List list = (List) collection;
        // If the current-session field is absent, protobuf returns its default instance instead of
        // null. The state built from it then has zero and empty values throughout.
        LocalStorageProtos.StoredSession current = record.getCurrentSession();
        Intrinsics.checkExpressionValueIsNotNull(current, "record.currentSession");
        SessionState currentState = fromProtoSessionState(current);
        Collection previousCollection = list;
        // The previous states are copied into a `LinkedList` because that is the list type passed
        // to `SessionRecord`.
        LinkedList previousStates = new LinkedList<>(previousCollection);
        return new SessionRecord(currentState, previousStates, false);
    }

    public final LocalStorageProtos.StoredSession toProtoSessionState(SessionState sessionState)
    {
        Intrinsics.checkParameterIsNotNull(sessionState, "sessionState");
        // Protobuf setters reject null, so both registration-id strings must be non-null.
        // Otherwise building the message throws `NullPointerException`.
        LocalStorageProtos.StoredSession.Builder builder = LocalStorageProtos.StoredSession.newBuilder()
                .setSessionVersion(sessionState.getSessionVersion())
                .setRemoteRegistrationId(sessionState.getRemoteRegistrationId())
                .setLocalRegistrationId(sessionState.getLocalRegistrationId())
                .setPreviousCounter(sessionState.getPreviousCounter());
        // The getter is called again and the result is checked a second time. `throwNpe` runs only
        // if that second call returns null after the first did not.
        if (sessionState.getAliceBaseKey() != null)
        {
            PublicKey aliceBaseKey = sessionState.getAliceBaseKey();
            if (aliceBaseKey == null)
            {
                Intrinsics.throwNpe();
            }
            builder.setAliceBaseKey(ByteString.copyFrom(aliceBaseKey.getBytes()));
        }
        // The initialized state is optional. When it is null, the stored message has no
        // initialized state and therefore no sending chain.
        if (sessionState.getInitializedState() != null)
        {
            InitializedSessionState initialized = sessionState.getInitializedState();
            if (initialized == null)
            {
                Intrinsics.throwNpe();
            }
            builder.setInitializedState(initializedStateToProto(initialized));
        }
        // The pending init key is optional and is written only when present. It follows the same
        // double-read pattern as the base key above.
        if (sessionState.getPendingInitKey() != null)
        {
            PendingInitKey pendingKey = sessionState.getPendingInitKey();
            if (pendingKey == null)
            {
                Intrinsics.throwNpe();
            }
            builder.setPendingInitKey(pendingPreKeyToProto(pendingKey));
        }
        // Only the receiving chains are listed here, in their current order. The sending chain is
        // stored inside the initialized state instead.
        Iterable<ReceivingChain> iterable = sessionState.getReceiverChains();
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ReceivingChain receiverChain : iterable)
        {
            collection.add(receiverChainToProto(receiverChain));
        }
        builder.addAllReceiverChains(collection);
        LocalStorageProtos.StoredSession message = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(message, "builder.build()");
        return message;
    }

    public final SessionState fromProtoSessionState(LocalStorageProtos.StoredSession data)
    {
        Intrinsics.checkParameterIsNotNull(data, "data");
        SessionState state = new SessionState();
        // Scalar fields are copied unconditionally. Absent values arrive as protobuf defaults:
        // version 0, counter 0 and empty registration ids.
        state.setSessionVersion(data.getSessionVersion());
        String localRegistrationId = data.getLocalRegistrationId();
        Intrinsics.checkExpressionValueIsNotNull(localRegistrationId, "data.localRegistrationId");
        state.setLocalRegistrationId(localRegistrationId);
        String remoteRegistrationId = data.getRemoteRegistrationId();
        Intrinsics.checkExpressionValueIsNotNull(remoteRegistrationId, "data.remoteRegistrationId");
        state.setRemoteRegistrationId(remoteRegistrationId);
        state.setPreviousCounter(data.getPreviousCounter());
        // Each optional part is set only when its field is present. Otherwise the field keeps
        // whatever value the no-argument `SessionState` constructor gave it.
        if (data.hasAliceBaseKey())
        {
            byte[] aliceBaseKeyBytes = data.getAliceBaseKey().toByteArray();
            Intrinsics.checkExpressionValueIsNotNull(aliceBaseKeyBytes, "data.aliceBaseKey.toByteArray()");
            state.setAliceBaseKey(new PublicKey(aliceBaseKeyBytes));
        }
        if (data.hasInitializedState())
        {
            LocalStorageProtos.StoredSession.StoredInitializedState initializedState = data.getInitializedState();
            Intrinsics.checkExpressionValueIsNotNull(initializedState, "data.initializedState");
            state.setInitializedState(initializedStateFromProto(initializedState));
        }
        if (data.hasPendingInitKey())
        {
            LocalStorageProtos.StoredSession.StoredPendingInitKey pendingInitKey = data.getPendingInitKey();
            Intrinsics.checkExpressionValueIsNotNull(pendingInitKey, "data.pendingInitKey");
            state.setPendingInitKey(pendingPreKeyFromProto(pendingInitKey));
        }
        Iterable<LocalStorageProtos.StoredSession.StoredChain> iterable = data.getReceiverChainsList();
        int expectedSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        Collection collection = new ArrayList<>(expectedSize);
        for (LocalStorageProtos.StoredSession.StoredChain chain : iterable)
        {
            Intrinsics.checkExpressionValueIsNotNull(chain, "it");
            collection.add(receiverChainFromProto(chain));
        }
        Collection receiverChains = collection;
        // The chains are passed as a new `ArrayList` copy of the converted list.
        state.setReceiverChains(new ArrayList(receiverChains));
        return state;
    }

    private final PendingInitKey pendingPreKeyFromProto(LocalStorageProtos.StoredSession.StoredPendingInitKey pendingInitKey)
    {
        // The int init-key id, the string signed-init-key id and the base public key are read back
        // in the same form that `pendingPreKeyToProto` wrote them.
        int initKeyId = pendingInitKey.getInitKeyId();
        String signedInitKeyId = pendingInitKey.getSignedInitKeyId();
        Intrinsics.checkExpressionValueIsNotNull(signedInitKeyId, "pendingInitKey.signedInitKeyId");
        byte[] baseKeyBytes = pendingInitKey.getBaseKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(baseKeyBytes, "pendingInitKey.baseKey.toByteArray()");
        PublicKey baseKey = new PublicKey(baseKeyBytes);
        return new PendingInitKey(initKeyId, signedInitKeyId, baseKey);
    }

    private final LocalStorageProtos.StoredSession.StoredPendingInitKey pendingPreKeyToProto(PendingInitKey pendingKey)
    {
        LocalStorageProtos.StoredSession.StoredPendingInitKey message = LocalStorageProtos.StoredSession.StoredPendingInitKey.newBuilder()
                .setInitKeyId(pendingKey.getInitKeyId())
                .setSignedInitKeyId(pendingKey.getSignedInitKeyId())
                .setBaseKey(ByteString.copyFrom(pendingKey.getBaseKey().getBytes()))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(message, "LocalStorageProtos.Sessi\u2026\n                .build()");
        return message;
    }

    /**
     * Each identity key is rebuilt from public bytes only, since only public halves are written.
     * The root key bytes and the sending chain are restored alongside them.
     */
    private final InitializedSessionState initializedStateFromProto(LocalStorageProtos.StoredSession.StoredInitializedState initializedState)
    {
        byte[] remoteIdentityBytes = initializedState.getRemoteIdentityPublic().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(remoteIdentityBytes, "initializedState.remoteI\u2026ntityPublic.toByteArray()");
        IdentityKey remoteIdentity = new IdentityKey(remoteIdentityBytes);
        byte[] localIdentityBytes = initializedState.getLocalIdentityPublic().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(localIdentityBytes, "initializedState.localIdentityPublic.toByteArray()");
        IdentityKey localIdentity = new IdentityKey(localIdentityBytes);
        byte[] rootKeyBytes = initializedState.getRootKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(rootKeyBytes, "initializedState.rootKey.toByteArray()");
        RootKey rootKey = new RootKey(rootKeyBytes);
        LocalStorageProtos.StoredSession.StoredChain senderChainProto = initializedState.getSenderChain();
        Intrinsics.checkExpressionValueIsNotNull(senderChainProto, "initializedState.senderChain");
        SendingChain sendingChain = senderChainFromProto(senderChainProto);
        return new InitializedSessionState(remoteIdentity, localIdentity, rootKey, sendingChain);
    }

    private final LocalStorageProtos.StoredSession.StoredInitializedState initializedStateToProto(InitializedSessionState state)
    {
        // Only the public halves of both identity keys are stored. The root key is stored in full,
        // and the sending chain is nested as a `StoredChain`.
        LocalStorageProtos.StoredSession.StoredInitializedState message = LocalStorageProtos.StoredSession.StoredInitializedState.newBuilder()
                .setRemoteIdentityPublic(ByteString.copyFrom(state.getRemoteIdentityKey().getPublicKey().getBytes()))
                .setLocalIdentityPublic(ByteString.copyFrom(state.getLocalIdentityKey().getPublicKey().getBytes()))
                .setRootKey(ByteString.copyFrom(state.getRootKey().getBytes()))
                .setSenderChain(senderChainToProto(state.getSendingChain()))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(message, "LocalStorageProtos.Sessi\u2026\n                .build()");
        return message;
    }

    /**
     * A sending chain stores both halves of its sender key pair, using `senderCoreKey` for the
     * public half and `senderCoreKeyPrivate` for the private half. It has no message keys.
     */
    private final LocalStorageProtos.StoredSession.StoredChain senderChainToProto(SendingChain sendingChain)
    {
        LocalStorageProtos.StoredSession.StoredChain message = LocalStorageProtos.StoredSession.StoredChain.newBuilder()
                .setSenderCoreKey(ByteString.copyFrom(sendingChain.getSenderCoreKeyPair().getPublicKey().getBytes()))
                .setSenderCoreKeyPrivate(ByteString.copyFrom(sendingChain.getSenderCoreKeyPair().getPrivateKey().getBytes()))
                .setChainKey(chainKeyToProto(sendingChain.getChainKey()))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(message, "LocalStorageProtos.Sessi\u2026\n                .build()");
        return message;
    }

    private final SendingChain senderChainFromProto(LocalStorageProtos.StoredSession.StoredChain input)
    {
        byte[] publicBytes = input.getSenderCoreKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(publicBytes, "input.senderCoreKey.toByteArray()");
        // For a chain written by `receiverChainToProto`, this private field is empty, so the
        // resulting `KeyPair` would hold empty private bytes.
        byte[] privateBytes = input.getSenderCoreKeyPrivate().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(privateBytes, "input.senderCoreKeyPrivate.toByteArray()");
        KeyPair keyPair = new KeyPair(publicBytes, privateBytes);
        LocalStorageProtos.StoredSession.StoredChain.StoredChainKey chainKey = input.getChainKey();
        Intrinsics.checkExpressionValueIsNotNull(chainKey, "input.chainKey");
        ChainKey chain = chainKeyFromProto(chainKey);
        return new SendingChain(keyPair, chain);
    }

    private final LocalStorageProtos.StoredSession.StoredChain receiverChainToProto(ReceivingChain receivingChain)
    {
        // Each cached message key is converted in list order. `toList` then turns the result into
        // a read-only list for the builder.
        Iterable<MessageKeys> iterable = receivingChain.getMessageKeysList();
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MessageKeys messageKeys : iterable)
        {
            collection.add(messageKeyToProto(messageKeys));
        }
        List list = CollectionsKt.toList(collection);
        // A receiving chain stores only the sender's public key. Its `senderCoreKeyPrivate` field
        // is left unset.
        LocalStorageProtos.StoredSession.StoredChain.Builder builder = LocalStorageProtos.StoredSession.StoredChain.newBuilder()
                .setSenderCoreKey(ByteString.copyFrom(receivingChain.getSenderCoreKey().getBytes()))
                .setChainKey(chainKeyToProto(receivingChain.getChainKey()));
        builder.addAllMessageKeys(list);
        LocalStorageProtos.StoredSession.StoredChain message = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(message, "builder.build()");
        return message;
    }

    private final ReceivingChain receiverChainFromProto(LocalStorageProtos.StoredSession.StoredChain chain)
    {
        // Message keys are converted back in their stored order. For example, stored entries with
        // indexes 3 and 7 come back as a list of two, indexed 3 and 7.
        Iterable<LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey> iterable = chain.getMessageKeysList();
        int expectedSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        Collection collection = new ArrayList<>(expectedSize);
        for (LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey messageKey : iterable)
        {
            Intrinsics.checkExpressionValueIsNotNull(messageKey, "it");
            collection.add(messageKeyFromProto(messageKey));
        }
        // `toMutableList` gives `ReceivingChain` a list it can add to or remove from later.
        List list = CollectionsKt.toMutableList(collection);
        LocalStorageProtos.StoredSession.StoredChain.StoredChainKey chainKey = chain.getChainKey();
        Intrinsics.checkExpressionValueIsNotNull(chainKey, "chain.chainKey");
        ChainKey chainKeyObj = chainKeyFromProto(chainKey);
        byte[] senderCoreKeyBytes = chain.getSenderCoreKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(senderCoreKeyBytes, "chain.senderCoreKey.toByteArray()");
        PublicKey senderCoreKey = new PublicKey(senderCoreKeyBytes);
        // ReceivingChain takes chain key, sender public key, then message keys. Only this
        // constructor order matters, since builder call order does not change the encoding.
        return new ReceivingChain(chainKeyObj, senderCoreKey, list);
    }

    private final LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey messageKeyToProto(MessageKeys messageKeys)
    {
        // The index, the IV bytes and the cipher and MAC key bytes are copied as they are, with no
        // transformation.
        LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey message = LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey.newBuilder()
                .setIndex(messageKeys.getIndex())
                .setIv(ByteString.copyFrom(messageKeys.getIv()))
                .setCipherKey(ByteString.copyFrom(messageKeys.getCipherKey().getBytes()))
                .setMacKey(ByteString.copyFrom(messageKeys.getMacKey().getBytes()))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(message, "LocalStorageProtos.Sessi\u2026                 .build()");
        return message;
    }

    private final MessageKeys messageKeyFromProto(LocalStorageProtos.StoredSession.StoredChain.StoredMessageKey messageKey)
    {
        // The `MessageKeys` constructor order is cipher key, MAC key, IV, then index. This differs
        // from the order of the builder calls, so it must be kept as written.
        byte[] cipherKeyBytes = messageKey.getCipherKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(cipherKeyBytes, "input.cipherKey.toByteArray()");
        CipherKey cipherKey = new CipherKey(cipherKeyBytes);
        byte[] macKeyBytes = messageKey.getMacKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(macKeyBytes, "input.macKey.toByteArray()");
        MacKey macKey = new MacKey(macKeyBytes);
        byte[] iv = messageKey.getIv().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(iv, "input.iv.toByteArray()");
        int index = messageKey.getIndex();
        return new MessageKeys(cipherKey, macKey, iv, index);
    }

    private final LocalStorageProtos.StoredSession.StoredChain.StoredChainKey chainKeyToProto(ChainKey chainKey)
    {
        // The chain key stores its raw key bytes and its int index. A `ChainKey` with index 5
        // round-trips to `ChainKey(bytes, 5)`.
        LocalStorageProtos.StoredSession.StoredChain.StoredChainKey message = LocalStorageProtos.StoredSession.StoredChain.StoredChainKey.newBuilder()
                .setKey(ByteString.copyFrom(chainKey.getKey()))
                .setIndex(chainKey.getIndex())
                .build();
        Intrinsics.checkExpressionValueIsNotNull(message, "LocalStorageProtos.Sessi\u2026                 .build()");
        return message;
    }

    private final ChainKey chainKeyFromProto(LocalStorageProtos.StoredSession.StoredChain.StoredChainKey input)
    {
        byte[] keyBytes = input.getKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(keyBytes, "input.key.toByteArray()");
        // An index that was never set reads back as 0.
        int index = input.getIndex();
        return new ChainKey(keyBytes, index);
    }
}
