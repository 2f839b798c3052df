package com.evnevik.data.mapper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evnevik.serialization.SessionRecordSerializer;
import com.evnevik.data.entity.DetailedBlob;
import com.evnevik.data.model.DetailedContent;

/**
 * Provides bi-directional mapping between models and entities
 */
public final class DetailedBlobMapper
{

  private static final SessionRecordSerializer codec = new SessionRecordSerializer();

  /**
   * Deserialization failures surface as InvalidProtocolBufferException. The entity's id is not carried into the model.
   */
  public static DetailedContent toModel(DetailedBlob entity) throws InvalidProtocolBufferException
  {
    return new DetailedContent.Builder()
      .withCategory(entity.getCategory())
      .withName(entity.getName())
      .withPayload(codec.deserialize(entity.getPayload()))
      .build();
  }

  /**
   * The builder cannot set id, so the returned entity always has a null id.
   */
  public static DetailedBlob toEntity(DetailedContent model) {
    return new DetailedBlob.Builder()
      .withCategory(model.getCategory())
      .withName(model.getName())
      .withPayload(codec.serialize(model.getPayload()))
      .build();
  }

}
