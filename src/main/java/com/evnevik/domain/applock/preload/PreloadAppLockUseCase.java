package com.evnevik.domain.applock.preload;

import c.a.n;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

import java.util.concurrent.Callable;

/**
 * Runs AppLockStore.preload off the main thread and emits the store once it has loaded.
 */
public final class PreloadAppLockUseCase extends SingleUseCase<AppLockStore> {
  private final AppLockStore appLockStore;

  public PreloadAppLockUseCase(SchedulerProvider schedulerProvider, AppLockStore appLockStore) {
    super(schedulerProvider);
    j.b(schedulerProvider, "schedulerProvider");
    j.b(appLockStore, "appLockStore");
    this.appLockStore = appLockStore;
  }

  @Override
  protected n<AppLockStore> buildObservable() {
    // fromCallable defers preload until subscription, so each execute runs it again and an
    // exception from preload reaches the observer as an error.
    n<AppLockStore> observable =
        n.fromCallable(
            new Callable<AppLockStore>() {
              @Override
              public AppLockStore call() throws Exception {
                appLockStore.preload();
                return appLockStore;
              }
            });
    j.a(observable, "Observable.fromCallable \u2026preload(); appLockStore }");
    return observable;
  }
}
