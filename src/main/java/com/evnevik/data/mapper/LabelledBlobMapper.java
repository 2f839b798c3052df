package com.evnevik.data.mapper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evnevik.serialization.SignedPreKeyRecordSerializer;
import com.evnevik.data.entity.LabelledBlob;
import com.evnevik.data.model.RowContent;

/**
 * Provides bi-directional mapping between models and entities
 */
public final class LabelledBlobMapper
{
  private static final SignedPreKeyRecordSerializer codec = new SignedPreKeyRecordSerializer();

  /**
   * title maps to key and the signed init key is stored serialized. toModel reverses both and lets
   * deserialization failures propagate as InvalidProtocolBufferException.
   */
  public static LabelledBlob toEntity(RowContent model)
  {
    return new LabelledBlob.Builder()
      .withKey(model.getTitle())
      .withPayload(codec.serialize(model.getDescriptor()))
      .build();
  }

  public static RowContent toModel(LabelledBlob entity) throws InvalidProtocolBufferException
  {
    return new RowContent.Builder()
      .withTitle(entity.getKey())
      .withDescriptor(codec.deserialize(entity.getPayload()))
      .build();
  }
}
