/*
 * Places each conversation participant's read indicator on the newest message that participant has
 * read, and clears it from the other messages. Profiles live in a map filled by replaceProfiles.
 * applyDecorations walks every stored profile and picks a message for each one, both by last-read
 * id and by last-read time, then moves that profile's indicator there. decorateInterlocutor does
 * the same for one participant when a new read time arrives, and stores that time on the profile
 * so later full passes reuse it. No header items are ever produced.
 */
package com.evnevik.mvp.chat.view.filter;

import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.chat.view.content.ChatUserViewItem;
import com.evnevik.util.IndexedValue;
import timber.log.Timber;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantDecorator extends MessageDecorator
{

    public ParticipantDecorator(String currentUserId)
    {
        super(currentUserId);
    }

    @Override
    List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> indexedMessages)
    {
        List<ChatMessageViewModel> messages = extractMessages(indexedMessages);
        for (Profile contact : profilesById.values())
        {
            decorateForContact(contact, messages);
        }
        return Collections.emptyList();
    }

    public void replaceProfiles(List<Profile> profiles)
    {
        // Replaces the map rather than merging into it; when two profiles share an id, the later
        // one in the list is kept.
        profilesById.clear();
        for (Profile profile : profiles)
        {
            profilesById.put(profile.getId(), profile);
        }
    }

    public void decorateInterlocutor(String participantId, LocalDateTime readAt, List<ChatMessageViewModel> messages)
    {
        // Returns early for the current user's own id and for ids not loaded by replaceProfiles,
        // so readAt is not stored in those cases.
        Profile profile = findContact(participantId);
        if (profile == null)
        {
            Timber.i("Not decorating for profile %s as not an interlocutor in conversation", participantId);
            return;
        }
        profile.setLastReadAt(readAt);

        ChatMessageViewModel latestReadMessage = null;
        // Only the time test applies here, not the last-read id. The last qualifying message in
        // list order wins, which is the newest only when the list is ordered by time.
        for (ChatMessageViewModel message : messages)
        {
            if (isInDisplayRange(readAt, message))
            {
                latestReadMessage = message;
            }
        }
        applyProfileDecoration(latestReadMessage, profile, messages);
    }

    private boolean hasParticipant(ChatMessageViewModel message, Profile profile)
    {
        // Membership depends on ChatUserViewItem equality, so two items built from the same
        // profile must compare equal for the indicator checks to work.
        ChatUserViewItem item = new ChatUserViewItem(ProfileMapper.toDomainAccount(profile));
        return message.getReadIndicators().contains(item);
    }

    private void decorateMessages(Profile profile, List<ChatMessageViewModel> messages)
    {
        for (ChatMessageViewModel message : messages)
        {
            addParticipant(message, profile);
        }
    }

    private void decorateForContact(Profile profile, List<ChatMessageViewModel> messages)
    {
        LocalDateTime readAt = profile.getLastReadAt();
        ChatMessageViewModel latestReadMessage = null;
        ChatMessageViewModel lastMessageBeforeTimestamp = null;
        for (ChatMessageViewModel message : messages)
        {
            if (message.getId().equals(profile.getLastReadMessageId()))
            {
                latestReadMessage = message;
            }
            if (isInDisplayRange(readAt, message))
            {
                lastMessageBeforeTimestamp = message;
            }
        }

        // Example: the id match is at 10:00 and the time match at 10:05, so the 10:05 message is
        // chosen. When neither is found the result is null and nothing changes.
        ChatMessageViewModel latestMatchingMessage = pickLatest(latestReadMessage, lastMessageBeforeTimestamp);
        applyProfileDecoration(latestMatchingMessage, profile, messages);
    }

    private void applyProfileDecoration(ChatMessageViewModel latestReadMessage, Profile profile, List<ChatMessageViewModel> messages)
    {
        // If the chosen message already carries this participant's indicator, the method returns
        // without touching any message. Otherwise the indicator is removed from every message
        // first and then added to the chosen one.
        if (latestReadMessage != null && !hasParticipant(latestReadMessage, profile))
        {
            decorateMessages(profile, messages);
            setParticipant(latestReadMessage, profile);
        }
    }

    private boolean isInDisplayRange(LocalDateTime readAt, ChatMessageViewModel message)
    {
        // A message qualifies when it is SENT or RECEIVED and its timestamp is at or before
        // readAt; a null readAt matches nothing. With readAt at 10:05, a SENT message at 10:05
        // passes and one at 10:06 does not.
        return isDelivered(message) && readAt != null && (message.getTimestamp().isBefore(readAt) || message.getTimestamp().isEqual(readAt));
    }

    private boolean isDelivered(ChatMessageViewModel message)
    {
        return message.getStatus() == MessageStatus.RECEIVED || message.getStatus() == MessageStatus.SENT;
    }

    private void addParticipant(ChatMessageViewModel message, Profile profile)
    {
        SimpleProfile account = ProfileMapper.toDomainAccount(profile);
        // Removes this profile's indicator when it is present; the empty check only skips the
        // lookup.
        if (!message.getReadIndicators().isEmpty() && hasParticipant(message, profile))
        {
            message.removeReadIndicator(account);
        }
    }

    private void setParticipant(ChatMessageViewModel message, Profile profile)
    {
        SimpleProfile account = ProfileMapper.toDomainAccount(profile);
        if (!hasParticipant(message, profile))
        {
            message.addReadIndicator(account);
        }
    }

    private Profile findContact(String interlocutorUsername)
    {
        if (interlocutorUsername != null && interlocutorUsername.equals(currentUserId))
        {
            return null;
        }
        Profile profile = profilesById.get(interlocutorUsername);
        if (profile == null)
        {
            Timber.e("Cannot find profile with id %s", interlocutorUsername);
            return null;
        }
        return profile;
    }

    private List<ChatMessageViewModel> extractMessages(List<IndexedValue<ChatMessageViewModel>> indexedMessages)
    {
        List<ChatMessageViewModel> messages = new ArrayList<>(indexedMessages.size());
        for (IndexedValue<ChatMessageViewModel> indexedMessage : indexedMessages)
        {
            messages.add(indexedMessage.getValue());
        }
        return messages;
    }

    private ChatMessageViewModel pickLatest(ChatMessageViewModel lhs,
                                          ChatMessageViewModel rhs)
    {
        // Either argument may be null, and if both are null the result is null. On equal
        // timestamps rhs is returned, so in decorateForContact the time-based match wins a tie.
        if (lhs == null)
        {
            return rhs;
        }
        else
        {
            if (rhs == null)
            {
                return lhs;
            }
        }
        if (lhs.getTimestamp().isAfter(rhs.getTimestamp()))
        {
            return lhs;
        }
        else
        {
            return rhs;
        }
    }

    private final Map<String, Profile> profilesById = new HashMap<>();
}
