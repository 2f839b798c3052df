/*
 * Turns a connected hardware SecurityKey into a profile id paired with a derived ClearableSecret.
 * buildObservable looks up profile metadata by the key's AID. For each metadata item, it runs a
 * Single chain: load the paired-key record for that AID, decrypt the stored encrypted session
 * secret with a PairedDecryptor, derive a profile secret from the decrypted bytes, and pair that
 * secret with the metadata's profile id. Every step is wrapped in Single.fromCallable, so its work
 * runs at subscription time, and any exception it throws arrives downstream as an error that ends
 * the stream.
 */
package com.evnevik.domain.session;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.data.security.SecurityKeyProfileSecret;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import de.dranonor.hw.SecurityKey;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.Callable;
import de.dranonor.hw.storage.PairedSecurityKeyStorage;
import de.dranonor.hw.storage.EncryptedSessionStorage;
import de.dranonor.hw.pairedkey.PairedSecurityKey;
import de.dranonor.hw.pairedkey.PairedDecryptor;
import de.dranonor.hw.storage.PairedPinStorage;
import de.dranonor.hw.secret.ByteSecret;

/**
 * Takes the live key as input and emits (profile id, secret) pairs, which UnlockProfilePresenter
 * passes on to InitSecureProfileUseCase.
 */
public final class UnlockSecurityKeyUseCase extends UseCase<SecurityKey, Pair<String, ClearableSecret>> {

    /**
     * Handed to each PairedDecryptor as its PIN source; this class never reads it directly.
     */
    private final PairedPinStorage pairedPinProvider;
    private final PairedSecurityKeyStorage pairedSecurityKeyStorage;
    private final EncryptedSessionStorage encryptedSessionStorage;
    /**
     * Turns decrypted session bytes into the profile secret through createDatabaseSecret.
     */
    private final SecretDeriver securityKeySecretDerivationHelper;
    private final ProfileMetaDataStore profileMetaDataDataStore;

    public UnlockSecurityKeyUseCase(SchedulerProvider schedulerProvider, PairedPinStorage pairedPinProvider,
                                    PairedSecurityKeyStorage pairedSecurityKeyStorage, EncryptedSessionStorage encryptedSessionStorage,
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
    protected Observable<Pair<String, ClearableSecret>> buildObservable(final SecurityKey tokenInteractor) {
        Intrinsics.checkParameterIsNotNull(tokenInteractor, "tokenInteractor");

        // The metadata lookup and all later storage reads use the same AID, so the profile found
        // and the secret decrypted belong to the same key.
        final Observable<Pair<String, ClearableSecret>> e =
                profileMetaDataDataStore.findProfileByToken(tokenInteractor.getSecurityKeyAid())
                        .flatMapSingle(new Function() {
                            @Override
                            public Object apply(Object o) {
                                return chainFromMetadata((ProfileMetaData) o);
                            }

                            // Closes over profileMetadata so that the last step can still read its
                            // profile id after three further flatMaps.
                            public final Single<Pair<String, ClearableSecret>> chainFromMetadata(final ProfileMetaData profileMetadata) {
                                Intrinsics.checkParameterIsNotNull(profileMetadata, "profileMetadata");
                                // The steps are strictly sequential: each flatMap subscribes to
                                // the next Single only after the previous one succeeds, so no
                                // decryption starts unless a paired-key record was found.
                                return fetchPairedSecurityKey(tokenInteractor, pairedSecurityKeyStorage).flatMap(new Function() {
                                    @Override
                                    public Object apply(Object o) {
                                        return chainFromPairedKey((PairedSecurityKey) o);
                                    }

                                    public final Single<ByteSecret> chainFromPairedKey(PairedSecurityKey pairedSecurityKey) {
                                        Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");
                                        return fetchTokenSecret(tokenInteractor, pairedSecurityKey);
                                    }
                                }).flatMap(new Function() {
                                    @Override
                                    public Object apply(Object o) {
                                        return chainFromTokenSecret((ByteSecret) o);
                                    }

                                    public final Single<SecurityKeyProfileSecret> chainFromTokenSecret(ByteSecret tokenSecret) {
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
                                        // Only the derived secret leaves the chain. The
                                        // intermediate ByteSecret and PairedSecurityKey are not
                                        // part of the emitted Pair.
                                        return Single.just(new Pair(profileMetadata.getProfileId(), (ClearableSecret) profileSecret));
                                    }
                                });
                            }
                        })
                        .toObservable();

        return e;
    }

    /**
     * Parameters are passed in even though matching fields exist; the storage argument is the
     * pairedSecurityKeyStorage field passed in by buildObservable.
     */
    private Single<PairedSecurityKey> fetchPairedSecurityKey(final SecurityKey tokenInteractor, final PairedSecurityKeyStorage pairedSecurityKeyStorage) {
        // fromCallable defers the storage read until subscription, and it turns the thrown
        // exception into an onError signal instead of letting it propagate.
        return Single.fromCallable((Callable) new Callable<PairedSecurityKey>() {
            public final PairedSecurityKey getPairedSecurityKeyOrThrow() {
                PairedSecurityKey pairedSecurityKey = pairedSecurityKeyStorage.getPairedSecurityKey(tokenInteractor.getSecurityKeyAid());
                // An AID with no paired record fails here with a NullPointerException, which ends
                // the chain before the other storages are read.
                if (pairedSecurityKey == null) {
                    throw new NullPointerException("Token not paired!");
                }
                return pairedSecurityKey;
            }

            @Override
            public PairedSecurityKey call() {
                return getPairedSecurityKeyOrThrow();
            }
        });
    }

    /**
     * Decryption needs three things: the live key, the PIN storage and the stored paired-key
     * record. That is why this step runs after fetchPairedSecurityKey.
     */
    private Single<ByteSecret> fetchTokenSecret(final SecurityKey tokenInteractor, final PairedSecurityKey pairedSecurityKey) {
        return Single.fromCallable((Callable) new Callable<ByteSecret>() {
            public final ByteSecret decryptTokenSecret() throws IOException {
                final byte[] encryptedBytes = encryptedSessionStorage.getEncryptedSessionSecret(tokenInteractor.getSecurityKeyAid());

                // A Kotlin non-null check that throws if storage has no encrypted secret for this
                // AID, before a PairedDecryptor is even built.
                Intrinsics.checkExpressionValueIsNotNull(encryptedBytes, "encryptedSessionStorage\n\u2026nteractor.securityKeyAid)");
                return new PairedDecryptor(tokenInteractor, pairedPinProvider, pairedSecurityKey).decryptSessionSecret(encryptedBytes);
            }

            @Override
            public ByteSecret call() throws IOException {
                // An IOException from decryption passes through call and fromCallable, so it
                // reaches the subscriber as an error.
                return decryptTokenSecret();
            }
        });
    }

    private Single<SecurityKeyProfileSecret> deriveProfileSecret(final ByteSecret byteSecret) {
        return Single.fromCallable((Callable) new Callable<SecurityKeyProfileSecret>() {
            public final SecurityKeyProfileSecret deriveSecret() {
                // Runs at subscription time on the subscribing scheduler, and only after
                // decryption has produced its bytes.
                return securityKeySecretDerivationHelper.createDatabaseSecret(byteSecret);
            }

            @Override
            public SecurityKeyProfileSecret call() {
                return deriveSecret();
            }
        });
    }
}
