/*
 * Wraps AppLockStore.preload in an Observable that emits the same store once, after preloading
 * returns, and then completes.
 */
package com.evnevik.domain.applock.preload;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class PreloadAppLockUseCase extends SingleUseCase<AppLockStore> {
  private final AppLockStore appLockStore;

  public PreloadAppLockUseCase(SchedulerProvider schedulerProvider, AppLockStore appLockStore) {
    // The check below rejects null, so the chain UseCase builds always gets this provider's io()
    // and ui() schedulers.
    super(schedulerProvider);
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(appLockStore, "appLockStore");
    this.appLockStore = appLockStore;
  }

  @Override
  protected Observable<AppLockStore> buildObservable() {
    Observable<AppLockStore> observable =
        Observable.fromCallable(
            new Callable<AppLockStore>() {
              @Override
              public AppLockStore call() throws Exception {
                // This runs only when the Observable is subscribed, not when it is built. An
                // exception thrown here reaches the observer's onError.
                appLockStore.preload();
                return appLockStore;
              }
            });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026preload(); appLockStore }");
    return observable;
  }
}
