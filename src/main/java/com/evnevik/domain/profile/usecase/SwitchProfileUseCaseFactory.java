/*
 * Builds SwitchProfileUseCase instances from three injection providers: the scheduler provider,
 * the profile list source and the account repository. get and createInstance delegate to the
 * static provide, which resolves all three providers on every call and passes them to the use case
 * constructor; create wraps the same providers in a new factory.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchProfileUseCaseFactory implements Factory<SwitchProfileUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<ProfileListSource> initializedProfilesRepository;
   private final Provider<AccountRepository> profilesRepository;

   /**
    * Returns a new use case on every call; each one reads the active account id afresh when its
    * observable is built.
    */
   public SwitchProfileUseCase get() {
      return this.createInstance();
   }

   public SwitchProfileUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      // Only stores the providers; none is called until get.
      this.schedulerProvider = schedulerProvider;
      this.initializedProfilesRepository = initializedProfilesRepository;
      this.profilesRepository = profilesRepository;
   }

   public SwitchProfileUseCase createInstance() {
      return provide(this.schedulerProvider, this.initializedProfilesRepository, this.profilesRepository);
   }

   public static SwitchProfileUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      // Providers are read in constructor order; a null from any of them makes the use case
      // constructor throw, once the superclass has received the scheduler provider.
      return new SwitchProfileUseCase(schedulerProvider.get(), initializedProfilesRepository.get(), profilesRepository.get());
   }

   public static SwitchProfileUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileListSource> initializedProfilesRepository, Provider<AccountRepository> profilesRepository) {
      return new SwitchProfileUseCaseFactory(schedulerProvider, initializedProfilesRepository, profilesRepository);
   }
}
