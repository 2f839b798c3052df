/*
 * Converts ConversationType to and from its stored integer for greenDAO, rejecting null in both
 * directions.
 */
package com.evnevik.data.conversation.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ConversationTypeConverter implements PropertyConverter<ConversationType, Integer> {

  @Override
  public ConversationType convertToEntityProperty(Integer databaseValue) {
    if (databaseValue == null) {
      throw new IllegalArgumentException("Unexpected null value when converting ConversationType db field");
    }

    // Linear scan that compares each constant's stored value with the unboxed input. For example,
    // 2 yields VAULT, while 5 matches none and reaches the exception below.
    for (ConversationType relation : ConversationType.values()) {
      if (relation.value == databaseValue) {
        return relation;
      }
    }

    throw new IllegalArgumentException("Unknown database ConversationType value " + databaseValue);
  }

  @Override
  public Integer convertToDatabaseValue(ConversationType entityProperty) {
    if (entityProperty == null) {
      throw new IllegalArgumentException("Unexpected null value when converting ConversationType to db field");
    }
    return entityProperty.value;
  }
}
