/*
 * A Dagger factory that builds InitSecureProfileUseCase from three Providers. get() delegates to
 * the static provideInstance, which reads each Provider at that moment and passes the values to
 * the use-case constructor. create() is a static entry point that only wraps the Providers into a
 * factory. Each get() builds a new use case; whether its dependencies are shared with other
 * objects depends on how the Providers are scoped.
 */
package com.evnevik.domain.session;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ProfileInitializer;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitSecureProfileUseCaseFactory implements Factory<InitSecureProfileUseCase> {

    /**
     * The Providers are stored unresolved, so no dependency is created until get() is called.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ProfileInitializer> profileInitializerProvider;
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;

    public InitSecureProfileUseCaseFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                                           Provider<ProfileInitializer> profileInitializerProvider,
                                           Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.profileInitializerProvider = profileInitializerProvider;
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    @Override
    public InitSecureProfileUseCase get() {
        // All construction logic lives in the static method, so generated code can build the use
        // case without holding a factory instance.
        return provideInstance(schedulerProviderProvider, profileInitializerProvider, profileMetaDataRepositoryProvider);
    }

    public static InitSecureProfileUseCase provideInstance(Provider<SchedulerProvider> schedulerProviderProvider,
                                                           Provider<ProfileInitializer> profileInitializerProvider,
                                                           Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        // Providers are read in constructor-argument order. If any of them yields null, the
        // use-case constructor's parameter check throws before an instance exists.
        return new InitSecureProfileUseCase(schedulerProviderProvider.get(), profileInitializerProvider.get(), profileMetaDataRepositoryProvider.get());
    }

    /**
     * Static counterpart to the constructor; it resolves nothing, only stores the three Providers.
     */
    public static InitSecureProfileUseCaseFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                                         Provider<ProfileInitializer> profileInitializerProvider,
                                                         Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new InitSecureProfileUseCaseFactory(schedulerProviderProvider, profileInitializerProvider, profileMetaDataRepositoryProvider);
    }
}
