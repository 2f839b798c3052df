/*
 * Builds a new AttachmentDownloader on every get() call, reading the HTTP client, path resolver,
 * schedulers, cipher and base URL from their providers at that moment. No instance is cached here,
 * so whether downloaders are shared depends on the injection scope.
 */
package com.evnevik.data.messaging.attachment.download;

import dagger.internal.Factory;

import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AttachmentDownloaderFactory implements Factory<AttachmentDownloader> {
   private final Provider<OkHttpClient> clientProvider;
   private final Provider<MediaPathResolver> storagePathsProvider;
   private final Provider<SchedulerProvider> schedulersProvider;
   private final Provider<MediaCipher> cryptoProviderProvider;
   private final Provider<String> baseUrlProvider;

   public AttachmentDownloaderFactory(Provider<OkHttpClient> clientProvider, Provider<MediaPathResolver> storagePathsProvider, Provider<SchedulerProvider> schedulersProvider, Provider<MediaCipher> cryptoProviderProvider, Provider<String> baseUrlProvider) {
      this.clientProvider = clientProvider;
      this.storagePathsProvider = storagePathsProvider;
      this.schedulersProvider = schedulersProvider;
      this.cryptoProviderProvider = cryptoProviderProvider;
      this.baseUrlProvider = baseUrlProvider;
   }

   /**
    * Delegates to the static builder with this factory's stored providers.
    */
   public AttachmentDownloader createDownloader() {
      return newDownloader(this.clientProvider, this.storagePathsProvider, this.schedulersProvider, this.cryptoProviderProvider, this.baseUrlProvider);
   }

   /**
    * Calls each provider's get once, in constructor argument order, and passes the results
    * straight to the AttachmentDownloader constructor.
    */
   public static AttachmentDownloader newDownloader(Provider<OkHttpClient> clientProvider, Provider<MediaPathResolver> storagePathsProvider, Provider<SchedulerProvider> schedulersProvider, Provider<MediaCipher> cryptoProviderProvider, Provider<String> baseUrlProvider) {
      return new AttachmentDownloader(clientProvider.get(), storagePathsProvider.get(), schedulersProvider.get(), cryptoProviderProvider.get(), baseUrlProvider.get());
   }

   /**
    * Only wraps the providers; nothing is resolved until get is called.
    */
   public static AttachmentDownloaderFactory create(Provider<OkHttpClient> clientProvider, Provider<MediaPathResolver> storagePathsProvider, Provider<SchedulerProvider> schedulersProvider, Provider<MediaCipher> cryptoProviderProvider, Provider<String> baseUrlProvider) {
      return new AttachmentDownloaderFactory(clientProvider, storagePathsProvider, schedulersProvider, cryptoProviderProvider, baseUrlProvider);
   }

   /**
    * Each call returns a fresh instance, with its own in-flight set and event subject.
    */
   @Override
   public AttachmentDownloader get() {
      return this.createDownloader();
   }
}
