package com.evnevik.domain.session;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.data.security.SecurityKeyProfileSecret;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import de.dranonor.hw.b_2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Unlocks a profile with a security key. It finds the profile for the token, loads the paired key,
 * reads the stored encrypted bytes and derives the profile secret. Emits the profile id paired
 * with that secret.
 */
public final class UnlockSecurityKeyUseCase extends UseCase<b_2, Pair<? extends String, ? extends ClearableSecret>> {

    private final de.dranonor.hw.d.b.b_2 pairedPinProvider;
    private final de.dranonor.hw.d.a.b_2 pairedSecurityKeyStorage;
    private final de.dranonor.hw.d.c.b_2 encryptedSessionStorage;
    private final SecretDeriver securityKeySecretDerivationHelper;
    private final ProfileMetaDataStore profileMetaDataDataStore;

    public UnlockSecurityKeyUseCase(SchedulerProvider schedulerProvider, de.dranonor.hw.d.b.b_2 pairedPinProvider,
                                    de.dranonor.hw.d.a.b_2 pairedSecurityKeyStorage, de.dranonor.hw.d.c.b_2 encryptedSessionStorage,
                                    SecretDeriver securityKeySecretDerivationHelper, ProfileMetaDataStore profileMetaDataDataStore) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(pairedPinProvider, "pairedPinProvider");
        Intrinsics.checkParameterIsNotNull(pairedSecurityKeyStorage, "pairedSecurityKeyStorage");
        Intrinsics.checkParameterIsNotNull(encryptedSessionStorage, "encryptedSessionStorage");
        Intrinsics.checkParameterIsNotNull(securityKeySecretDerivationHelper, "securityKeySecretDerivationHelper");
        Intrinsics.checkParameterIsNotNull(profileMetaDataDataStore, "profileMetaDataDataStore");
        this.pairedPinProvider = pairedPinProvider;
        this.pairedSecurityKeyStorage = pairedSecurityKeyStorage;
        this.encryptedSessionStorage = encryptedSessionStorage;
        this.securityKeySecretDerivationHelper = securityKeySecretDerivationHelper;
        this.profileMetaDataDataStore = profileMetaDataDataStore;
    }

    @Override
    protected Observable<Pair<String, ClearableSecret>> buildObservable(final b_2 tokenInteractor) {
        Intrinsics.checkParameterIsNotNull(tokenInteractor, "tokenInteractor");

        // The profile lookup comes first. Its metadata is captured so the last step can pair its
        // id with the derived secret.
        final Observable<Pair<String, ClearableSecret>> e =
                profileMetaDataDataStore.findProfileByToken(tokenInteractor.a())
                        .b(new Function() {
                            @Override
                            public Object apply(Object o) {
                                return chainFromMetadata((ProfileMetaData) o);
                            }

                            public final Single<Pair<String, ClearableSecret>> chainFromMetadata(final ProfileMetaData profileMetadata) {
                                Intrinsics.checkParameterIsNotNull(profileMetadata, "profileMetadata");
                                // Single.flatMap runs these steps one after another. An error in
                                // any step ends the chain with that error and skips the later
                                // steps.
                                return fetchPairedSecurityKey(tokenInteractor, pairedSecurityKeyStorage).flatMap(new Function() {
                                    @Override
                                    public Object apply(Object o) {
                                        return chainFromPairedKey((de.dranonor.hw.c.c_2) o);
                                    }

                                    public final Single<de.dranonor.hw.a.a_2> chainFromPairedKey(de.dranonor.hw.c.c_2 pairedSecurityKey) {
                                        Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");
                                        return fetchTokenSecret(tokenInteractor, pairedSecurityKey);
                                    }
                                }).flatMap(new Function() {
                                    @Override
                                    public Object apply(Object o) {
                                        return chainFromTokenSecret((de.dranonor.hw.a.a_2) o);
                                    }

                                    public final Single<SecurityKeyProfileSecret> chainFromTokenSecret(de.dranonor.hw.a.a_2 tokenSecret) {
                                        Intrinsics.checkParameterIsNotNull(tokenSecret, "tokenSecret");
                                        return deriveProfileSecret(tokenSecret);
                                    }
                                }).flatMap(new Function() {
                                    @Override
                                    public Object apply(Object o) {
                                        return combineWithMetadata((SecurityKeyProfileSecret) o);
                                    }

                                    public final Single<Pair<String, ClearableSecret>> combineWithMetadata(SecurityKeyProfileSecret profileSecret) {
                                        Intrinsics.checkParameterIsNotNull(profileSecret, "profileSecret");
                                        // First element is the profile id, second is the secret;
                                        // callers read them in that order.
                                        return Single.just(new Pair(profileMetadata.getProfileId(), (ClearableSecret) profileSecret));
                                    }
                                });
                            }
                        })
                        .e();

        return e;
    }

    private Single<de.dranonor.hw.c.c_2> fetchPairedSecurityKey(final b_2 tokenInteractor, final de.dranonor.hw.d.a.b_2 pairedSecurityKeyStorage) {
        // fromCallable defers the lookup until subscription and turns a thrown exception into the
        // Single's error.
        return Single.fromCallable((Callable) new Callable<de.dranonor.hw.c.c_2>() {
            public final de.dranonor.hw.c.c_2 getPairedSecurityKeyOrThrow() {
                de.dranonor.hw.c.c_2 pairedSecurityKey = pairedSecurityKeyStorage.a(tokenInteractor.a());
                // An unpaired token comes out as a NullPointerException carrying this message, not
                // as an empty result.
                if (pairedSecurityKey == null) {
                    throw new NullPointerException("Token not paired!");
                }
                return pairedSecurityKey;
            }

            @Override
            public de.dranonor.hw.c.c_2 call() {
                return getPairedSecurityKeyOrThrow();
            }
        });
    }

    private Single<de.dranonor.hw.a.a_2> fetchTokenSecret(final b_2 tokenInteractor, final de.dranonor.hw.c.c_2 pairedSecurityKey) {
        return Single.fromCallable((Callable) new Callable<de.dranonor.hw.a.a_2>() {
            public final de.dranonor.hw.a.a_2 decryptTokenSecret() throws IOException {
                // The same tokenInteractor.a() value keys the profile lookup, the pairing lookup
                // and this storage read.
                final byte[] encryptedBytes = encryptedSessionStorage.a(tokenInteractor.a());

                // Throws if the storage returned null, before any use of the bytes.
                Intrinsics.checkExpressionValueIsNotNull(encryptedBytes, "encryptedSessionStorage\n\u2026nteractor.securityKeyAid)");
                // An IOException thrown here reaches subscribers as the Single's error through
                // fromCallable.
                return new de.dranonor.hw.c.a_2(tokenInteractor, pairedPinProvider, pairedSecurityKey).a(encryptedBytes);
            }

            @Override
            public de.dranonor.hw.a.a_2 call() throws IOException {
                return decryptTokenSecret();
            }
        });
    }

    private Single<SecurityKeyProfileSecret> deriveProfileSecret(final de.dranonor.hw.a.a_2 byteSecret) {
        return Single.fromCallable((Callable) new Callable<SecurityKeyProfileSecret>() {
            public final SecurityKeyProfileSecret deriveSecret() {
                // Runs only after the token secret was obtained, because flatMap orders the steps.
                return securityKeySecretDerivationHelper.createDatabaseSecret(byteSecret);
            }

            @Override
            public SecurityKeyProfileSecret call() {
                return deriveSecret();
            }
        });
    }
}
