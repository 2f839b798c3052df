/*
 * Builds DeleteMediaFilesUseCase instances from four injected Providers for the
 * dependency-injection graph. create wraps the Providers in a factory, and each get call goes
 * through createInstance to the static newInstance. newInstance calls get on every Provider once
 * and passes the results to the use case constructor. A fresh use case is built on every get, and
 * dependencies are resolved at that moment rather than when the factory is constructed.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteMediaFilesUseCaseFactory implements Factory<DeleteMediaFilesUseCase> {

    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MessageRepository> messageRepository;
    private final Provider<MediaPathResolver> mediaPathProvider;
    private final Provider<MediaTypeChecker> mediaFileChecker;

    @Override
    public DeleteMediaFilesUseCase get() {
        return createInstance();
    }

    public DeleteMediaFilesUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MediaPathResolver> mediaPathProvider, Provider<MediaTypeChecker> mediaFileChecker) {
        this.schedulerProvider = schedulerProvider;
        this.messageRepository = messageRepository;
        this.mediaPathProvider = mediaPathProvider;
        this.mediaFileChecker = mediaFileChecker;
    }

    public DeleteMediaFilesUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.messageRepository, this.mediaPathProvider, this.mediaFileChecker);
    }

    /**
     * Static, so a caller holding the Providers can build a use case without a factory object. The
     * Providers are read in the constructor's parameter order: scheduler, repository, path
     * resolver, type checker.
     */
    public static DeleteMediaFilesUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MediaPathResolver> mediaPathProvider, Provider<MediaTypeChecker> mediaFileChecker) {
        return new DeleteMediaFilesUseCase(schedulerProvider.get(), messageRepository.get(), mediaPathProvider.get(), mediaFileChecker.get());
    }

    public static DeleteMediaFilesUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<MessageRepository> messageRepository, Provider<MediaPathResolver> mediaPathProvider, Provider<MediaTypeChecker> mediaFileChecker) {
        return new DeleteMediaFilesUseCaseFactory(schedulerProvider, messageRepository, mediaPathProvider, mediaFileChecker);
    }
}
