/*
 * Exposes the status-change stream of a ProfileStatusUpdatesConsumer as an Observable of status
 * infos for use-case callers.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;

public final class ProfileStatusUpdatesUseCase extends SingleUseCase<ProfileStatusInfo> {

    private final ProfileStatusUpdatesConsumer profileStatusUpdatesConsumer;

    public ProfileStatusUpdatesUseCase(SchedulerProvider schedulerProvider, ProfileStatusUpdatesConsumer profileStatusUpdatesConsumer) {
        super(schedulerProvider);
        this.profileStatusUpdatesConsumer = profileStatusUpdatesConsumer;
    }

    @Override
    protected Observable<ProfileStatusInfo> buildObservable() {
        // The consumer already moves emissions onto its scheduler; this conversion only changes
        // the stream type.
        return profileStatusUpdatesConsumer
                .statusEventsStream()
                .toObservable();
    }
}
