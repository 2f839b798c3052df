/*
 * Subscribes three contact use cases for one profile screen and forwards their values to
 * caller-supplied listeners. observe takes a pair of keys: the first drives the status stream and
 * filters the unlink stream, and the second drives the contact-request stream. Errors on any
 * stream are logged and reported but never reach a listener. dispose releases all three use cases,
 * which the caller shares with this object through the constructor.
 */
package com.evnevik.mvp.profile.info.observers;

import com.j.core.report.CrashReporter;
import com.evnevik.domain.contacts.ContactRequestOrProfileUseCase;
import com.evnevik.domain.contacts.ContactRequestOrProfileUseCase.ContactRequestOrProfile;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.ContactUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.util.schedulers.CallbackSubscriber;
import timber.log.Timber;

public class ProfileInfoObserver {

    /**
     * Each use case is owned for the observer's lifetime and released together in dispose.
     */
    private final ContactUseCase profileStatusUseCase;
    private final ContactRequestOrProfileUseCase contactRequestUseCase;
    private final ContactUnlinkedUseCase contactUnlinkUseCase;

    public ProfileInfoObserver(ContactUseCase profileStatusUseCase,
                               ContactRequestOrProfileUseCase contactRequestUseCase,
                               ContactUnlinkedUseCase contactUnlinkUseCase) {
        this.profileStatusUseCase = profileStatusUseCase;
        this.contactRequestUseCase = contactRequestUseCase;
        this.contactUnlinkUseCase = contactUnlinkUseCase;
    }

    /**
     * Starts all three subscriptions at once; calling it twice subscribes the same use cases again
     * with new callbacks.
     */
    public void observe(ContactKeyPair key,
                        ValueListener<ProfileStatusInfo> statusListener,
                        ValueListener<ContactRequestOrProfile> contactRequestListener,
                        ValueListener<Profile> contactUnlinkListener) {
        // firstKey is used for the status and unlink streams, secondKey only for contact requests.
        observeProfileStatus(key.firstKey, statusListener);
        observeContactRequests(key.secondKey, contactRequestListener);
        observeContactUnlink(key.firstKey, contactUnlinkListener);
    }

    public void dispose() {
        // Disposes every use case, ending all three subscriptions started by observe.
        profileStatusUseCase.dispose();
        contactRequestUseCase.dispose();
        contactUnlinkUseCase.dispose();
    }

    private void observeContactRequests(String key, ValueListener<ContactRequestOrProfile> listener) {
        contactRequestUseCase.execute(key, new CallbackSubscriber<ContactRequestOrProfile>(){

            @Override
            public void onNext(ContactRequestOrProfile contactRequest) {
                handleContactRequest(contactRequest);
            }

            public void handleContactRequest(ContactRequestOrProfile contactRequest) {
                Timber.d("contactRequestForProfileChangedUseCase onNext %s", contactRequest);
                // Each request update is logged at debug level and then passed to the listener
                // unchanged.
                listener.onValueChanged(contactRequest);
            }

            @Override
            public void handleError(Throwable throwable) {
                // Errors are logged and sent to the crash reporter only; the listener gets no
                // signal that the stream failed.
                Timber.e(throwable, "Error while observing contact request changes");
                CrashReporter.log("Error while observing contact request changes");
            }
        });
    }

    private void observeProfileStatus(String key, ValueListener<ProfileStatusInfo> listener) {
        profileStatusUseCase.execute(key,new CallbackSubscriber<ProfileStatusInfo>(){

            @Override
            public void onNext(ProfileStatusInfo profileStatusInfo) {
                handleProfileStatus(profileStatusInfo);
            }

            public void handleProfileStatus(ProfileStatusInfo statusInfo) {
                // Status values pass through without filtering or logging.
                listener.onValueChanged(statusInfo);
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e( throwable,"Error while observing profile status changes");
                CrashReporter.log("Error while observing contact request changes");
            }
        });
    }

    private void observeContactUnlink(String key, ValueListener<Profile> listener) {
        // This use case takes no key, so it emits unlinked profiles of any id and the filtering
        // happens below.
        contactUnlinkUseCase.execute(new CallbackSubscriber<Profile>(){

            @Override
            public void onNext(Profile profile) {
                handleProfile(profile);
            }

            public void handleProfile(Profile profile) {
                // Only profiles whose id equals the key reach the listener: with key "a", a
                // profile with id "b" is dropped. A null profile id is simply skipped, but a null
                // key makes this call throw.
                if(key.equals(profile.getId())){
                    listener.onValueChanged(profile);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while observing contact unlink");
                CrashReporter.log("Error while observing contact unlink");
            }
        });
    }

    /**
     * Immutable pair of keys; the meaning of each follows from how observe routes it.
     */
    public static class ContactKeyPair {
        public final String firstKey;
        public final String secondKey;

        public ContactKeyPair(String firstKey, String secondKey) {
            this.firstKey = firstKey;
            this.secondKey = secondKey;
        }
    }

    /**
     * Callback that receives each new value from one observed stream.
     */
    public interface ValueListener<T> {
        void onValueChanged(T t);
    }
}
