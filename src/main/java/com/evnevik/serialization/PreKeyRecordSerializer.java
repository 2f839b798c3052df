/*
 * Converts an `InitKeyRecord` to and from the bytes of a `StoredInitKey` protobuf message. The
 * record's id and both halves of its key pair are stored. `deserialize` reverses `serialize` field
 * for field.
 */
package com.evnevik.serialization;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.proto.LocalStorageProtos;

import kotlin.jvm.internal.Intrinsics;

public final class PreKeyRecordSerializer
{
    public final byte[] serialize(InitKeyRecord initKeyRecord)
    {
        // Kotlin's intrinsic check throws at once on a null argument, before any builder is
        // created.
        Intrinsics.checkParameterIsNotNull(initKeyRecord, "initKeyRecord");
        LocalStorageProtos.StoredInitKey.Builder builder = LocalStorageProtos.StoredInitKey.newBuilder();
        builder.setId(initKeyRecord.getId());
        // The private key is written into the stored bytes as well, so the output holds secret key
        // material.
        builder.setPrivateKey(ByteString.copyFrom(initKeyRecord.getKeyPair().getPrivateKey().getBytes()));
        builder.setPublicKey(ByteString.copyFrom(initKeyRecord.getKeyPair().getPublicKey().getBytes()));
        byte[] bytes = builder.build().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(bytes, "builder.build().toByteArray()");
        return bytes;
    }

    public final InitKeyRecord deserialize(byte[] serialized) throws InvalidProtocolBufferException
    {
        Intrinsics.checkParameterIsNotNull(serialized, "serialized");
        // Malformed input throws `InvalidProtocolBufferException`. Fields that are missing read
        // back as protobuf defaults: id 0 and empty key bytes.
        LocalStorageProtos.StoredInitKey parsedData = LocalStorageProtos.StoredInitKey.parseFrom(serialized);
        int id = parsedData.getId();
        byte[] publicBytes = parsedData.getPublicKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(publicBytes, "parsedData.publicKey.toByteArray()");
        byte[] privateBytes = parsedData.getPrivateKey().toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(privateBytes, "parsedData.privateKey.toByteArray()");
        // `KeyPair` takes the public bytes first and the private bytes second. Swapping them would
        // silently exchange the two halves.
        KeyPair keyPair = new KeyPair(publicBytes, privateBytes);
        return new InitKeyRecord(id, keyPair);
    }
}
