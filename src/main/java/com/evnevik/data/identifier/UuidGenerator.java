/*
 * Produces a fresh random UUID string each time a label is requested.
 */
package com.evnevik.data.identifier;

import com.evnevik.domain.label.Labeled;

import java.util.UUID;

public class UuidGenerator implements Labeled {
    @Override
    public String getLabel() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
