/*
 * Logs out the held profile when the app goes to the background, if that profile reports a
 * security key. start() registers this object with the ForegroundTracker and stop() unregisters
 * it, so callbacks arrive only between those two calls. On a background transition it calls logout
 * on the account repository, then releases the profile's components through ProfileLogoutLogic.
 * Foreground transitions trigger nothing.
 */
package com.evnevik.domain.token;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.util.android.ForegroundTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateLogout implements LifecycleObserver, ForegroundTracker.Listener {

    private final ForegroundTracker activityStateWatcher;
    /**
     * Fixed at construction, so the security-key check always applies to this one profile, even if
     * the app switches profiles later.
     */
    private final ProfileMetaData profileMetaData;
    private final ProfileLogoutLogic profileLogoutLogic;
    private final AccountRepository profileMetaDataRepository;

    public ActivityStateLogout(ForegroundTracker activityStateWatcher, ProfileMetaData profileMetaData, ProfileLogoutLogic profileLogoutLogic,
                               AccountRepository profileMetaDataRepository) {
        Intrinsics.checkParameterIsNotNull(activityStateWatcher, "activityStateWatcher");
        Intrinsics.checkParameterIsNotNull(profileMetaData, "profileMetaData");
        Intrinsics.checkParameterIsNotNull(profileLogoutLogic, "profileLogoutLogic");
        Intrinsics.checkParameterIsNotNull(profileMetaDataRepository, "profileMetaDataRepository");
        this.activityStateWatcher = activityStateWatcher;
        this.profileMetaData = profileMetaData;
        this.profileLogoutLogic = profileLogoutLogic;
        this.profileMetaDataRepository = profileMetaDataRepository;
    }

    @Override
    public void start() {
        // Registers this object itself as the tracker listener; stop() must remove the same
        // instance to end the callbacks.
        activityStateWatcher.addListener(this);
    }

    @Override
    public void stop() {
        activityStateWatcher.removeListener(this);
    }

    @Override
    public void onAppForeground() {

    }

    @Override
    public void onAppBackground() {
        // Profiles unlocked with a security key are logged out when the app leaves the foreground
        if (profileMetaData.hasSecurityKey()) {
            // The repository logout runs first and the components are released afterwards, both
            // synchronously on the thread that delivers the tracker callback.
            profileMetaDataRepository.logout();
            profileLogoutLogic.releaseComponents(profileMetaData);
        }
    }
}
