/*
 * Presenter that, once state is restored, listens to profile events and shows an
 * UnexpectedException on the view for each event received; start disposes that subscription.
 */
package com.evnevik.mvp.core;

import kotlin.Unit;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.Map;

public abstract class UseCasePresenter<V extends ScreenView> extends LifecyclePresenter<V> {

    private final ProfileEventsUseCase useCase;

    public UseCasePresenter(V view, ProfileEventsUseCase useCase) {
        super(view);
        this.useCase = useCase;
    }

    @Override public void restoreState(Map<String, Serializable> state) {
        super.restoreState(state);

        // Subscribes after super.restoreState has refreshed the view. Each emitted item is cast to
        // Unit, so any other item type would throw; stream errors are only logged.
        useCase.execute(new CallbackSubscriber() {
            @Override public void onNext(Object o) {
                handleResponse((Unit) o);
            }

            public void handleResponse(Unit unit) {
                showUnexpectedError();
            }

            @Override public void handleError(Throwable t) {
                timber.log.Timber.e(t, "unexpected error received");
            }
        });
    }

    @Override public void start() {
        super.start();
        // Disposes the profile-event subscription made in restoreState.
        useCase.dispose();
    }

    private void showUnexpectedError() {
        ((ScreenView)getView()).showError(new UnexpectedException());
    }
}
