/*
 * Dagger factory for ProfileInfoObserver that holds three use-case providers and resolves them
 * only when an observer is built. Each get() returns a new observer; whether the use cases inside
 * are shared or new depends on the providers passed in. The static create and provideObserver
 * methods let callers build a factory or an observer without an instance.
 */
package com.evnevik.mvp.profile.info.observers;

import com.evnevik.domain.contacts.ContactRequestOrProfileUseCase;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.ContactUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileInfoObserverFactory implements Factory<ProfileInfoObserver> {
    private final Provider<ContactUseCase> profileStatusUseCaseProvider;
    private final Provider<ContactRequestOrProfileUseCase> contactRequestUseCaseProvider;
    private final Provider<ContactUnlinkedUseCase> contactUnlinkUseCaseProvider;

    public ProfileInfoObserverFactory(Provider<ContactUseCase> profileStatusUseCaseProvider,
                                      Provider<ContactRequestOrProfileUseCase> contactRequestUseCaseProvider,
                                      Provider<ContactUnlinkedUseCase> contactUnlinkUseCaseProvider) {

        this.profileStatusUseCaseProvider = profileStatusUseCaseProvider;
        this.contactRequestUseCaseProvider = contactRequestUseCaseProvider;
        this.contactUnlinkUseCaseProvider = contactUnlinkUseCaseProvider;
    }

    @Override
    public ProfileInfoObserver get() {
        // Delegates to the static builder so that both paths build the observer the same way.
        return provideObserver(
                profileStatusUseCaseProvider,
                contactRequestUseCaseProvider,
                contactUnlinkUseCaseProvider);
    }

    public static ProfileInfoObserverFactory create(Provider<ContactUseCase> profileStatusUseCaseProvider,
                                                    Provider<ContactRequestOrProfileUseCase> contactRequestUseCaseProvider,
                                                    Provider<ContactUnlinkedUseCase> contactUnlinkUseCaseProvider) {
        // Only stores the providers; none is called until get().
        return new ProfileInfoObserverFactory(
                profileStatusUseCaseProvider,
                contactRequestUseCaseProvider,
                contactUnlinkUseCaseProvider);
    }

    public static ProfileInfoObserver provideObserver(Provider<ContactUseCase> profileStatusUseCaseProvider,
                                                      Provider<ContactRequestOrProfileUseCase> contactRequestUseCaseProvider,
                                                      Provider<ContactUnlinkedUseCase> contactUnlinkUseCaseProvider) {
        // Providers are resolved in constructor order: status, contact request, unlink. The
        // constructor stores the results without null checks.
        return new ProfileInfoObserver(
                profileStatusUseCaseProvider.get(),
                contactRequestUseCaseProvider.get(),
                contactUnlinkUseCaseProvider.get());
    }
}
