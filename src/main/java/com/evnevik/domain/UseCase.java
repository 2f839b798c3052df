package com.evnevik.domain;

import c.a.b.b_2;
import c.a.b.c_2;
import c.a.n;
import c.a.u;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Abstraction over use cases.
 *
 * <p>Method {@link #buildObservable(Object param)} builds the observable that performs
 * the work of the use case.
 *
 * <p>Use cases without parameters extend {@link SingleUseCase}.
 *
 * <p>Any interaction is made via {@link #execute(Object, u)} method to notify user
 * about data updates. It is up to use case implementation to decide when to emit updates.
 *
 * <p>When a {@link SchedulerProvider} is given, the work is subscribed on {@link SchedulerProvider#io()}
 * and observed on {@link SchedulerProvider#ui()}.
 *
 * @see SingleUseCase
 * @see SchedulerProvider
 */
public abstract class UseCase<P, R> {

    /**
     * Null when built with the no-argument constructor; applySchedulers then returns the
     * observable unchanged.
     */
    protected final SchedulerProvider schedulerProvider;

    /**
     * Set by execute and cleared when the chain terminates, so a non-null value is what
     * isExecuting reports as running.
     */
    protected n<R> observable;

    /**
     * After execute this holds the observer itself; dispose checks isDisposed before disposing it.
     */
    protected b_2 disposable = c_2.a();

    /**
     * Creates a use case without schedulers. Observables are used as they are.
     */
    protected UseCase() {
        schedulerProvider = null;
    }

    /**
     * Build a use case with custom provider as schedulers.
     */
    protected UseCase(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Executes the current use case. A running execution is disposed first.
     *
     * @param param    request params to use a single or combine multiple request parameters.
     *                 This data will be used to build an {@link n} which will be used
     *                 to execute the use case.
     * @param observer The {@link u} which will be listening to the observable.
     */
    public <K extends u<R> & b_2> void execute(P param, K observer) {
        // A second call while running disposes the earlier observer before the new one subscribes.
        if (isExecuting()) {
            h.a.a_2.b("Use case %s force restarted", getClass().getName());
            dispose();
            disposable = null;
            observable = null;
        }
        this.observable = buildObservable(param);
        subscribeTo(observable, observer);
    }

    public boolean isExecuting() {
        return observable != null;
    }

    public void dispose() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Creates the observable that performs the work of the use case.
     *
     * @param param Series of arguments to complete the construction of the observable
     */
    protected abstract n<R> buildObservable(P param);

    /**
     * Applies provided schedulers to the observable chain.
     */
    protected n<R> applySchedulers(n<R> observable) {
        if (schedulerProvider != null)
            return observable
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui());
        else
            return observable;
    }

    /**
     * Subscribe an observable and observer with respective hooks
     *
     * @param observable The Use Case {@link n} to be subscribed.
     * @param observer   The Use Case {@link u} to listen the subscription actions
     */
    private <K extends u<R> & b_2> void subscribeTo(n<R> observable, K observer) {
        // Schedulers are applied here, so buildObservable implementations return plain
        // observables.
        observable = applySchedulers(observable);
        this.disposable = observer;
        // doOnTerminate sits after observeOn, so the clear runs on the ui scheduler when one is
        // set.
        observable.doOnTerminate(this::clearObservable).subscribe(observer);
    }

    private void clearObservable() throws Exception {
        observable = null;
    }
}
