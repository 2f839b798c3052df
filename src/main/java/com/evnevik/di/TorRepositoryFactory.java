/*
 * Produces the AttachmentSourceRepository by passing a TorClient to
 * AppModule.provideAttachmentSourceRepository. The client is held as a Provider and resolved at
 * each get() or provideInstance call. It is then handed straight to the module, whose result is
 * null-checked before it is returned.
 */
package com.evnevik.di;

import com.evnevik.data.network.tor.TorClient;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TorRepositoryFactory implements Factory<AttachmentSourceRepository> {
  private final AppModule module;

  // Kept as a Provider so that building this factory does not fetch a TorClient; that happens only
  // when a repository is requested.
  private final Provider<TorClient> torClientProvider;

  public TorRepositoryFactory(AppModule module, Provider<TorClient> torClientProvider) {
    this.module = module;
    this.torClientProvider = torClientProvider;
  }

  @Override
  public AttachmentSourceRepository get() {
    return provideTorRepository(module, torClientProvider.get());
  }

  public static AttachmentSourceRepository provideInstance(AppModule module,
      Provider<TorClient> torClientProvider) {
    return provideTorRepository(module, torClientProvider.get());
  }

  public static TorRepositoryFactory create(AppModule module,
      Provider<TorClient> torClientProvider) {
    return new TorRepositoryFactory(module, torClientProvider);
  }

  public static AttachmentSourceRepository provideTorRepository(AppModule module,
      TorClient torClient) {
    return Preconditions.checkNotNull(module.provideAttachmentSourceRepository(torClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
