package com.evnevik.data.diffsync.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.data.diffsync.DiffSyncApi;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.scheduling.Scheduler;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;

import javax.a.a_2;

/**
 * Factory that builds a new repository on every get(). Each new repository adds its own
 * connection-event subscription and its own sync runs.
 */
public final class DiffSyncRepositoryFactory implements c_2<SyncController> {
  private final DiffSyncModule module;

  private final a_2<DiffSyncApi> apiProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<ProfileService> userRepositoryProvider;

  private final a_2<MessageSession> messagingRepositoryProvider;

  private final a_2<Scheduler> clockProvider;

  /**
   * Only stores the providers; nothing is resolved until get() or provide().
   */
  public DiffSyncRepositoryFactory(DiffSyncModule module, a_2<DiffSyncApi> apiProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ProfileService> userRepositoryProvider,
      a_2<MessageSession> messagingRepositoryProvider, a_2<Scheduler> clockProvider) {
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

  public static SyncController provideInstance(DiffSyncModule module, a_2<DiffSyncApi> apiProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ProfileService> userRepositoryProvider,
      a_2<MessageSession> messagingRepositoryProvider, a_2<Scheduler> clockProvider) {
    // Providers are resolved in constructor argument order: api, schedulers, profile service,
    // messaging session, clock.
    return provideRepository(module, apiProvider.get(), schedulersProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), clockProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is touched here.
   */
  public static DiffSyncRepositoryFactory create(DiffSyncModule module,
      a_2<DiffSyncApi> apiProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ProfileService> userRepositoryProvider,
      a_2<MessageSession> messagingRepositoryProvider, a_2<Scheduler> clockProvider) {
    return new DiffSyncRepositoryFactory(module, apiProvider, schedulersProvider, userRepositoryProvider, messagingRepositoryProvider, clockProvider);
  }

  /**
   * Lets callers that already hold every dependency build a repository without going through
   * providers.
   */
  public static SyncController provideRepository(DiffSyncModule instance, DiffSyncApi api,
      SchedulerProvider schedulers, ProfileService userRepository,
      MessageSession messagingRepository, Scheduler clock) {
    return f_2.a(instance.provideDiffSyncRepository(api, schedulers, userRepository, messagingRepository, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
