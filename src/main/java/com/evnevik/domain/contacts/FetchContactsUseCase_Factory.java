/*
 * Builds FetchContactsUseCase instances for Dagger from three Providers held in fields. get()
 * delegates to the static create, which calls each provider's get() once per construction. Every
 * get() therefore yields a new use case built from whatever the providers hand out at that moment.
 * newInstance wraps the same three providers in a new factory instead of building a use case.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchContactsUseCase_Factory implements Factory<FetchContactsUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactListRepository> contactListRepositoryProvider;

  private final Provider<ContactStatusCache> phoneContactBookRepositoryProvider;

  public FetchContactsUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactStatusCache> phoneContactBookRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.contactListRepositoryProvider = contactListRepositoryProvider;
    this.phoneContactBookRepositoryProvider = phoneContactBookRepositoryProvider;
  }

  @Override
  public FetchContactsUseCase get() {
    // Nothing is cached, so two calls produce two distinct use cases.
    return create(
        schedulerProvider, contactListRepositoryProvider, phoneContactBookRepositoryProvider);
  }

  public static FetchContactsUseCase create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactStatusCache> phoneContactBookRepositoryProvider) {
    // The providers are read in the constructor's parameter order: scheduler, contact list
    // repository, status cache.
    return new FetchContactsUseCase(
        schedulerProvider.get(),
        contactListRepositoryProvider.get(),
        phoneContactBookRepositoryProvider.get());
  }

  public static FetchContactsUseCase_Factory newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactStatusCache> phoneContactBookRepositoryProvider) {
    return new FetchContactsUseCase_Factory(
        schedulerProvider, contactListRepositoryProvider, phoneContactBookRepositoryProvider);
  }
}
