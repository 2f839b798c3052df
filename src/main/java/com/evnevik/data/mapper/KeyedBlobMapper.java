package com.evnevik.data.mapper;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.util.crypto.CryptoException;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.data.entity.KeyedBlob;
import com.evnevik.data.model.KeyedContent;

import java.util.List;

public final class KeyedBlobMapper
{
  /**
   * Stores the public key bytes followed by the bytes of getPrivateKey().
   * toModel splits at byte 32, so the first part must be exactly 32 bytes long.
   */
  public static KeyedBlob toEntity(KeyedContent model) {
    byte[] payload = ByteUtilsKt.concat
      (model.getValue().getPublicKey().getBytes(),
       model.getValue().getPrivateKey().getBytes());
    return new KeyedBlob.Builder().withKey(model.getKey()).withPayload(payload).build();
  }

  public static KeyedContent toModel(KeyedBlob entity) throws CryptoException
  {
    // first 32 bytes hold the public key, the rest the private key
    List<byte[]> payload =  ByteUtilsKt.split(entity.getPayload(), new int[]{32});
    byte[] publicKey     = payload.get(0);
    byte[] privateKey    = payload.get(1);
    return new KeyedContent.Builder()
      .withKey(entity.getKey())
      .withValue(new KeyPair(publicKey, privateKey))
      .build();
  }
}
