package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Logs out every signed-in account, one after another, and emits a single Unit once all of them
 * are logged out. An error from the account lookup or from one logout ends the stream; the
 * accounts after it stay signed in.
 */
public class LogoutProfilesUseCase extends SingleUseCase<Unit> {
    private final ProfileLogoutLogic profileLogoutLogic;
    private final AccountRepository profileMetaDataRepository;

    public LogoutProfilesUseCase(SchedulerProvider schedulerProvider, ProfileLogoutLogic profileLogoutLogic, AccountRepository profileMetaDataRepository) {
        super(schedulerProvider);
        this.profileLogoutLogic = profileLogoutLogic;
        this.profileMetaDataRepository = profileMetaDataRepository;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        return profileMetaDataRepository.getAccounts()
                .flattenAsObservable(accounts -> accounts)
                .concatMapCompletable((ProfileMetaData account) -> profileLogoutLogic.logout(account))
                .andThen(Observable.just(Unit.INSTANCE));
    }
}
