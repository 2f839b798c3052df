/*
 * Declares lookup, existence check and removal of init-key records by int id.
 */
package com.evnevik.store;

import com.evnevik.crypto.keys.InitKeyRecord;

public interface PreKeyStore
{
    InitKeyRecord loadPreKey(int preKeyId);

    boolean containsPreKey(int preKeyId);

    void removePreKey(int id);
}
