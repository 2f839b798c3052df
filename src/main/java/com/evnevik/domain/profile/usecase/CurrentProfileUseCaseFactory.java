/*
 * Builds CurrentProfileUseCase instances from a scheduler provider and a profile data store, both
 * supplied through injection providers. get and createInstance delegate to the static provide,
 * which resolves both providers each time; create builds the factory itself.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentProfileUseCaseFactory implements Factory<CurrentProfileUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ProfileDataStore> profileRepositoryHolder;

   /**
    * A fresh use case per call; two callers never share one through this factory.
    */
   public CurrentProfileUseCase get() {
      return this.createInstance();
   }

   public CurrentProfileUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileDataStore> profileRepositoryHolder) {
      this.schedulerProvider = schedulerProvider;
      this.profileRepositoryHolder = profileRepositoryHolder;
   }

   public CurrentProfileUseCase createInstance() {
      return provide(this.schedulerProvider, this.profileRepositoryHolder);
   }

   public static CurrentProfileUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileDataStore> profileRepositoryHolder) {
      // The use case constructor shown does no null check on the data store, so a null from that
      // provider is stored and surfaces only when buildObservable runs.
      return new CurrentProfileUseCase(schedulerProvider.get(), profileRepositoryHolder.get());
   }

   public static CurrentProfileUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileDataStore> profileRepositoryHolder) {
      return new CurrentProfileUseCaseFactory(schedulerProvider, profileRepositoryHolder);
   }
}
