/*
 * Maps LabelledPayload to TaggedBlob and back: recipient id to name, device id to category, and
 * the identity key's public key bytes to payload.
 */
package com.evnevik.data.mapper;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.data.entity.TaggedBlob;
import com.evnevik.data.model.LabelledPayload;

public final class TaggedBlobMapper {

  /**
   * Rebuilds the RemoteAddress from name then category, the same pairing toEntity writes.
   */
  public static LabelledPayload toModel(TaggedBlob entity) {
    return new LabelledPayload.Builder()
        .withLabel(new RemoteAddress(entity.getName(),
                                     entity.getCategory()))
        .withPayload(new IdentityKey(entity.getPayload()))
        .build();
  }

  public static TaggedBlob toEntity(LabelledPayload model) {
    return new TaggedBlob.Builder()
        .withCategory(model.getLabel().getDeviceId())
        .withName(model.getLabel().getRecipientId())
        .withPayload(model.getPayload().getPublicKey().getBytes())
        .build();
  }
}
