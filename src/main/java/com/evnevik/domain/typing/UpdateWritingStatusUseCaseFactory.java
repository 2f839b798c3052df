/*
 * Creates UpdateWritingStatusUseCase instances for dependency injection, resolving the repository
 * provider in newInstance. Every get returns a new use case with its own subject and pipeline, so
 * repeat filtering and throttling are not shared between instances. create only stores the
 * provider and resolves nothing until get runs.
 */
package com.evnevik.domain.typing;

import com.evnevik.domain.messaging.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateWritingStatusUseCaseFactory implements Factory<UpdateWritingStatusUseCase> {
    private final Provider<MessageRepository> chatMessageRepositoryProvider;

    public UpdateWritingStatusUseCaseFactory(Provider<MessageRepository> chatMessageRepositoryProvider) {
        this.chatMessageRepositoryProvider = chatMessageRepositoryProvider;
    }

    @Override
    public UpdateWritingStatusUseCase get() {
        return newInstance(chatMessageRepositoryProvider);
    }

    public static UpdateWritingStatusUseCase newInstance(Provider<MessageRepository> chatMessageRepositoryProvider) {
        return new UpdateWritingStatusUseCase(chatMessageRepositoryProvider.get());
    }

    public static UpdateWritingStatusUseCaseFactory create(Provider<MessageRepository> chatMessageRepositoryProvider) {
        return new UpdateWritingStatusUseCaseFactory(chatMessageRepositoryProvider);
    }
}
