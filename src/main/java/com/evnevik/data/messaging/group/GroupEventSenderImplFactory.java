/*
 * Dagger factory that builds GroupEventSenderImpl from three providers: the message sender, the
 * conversation repository and the profile store. Both get and the instance create call the static
 * create, which asks each provider for a value at that moment. So every call produces a new
 * GroupEventSenderImpl and resolves its dependencies again. newFactory is the static way to wrap a
 * set of providers in a factory.
 */
package com.evnevik.data.messaging.group;

import dagger.internal.Factory;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.repository.ProfileDataStore;

import javax.inject.Provider;

public final class GroupEventSenderImplFactory implements Factory<GroupEventSenderImpl> {
    /**
     * The providers are stored rather than their values, so nothing is resolved until an instance
     * is built.
     */
    private final Provider<MessageSender> remoteSource;

    private final Provider<com.evnevik.domain.conversation.ConversationRepository>
            conversationRepository;

    private final Provider<ProfileDataStore> sessionProvider;

    public GroupEventSenderImplFactory(
            Provider<MessageSender> remoteSource,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepository,
            Provider<ProfileDataStore> sessionProvider) {
        this.remoteSource = remoteSource;
        this.conversationRepository = conversationRepository;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public GroupEventSenderImpl get() {
        return create(remoteSource, conversationRepository, sessionProvider);
    }

    public GroupEventSenderImpl create() {
        return create(remoteSource, conversationRepository, sessionProvider);
    }

    /**
     * The arguments follow the GroupEventSenderImpl constructor order: sender, repository, profile
     * store.
     */
    public static GroupEventSenderImpl create(
            Provider<MessageSender> remoteSource,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepository,
            Provider<ProfileDataStore> sessionProvider) {
        return new GroupEventSenderImpl(
                remoteSource.get(), conversationRepository.get(), sessionProvider.get());
    }

    public static GroupEventSenderImplFactory newFactory(
            Provider<MessageSender> remoteSource,
            Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepository,
            Provider<ProfileDataStore> sessionProvider) {
        return new GroupEventSenderImplFactory(remoteSource, conversationRepository, sessionProvider);
    }
}
