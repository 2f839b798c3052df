package com.evnevik.util.contacts;

/**
 * Starts a sync of the device's address book with the contacts on the server.
 */
public interface ContactSyncer {

    void sync();
}
