/*
 * Dagger factory that creates a new DeleteContactUseCase on each get() by resolving its two
 * Providers in constructor order. create only wraps the Providers.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteContactUseCaseFactory implements Factory<DeleteContactUseCase> {
  /**
   * Providers stay unresolved until createInstance runs, so each instance receives whatever the
   * graph supplies at that moment.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactListRepository> contactListRepository;

  @Override
  public DeleteContactUseCase get() {
    return createInstance();
    }

  public DeleteContactUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepository) {
    this.schedulerProvider = schedulerProvider;
    this.contactListRepository = contactListRepository;
  }

  public DeleteContactUseCase createInstance() {
    return newInstance(schedulerProvider, contactListRepository);
  }

  public static DeleteContactUseCase newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepository) {
    // Passes the scheduler provider first and the repository second, matching the
    // DeleteContactUseCase constructor.
    return new DeleteContactUseCase(schedulerProvider.get(), contactListRepository.get());
  }
  public static DeleteContactUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactListRepository> contactListRepository) {
    return new DeleteContactUseCaseFactory(schedulerProvider, contactListRepository);
  }
}
