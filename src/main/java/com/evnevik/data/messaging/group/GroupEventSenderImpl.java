/*
 * Posts automatic TECHNICAL text notices into a group conversation when a member leaves, members
 * are added or removed, the group is renamed, or its avatar changes. Each public method takes the
 * logged-in users from the profile store and builds a sentence naming the acting user. It then
 * passes that sentence to one of two private send paths, which look up the conversation by ID and
 * give it, with the built content, to the message sender. The leave notice goes through
 * sendAndDispatch, and every other notice goes through sendNewMessage. Add and remove notices
 * first resolve each member ID to a profile, so the sentence can show names.
 */
package com.evnevik.data.messaging.group;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.SingleSource;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;
import java.util.Locale;

public class GroupEventSenderImpl implements MessageCommands {

    /**
     * Collaborators are set once in the constructor: the sender delivers notices, the repository
     * resolves conversation IDs, and the profile store supplies the logged-in users and the member
     * profiles.
     */
    private final MessageSender remoteSource;
    private final ConversationRepository conversationRepository;
    private final ProfileDataStore sessionProvider;

    public GroupEventSenderImpl(final MessageSender remoteSource,
                                final ConversationRepository conversationRepository,
                                final ProfileDataStore sessionProvider) {
        this.remoteSource = remoteSource;
        this.conversationRepository = conversationRepository;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Completable notifyMemberLeft(final String conversationId) {
        // One notice is sent per user emitted by getProfileList; the returned Completable finishes
        // after every notice completes and fails if any lookup or send fails.
        return sessionProvider.getProfileList().flatMapCompletable(user -> sendLeftNotice(conversationId, user));
    }

    private CompletableSource sendLeftNotice(final String conversationId,
                                             final LoggedInUser user) throws Exception {
        // Example: a profile named Ann yields the text "Ann left the group".
        return sendMessageAsSelf(conversationId, String.format(Locale.ENGLISH, "%s left the group", user.getProfile().getName()));
    }

    @Override
    public Completable notifyMembersAdded(final String conversationId, final List<String> users) {
        return sessionProvider.getProfileList().flatMapCompletable(user -> addMembersThenNotify(users, conversationId, user));
    }

    private CompletableSource addMembersThenNotify(final List<String> users,
                                                   final String conversationId,
                                                   final LoggedInUser user) throws Exception {
        // Each ID is resolved with getProfileById and the profiles are gathered into one list, so
        // one notice covers all members; flatMapSingle may gather them in completion order rather
        // than in the order of users, and an empty users list yields an empty profile list.
        return Observable.fromIterable(users)
                .flatMapSingle(sessionProvider::getProfileById)
                .toList()
                .flatMapCompletable(profiles -> sendMembersAddedNotice(user, conversationId, profiles));
    }

    private CompletableSource sendMembersAddedNotice(final LoggedInUser user,
                                                     final String conversationId,
                                                     final List<Profile> profiles) throws Exception {
        // Names are joined with " and ", so Ann adding Bob and Cy gives "Ann added Bob and Cy to
        // group"; with no profiles the joined part is empty, giving "Ann added  to group".
        return sendTextMessage(conversationId, user.getProfile().getName() + " added " + Stream.of(profiles)
                .map(Profile::getName).collect(Collectors.joining(" and ")) + " to group");
    }

    @Override
    public Completable notifyMembersRemoved(final String conversationId, final List<String> users) {
        // Same lookup as notifyMembersAdded, but the notice says "removed ... from group".
        return sessionProvider.getProfileList().flatMapCompletable(user -> removeMembersThenNotify(users, conversationId, user));
    }

    private CompletableSource removeMembersThenNotify(final List<String> users,
                                                      final String conversationId,
                                                      final LoggedInUser user) throws Exception {
        // Follows addMembersThenNotify step for step, including its ordering and empty-list
        // behavior, and differs only in the notice it ends with.
        return Observable.fromIterable(users)
                .flatMapSingle(sessionProvider::getProfileById)
                .toList()
                .flatMapCompletable(profiles -> sendMembersRemovedNotice(user, conversationId, profiles));
    }

    private CompletableSource sendMembersRemovedNotice(final LoggedInUser user,
                                                       final String conversationId,
                                                       final List<Profile> profiles) throws Exception {
        // Example: Ann removing Bob gives "Ann removed Bob from group"; three names become "Bob
        // and Cy and Dee", since every gap uses " and ".
        return sendTextMessage(conversationId, user.getProfile().getName() + " removed " + Stream.of(profiles)
                .map(Profile::getName).collect(Collectors.joining(" and ")) + " from group");
    }

    @Override
    public Completable notifyGroupRenamed(final String conversationId,
                                      final String oldName,
                                      final String newName) {
        // Only the profile of each logged-in user is kept, because the notice needs just its name.
        return sessionProvider.getProfileList()
                .map(LoggedInUser::getProfile)
                .flatMapCompletable(profile -> sendGroupNameChangedNotice(oldName, newName, conversationId, profile));
    }

    private CompletableSource sendGroupNameChangedNotice(String oldName,
                                                         String newName,
                                                         String conversationId,
                                                         Profile oldProfile) throws Exception {
        // Example: Ann renaming Team to Crew yields "Ann changed group name from 'Team' to
        // 'Crew'"; the names are inserted as given, with no escaping of quotes inside them.
        return sendTextMessage(conversationId, String.format(Locale.ENGLISH,
                                                 "%s changed group name from '%s' to '%s'", oldProfile.getName(),
                                                 oldName, newName));
    }

    @Override
    public Completable notifyAvatarChanged(final String conversationId) {
        return sessionProvider.getProfileList()
                .map(LoggedInUser::getProfile)
                .flatMapCompletable(profile -> sendAvatarChangedNotice(conversationId, profile));
    }

    private CompletableSource sendAvatarChangedNotice(final String conversationId,
                                                      final Profile oldProfile) throws Exception {
        // Example: Ann yields "Ann changed group's avatar".
        return sendTextMessage(conversationId, String.format(Locale.ENGLISH,
                                                 "%s changed group's avatar", oldProfile.getName()));
    }

    private Completable sendTextMessage(final String conversationId,
                                        final String message) {

        // The type is fixed to TECHNICAL for every notice routed here.
        final MessageContent messageContent = new MessageContent.MessageContentBuilder()
                                                      .setText(message)
                                                      .setType(MessageType.TECHNICAL)
                                                      .build();
        // The conversation is looked up by ID and then handed to sendNewMessage; ignoreElement
        // drops the sender's result, so callers see only completion or an error.
        return conversationRepository.findConversation(conversationId)
                .flatMap(conversation -> deliverMessage(messageContent, conversation))
                .ignoreElement();
    }

    private SingleSource deliverMessage(final MessageContent messageContent,
                             final Conversation conversation) throws Exception {
        return remoteSource.sendNewMessage(conversation, messageContent);
    }

    private Completable sendMessageAsSelf(final String conversationId,
                                          final String message) {

        final MessageContent messageContent = new MessageContent.MessageContentBuilder()
                                                      .setText(message)
                                                      .setType(MessageType.TECHNICAL)
                                                      .build();

        // Uses the same lookup and content as sendTextMessage; the only difference is that
        // delivery goes through sendAndDispatch.
        return conversationRepository.findConversation(conversationId)
                .flatMap(conversation -> deliverMessageAsRecipient(messageContent, conversation))
                .ignoreElement();
    }

    private SingleSource deliverMessageAsRecipient(final MessageContent messageContent,
                                        final Conversation conversation) throws Exception {
        return remoteSource.sendAndDispatch(conversation, messageContent);
    }

}
