/*
 * Jackson model holding a conversation's new name in encrypted form, read from new_encrypted_name.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

public final class EncryptedConversationName implements Observer {

  public final String getNewEncryptedName() {
    return this.newEncryptedName;
  }

  public final void setNewEncryptedName(String newEncryptedName) {
    this.newEncryptedName = newEncryptedName;
  }

  /**
   * Stored as the string received; nothing here decrypts it.
   */
  @JsonProperty("new_encrypted_name")
  private String newEncryptedName;
}
