/*
 * Runs LogoutUseCase and then opens the splash screen from the activity ForegroundTracker reports
 * as current. Success and error both lead to the same navigation. When no activity is current,
 * navigation is skipped and only a debug line is logged.
 */
package com.evnevik.data.logout;

import android.content.Context;

import kotlin.Unit;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

public class LogoutHandlerImpl implements LogoutHandler {

	private final LogoutUseCase logoutUseCase;
	private final ForegroundTracker contextProvider;

	public LogoutHandlerImpl(LogoutUseCase logoutUseCase, ForegroundTracker contextProvider) {
		this.logoutUseCase = logoutUseCase;
		this.contextProvider = contextProvider;
	}

	@Override
	public void logout() {
		logoutUseCase.execute(new CallbackSubscriber() {
			@Override
			public void onNext(Object o) {
				// The cast relies on the use case emitting only Unit values, as LogoutUseCase does.
				handleSuccess((Unit) o);
			}

			public void handleSuccess(Unit unit) {
				Timber.d("Logout succeeded");
				navigateToSplash();
			}

			@Override
			public void handleError(Throwable e) {
				Timber.e(e, "Cannot logout");
				// Even when removing the profile fails, the user is still sent to the splash
				// screen.
				navigateToSplash();
			}
		});
	}

	private void navigateToSplash() {
		Context context = contextProvider.getCurrentActivity();
		// Without a current activity there is no context to start from, so nothing is launched.
		if (context == null) {
			Timber.d("Could not find active activity");
			return;
		}

		context.startActivity(SplashScreenActivity.createIntent(context));
	}
}
