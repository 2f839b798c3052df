/*
 * Logs out the active account. buildObservable takes the profile metadata that
 * AccountRepository.getActiveAccount yields, runs ProfileLogoutLogic.logout on it, and emits Unit
 * once after that completes. An error from the lookup or the logout ends the stream without
 * emitting Unit. The constructor fails fast on null arguments through Kotlin's Intrinsics checks.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class LogoutUseCase extends SingleUseCase<Unit> {
    private final ProfileLogoutLogic profileLogoutLogic;
    private final AccountRepository profileMetaDataRepository;

    public LogoutUseCase(SchedulerProvider schedulerProvider, ProfileLogoutLogic profileLogoutLogic, AccountRepository profileMetaDataRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(profileLogoutLogic, "profileLogoutLogic");
        Intrinsics.checkParameterIsNotNull(profileMetaDataRepository, "profileMetaDataRepository");
        this.profileLogoutLogic = profileLogoutLogic;
        this.profileMetaDataRepository = profileMetaDataRepository;
    }


    @Override
    protected Observable<Unit> buildObservable() {
        Observable<Unit> result = profileMetaDataRepository.getActiveAccount().flatMapCompletable(new Function<ProfileMetaData, Completable>() {
            @Override
            public Completable apply(ProfileMetaData it) {
                // Throws if the account source hands over null, before logout is attempted.
                Intrinsics.checkParameterIsNotNull(it, "it");
                return profileLogoutLogic.logout(it);
            }
        }).andThen(Observable.just(Unit.INSTANCE));
        // Guards the assembled stream against null; the message text only labels the failure.
        Intrinsics.checkExpressionValueIsNotNull(result, "profileMetaDataRepositor…en(Observable.just(Unit))");
        return result;
    }
}
