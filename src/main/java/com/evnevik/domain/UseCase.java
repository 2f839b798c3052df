package com.evnevik.domain;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.evnevik.domain.scheduling.SchedulerProvider;
import timber.log.Timber;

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
    protected Observable<R> observable;

    /**
     * After execute this holds the observer itself; dispose checks isDisposed before disposing it.
     */
    protected Disposable disposable = Disposables.empty();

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
    public <K extends Observer<R> & Disposable> void execute(P param, K observer) {
        // A second call while running disposes the earlier observer before the new one subscribes.
        if (isExecuting()) {
            Timber.d("Use case %s force restarted", getClass().getName());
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
    protected abstract Observable<R> buildObservable(P param);

    /**
     * Applies provided schedulers to the observable chain.
     */
    protected Observable<R> applySchedulers(Observable<R> observable) {
        // The providers hand out the main thread as io() and the background pool as ui().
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
    private <K extends Observer<R> & Disposable> void subscribeTo(Observable<R> observable, K observer) {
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
