package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.util.files.ImageWriter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an AvatarUploader from six providers and caches nothing, so every get() yields a new
 * uploader.
 */
public final class ProfileUseCaseFactory implements Factory<AvatarUploader> {
   private final Provider<String> userId;
   private final Provider<ProfileRepository> profileRepository;
   private final Provider<MessageUploadRepository> apiClient;
   private final Provider<MediaPathResolver> preferences;
   private final Provider<Labeled> sessionStore;
   private final Provider<ImageWriter> dispatcherProvider;

   public AvatarUploader get() {
      return this.createInstance();
   }

   public ProfileUseCaseFactory(Provider<String> userId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> apiClient, Provider<MediaPathResolver> preferences, Provider<Labeled> sessionStore, Provider<ImageWriter> dispatcherProvider) {
      this.userId = userId;
      this.profileRepository = profileRepository;
      this.apiClient = apiClient;
      this.preferences = preferences;
      this.sessionStore = sessionStore;
      this.dispatcherProvider = dispatcherProvider;
   }

   public AvatarUploader createInstance() {
      return provide(this.userId, this.profileRepository, this.apiClient, this.preferences, this.sessionStore, this.dispatcherProvider);
   }

   /**
    * Each provider is queried once per call, so the user id and the other dependencies reflect
    * what the providers return at that moment. An uploader built earlier keeps the values it was
    * given.
    */
   public static AvatarUploader provide(Provider<String> userId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> apiClient, Provider<MediaPathResolver> preferences, Provider<Labeled> sessionStore, Provider<ImageWriter> dispatcherProvider) {
      return new AvatarUploader((String) userId.get(), (ProfileRepository) profileRepository.get(), (MessageUploadRepository) apiClient.get(), (MediaPathResolver) preferences.get(), (Labeled) sessionStore.get(), (ImageWriter) dispatcherProvider.get());
   }

   /**
    * Only stores the providers. None of them is resolved until get() or createInstance() runs.
    */
   public static ProfileUseCaseFactory create(Provider<String> userId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> apiClient, Provider<MediaPathResolver> preferences, Provider<Labeled> sessionStore, Provider<ImageWriter> dispatcherProvider) {
      return new ProfileUseCaseFactory(userId, profileRepository, apiClient, preferences, sessionStore, dispatcherProvider);
   }
}
