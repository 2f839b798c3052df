/*
 * Builds FilteredContactsUseCase instances for Dagger from providers of the scheduler, the contact
 * request data source and the contact list repository. get() goes through the static create, which
 * reads each provider once and constructs a new use case every time. newInstance builds another
 * factory around the given providers rather than a use case.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilteredContactsUseCase_Factory implements Factory<FilteredContactsUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactDataSource> contactRepositoryProvider;

  private final Provider<ContactListRepository> contactListRepositoryProvider;

  public FilteredContactsUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactDataSource> contactRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactListRepositoryProvider = contactListRepositoryProvider;
  }

  @Override
  public FilteredContactsUseCase get() {
    // No instance is kept, so each call returns a new use case.
    return create(schedulerProvider, contactRepositoryProvider, contactListRepositoryProvider);
  }

  public static FilteredContactsUseCase create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactDataSource> contactRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    // The provider values are passed in the constructor's order: scheduler, contact request
    // source, contact list repository.
    return new FilteredContactsUseCase(
        schedulerProvider.get(),
        contactRepositoryProvider.get(),
        contactListRepositoryProvider.get());
  }

  public static FilteredContactsUseCase_Factory newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactDataSource> contactRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    return new FilteredContactsUseCase_Factory(
        schedulerProvider, contactRepositoryProvider, contactListRepositoryProvider);
  }
}
