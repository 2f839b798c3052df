/*
 * Builds OtherProfilesUseCase instances from three injection providers: a scheduler provider, the
 * profile list source and the account repository. get and createInstance delegate to the static
 * provide, which resolves all three providers on each call and passes them positionally; create
 * builds the factory from the same providers.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OtherProfilesUseCaseFactory implements Factory<OtherProfilesUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ProfileListSource> initializedProfilesRepository;
   private final Provider<AccountRepository> profilesRepository;

   /**
    * Each call builds a separate use case, so state kept by one instance is never seen by another.
    */
   public OtherProfilesUseCase get() {
      return this.createInstance();
   }

   public OtherProfilesUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      // The providers are stored without being called; resolution waits until get.
      this.schedulerProvider = schedulerProvider;
      this.initializedProfilesRepository = initializedProfilesRepository;
      this.profilesRepository = profilesRepository;
   }

   public OtherProfilesUseCase createInstance() {
      return provide(this.schedulerProvider, this.initializedProfilesRepository, this.profilesRepository);
   }

   public static OtherProfilesUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      // Arguments are resolved in constructor order: scheduler provider, then profile list source,
      // then account repository. The use case constructor does not null-check them, so a null
      // repository fails only when buildObservable or the filter runs.
      return new OtherProfilesUseCase(schedulerProvider.get(), initializedProfilesRepository.get(), profilesRepository.get());
   }

   public static OtherProfilesUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      return new OtherProfilesUseCaseFactory(schedulerProvider, initializedProfilesRepository, profilesRepository);
   }
}
