/*
 * Dagger factory for UpdateDownloader. It gathers the Context, ResourceProvider and
 * ServerEndpoints from their Providers and hands them to AppModule.provideUpdateDownloader, which
 * builds an AppUpdateDownloader. A null from the module method raises NullPointerException with
 * the stated message.
 */
package com.evnevik.di;

import android.content.Context;

import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserUpdateProviderFactory implements Factory<UpdateDownloader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Named resourceProvider even though it is a Provider; calling get() on it yields the
   * ResourceProvider handed to the module.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ServerEndpoints> serverEndpointsProvider;

  public UserUpdateProviderFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ServerEndpoints> serverEndpointsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.serverEndpointsProvider = serverEndpointsProvider;
  }

  @Override
  public UpdateDownloader get() {
    return provideUpdateDownloader(module, contextProvider, resourceProvider, serverEndpointsProvider);
  }

  public static UserUpdateProviderFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ServerEndpoints> serverEndpointsProvider) {
    return new UserUpdateProviderFactory(module, contextProvider, resourceProvider, serverEndpointsProvider);
  }

  public static UpdateDownloader provideUpdateDownloader(
      AppModule instance,
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ServerEndpoints> serverEndpointsProvider) {
    // Java evaluates the arguments left to right, so the three Providers are read anew in the
    // order Context, ResourceProvider, ServerEndpoints on every call. Nothing from earlier calls
    // is reused unless those Providers themselves return the same objects.
    return provideUpdateDownloader(instance, contextProvider.get(), resourceProvider.get(), serverEndpointsProvider.get());
  }

  public static UpdateDownloader provideUpdateDownloader(
      AppModule instance,
      Context context,
      ResourceProvider resourceProvider,
      ServerEndpoints serverEndpoints) {
    return Preconditions.checkNotNull(
        instance.provideUpdateDownloader(context, resourceProvider, serverEndpoints),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
