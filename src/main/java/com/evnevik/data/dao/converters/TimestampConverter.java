/*
 * greenDAO converter that stores LocalDateTime as a Double count of seconds through the
 * DateTimesKt helpers. Null passes through unchanged in both directions, so nullable REAL columns
 * stay null.
 */
package com.evnevik.data.dao.converters;

import com.evnevik.util.DateTimesKt;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.threeten.bp.LocalDateTime;

public final class TimestampConverter implements PropertyConverter<LocalDateTime, Double> {

    @Override
    public LocalDateTime convertToEntityProperty(Double databaseValue) {
        if (databaseValue == null) return null;
        return DateTimesKt.fromSeconds(databaseValue);
    }

    @Override
    public Double convertToDatabaseValue(LocalDateTime entityValue) {
        if (entityValue == null) return null;
        return DateTimesKt.toSeconds(entityValue);
    }
    
}
