/*
 * Converts a `SignedInitKey` to and from the bytes of a `StoredSignedInitKey` protobuf message.
 * The record holds the id, both halves of the key pair, a signature and a long timestamp.
 * `serialize` reads the id and key pair through `getInitKeyRecord()`, while `deserialize` passes
 * them flat to the `SignedInitKey` constructor.
 */
package com.evnevik.serialization;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.crypto.proto.LocalStorageProtos;

import kotlin.jvm.internal.Intrinsics;

public final class SignedPreKeyRecordSerializer
{
    public final byte[] serialize(SignedInitKey data)
    {
        Intrinsics.checkParameterIsNotNull(data, "data");
        LocalStorageProtos.StoredSignedInitKey.Builder builder = LocalStorageProtos.StoredSignedInitKey.newBuilder();
        builder.setId(data.getInitKeyRecord().getId());
        builder.setPublicKey(ByteString.copyFrom(data.getInitKeyRecord().getKeyPair().getPublicKey().getBytes()));
        // The private key is stored next to the public key, so the output bytes carry secret
        // material.
        builder.setPrivateKey(ByteString.copyFrom(data.getInitKeyRecord().getKeyPair().getPrivateKey().getBytes()));
        builder.setSignature(ByteString.copyFrom(data.getSignature()));
        // The timestamp is a long and is written unchanged. A timestamp that was never set reads
        // back as 0.
        builder.setTimestamp(data.getTimestamp());
        byte[] bytes = builder.build().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(bytes, "builder.build().toByteArray()");
        return bytes;
    }

    public final SignedInitKey deserialize(byte[] data) throws InvalidProtocolBufferException
    {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Malformed bytes throw `InvalidProtocolBufferException`. Fields that are missing come
        // back as zero or as empty byte arrays.
        LocalStorageProtos.StoredSignedInitKey deserializedObject = LocalStorageProtos.StoredSignedInitKey.parseFrom(data);
        int id = deserializedObject.getId();
        byte[] publicBytes = deserializedObject.getPublicKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(publicBytes, "deserializedObject.publicKey.toByteArray()");
        byte[] privateBytes = deserializedObject.getPrivateKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(privateBytes, "deserializedObject.privateKey.toByteArray()");
        // Public bytes come first, then private, matching the `KeyPair` constructor used by the
        // other serializers.
        KeyPair keyPair = new KeyPair(publicBytes, privateBytes);
        byte[] signature = deserializedObject.getSignature().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(signature, "deserializedObject.signature.toByteArray()");
        long timestamp = deserializedObject.getTimestamp();
        // The constructor arguments are in the order id, key pair, signature, timestamp.
        return new SignedInitKey(id, keyPair, signature, timestamp);
    }
}
