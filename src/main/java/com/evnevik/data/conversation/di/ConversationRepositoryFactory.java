/*
 * Dagger factory for ConversationRepository. Each get asks its three providers for a
 * ConversationApi, a ProfileService and a Labeled, then passes them to
 * ConversationModule.provideConversationRepository. The module builds a new
 * ConversationRepositoryImpl on every call, so each get returns a fresh repository.
 * Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
 * given message.
 */
package com.evnevik.data.conversation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.conversation.ConversationApi;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.label.Labeled;

import javax.inject.Provider;

public final class ConversationRepositoryFactory implements Factory<ConversationRepository> {
    private final ConversationModule module;
    private final Provider<ConversationApi> conversationApiProvider;
    /**
     * Field names differ from the module's parameter names: userProvider feeds the ProfileService
     * argument and sessionProvider feeds the Labeled one.
     */
    private final Provider<ProfileService> userProvider;
    private final Provider<Labeled> sessionProvider;

    @Override
    public ConversationRepository get() {
        return provideConversationRepository();
    }

    public ConversationRepositoryFactory(ConversationModule module, Provider<ConversationApi> conversationApiProvider, Provider<ProfileService> userProvider, Provider<Labeled> sessionProvider) {
        this.module = module;
        this.conversationApiProvider = conversationApiProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
    }

    public ConversationRepository provideConversationRepository() {
        return provideConversationRepository(module, conversationApiProvider, userProvider, sessionProvider);
    }

    /**
     * All three providers are resolved in argument order, API first, before the module is called.
     */
    public static ConversationRepository provideConversationRepository(ConversationModule module, Provider<ConversationApi> conversationApiProvider, Provider<ProfileService> userProvider, Provider<Labeled> sessionProvider) {
        return provideConversationRepository(module, conversationApiProvider.get(), userProvider.get(), sessionProvider.get());
    }

    public static ConversationRepositoryFactory create(ConversationModule module, Provider<ConversationApi> conversationApiProvider, Provider<ProfileService> userProvider, Provider<Labeled> sessionProvider) {
        return new ConversationRepositoryFactory(module, conversationApiProvider, userProvider, sessionProvider);
    }

    /**
     * Entry point for callers that already hold the three dependencies and need no providers.
     */
    public static ConversationRepository provideConversationRepository(ConversationModule module, ConversationApi conversationApi, ProfileService userService, Labeled sessionManager) {
        return Preconditions.checkNotNull(module.provideConversationRepository(conversationApi, userService, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
