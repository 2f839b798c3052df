/*
 * Transfer response with the same two handle fields as ProfileHandlePair.
 */
package com.evnevik.data.eventing.sync.conversation;

public class ProfileHandleTransferResponse extends ProfileHandlePair {
}
