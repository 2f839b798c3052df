package com.evnevik.data.logout;

import c.a.Observable;
import c.a.ObservableSource;

import com.j.a.f.c_2;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Removes the stored profile, then emits exactly one c_2.a so subscribers get onNext only after
 * removal.
 */
public final class LogoutUseCase extends SingleUseCase<c_2> {

	private final ProfileMetaData profileMetaData;
	private final ProfileLogoutLogic profileLogoutLogic;

	public LogoutUseCase(
		SchedulerProvider schedulerProvider,
		ProfileMetaData profileMetaData,
		ProfileLogoutLogic profileLogoutLogic) {
		super(schedulerProvider);
		this.profileMetaData = profileMetaData;
		this.profileLogoutLogic = profileLogoutLogic;
	}

	@Override
	protected Observable<c_2> buildObservable() {
		// andThen holds the emission until removeProfile completes. If it errors, nothing is
		// emitted and the error reaches the subscriber.
		Observable<c_2> observable =
		profileLogoutLogic
		.removeProfile(profileMetaData)
		.andThen((ObservableSource) Observable.just(c_2.a));
		return observable;
	}
}
