/*
 * Declares loading, storing and existence checks of one `SessionRecord` for each remote address.
 */
package com.evnevik.store;

import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.crypto.sessions.SessionRecord;

public interface SessionStore
{
    SessionRecord loadSession(RemoteAddress remoteAddress);
    void storeSession(RemoteAddress remoteAddress, SessionRecord sessionRecord);
    boolean containsSession(RemoteAddress remoteAddress);
}
