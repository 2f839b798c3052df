/*
 * Lifecycle observer that republishes the logged-in user's init key bundle when the messaging
 * session reports a connecting event. start does nothing once the repository says the bundle is
 * uploaded. Otherwise it subscribes on the io scheduler, loads the profile, and calls uploadBundle
 * for each matching connection event. stop disposes that subscription, so it only has an effect
 * after start has subscribed.
 */
package com.evnevik.domain.keybundle.upload;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import timber.log.Timber;

public final class InitKeyUploader implements LifecycleObserver {
    /**
     * Holds the subscription made in start. It stays null when start returned early, which stop
     * tolerates.
     */
    private Disposable disposable;
    private final ProfileDataStore profileRepository;
    private final InitKeyBundleRepository initKeyBundleRepository;
    private final MessageSession messagingConnection;
    private final SchedulerProvider schedulerProvider;

    public InitKeyUploader(ProfileDataStore profileRepository,
                           InitKeyBundleRepository initKeyBundleRepository,
                           MessageSession messagingConnection,
                           SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        Intrinsics.checkParameterIsNotNull(initKeyBundleRepository, "initKeyBundleRepository");
        Intrinsics.checkParameterIsNotNull(messagingConnection, "messagingConnection");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.profileRepository = profileRepository;
        this.initKeyBundleRepository = initKeyBundleRepository;
        this.messagingConnection = messagingConnection;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void start() {
        // Checked once per start, not per connection event, so after a successful upload, further
        // connecting events keep triggering uploads until stop.
        if (initKeyBundleRepository.hasUploaded()) {
            Timber.d("InitKey bundle uploaded, no need to do it again");
            return;
        }

        // On the matching connection event, load the profile and upload its bundle in the background
        disposable = messagingConnection.connectionState().filter(new Predicate() {
            @Override
            public boolean test(Object o) {
                // Every other connection state type is dropped, so only ConnectingMessagingEvent
                // instances lead to an upload.
                return o instanceof ConnectingMessagingEvent;
            }
        }).flatMapSingle(new Function() {
            @Override
            public Object apply(Object o) {
                return profileRepository.getProfileList();
            }
        }).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) {
                LoggedInUser user = (LoggedInUser) o;
                Timber.d("Reuploading InitKey bundle for " + user.getProfile().getId());
            }
        }).flatMapCompletable(new Function() {
            @Override
            public Object apply(Object o) {
                // onErrorComplete turns a failed upload into completion, so one failure neither
                // ends the outer stream nor reaches the doOnError below, and later connecting
                // events try again.
                return initKeyBundleRepository.uploadBundle((LoggedInUser) o).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        Timber.i("InitKey bundle uploaded");
                    }
                }).onErrorComplete();
            }
        }).subscribeOn(schedulerProvider.io()).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Timber.e((Throwable) o, "Cannot upload InitKey bundle");
            }
        }).subscribe();
    }

    @Override
    public void stop() {
        Disposable current = disposable;
        if (current != null) {
            // Disposing stops further uploads, and a later start subscribes again and replaces the
            // field.
            current.dispose();
        }
    }
}
