/*
 * Adds listing a recipient's sessions as remote addresses and deleting many sessions by id.
 */
package com.evnevik.data.encryption.protocol.keystore;

import com.evnevik.crypto.keys.RemoteAddress;

import java.util.List;

public interface SessionStore extends com.evnevik.store.SessionStore {
    List<RemoteAddress> getSessions(String recipientId);

    void deleteSessions(List<String> sessionIds);
}
