/*
 * Dagger factory that builds a new ContactSyncUseCase on each get(). It holds the six Providers
 * without resolving them. get delegates to createInstance, which calls newInstance, and only there
 * is get() called on each Provider, in the constructor's parameter order. create only wraps the
 * Providers in a factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactSyncUseCaseFactory implements Factory<ContactSyncUseCase> {
  /**
   * The fields keep Providers rather than their values, so each construction asks them afresh and
   * gets whatever scoping the graph assigns.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactListProvider> contactBookRepository;

  private final Provider<CountryItemMapper> countryItemMapper;

  private final Provider<CountryRepository> countryRepository;

  private final Provider<ContactListRepository> contactListRepository;

  private final Provider<AccountRepository> profileMetaDataRepository;

  @Override
  public ContactSyncUseCase get() {
    return createInstance();
    }

  public ContactSyncUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListProvider> contactBookRepository,
      Provider<CountryItemMapper> countryItemMapper,
      Provider<CountryRepository> countryRepository,
      Provider<ContactListRepository> contactListRepository,
      Provider<AccountRepository> profileMetaDataRepository) {
    this.schedulerProvider = schedulerProvider;
    this.contactBookRepository = contactBookRepository;
    this.countryItemMapper = countryItemMapper;
    this.countryRepository = countryRepository;
    this.contactListRepository = contactListRepository;
    this.profileMetaDataRepository = profileMetaDataRepository;
  }

  public ContactSyncUseCase createInstance() {
    return newInstance(schedulerProvider, contactBookRepository, countryItemMapper, countryRepository, contactListRepository, profileMetaDataRepository);
  }

  public static ContactSyncUseCase newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListProvider> contactBookRepository,
      Provider<CountryItemMapper> countryItemMapper, Provider<CountryRepository> countryRepository,
      Provider<ContactListRepository> contactListRepository,
      Provider<AccountRepository> profileMetaDataRepository) {
    // Resolves each Provider once, in parameter order, and hands the values to the
    // ContactSyncUseCase constructor. A Provider that throws stops construction, and the exception
    // reaches the caller of get.
    return new ContactSyncUseCase(schedulerProvider.get(), contactBookRepository.get(), countryItemMapper.get(), countryRepository.get(), contactListRepository.get(), profileMetaDataRepository.get());
  }
  public static ContactSyncUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListProvider> contactBookRepository,
      Provider<CountryItemMapper> countryItemMapper, Provider<CountryRepository> countryRepository,
      Provider<ContactListRepository> contactListRepository,
      Provider<AccountRepository> profileMetaDataRepository) {
    // Builds only the factory and leaves all dependency resolution to later get calls.
    return new ContactSyncUseCaseFactory(schedulerProvider, contactBookRepository, countryItemMapper, countryRepository, contactListRepository, profileMetaDataRepository);
  }
}
