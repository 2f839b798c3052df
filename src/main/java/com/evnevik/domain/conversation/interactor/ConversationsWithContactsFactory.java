/*
 * Builds ConversationsWithContacts instances from four injected Providers, one for each
 * constructor argument. get delegates to the static newInstance, which calls each Provider's get
 * at that moment, so every call to get asks the Providers again and creates a new use case.
 * createFactory only wraps the Providers in a new factory. The Provider order is scheduler,
 * conversation repository, contact repository, then the visible profile id.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationsWithContactsFactory implements Factory<ConversationsWithContacts> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<ConversationRepository> conversationRepositoryProvider;

    private final Provider<ContactListRepository> contactListRepositoryProvider;

    /**
     * Supplies the profile id used to filter conversations; it is read each time a use case is
     * created, not when the factory is built.
     */
    private final Provider<String> visibleProfileIdProvider;

    public ConversationsWithContactsFactory(Provider<SchedulerProvider> schedulerProvider,
                                            Provider<ConversationRepository> conversationRepositoryProvider,
                                            Provider<ContactListRepository> contactListRepositoryProvider,
                                            Provider<String> visibleProfileIdProvider) {
        this.schedulerProvider = schedulerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.visibleProfileIdProvider = visibleProfileIdProvider;
    }

    @Override
    public ConversationsWithContacts get() {
        return newInstance(schedulerProvider, conversationRepositoryProvider, contactListRepositoryProvider, visibleProfileIdProvider);
    }

    public static ConversationsWithContacts newInstance(Provider<SchedulerProvider> schedulerProvider,
                                                        Provider<ConversationRepository> conversationRepositoryProvider,
                                                        Provider<ContactListRepository> contactListRepositoryProvider,
                                                        Provider<String> visibleProfileIdProvider) {
        // Each Provider is resolved here, in constructor argument order, and the results go
        // straight into the constructor without being cached.
        return new ConversationsWithContacts(schedulerProvider.get(), conversationRepositoryProvider.get(), contactListRepositoryProvider.get(), visibleProfileIdProvider.get());
    }

    public static ConversationsWithContactsFactory createFactory(Provider<SchedulerProvider> schedulerProvider,
                                                                 Provider<ConversationRepository> conversationRepositoryProvider,
                                                                 Provider<ContactListRepository> contactListRepositoryProvider,
                                                                 Provider<String> visibleProfileIdProvider) {
        // No Provider is resolved here; that waits until get is called on the returned factory.
        return new ConversationsWithContactsFactory(schedulerProvider, conversationRepositoryProvider, contactListRepositoryProvider, visibleProfileIdProvider);
    }
}
