package com.evnevik.data.messaging.mapping;

import com.evnevik.data.messaging.events.MulticastPayload;
import com.evnevik.domain.conversations.models.DeviceKey;
import com.evnevik.util.exceptions.NullValueException;

import java.util.ArrayList;
import java.util.List;

public class DeviceKeyMapper {

    /**
     * Transforms MulticastPayload
     * to a DeviceKey entity.
     *
     * @param deviceKey the MulticastPayload object to transform, not null
     */
    public static DeviceKey toDomainKey(MulticastPayload deviceKey) throws NullValueException {
        // Any NullValueException comes from the DeviceKey constructor.
        return new DeviceKey(deviceKey.deviceMulticastId, deviceKey.encryptedValue);
    }

    /**
     * Transforms list of MulticastPayload objects
     * to DeviceKey items
     *
     * @param deviceKeys list of MulticastPayload objects
     * @return list of DeviceKey items
     * @throws NullValueException if a DeviceKey cannot be created
     */
    public static List<DeviceKey> toDomainKeys(List<MulticastPayload> deviceKeys)
            throws NullValueException {
        // The first item that fails to convert aborts the whole call, and no partial list is
        // returned. Input order is kept, and an empty input gives an empty list.
        List<DeviceKey> domainKeys = new ArrayList<>();
        for (MulticastPayload deviceKey : deviceKeys) {
            DeviceKey domainKey = toDomainKey(deviceKey);
            domainKeys.add(domainKey);
        }
        return domainKeys;
    }

    /**
     * Transforms list of DeviceKey items
     * to MulticastPayload objects
     *
     * @param domainKeys list of DeviceKey items
     * @return list of MulticastPayload objects
     */
    public static List<MulticastPayload> toEntities(List<DeviceKey> domainKeys) {
        // Output keeps the input order. A null element throws NullPointerException in toEntity.
        List<MulticastPayload> entities = new ArrayList<>();
        for (DeviceKey domainKey : domainKeys) {
            MulticastPayload entity = toEntity(domainKey);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Transforms DeviceKey instance
     * to a MulticastPayload object.
     *
     * @param domainKey the DeviceKey object to transform, not null
     */
    public static MulticastPayload toEntity(DeviceKey domainKey) {
        MulticastPayload payload = new MulticastPayload();
        payload.deviceMulticastId = domainKey.getDeviceId();
        payload.encryptedValue = domainKey.getEncryptedKey();
        return payload;
    }
}
