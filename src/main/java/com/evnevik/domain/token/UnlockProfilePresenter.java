/*
 * Unlocks a profile with a hardware security key, then opens the chat list. onTokenInteraction
 * runs UnlockSecurityKeyUseCase with the key. Each (profile id, secret) pair it emits goes to
 * openDashboard, which runs InitSecureProfileUseCase with that pair and, when it completes, starts
 * the dashboard's chat-list intent from the stored Context. A failure at either stage is only
 * logged through Timber; nothing else happens.
 */
package com.evnevik.domain.token;

import android.content.Context;
import android.content.Intent;

import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.session.InitSecureProfileUseCase;
import com.evnevik.domain.session.InitSecurityProfileKeyUseCaseParam;
import com.evnevik.domain.session.UnlockSecurityKeyUseCase;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.util.schedulers.CallbackSubscriber;

import de.dranonor.hw.SecurityKey;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class UnlockProfilePresenter implements TokenInteractorCallback {

    /**
     * Used both to build the dashboard intent and to start it.
     */
    private final Context context;
    private final UnlockSecurityKeyUseCase unlockSecurityKeyUseCase;
    private final InitSecureProfileUseCase initSecureProfileUseCase;

    public UnlockProfilePresenter(Context context, UnlockSecurityKeyUseCase unlockSecurityKeyUseCase, InitSecureProfileUseCase initSecureProfileUseCase) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(unlockSecurityKeyUseCase, "unlockSecurityKeyUseCase");
        Intrinsics.checkParameterIsNotNull(initSecureProfileUseCase, "initSecureProfileUseCase");
        this.context = context;
        this.unlockSecurityKeyUseCase = unlockSecurityKeyUseCase;
        this.initSecureProfileUseCase = initSecureProfileUseCase;
    }

    @Override
    public void onTokenInteraction(SecurityKey tokenInteractor) {
        Intrinsics.checkParameterIsNotNull(tokenInteractor, "tokenInteractor");
        // The CallbackSubscriber is raw here, so onNext receives Object and casts it to Pair
        // before handing it to the typed handler.
        unlockSecurityKeyUseCase.execute(tokenInteractor, new CallbackSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((Pair) o);
            }

            public void handleResult(Pair<String, ? extends ClearableSecret> result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // component1 and component2 are the Kotlin Pair accessors for the first and second
                // values: the profile id and its secret.
                final String profileId = result.component1();
                final ClearableSecret profileSecret = result.component2();
                // The second use case is started from inside the first use case's onNext, so its
                // subscription is nested rather than chained. Each emitted pair starts its own
                // initialization.
                openDashboard(profileId, profileSecret);
            }

            @Override
            public void handleError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                Timber.e(e, "Could not unlock security profile");
            }
        });
    }

    public final void openDashboard(final String profileId, ClearableSecret profileSecret) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        Intrinsics.checkParameterIsNotNull(profileSecret, "profileSecret");
        initSecureProfileUseCase.execute(new InitSecurityProfileKeyUseCaseParam(profileId, profileSecret), new CallbackSubscriber<Unit>() {
            @Override
            public void handleComplete() {
                // Built only in handleComplete, which fires after the initializer steps have
                // finished and activateAccount has run, so the chat list never opens for a profile
                // that failed to initialize.
                final Intent intent = DashboardActivity.Companion.createChatListIntentNewTask(context, new ChatListParam(true, null, null, 6, null));
                context.startActivity(intent);
            }

            @Override
            public void handleError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // profileId is captured from openDashboard's parameter so the log can name the
                // profile that failed.
                Timber.e(e, "Cannot initialize profile " + profileId + "!");
            }
        });
    }

}
