package com.evnevik.util.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.UseCase;
import com.evnevik.profile.component.ProfileComponent;

import org.parceler.Parcels;

import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/**
 * A JobIntentService that runs one use case of the active profile. The use case's param travels in
 * the work intent, wrapped by Parceler under {@link #EXTRA_PARAM}; without it the param is null.
 */
public abstract class BaseJobIntentService<P, R> extends JobIntentService {

    public static final String EXTRA_PARAM = "use_case_param";

    protected abstract UseCase<P, R> createUseCase(ProfileComponent profileComponent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        ProfileComponent profileComponent = TungstenApplication.fromContext(this).getAppComponent()
                .getProfileComponentResolver().getProfileConnection();
        if (profileComponent == null) {
            Timber.w("%s: no active profile, work dropped", getClass().getSimpleName());
            return;
        }
        P param = intent.hasExtra(EXTRA_PARAM) ? Parcels.unwrap(intent.getParcelableExtra(EXTRA_PARAM)) : null;
        createUseCase(profileComponent).execute(param, new DisposableObserver<R>() {
            @Override
            public void onNext(R result) {
                Timber.d("%s: use case done", BaseJobIntentService.this.getClass().getSimpleName());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "%s: use case failed", BaseJobIntentService.this.getClass().getSimpleName());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
