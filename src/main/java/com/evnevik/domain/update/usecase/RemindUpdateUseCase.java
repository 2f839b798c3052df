/*
 * Pushes the update reminder 24 hours past the current local time by saving that date in the
 * repository, then emits a single Unit.
 */
package com.evnevik.domain.update.usecase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateRepository;

import kotlin.Unit;

import org.threeten.bp.LocalDateTime;

public class RemindUpdateUseCase extends SingleUseCase<Unit> {

    private final UpdateRepository updateRepository;

    public RemindUpdateUseCase(SchedulerProvider schedulerProvider,
                               UpdateRepository updateRepository) {
        super(schedulerProvider);

        this.updateRepository = updateRepository;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        // now() is read when the observable is built, not when it is subscribed. Building at 09:30
        // stores 09:30 on the next day, no matter how long the subscription is delayed.
        LocalDateTime nextRemiderDate = LocalDateTime.now().plusHours(24L);
        UpdateRepository repository = this.updateRepository;
        Completable remindDateSaved = repository.setRemindDate(nextRemiderDate);
        Observable<Unit> unit = Observable.just(Unit.INSTANCE);
        Observable<Unit> result = remindDateSaved.andThen(unit);
        return result;
    }
}
