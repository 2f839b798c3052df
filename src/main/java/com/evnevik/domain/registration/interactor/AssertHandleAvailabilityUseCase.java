package com.evnevik.domain.registration.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.registration.param.AssertHandleAvailabilityParam;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks one handle through the public authentication holder. The emitted value is always Unit.INSTANCE and
 * never depends on the handle or the source, so a check that finishes without error is the only
 * signal a caller gets.
 */
public final class AssertHandleAvailabilityUseCase
    extends UseCase<AssertHandleAvailabilityParam, Unit> {
  private final AttachmentSourceRepository authenticationDependencyRepository;

  public AssertHandleAvailabilityUseCase(
      SchedulerProvider schedulerProvider,
      AttachmentSourceRepository authenticationDependencyRepository) {
    // The scheduler provider reaches the superclass before either argument is passed through checkParameterIsNotNull.
    super(schedulerProvider);
    Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
    Intrinsics.checkParameterIsNotNull(authenticationDependencyRepository, "authenticationDependencyRepository");
    this.authenticationDependencyRepository = authenticationDependencyRepository;
  }

  @Override
  protected Observable<Unit> buildObservable(
      final AssertHandleAvailabilityParam param) {
    Intrinsics.checkParameterIsNotNull(param, "param");
    // The public holder runs assertHandleAvailability with the same handle taken from param.
    Observable<Unit> observable = this.authenticationDependencyRepository
        .getPublicAuthenticationHolder().flatMap(new Function<AttachmentSource, Single<Unit>>() {
          public Single<Unit> apply(
              AttachmentSource authenticationDependencyHolder) {
            Intrinsics.checkParameterIsNotNull(authenticationDependencyHolder, "authenticationDependencyHolder");
            // Emits a single value once the handle check has completed
            return authenticationDependencyHolder
                .getSource()
                .assertHandleAvailability(param.getHandle())
                .andThen((SingleSource) Single.just(Unit.INSTANCE));
          }
        }).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(observable, "authenticationDependency\u2026          .toObservable()");
    return observable;
  }
}
