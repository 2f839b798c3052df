/*
 * Drives pairing once a hardware key is found. A discovery callback starts the key-session use
 * case, which yields a pair of profile secret and login password. pairSecurityKey then joins those
 * with the key's AID, the device label and the stored signup parameters into a TokenLoginRequest
 * and runs the upload use case. Progress strings, completion and failures go out as (PairingEvent,
 * payload) pairs on events, while loading tracks the busy state. setSignupParams must be called
 * before a key is discovered, because the request reads name, handle and email from it.
 */
package com.evnevik.mvp.v2.securitykey.pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model.TokenLoginRequest;
import com.evnevik.domain.profile.upload.KeySessionUseCase;
import com.evnevik.domain.profile.upload.ProfileUploadUseCase;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.exceptions.StateException;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PairSecurityKeyViewModel extends ViewModel implements de.dranonor.hw.SecurityKeyManager.SecurityKeyCallback {
    private final KeySessionUseCase setupSecurityKeyUseCase;
    private final ProfileUploadUseCase signupWithTokenUseCase;
    private final Labeled uuidProvider;
    /**
     * Read only inside pairSecurityKey, at the moment the session use case delivers its secrets,
     * so a later change still affects a pairing in flight.
     */
    public SignupParams signupParams;

    /**
     * The payload type depends on the event: a Throwable for ERROR, the progress String for
     * PROGRESS_UPDATED and null for PAIRING_COMPLETE.
     */
    private final SingleEventLiveData<Pair<PairingEvent, Object>> events;
    /**
     * True from the first accepted discovery until completion, error or onCleared; the discovery
     * guard reads it to reject overlapping pairings.
     */
    private final MutableLiveData<Boolean> loading;
    /**
     * Becomes true only after the upload completes and then blocks every later discovery;
     * onCleared and the public setter are the only ways back to false.
     */
    private boolean inProgress;


    public PairSecurityKeyViewModel( KeySessionUseCase setupSecurityKeyUseCase,
                                     ProfileUploadUseCase signupWithTokenUseCase,
                                     Labeled uuidProvider) {
        super();
        this.setupSecurityKeyUseCase = setupSecurityKeyUseCase;
        this.signupWithTokenUseCase = signupWithTokenUseCase;
        this.uuidProvider = uuidProvider;
        this.events = new SingleEventLiveData();
        this.loading = new MutableLiveData();
    }

    public final SingleEventLiveData<Pair<PairingEvent, Object>> getEvents() {
        return events;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }


    public final void setInProgress(boolean value) {
        this.inProgress = value;
    }

    public final void setSignupParams(SignupParams params) {
        signupParams = params;
    }

    @Override
    public boolean onSecurityKeyDiscovered(de.dranonor.hw.SecurityKey securityKey) {
        // Ignore further discoveries while a pairing runs or after it has finished
        if (Intrinsics.areEqual(getLoading().getValue(), true) || inProgress) return true;

        // Set before the use case starts, so a second discovery arriving while it runs hits the
        // guard above and is ignored. The method returns true on every path, including ignored
        // discoveries.
        getLoading().setValue(true);
        setupSecurityKeyUseCase.execute(securityKey, new CallbackSubscriber() {
            @Override
            public void onNext(Object value) {
                // The value must be a kotlin Pair of (ClearableSecret, String); the casts in
                // handleSecrets throw ClassCastException for anything else.
                this.handleSecrets((Pair) value);
            }

            public void handleSecrets(Pair secrets) {
                ClearableSecret profileSecret = (ClearableSecret)secrets.component1();
                String loginPassword = (String)secrets.component2();
                // Read from the discovered key captured by this anonymous callback, not from the
                // use case result.
                byte[] securityKeyAid = securityKey.getSecurityKeyAid();
                pairSecurityKey(securityKeyAid, profileSecret, loginPassword);
            }

            @Override
            public void handleError(Throwable e) {
                // Only loading is cleared here while inProgress stays false, so the next
                // discovered key can retry from the start.
                getLoading().setValue(false);
                getEvents().setValue(TuplesKt.to(PairingEvent.ERROR, e));
            }
        });

        return true;
    }

    public final void pairSecurityKey(byte[] securityKeyAid, ClearableSecret profileSecret, String loginPassword) {
        try {
            // The device label is fetched first; if it or any later step throws StateException,
            // the catch below reports ERROR instead of starting the upload.
            String deviceId = uuidProvider.getLabel();

            TokenLoginRequest.TokenLoginRequestBuilder builder = new TokenLoginRequest.TokenLoginRequestBuilder();
            String name = signupParams.getName();

            String profileHandle = signupParams.getProfileHandle();

            TokenLoginRequest tokenLoginRequest = builder.setName(name)
                    .setProfileHandle(profileHandle)
                    .setProfileSecret(profileSecret)
                    .setTokenLoginPassword(loginPassword)
                    .setTokenAid(securityKeyAid)
                    .setDeviceId(deviceId)
                    .setOptionalTag(signupParams.getEmail())
                    .build();

            // The upload use case emits zero or more String progress messages through onNext, then
            // either completes or fails.
            signupWithTokenUseCase.execute(
                    tokenLoginRequest , new CallbackSubscriber() {
                @Override
                public void onNext(Object value) {
                    this.handleProgress((String)value);
                }

                public void handleProgress(String progressMessage) {
                    getEvents().setValue(TuplesKt.to(PairingEvent.PROGRESS_UPDATED, progressMessage));
                }

                @Override
                public void handleComplete() {
                    // inProgress is set before loading turns false, so no window exists in which
                    // both guard conditions are false and a new discovery could start a second
                    // pairing.
                    setInProgress(true);
                    getLoading().setValue(false);
                    getEvents().setValue(TuplesKt.to(PairingEvent.PAIRING_COMPLETE, null));
                }

                @Override
                public void handleError(Throwable e) {
                    getLoading().setValue(false);
                    getEvents().setValue(TuplesKt.to(PairingEvent.ERROR, e));
                }
            });
        } catch (StateException exception) {
            Timber.e(exception, "SignupWithPasswordParam params", new Object[0]);
            loading.setValue(false);
            events.setValue(TuplesKt.to(PairingEvent.ERROR, exception));
        }

    }

    /**
     * Disposes both use cases so their callbacks stop writing to this model's LiveData, and resets
     * the two guard flags.
     */
    @Override
    protected void onCleared() {
        loading.setValue(false);
        this.inProgress = false;
        setupSecurityKeyUseCase.dispose();
        signupWithTokenUseCase.dispose();
    }

    public enum PairingEvent {
        PAIRING_COMPLETE,
        PROGRESS_UPDATED,
        ERROR;
    }

}
