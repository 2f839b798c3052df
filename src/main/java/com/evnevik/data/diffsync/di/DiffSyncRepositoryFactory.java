/*
 * Dagger factory for the SyncController. It keeps one provider per constructor dependency, and on
 * each get it resolves all five, then passes them to DiffSyncModule.provideDiffSyncRepository. The
 * static create and provideInstance methods let callers build the factory or an instance without
 * holding one.
 */
package com.evnevik.data.diffsync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.diffsync.DiffSyncApi;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;

import javax.inject.Provider;

public final class DiffSyncRepositoryFactory implements Factory<SyncController> {
  private final DiffSyncModule module;

  private final Provider<DiffSyncApi> apiProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ProfileService> userRepositoryProvider;

  private final Provider<MessageSession> messagingRepositoryProvider;

  private final Provider<SchedulerSupplier> clockProvider;

  public DiffSyncRepositoryFactory(DiffSyncModule module, Provider<DiffSyncApi> apiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ProfileService> userRepositoryProvider,
      Provider<MessageSession> messagingRepositoryProvider, Provider<SchedulerSupplier> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SyncController get() {
    return provide();
  }

  public SyncController provide() {
    return provideInstance(module, apiProvider, schedulersProvider, userRepositoryProvider, messagingRepositoryProvider, clockProvider);
  }

  public static SyncController provideInstance(DiffSyncModule module, Provider<DiffSyncApi> apiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ProfileService> userRepositoryProvider,
      Provider<MessageSession> messagingRepositoryProvider, Provider<SchedulerSupplier> clockProvider) {
    // Calls every provider's get each time, and the module builds a new DiffSyncRepository per
    // call; each such instance subscribes to connection events itself, so separate instances each
    // run their own sync on a connection.
    return provideRepository(module, apiProvider.get(), schedulersProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), clockProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get is called.
   */
  public static DiffSyncRepositoryFactory create(DiffSyncModule module,
      Provider<DiffSyncApi> apiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ProfileService> userRepositoryProvider,
      Provider<MessageSession> messagingRepositoryProvider, Provider<SchedulerSupplier> clockProvider) {
    return new DiffSyncRepositoryFactory(module, apiProvider, schedulersProvider, userRepositoryProvider, messagingRepositoryProvider, clockProvider);
  }

  public static SyncController provideRepository(DiffSyncModule instance, DiffSyncApi api,
      SchedulerProvider schedulers, ProfileService userRepository,
      MessageSession messagingRepository, SchedulerSupplier clock) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDiffSyncRepository(api, schedulers, userRepository, messagingRepository, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
