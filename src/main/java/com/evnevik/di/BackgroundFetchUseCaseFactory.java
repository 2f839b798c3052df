/*
 * Produces the Task binding from a BackgroundSyncScheduler by way of AppModule.bindTask.
 * Construction only stores the module and the scheduler Provider. The scheduler is resolved on
 * each get() call and passed straight into the module, and a null result from the module raises
 * NullPointerException.
 */
package com.evnevik.di;

import com.evnevik.data.backgroundfetch.BackgroundSyncScheduler;
import com.evnevik.domain.sync.Task;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundFetchUseCaseFactory implements Factory<Task> {
  private final AppModule module;

  private final Provider<BackgroundSyncScheduler> backgroundFetchSchedulerProvider;

  public BackgroundFetchUseCaseFactory(AppModule module,
      Provider<BackgroundSyncScheduler> backgroundFetchSchedulerProvider) {
    this.module = module;
    this.backgroundFetchSchedulerProvider = backgroundFetchSchedulerProvider;
  }

  @Override
  public Task get() {
    return provideBackgroundFetchUseCase(module, backgroundFetchSchedulerProvider.get());
  }

  // Takes the Provider rather than the scheduler and calls its get() here, so the scheduler is
  // resolved once per call, exactly as in the instance get() method.
  public static Task provideInstance(AppModule module,
      Provider<BackgroundSyncScheduler> backgroundFetchSchedulerProvider) {
    return provideBackgroundFetchUseCase(module, backgroundFetchSchedulerProvider.get());
  }

  public static BackgroundFetchUseCaseFactory create(AppModule module,
      Provider<BackgroundSyncScheduler> backgroundFetchSchedulerProvider) {
    return new BackgroundFetchUseCaseFactory(module, backgroundFetchSchedulerProvider);
  }

  public static Task provideBackgroundFetchUseCase(AppModule module,
      BackgroundSyncScheduler backgroundFetchScheduler) {
    return Preconditions.checkNotNull(module.bindTask(backgroundFetchScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
