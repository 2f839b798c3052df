package com.evnevik.domain.keybundle.upload;

import c.a.d.f_2;
import c.a.d.g_2;
import c.a.d.p;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;
import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

/**
 * On start(), waits for a connecting event, then uploads the bundle for the profile on the io
 * scheduler. stop() disposes that work.
 */
public final class InitKeyUploader implements LifecycleObserver {
    private c.a.b.b_2 disposable;
    private final ProfileDataStore profileRepository;
    private final InitKeyBundleRepository initKeyBundleRepository;
    private final MessageSession messagingConnection;
    private final SchedulerProvider schedulerProvider;

    public InitKeyUploader(ProfileDataStore profileRepository,
                           InitKeyBundleRepository initKeyBundleRepository,
                           MessageSession messagingConnection,
                           SchedulerProvider schedulerProvider) {
        j.b(profileRepository, "profileRepository");
        j.b(initKeyBundleRepository, "initKeyBundleRepository");
        j.b(messagingConnection, "messagingConnection");
        j.b(schedulerProvider, "schedulerProvider");
        this.profileRepository = profileRepository;
        this.initKeyBundleRepository = initKeyBundleRepository;
        this.messagingConnection = messagingConnection;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void start() {
        // When an upload is already recorded, nothing is subscribed and disposable stays null, so
        // a later stop() does nothing.
        if (initKeyBundleRepository.hasUploaded()) {
            h.a.a_2.b("InitKey bundle uploaded, no need to do it again");
            return;
        }

        // On the matching connection event, load the profile and upload its bundle in the background
        disposable = messagingConnection.connectionState().a(new p() {
            @Override
            public boolean test(Object o) {
                // Other connection states pass by without triggering an upload.
                return o instanceof ConnectingMessagingEvent;
            }
        }).d(new g_2() {
            @Override
            public Object apply(Object o) {
                return profileRepository.getProfileList();
            }
        }).b(new f_2() {
            @Override
            public void accept(Object o) {
                // The cast assumes getProfileList delivers LoggedInUser values; anything else
                // throws ClassCastException inside the chain.
                LoggedInUser user = (LoggedInUser) o;
                h.a.a_2.b("Reuploading InitKey bundle for " + user.getId());
            }
        }).c(new g_2() {
            @Override
            public Object apply(Object o) {
                return initKeyBundleRepository.uploadBundle((LoggedInUser) o).b(new c.a.d.a_2() {
                    @Override
                    public void run() {
                        h.a.a_2.c("InitKey bundle uploaded");
                    }
                }).c();
            }
        }).b(schedulerProvider.io()).a(new f_2() {
            @Override
            public void accept(Object o) {
                // Failures anywhere in the chain are only logged here; nothing retries from this
                // class.
                h.a.a_2.e((Throwable) o, "Cannot upload InitKey bundle");
            }
        }).d();
    }

    @Override
    public void stop() {
        // Read once into a local so the null check and dispose() act on the same reference. If
        // start() never subscribed, this does nothing.
        c.a.b.b_2 current = disposable;
        if (current != null) {
            current.dispose();
        }
    }
}
