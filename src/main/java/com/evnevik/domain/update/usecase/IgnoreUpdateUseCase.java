/*
 * Saves a version code as ignored through the repository and then emits a single Unit once that
 * save completes.
 */
package com.evnevik.domain.update.usecase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateRepository;

import kotlin.Unit;

public class IgnoreUpdateUseCase extends UseCase {

    private final UpdateRepository updateRepository;

    /**
     * params must be a Number and only its int value is used, so a Long is narrowed. A non-Number
     * throws ClassCastException, and null throws NullPointerException.
     */
    @Override
    public Observable buildObservable(Object params) {
        return ignoreVersion(((Number) params).intValue());
    }

    public IgnoreUpdateUseCase(SchedulerProvider schedulerProvider,
                               UpdateRepository updateRepository) {
        super(schedulerProvider);

        this.updateRepository = updateRepository;
    }

    /**
     * The repository method is invoked as soon as this runs, while the observable is built; the
     * Unit follows only after the returned Completable finishes.
     */
    protected Observable<Unit> ignoreVersion(int ignoredVersionCode) {
        Completable ignoredVersionSaved = this.updateRepository.setIgnoredVersionCode(ignoredVersionCode);
        Observable<Unit> unit = Observable.just(Unit.INSTANCE);
        Observable<Unit> result = ignoredVersionSaved.andThen(unit);
        return result;
    }
}
