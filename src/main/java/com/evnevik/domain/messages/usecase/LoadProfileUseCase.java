/*
 * Parameterless use case whose stream is profileInitializer.uploadPushTokens turned into an
 * Observable of kotlin Unit; the scheduler provider goes to the SingleUseCase base.
 */
package com.evnevik.domain.messages.usecase;

import io.reactivex.Observable;

import kotlin.Unit;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.connectivity.ProfileInitializer;
import com.evnevik.domain.scheduling.SchedulerProvider;

public class LoadProfileUseCase extends SingleUseCase<Unit> {

    private final ProfileInitializer profileInitializer;

    public LoadProfileUseCase(final SchedulerProvider schedulerProvider,
                              final ProfileInitializer profileInitializer) {
        super(schedulerProvider);
        this.profileInitializer = profileInitializer;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        // toObservable passes on whatever uploadPushTokens emits or fails with.
        return profileInitializer
                .uploadPushTokens()
                .toObservable();
    }
}
