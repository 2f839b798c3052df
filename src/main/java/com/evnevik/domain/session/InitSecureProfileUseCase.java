/*
 * A use case that sets up a profile from its id and secret and then marks the account active,
 * emitting completion as an Observable of Unit. buildObservable chains three Completables:
 * initialize the profile id with keys from the secret, initialize the profile by id, then call
 * activateAccount on the repository. Each step is subscribed only after the previous one
 * completes, and an error in any step skips the remaining steps.
 */
package com.evnevik.domain.session;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ProfileInitializer;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Its input is the profile id and secret pair; its output carries no value, so subscribers only
 * see completion or an error.
 */
public final class InitSecureProfileUseCase extends UseCase<InitSecurityProfileKeyUseCaseParam, Unit> {

    private final ProfileInitializer profileInitializer;
    private final AccountRepository profileMetaDataRepository;

    public InitSecureProfileUseCase(SchedulerProvider schedulerProvider, ProfileInitializer profileInitializer, AccountRepository profileMetaDataRepository) {
        super(schedulerProvider);
        // The super call has to come first in Java, so the null check on schedulerProvider runs
        // after the superclass has already received it.
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(profileInitializer, "profileInitializer");
        Intrinsics.checkParameterIsNotNull(profileMetaDataRepository, "profileMetaDataRepository");
        this.profileInitializer = profileInitializer;
        this.profileMetaDataRepository = profileMetaDataRepository;
    }

    @Override
    protected Observable<Unit> buildObservable(final InitSecurityProfileKeyUseCaseParam param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        // initializeProfileById is called while the chain is being built, but the Completable it
        // returns is only subscribed once the key initialization has completed.
        Observable<Unit> observable = profileInitializer
                .initializeProfileIdWithKeys(param.getProfileId(), param.getProfileSecret())
                .andThen(profileInitializer.initializeProfileById(param.getProfileId()))
                .andThen(Completable.fromAction((Action) new Action() {
                    @Override
                    public final void run() {
                        // This runs at subscription time, after both initializer steps, so the
                        // account is activated only if both of them succeeded.
                        profileMetaDataRepository.activateAccount(param.getProfileId());
                    }
                }))
                .toObservable();
        // A Kotlin non-null check on the assembled chain; it throws if the chain is null.
        Intrinsics.checkExpressionValueIsNotNull(observable, "profileInitializer\n     \u2026          .toObservable()");
        return observable;
    }

}
