/*
 * Converts between IndexedRecord and IdBlob, widening the Integer index to a Long id and
 * serializing the init key record with a shared PreKeyRecordSerializer; toModel reverses both.
 */
package com.evnevik.data.mapper;

import com.evnevik.serialization.PreKeyRecordSerializer;
import com.evnevik.data.entity.IdBlob;
import com.evnevik.data.model.IndexedRecord;

import java.io.IOException;

/**
 * Provides bi-directional mapping between models and entities
 */
public final class IdBlobMapper {

    private static final PreKeyRecordSerializer codec = new PreKeyRecordSerializer();

    /**
     * A null index becomes a null id; index 7 becomes id 7L.
     */
    public static IdBlob toEntity(IndexedRecord model) {
        return new IdBlob.Builder()
                .withId(model.getIndex() != null ? model.getIndex().longValue() : null)
                .withPayload(codec.serialize(model.getContent()))
                .build();
    }

    /**
     * getId() must be non-null, and intValue keeps only the low 32 bits, so an id outside int
     * range comes back changed.
     */
    public static IndexedRecord toModel(IdBlob entity) throws IOException {
        return new IndexedRecord.Builder()
                .withIndex(entity.getId().intValue())
                .withContent(codec.deserialize(entity.getPayload()))
                .build();
    }

}
