/*
 * Logout use case. The Unit it emits tells LogoutHandlerImpl that local removal succeeded.
 */
package com.evnevik.data.logout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.Unit;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Removes the stored profile, then emits exactly one Unit.INSTANCE so subscribers get onNext only after
 * removal.
 */
public final class LogoutUseCase extends SingleUseCase<Unit> {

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
	protected Observable<Unit> buildObservable() {
		// andThen subscribes to Observable.just only after removeProfileLocally completes. If
		// removal fails, no Unit is emitted and the subscriber receives the error instead.
		Observable<Unit> observable =
		profileLogoutLogic
		.removeProfileLocally(profileMetaData)
		.andThen((ObservableSource) Observable.just(Unit.INSTANCE));
		return observable;
	}
}
