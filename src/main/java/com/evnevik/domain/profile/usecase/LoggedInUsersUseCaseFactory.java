/*
 * Builds LoggedInUsersUseCase instances from a scheduler provider and a profile list source held
 * as injection providers. get and createInstance both go through the static provide, which asks
 * each provider for a value on every call; create wraps the two providers in a new factory.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggedInUsersUseCaseFactory implements Factory<LoggedInUsersUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ProfileListSource> initializedProfilesRepository;

   /**
    * Returns a new use case on every call; no instance is kept here.
    */
   public LoggedInUsersUseCase get() {
      return this.createInstance();
   }

   public LoggedInUsersUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository) {
      this.schedulerProvider = schedulerProvider;
      this.initializedProfilesRepository = initializedProfilesRepository;
   }

   public LoggedInUsersUseCase createInstance() {
      return provide(this.schedulerProvider, this.initializedProfilesRepository);
   }

   public static LoggedInUsersUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository) {
      // The scheduler provider is read before the profile list source provider; a null list source
      // is stored unchecked by the use case constructor.
      return new LoggedInUsersUseCase(schedulerProvider.get(), initializedProfilesRepository.get());
   }

   public static LoggedInUsersUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository) {
      return new LoggedInUsersUseCaseFactory(schedulerProvider, initializedProfilesRepository);
   }
}
