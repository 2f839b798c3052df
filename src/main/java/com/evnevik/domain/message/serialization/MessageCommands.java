/*
 * Declares notifications of group changes for a conversation, each keyed by conversation id and
 * returning a Completable. The membership changes carry lists of profile ids, and the rename
 * carries both the old and the new name.
 */
package com.evnevik.domain.message.serialization;

import io.reactivex.Completable;

import java.util.List;

public interface MessageCommands {

    Completable notifyMemberLeft(String conversationId);

    Completable notifyGroupRenamed(String conversationId, String oldName, String newName);

    Completable notifyMembersAdded(String conversationId, List<String> profileIds);

    Completable notifyAvatarChanged(String conversationId);

    Completable notifyMembersRemoved(String conversationId, List<String> profileIds);
}
