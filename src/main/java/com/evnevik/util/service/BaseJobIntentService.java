package com.evnevik.util.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.UseCase;
import com.evnevik.profile.component.ProfileComponent;

import org.parceler.Parcels;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/**
 * A JobIntentService that runs one use case of the active profile. The use case's param travels in
 * the work intent, wrapped by Parceler under {@link #EXTRA_PARAM}; without it the param is null.
 * The work ends when the use case does; a ResultReceiver under {@link #EXTRA_RESULT_RECEIVER}
 * (such as a CallbackResultReceiver) then gets code 0 with the result under "result", or code 1
 * with the failure under "exception".
 */
public abstract class BaseJobIntentService<P, R> extends JobIntentService {

    public static final String EXTRA_PARAM = "use_case_param";
    public static final String EXTRA_RESULT_RECEIVER = "use_case_result_receiver";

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
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        CountDownLatch done = new CountDownLatch(1);
        createUseCase(profileComponent).execute(param, new DisposableObserver<R>() {
            @Override
            public void onNext(R result) {
                Timber.d("%s: use case done", BaseJobIntentService.this.getClass().getSimpleName());
                send(receiver, 0, "result", result instanceof Serializable ? (Serializable) result : null);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "%s: use case failed", BaseJobIntentService.this.getClass().getSimpleName());
                send(receiver, 1, "exception", e);
                done.countDown();
            }

            @Override
            public void onComplete() {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(ResultReceiver receiver, int resultCode, String key, Serializable value) {
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putSerializable(key, value);
            receiver.send(resultCode, data);
        }
    }
}
