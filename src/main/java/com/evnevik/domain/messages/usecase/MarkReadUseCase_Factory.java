/*
 * Dagger factory for MarkReadUseCase: it stores providers for the scheduler provider, the message
 * repository and the profile repository, and each get builds a new use case through newInstance.
 */
package com.evnevik.domain.messages.usecase;

import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class MarkReadUseCase_Factory implements Factory<MarkReadUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The constructor only keeps the three providers; nothing is resolved until get.
   */
  public MarkReadUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {

    this.schedulerProvider = schedulerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public MarkReadUseCase get() {
    return newInstance(schedulerProvider, messageRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Static entry that produces the factory itself, equivalent to calling the constructor.
   */
  public static MarkReadUseCase_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new MarkReadUseCase_Factory(
        schedulerProvider, messageRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Resolves the providers left to right and passes the results to the MarkReadUseCase constructor
   * in the same order; a provider that throws stops construction before the use case exists.
   */
  public static MarkReadUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new MarkReadUseCase(
        schedulerProvider.get(), messageRepositoryProvider.get(), profileRepositoryProvider.get());
  }
}
