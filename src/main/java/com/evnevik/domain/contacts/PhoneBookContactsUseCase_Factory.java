/*
 * Builds PhoneBookContactsUseCase instances for Dagger from providers of the scheduler, the
 * contact list repository and the phone book contact list source. get() calls the static create,
 * which reads each provider once and constructs a new use case on every call. newInstance returns
 * a fresh factory that wraps the same three providers, not a use case.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneBookContactsUseCase_Factory implements Factory<PhoneBookContactsUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactListRepository> contactListRepositoryProvider;

  private final Provider<ContactListProvider> phoneContactBookRepositoryProvider;

  public PhoneBookContactsUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactListProvider> phoneContactBookRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.contactListRepositoryProvider = contactListRepositoryProvider;
    this.phoneContactBookRepositoryProvider = phoneContactBookRepositoryProvider;
  }

  @Override
  public PhoneBookContactsUseCase get() {
    // Nothing is cached between calls, so each call gives a separate use case instance.
    return create(
        schedulerProvider, contactListRepositoryProvider, phoneContactBookRepositoryProvider);
  }

  public static PhoneBookContactsUseCase create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactListProvider> phoneContactBookRepositoryProvider) {
    // The provider values follow the constructor's order: scheduler, contact list repository,
    // phone book contact source.
    return new PhoneBookContactsUseCase(
        schedulerProvider.get(),
        contactListRepositoryProvider.get(),
        phoneContactBookRepositoryProvider.get());
  }

  public static PhoneBookContactsUseCase_Factory newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepositoryProvider,
      Provider<ContactListProvider> phoneContactBookRepositoryProvider) {
    return new PhoneBookContactsUseCase_Factory(
        schedulerProvider, contactListRepositoryProvider, phoneContactBookRepositoryProvider);
  }
}
