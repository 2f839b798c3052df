/*
 * Builds ProfileLogoutUseCase instances from five injection providers: the scheduler provider, the
 * profile metadata, ProfileLogoutLogic, the profile repository and the message session. get and
 * createInstance delegate to the static provide, which reads every provider on each call and hands
 * the values to the use case constructor in the same order; create builds the factory from those
 * providers.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileLogoutUseCaseFactory implements Factory<ProfileLogoutUseCase> {
   private final Provider<SchedulerProvider> schedulerProvider;
   /**
    * Read on every get, so each use case logs out whatever profile metadata this provider returns
    * at that moment.
    */
   private final Provider<ProfileMetaData> profileMetaData;
   private final Provider<ProfileLogoutLogic> profileLogoutLogic;
   private final Provider<ProfileRepository> ownerProfileRepository;
   private final Provider<MessageSession> messagingConnection;

   /**
    * A new use case per call; an instance built earlier keeps the dependencies it was given.
    */
   public ProfileLogoutUseCase get() {
      return this.createInstance();
   }

   public ProfileLogoutUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileMetaData> profileMetaData, Provider<ProfileLogoutLogic> profileLogoutLogic, Provider<ProfileRepository> ownerProfileRepository, Provider<MessageSession> messagingConnection) {
      // Only stores the providers; no dependency is resolved until get.
      this.schedulerProvider = schedulerProvider;
      this.profileMetaData = profileMetaData;
      this.profileLogoutLogic = profileLogoutLogic;
      this.ownerProfileRepository = ownerProfileRepository;
      this.messagingConnection = messagingConnection;
   }

   public ProfileLogoutUseCase createInstance() {
      return provide(this.schedulerProvider, this.profileMetaData, this.profileLogoutLogic, this.ownerProfileRepository, this.messagingConnection);
   }

   public static ProfileLogoutUseCase provide(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileMetaData> profileMetaData, Provider<ProfileLogoutLogic> profileLogoutLogic, Provider<ProfileRepository> ownerProfileRepository, Provider<MessageSession> messagingConnection) {
      // Providers are read left to right in constructor order; a null from any of them makes the
      // use case constructor throw.
      return new ProfileLogoutUseCase(schedulerProvider.get(), profileMetaData.get(), profileLogoutLogic.get(), ownerProfileRepository.get(), messagingConnection.get());
   }

   public static ProfileLogoutUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileMetaData> profileMetaData, Provider<ProfileLogoutLogic> profileLogoutLogic, Provider<ProfileRepository> ownerProfileRepository, Provider<MessageSession> messagingConnection) {
      // Equivalent to calling the constructor directly; it lets callers build the factory without
      // new.
      return new ProfileLogoutUseCaseFactory(schedulerProvider, profileMetaData, profileLogoutLogic, ownerProfileRepository, messagingConnection);
   }
}
