/*
 * Dagger-style factory for ProfileInitializer that holds one javax.inject.Provider per constructor
 * argument. get() delegates to newInstance, which calls each Provider's get() and passes the
 * results to the constructor in the order repository, component provider, push-token source,
 * profile store, task, so every get() builds a new ProfileInitializer. create() only wraps the
 * providers; nothing is resolved until get() or newInstance() runs.
 */
package com.evnevik.domain.connectivity;

import com.evnevik.data.notifications.Identifiable;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.sync.Task;
import com.evnevik.profile.component.ProfileComponentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileInitializerFactory implements Factory<ProfileInitializer> {
  private final Provider<AccountRepository> accountRepositoryProvider;
  /**
   * Supplies the ProfileComponentProvider argument.
   */
  private final Provider<ProfileComponentProvider> keyManagerProvider;
  private final Provider<Identifiable> pushTokenProvider;
  private final Provider<ProfileListSource> profileStoreProvider;
  /**
   * The Task it yields goes to the constructor, which only checks it for null.
   */
  private final Provider<Task> syncTaskProvider;

  public ProfileInitializerFactory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileComponentProvider> keyManagerProvider,
      Provider<Identifiable> pushTokenProvider,
      Provider<ProfileListSource> profileStoreProvider,
      Provider<Task> syncTaskProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.pushTokenProvider = pushTokenProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.syncTaskProvider = syncTaskProvider;
  }

  @Override
  public ProfileInitializer get() {
    return newInstance(accountRepositoryProvider, keyManagerProvider, pushTokenProvider, profileStoreProvider, syncTaskProvider);
  }

  public static ProfileInitializer newInstance(Provider<AccountRepository> accountRepositoryProvider, Provider<ProfileComponentProvider> keyManagerProvider, Provider<Identifiable> pushTokenProvider, Provider<ProfileListSource> profileStoreProvider, Provider<Task> syncTaskProvider) {
    return new ProfileInitializer(accountRepositoryProvider.get(), keyManagerProvider.get(), pushTokenProvider.get(), profileStoreProvider.get(), syncTaskProvider.get());
  }

  public static ProfileInitializerFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<ProfileComponentProvider> keyManagerProvider, Provider<Identifiable> pushTokenProvider, Provider<ProfileListSource> profileStoreProvider, Provider<Task> syncTaskProvider) {
    return new ProfileInitializerFactory(accountRepositoryProvider, keyManagerProvider, pushTokenProvider, profileStoreProvider, syncTaskProvider);
  }
}
