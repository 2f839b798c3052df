/*
 * Decides whether a message header belongs to a conversation by comparing its type, its name and
 * the profile ids of its participants.
 */
package com.evnevik.domain.conversation.observer;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.profile.model3.Profile;

public class ConversationMatcher {

    public boolean matchesConversation(MessageHeader messageHeader, Conversation conversation) {
        if (messageHeader.getConversationType() != conversation.getType()) {
            return false;
        }

        if (!conversation.getName().equals(messageHeader.getConversationName())) {
            return false;
        }

        // Participants are the recipients plus the sender. For example, recipients [a, b] and
        // sender c give [a, b, c], which matches a conversation with profiles [c, a, b] but
        // neither [a, b, d] nor [a, b].
        List<String> listProfileIds = new ArrayList<>(messageHeader.getRecipientProfileIds());
        listProfileIds.add(messageHeader.getSenderProfileId());

        List<String> conversationProfilesIds = Stream.of(conversation.getProfiles())
                .map((Function<Profile, String>) Profile::getId)
                .toList();

        // The size check rejects conversations with extra members that containsAll alone would
        // accept. A duplicate id still counts toward the size, while containsAll only needs it
        // present once.
        if (conversationProfilesIds.size() != listProfileIds.size()) {
            return false;
        }

        return conversationProfilesIds.containsAll(listProfileIds);
    }

}
