/*
 * Holds the provider steps called by ConversationApiFactory and ConversationRepositoryFactory.
 * Retrofit builds the API from the ConversationApi interface, and the repository wraps that API
 * with a ProfileService and a Labeled in ConversationRepositoryImpl.
 */
package com.evnevik.data.conversation.di;

import com.evnevik.data.conversation.ConversationApi;
import com.evnevik.data.conversation.ConversationRepositoryImpl;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.label.Labeled;

import retrofit2.Retrofit;

public class ConversationModule {

    public ConversationRepository provideConversationRepository(ConversationApi api,
                                                                ProfileService userProvider,
                                                                Labeled sessionProvider) {
        return new ConversationRepositoryImpl(api, userProvider, sessionProvider);
    }

    ConversationApi provideConversationApi(Retrofit r) {
        return r.create(ConversationApi.class);
    }

}
