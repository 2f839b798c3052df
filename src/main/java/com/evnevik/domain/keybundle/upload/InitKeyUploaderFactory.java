/*
 * Dagger factory for InitKeyUploader that keeps four providers and defers all construction to the
 * static newInstance. get and createInstance just delegate to it, and create wraps the providers
 * in a new factory, so nothing is resolved until an uploader is requested.
 */
package com.evnevik.domain.keybundle.upload;

import dagger.internal.Factory;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;

public final class InitKeyUploaderFactory implements Factory<InitKeyUploader> {
    /**
     * Supplies the profile store used by the uploader's profile load step.
     */
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider;
    private final Provider<MessageSession> messagingConnectionProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public InitKeyUploaderFactory(Provider<ProfileDataStore> profileRepositoryProvider,
                                  Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                  Provider<MessageSession> messagingConnectionProvider,
                                  Provider<SchedulerProvider> schedulerProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.initKeyBundleRepositoryProvider = initKeyBundleRepositoryProvider;
        this.messagingConnectionProvider = messagingConnectionProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public InitKeyUploader get() {
        return createInstance();
    }

    public InitKeyUploader createInstance() {
        // Passes the providers themselves rather than resolved values, so each call resolves them
        // afresh.
        return newInstance(profileRepositoryProvider, initKeyBundleRepositoryProvider, messagingConnectionProvider, schedulerProvider);
    }

    public static InitKeyUploaderFactory create(Provider<ProfileDataStore> profileRepositoryProvider,
                                                Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                                Provider<MessageSession> messagingConnectionProvider,
                                                Provider<SchedulerProvider> schedulerProvider) {
        // Unlike ProfileEventSubjectFactory there is no shared instance: each create call returns
        // a distinct factory over the given providers.
        return new InitKeyUploaderFactory(profileRepositoryProvider, initKeyBundleRepositoryProvider, messagingConnectionProvider, schedulerProvider);
    }

    public static InitKeyUploader newInstance(Provider<ProfileDataStore> profileRepositoryProvider,
                                              Provider<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                              Provider<MessageSession> messagingConnectionProvider,
                                              Provider<SchedulerProvider> schedulerProvider) {
        // Calls get on each provider in argument order, and the InitKeyUploader constructor then
        // rejects any null result through Intrinsics.checkParameterIsNotNull, naming the
        // parameter. Each call produces a separate uploader with its own subscription state.
        return new InitKeyUploader(profileRepositoryProvider.get(), initKeyBundleRepositoryProvider.get(), messagingConnectionProvider.get(), schedulerProvider.get());
    }
}
