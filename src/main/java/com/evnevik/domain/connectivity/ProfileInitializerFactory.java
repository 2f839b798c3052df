package com.evnevik.domain.connectivity;

import com.evnevik.data.notifications.Identifiable;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.sync.Task;
import com.evnevik.profile.component.ProfileComponentProvider;

/**
 * Builds ProfileInitializer from five providers; get() resolves all of them and constructs a new
 * instance on every call, so nothing is shared between calls.
 */
public final class ProfileInitializerFactory implements a.a.c_2<ProfileInitializer> {
  private final javax.a.a_2<AccountRepository> accountRepositoryProvider;
  private final javax.a.a_2<ProfileComponentProvider> keyManagerProvider;
  private final javax.a.a_2<Identifiable> pushTokenProvider;
  private final javax.a.a_2<ProfileListSource> profileStoreProvider;
  private final javax.a.a_2<Task> syncTaskProvider;

  public ProfileInitializerFactory(
      javax.a.a_2<AccountRepository> accountRepositoryProvider,
      javax.a.a_2<ProfileComponentProvider> keyManagerProvider,
      javax.a.a_2<Identifiable> pushTokenProvider,
      javax.a.a_2<ProfileListSource> profileStoreProvider,
      javax.a.a_2<Task> syncTaskProvider) {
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

  public static ProfileInitializer newInstance(javax.a.a_2<AccountRepository> accountRepositoryProvider, javax.a.a_2<ProfileComponentProvider> keyManagerProvider, javax.a.a_2<Identifiable> pushTokenProvider, javax.a.a_2<ProfileListSource> profileStoreProvider, javax.a.a_2<Task> syncTaskProvider) {
    // Argument order must match the ProfileInitializer constructor; the Task is passed to its
    // check there but not kept.
    return new ProfileInitializer(accountRepositoryProvider.get(), keyManagerProvider.get(), pushTokenProvider.get(), profileStoreProvider.get(), syncTaskProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public static ProfileInitializerFactory create(javax.a.a_2<AccountRepository> accountRepositoryProvider, javax.a.a_2<ProfileComponentProvider> keyManagerProvider, javax.a.a_2<Identifiable> pushTokenProvider, javax.a.a_2<ProfileListSource> profileStoreProvider, javax.a.a_2<Task> syncTaskProvider) {
    return new ProfileInitializerFactory(accountRepositoryProvider, keyManagerProvider, pushTokenProvider, profileStoreProvider, syncTaskProvider);
  }
}
