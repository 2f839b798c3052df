package com.evnevik.domain.keybundle.upload;

import a.a.c_2;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Each get() builds a new InitKeyUploader from the providers' current values. Nothing is cached,
 * so code that needs a single uploader must keep the one it got.
 */
public final class InitKeyUploaderFactory implements c_2<InitKeyUploader> {
    private final javax.a.a_2<ProfileDataStore> profileRepositoryProvider;
    private final javax.a.a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider;
    private final javax.a.a_2<MessageSession> messagingConnectionProvider;
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;

    public InitKeyUploaderFactory(javax.a.a_2<ProfileDataStore> profileRepositoryProvider,
                                  javax.a.a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                  javax.a.a_2<MessageSession> messagingConnectionProvider,
                                  javax.a.a_2<SchedulerProvider> schedulerProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.initKeyBundleRepositoryProvider = initKeyBundleRepositoryProvider;
        this.messagingConnectionProvider = messagingConnectionProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public InitKeyUploader get() {
        return createInstance();
    }

    public InitKeyUploader createInstance() {
        return newInstance(profileRepositoryProvider, initKeyBundleRepositoryProvider, messagingConnectionProvider, schedulerProvider);
    }

    /**
     * Only stores the providers; none are resolved until get() or newInstance().
     */
    public static InitKeyUploaderFactory create(javax.a.a_2<ProfileDataStore> profileRepositoryProvider,
                                                javax.a.a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                                javax.a.a_2<MessageSession> messagingConnectionProvider,
                                                javax.a.a_2<SchedulerProvider> schedulerProvider) {
        return new InitKeyUploaderFactory(profileRepositoryProvider, initKeyBundleRepositoryProvider, messagingConnectionProvider, schedulerProvider);
    }

    /**
     * Resolves each of the four providers once per call, in parameter order, and hands the results
     * to the InitKeyUploader constructor. That constructor checks every argument before assigning
     * it.
     */
    public static InitKeyUploader newInstance(javax.a.a_2<ProfileDataStore> profileRepositoryProvider,
                                              javax.a.a_2<InitKeyBundleRepository> initKeyBundleRepositoryProvider,
                                              javax.a.a_2<MessageSession> messagingConnectionProvider,
                                              javax.a.a_2<SchedulerProvider> schedulerProvider) {
        return new InitKeyUploader(profileRepositoryProvider.get(), initKeyBundleRepositoryProvider.get(), messagingConnectionProvider.get(), schedulerProvider.get());
    }
}
