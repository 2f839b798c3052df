package com.evnevik.domain.registration.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.upload.AttachmentSource;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.registration.param.AssertHandleAvailabilityParam;
import com.evnevik.domain.scheduling.SchedulerProvider;

import c.a.d.g_2;
import c.a.n;
import c.a.w;
import c.a.y;

import com.j.a.f.c_2;

import e.e.b.j;

/**
 * Checks one handle against every pending attachment source. The emitted value is always c_2.a and
 * never depends on the handle or the source, so a check that finishes without error is the only
 * signal a caller gets.
 */
public final class AssertHandleAvailabilityUseCase
    extends UseCase<AssertHandleAvailabilityParam, c_2> {
  private final AttachmentSourceRepository authenticationDependencyRepository;

  public AssertHandleAvailabilityUseCase(
      SchedulerProvider schedulerProvider,
      AttachmentSourceRepository authenticationDependencyRepository) {
    // The scheduler provider reaches the superclass before either argument is passed through j.b.
    super(schedulerProvider);
    j.b(schedulerProvider, "schedulerProvider");
    j.b(authenticationDependencyRepository, "authenticationDependencyRepository");
    this.authenticationDependencyRepository = authenticationDependencyRepository;
  }

  @Override
  protected n<c_2> buildUseCaseObservable(
      final AssertHandleAvailabilityParam param) {
    j.b(param, "param");
    // Every pending source runs assertHandleAvailability with the same handle taken from param.
    n<c_2> observable = this.authenticationDependencyRepository
        .getPendingAttachmentSources().a(new g_2<AttachmentSource, w<c_2>>() {
          public w<c_2> apply(
              AttachmentSource authenticationDependencyHolder) {
            j.b(authenticationDependencyHolder, "authenticationDependencyHolder");
            // Emits a single value once the handle check has completed
            return authenticationDependencyHolder
                .getSource()
                .assertHandleAvailability(param.getHandle())
                .a((y) w.a(c_2.a));
          }
        }).e();
    j.a(observable, "authenticationDependency\u2026          .toObservable()");
    return observable;
  }
}
