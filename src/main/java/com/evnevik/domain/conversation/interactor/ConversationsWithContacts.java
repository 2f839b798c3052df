/*
 * Loads all conversations, keeps those available for a given profile id, and pairs that list with
 * the repository's unsaved contacts in one ConversationsAndContacts. buildObservable zips two
 * Singles, so the result emits once, only after both sources succeed, and fails if either fails.
 * The profile id is fixed at construction and read by the filter for every conversation.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Single;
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
     * Profile id that each conversation is tested against through isAvailableFor, fixed for the
     * life of this use case.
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
    protected Observable<ConversationsAndContacts> buildObservable() {
        // Single.zip waits for both Singles and hands ConversationContactsZipper the filtered
        // conversations first and the unsaved contacts second, matching its combine parameter
        // order.
        Observable<ConversationsAndContacts> result = Single.zip(
            loadFilteredConversations(),
            contactListRepository.getUnsavedContacts(),
            ConversationContactsZipper.INSTANCE).toObservable();
        return result;
    }

    private final Single<List<Conversation>> loadFilteredConversations() {
        // Splits the loaded list into single conversations, keeps those available for the visible
        // profile, and gathers them back with toList; if none match, an empty list is emitted
        // rather than an error.
        Single<List<Conversation>> filteredConversations = conversationRepository.loadAllConversations().toObservable().flatMapIterable(ConversationListIdentity.INSTANCE).filter(new Predicate() {
            @Override
            public boolean test(Object o) {
                return matchesVisibleProfile((Conversation) o);
            }

            public final boolean matchesVisibleProfile(Conversation conversation) {
                return conversation.isAvailableFor(visibleProfileId);
            }
        }).toList();
        return filteredConversations;
    }

}
