/*
 * Maps session store calls onto the data-layer session store, addressing each session by recipient
 * id and device id. Loading an unknown address gives a new empty record rather than null. Listing
 * a recipient's sessions turns each stored id into an address for that recipient.
 */
package com.evnevik.data.keystore.impl;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.crypto.sessions.SessionRecord;
import com.evnevik.data.model.DetailedContent;
import com.evnevik.data.encryption.protocol.keystore.SessionStore;

import java.util.List;

public class SessionStoreImpl implements SessionStore {
    private final com.evnevik.data.store.SessionStore store;

    public SessionStoreImpl(com.evnevik.data.store.SessionStore store) {
        this.store = store;
    }

    @Override
    public SessionRecord loadSession(RemoteAddress address) {
        final DetailedContent detailedContent = store.getSession(address.getRecipientId(), address.getDeviceId());
        if (detailedContent != null) {
            return detailedContent.getPayload();
        }
        // The fresh record lets callers start a session without checking first; it is not saved
        // until storeSession is called.
        return new SessionRecord();
    }

    @Override
    public void storeSession(RemoteAddress address, SessionRecord record) {
        // The device id is stored as category and the recipient id as name.
        final DetailedContent content = new DetailedContent.Builder()
          .withCategory(address.getDeviceId())
          .withName(address.getRecipientId())
          .withPayload(record)
          .build();
        store.saveSession(content);
    }

    @Override
    public boolean containsSession(RemoteAddress address) {
        return store.hasSession(address.getRecipientId(), address.getDeviceId());
    }

    @Override
    public List<RemoteAddress> getSessions(String recipientId) {
        // Each stored id becomes the device part of an address: recipient r with ids a and b gives
        // addresses (r, a) and (r, b).
        return Stream.of(store.getSessionIds(recipientId))
          .map((Function<String, RemoteAddress>) id -> newAddress(recipientId, id))
          .toList();
    }

    private static RemoteAddress newAddress(String recipientId, String deviceId) {
        return new RemoteAddress(recipientId, deviceId);
    }

    @Override
    public void deleteSessions(List<String> sessionIds) {
        store.deleteSessions(sessionIds);
    }
}
