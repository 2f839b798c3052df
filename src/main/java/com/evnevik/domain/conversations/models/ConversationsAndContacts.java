/*
 * Immutable pair of a conversation list and a contact profile list, both required non-null, with
 * equals, hashCode and toString over the two lists.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.domain.profile.model3.Profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConversationsAndContacts {
  private final List<Conversation> conversations;
  private final List<Profile> contacts;

  public final List<Conversation> getConversations() {
    return conversations;
  }

  public final List<Profile> getContacts() {
    return contacts;
  }

  public ConversationsAndContacts(List<? extends Conversation> conversations, List<? extends Profile> contacts)
  {
    Intrinsics.checkParameterIsNotNull(conversations, "conversations");
    Intrinsics.checkParameterIsNotNull(contacts, "contacts");
    // The raw cast stores a list declared with a subtype bound as List<Conversation>; the same
    // list object is kept, so later changes to it show through the getters.
    this.conversations = (List)conversations;
    this.contacts = (List)contacts;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ConversationsAndContacts) {
        ConversationsAndContacts other = (ConversationsAndContacts) obj;
        if (Intrinsics.areEqual(conversations, other.conversations) && Intrinsics.areEqual(contacts, other.contacts))
          return true;
      }

      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    List<Conversation> currentConversations = conversations;
    // The hash is the conversations hash times 31 plus the contacts hash; for example, 3 and 4
    // give 97.
    int hash = (currentConversations != null)?currentConversations.hashCode():0;
    hash *= 31;
    List<Profile> currentContacts = contacts;
    return hash + (currentContacts != null?currentContacts.hashCode():0);
  }

  @Override
  public String toString() {
    return "ConversationsAndContacts(conversations=" + conversations + ", contacts=" + contacts + ")";
  }
}
