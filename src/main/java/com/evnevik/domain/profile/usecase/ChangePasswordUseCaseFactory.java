/*
 * Builds ChangePasswordUseCase instances from two injection providers, asking each provider for a
 * value on every get call. The static create and provide helpers let callers build the factory, or
 * a single use case, without holding a factory instance.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangePasswordUseCaseFactory implements Factory<ChangePasswordUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ProfileRepository> ownerProfileRepository;

   /**
    * Each call builds a new use case; nothing is cached between calls.
    */
   public ChangePasswordUseCase get() {
      return this.createInstance();
   }

   public ChangePasswordUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileRepository> ownerProfileRepository) {
      // Only stores the providers; none is called until get.
      this.schedulerProvider = schedulerProvider;
      this.ownerProfileRepository = ownerProfileRepository;
   }

   public ChangePasswordUseCase createInstance() {
      return provide(this.schedulerProvider, this.ownerProfileRepository);
   }

   public static ChangePasswordUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileRepository> ownerProfileRepository) {
      // The scheduler provider is read before the repository provider; a null from either makes
      // the use case constructor throw.
      return new ChangePasswordUseCase(schedulerProvider.get(), ownerProfileRepository.get());
   }

   public static ChangePasswordUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileRepository> ownerProfileRepository) {
      return new ChangePasswordUseCaseFactory(schedulerProvider, ownerProfileRepository);
   }
}
