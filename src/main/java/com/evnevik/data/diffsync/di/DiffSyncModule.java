/*
 * Supplies the diff-sync API, built by Retrofit, and the SyncController, built as a
 * DiffSyncRepository; the two factories in this package call these methods.
 */
package com.evnevik.data.diffsync.di;

import com.evnevik.data.diffsync.DiffSyncApi;
import com.evnevik.data.diffsync.DiffSyncRepository;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.sync2.SyncController;

import retrofit2.Retrofit;

public class DiffSyncModule {

    DiffSyncApi provideDiffSyncApi(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotations on DiffSyncApi.
        return retrofit.create(DiffSyncApi.class);
    }

    SyncController provideDiffSyncRepository(DiffSyncApi api,
                                             SchedulerProvider schedulers,
                                             ProfileService userRepository,
                                             MessageSession messagingRepository,
                                             SchedulerSupplier clock) {
        // Each call creates a new repository, which starts listening for connection events in its
        // constructor.
        return new DiffSyncRepository(api, schedulers, userRepository, messagingRepository, clock);
    }

}
