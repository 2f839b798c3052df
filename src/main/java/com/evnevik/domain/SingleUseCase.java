/*
 * Adapts UseCase to work that takes no input. The Void parameter is always null, and the inherited
 * buildObservable(Void) forwards to the no-argument build method that subclasses implement.
 */
package com.evnevik.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Use case that takes no parameters.
 */
public abstract class SingleUseCase<R> extends UseCase<Void, R> {

    protected SingleUseCase() {
        super();
    }

    protected SingleUseCase(SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
    }

    protected abstract Observable<R> buildObservable();

    @Override
    protected Observable<R> buildObservable(Void param) {
        return buildObservable();
    }

    /**
     * Executes the use case.
     */
    public <K extends Observer<R> & Disposable> void execute(K observer) {
        // Null fills the Void slot, and restarting and disposal follow UseCase.execute.
        super.execute(null, observer);
    }
}
