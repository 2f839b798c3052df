/*
 * Logs the user out when a device deleted event names the logged-in profile and its current
 * device. lookup casts the event and reads the stored logged-in users. It keeps only those users
 * whose profile id and device id both match the event. Logout runs for each match. If no user
 * matches, the Completable completes without logging out.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.Completable;
import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.domain.event.DeviceDeletedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import java.util.Objects;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

/**
 * Logs out when a device deleted event names the logged-in user's profile and current device.
 */
public final class DeviceDeletedHandler implements ProfileLookup {

    private final LogoutHandler logoutHandler;
    private final ProfileDataStore profileRepository;

    public DeviceDeletedHandler(LogoutHandler logoutHandler, ProfileDataStore profileRepository) {
        this.logoutHandler = logoutHandler;
        this.profileRepository = profileRepository;
    }

    @Override
    public boolean hasProfile(DomainEvent event) {
        return event instanceof DeviceDeletedEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        // A wrong event type is reported, then the cast below throws ClassCastException when
        // lookup is called.
        CrashReporter.report(!(event instanceof DeviceDeletedEvent), "Unexpected event type");

        DeviceDeletedEvent deletedEvent = (DeviceDeletedEvent) event;
        // The log and logout run inside fromAction, so they happen once per matching user and only
        // on subscription.
        return profileRepository.getProfileList()
                .filter(loggedInUser -> matchesLoggedInDevice(deletedEvent, loggedInUser))
                .flatMapCompletable(it -> Completable.fromAction(() -> {
                    Timber.i("Processing device deleted event: %s", event);
                    logoutHandler.logout();
                }));
    }

    /**
     * The device id is checked only when the profile ids match. For example, an event for profile
     * p1 on device d2 against a logged-in p1 on d1 returns false. Objects.equals treats two nulls
     * as equal.
     */
    private boolean matchesLoggedInDevice(DeviceDeletedEvent deletedEvent, LoggedInUser loggedInUser) {
        String deletedEventProfileId = deletedEvent.getProfileId();
        String loggedInProfileId = loggedInUser.getProfile().getId();
        if (Objects.equals(deletedEventProfileId, loggedInProfileId)) {
            String deletedEventDeviceId = deletedEvent.getDeviceId();
            String loggedInDeviceId = loggedInUser.getDevice().getId();
            return Objects.equals(deletedEventDeviceId, loggedInDeviceId);
        }
        return false;
    }
}
