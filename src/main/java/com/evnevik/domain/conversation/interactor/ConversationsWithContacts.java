package com.evnevik.domain.conversation.interactor;

import c.a.d.p;
import c.a.n;
import c.a.w;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationsAndContacts;
import com.evnevik.domain.scheduling.SchedulerProvider;
import java.util.List;

/**
 * Use case to load the conversations available for the visible profile together with contacts
 */
public final class ConversationsWithContacts extends SingleUseCase<ConversationsAndContacts> {

    private final ConversationRepository conversationRepository;
    private final ContactListRepository contactListRepository;
    /**
     * Only conversations available to this profile id are included.
     */
    private final String visibleProfileId;

    public ConversationsWithContacts(
        final SchedulerProvider schedulerProvider,
        final ConversationRepository conversationRepository,
        final ContactListRepository contactListRepository,
        final String visibleProfileId
    ) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.contactListRepository = contactListRepository;
        this.visibleProfileId = visibleProfileId;
    }

    @Override
    protected n<ConversationsAndContacts> clearObservable() {
        // The filtered conversations and the unsaved contacts are paired by
        // ConversationContactsZipper. Conversations come first, then contacts, matching the order
        // the zipper expects.
        n<ConversationsAndContacts> result = w.a(
            loadFilteredConversations(),
            contactListRepository.getUnsavedContacts(),
            ConversationContactsZipper.INSTANCE).e();
        return result;
    }

    private final w<List<Conversation>> loadFilteredConversations() {
        // The loaded list is flattened into single conversations so each can be filtered, then
        // collected back into a list.
        w<List<Conversation>> filteredConversations = conversationRepository.loadAllConversations().e().flatMapIterable(ConversationListIdentity.INSTANCE).filter(new p() {
            @Override
            public boolean test(Object o) {
                return matchesVisibleProfile((Conversation) o);
            }

            public final boolean matchesVisibleProfile(Conversation conversation) {
                // Availability is decided by the conversation itself for the visible profile id.
                return conversation.isAvailableFor(visibleProfileId);
            }
        }).toList();
        return filteredConversations;
    }

}
