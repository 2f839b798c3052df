package com.evnevik.domain;

import c.a.b.b_2;
import c.a.n;
import c.a.u;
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

    /**
     * Subclasses implement this no-argument form; the Void overload below forwards to it.
     */
    protected abstract n<R> buildObservable();

    @Override
    protected n<R> buildObservable(Void param) {
        return buildObservable();
    }

    /**
     * Executes the use case.
     */
    public <K extends u<R> & b_2> void execute(K observer) {
        // Passes null as the Void parameter, which buildObservable(Void) ignores.
        super.execute(null, observer);
    }
}
