/*
 * Builds AvatarUploader instances from six injection providers: a profile id string, the profile
 * repository, the message upload repository, a media path resolver, a Labeled and an image writer.
 * get and createInstance delegate to the static provide, which reads every provider once and
 * passes the values positionally to the AvatarUploader constructor. create builds the factory
 * itself from the same six providers.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.util.files.ImageWriter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileUseCaseFactory implements Factory<AvatarUploader> {
   /**
    * The only plain String dependency; it goes first into the uploader constructor.
    */
   private final Provider<String> profileId;
   private final Provider<ProfileRepository> profileRepository;
   private final Provider<MessageUploadRepository> attachmentUploader;
   private final Provider<MediaPathResolver> attachmentPathProvider;
   private final Provider<Labeled> idGenerator;
   private final Provider<ImageWriter> imageCompressor;

   /**
    * Each call builds a separate uploader, so two callers never share one through this factory.
    */
   public AvatarUploader get() {
      return this.createInstance();
   }

   public ProfileUseCaseFactory(Provider<String> profileId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> attachmentUploader, Provider<MediaPathResolver> attachmentPathProvider, Provider<Labeled> idGenerator, Provider<ImageWriter> imageCompressor) {
      // The providers are stored without being called; nothing is resolved until get.
      this.profileId = profileId;
      this.profileRepository = profileRepository;
      this.attachmentUploader = attachmentUploader;
      this.attachmentPathProvider = attachmentPathProvider;
      this.idGenerator = idGenerator;
      this.imageCompressor = imageCompressor;
   }

   /**
    * Passes the stored providers in the same order the constructor received them, which is the
    * order provide expects.
    */
   public AvatarUploader createInstance() {
      return provide(this.profileId, this.profileRepository, this.attachmentUploader, this.attachmentPathProvider, this.idGenerator, this.imageCompressor);
   }

   /**
    * Each provider is queried once per call, so the profile id and the other dependencies reflect
    * what the providers return at that moment. An uploader built earlier keeps the values it was
    * given.
    */
   public static AvatarUploader provide(Provider<String> profileId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> attachmentUploader, Provider<MediaPathResolver> attachmentPathProvider, Provider<Labeled> idGenerator, Provider<ImageWriter> imageCompressor) {
      return new AvatarUploader(profileId.get(), profileRepository.get(), attachmentUploader.get(), attachmentPathProvider.get(), idGenerator.get(), imageCompressor.get());
   }

   public static ProfileUseCaseFactory create(Provider<String> profileId, Provider<ProfileRepository> profileRepository, Provider<MessageUploadRepository> attachmentUploader, Provider<MediaPathResolver> attachmentPathProvider, Provider<Labeled> idGenerator, Provider<ImageWriter> imageCompressor) {
      // Equivalent to calling the constructor directly; it lets callers build the factory without
      // new.
      return new ProfileUseCaseFactory(profileId, profileRepository, attachmentUploader, attachmentPathProvider, idGenerator, imageCompressor);
   }
}
