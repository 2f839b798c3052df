/*
 * Sets up a security key for a new profile and yields the secrets for it as a one-item stream. The
 * chain first checks that no profile metadata exists for the key's aid. It then pairs the key
 * using the stored PIN, stores the paired key, and creates a random session secret, which it
 * stores encrypted under the aid. Last, it derives a database secret and a login password from
 * that secret. Each step is a flatMap on the previous Single, so a failure stops the chain; an
 * existing profile, for example, yields ProfileMissingException before any pairing or storage.
 */
package com.evnevik.domain.profile.upload;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ClearableSecret;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.Callable;
import io.reactivex.functions.Function;
import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.Pair;
import de.dranonor.hw.storage.PairedSecurityKeyStorage;
import de.dranonor.hw.storage.EncryptedSessionStorage;
import de.dranonor.hw.pairedkey.PairedSecurityKey;
import de.dranonor.hw.pairedkey.PairedEncryptor;
import de.dranonor.hw.storage.PairedPinStorage;
import de.dranonor.hw.secret.SecretFactory;
import de.dranonor.hw.secret.ByteSecret;
import de.dranonor.hw.SecurityKey;

public final class KeySessionUseCase extends UseCase<SecurityKey, Pair<ClearableSecret, String>> {

    /**
     * Passed to setupPairedKey when the key is paired.
     */
    private final PairedPinStorage pairedPinProvider;
    private final PairedSecurityKeyStorage pairedSecurityKeyStorage;
    private final EncryptedSessionStorage encryptedSessionStorage;
    /**
     * Produces the random session secret.
     */
    private final SecretFactory secretGenerator;
    private final SecretDeriver securityKeySecretDerivationHelper;
    /**
     * Queried to reject keys that already have a stored profile.
     */
    private final ProfileMetaDataStore profileMetaDataDataStore;

    public KeySessionUseCase(
            final SchedulerProvider schedulerProvider,
            final PairedPinStorage pairedPinProvider,
            final PairedSecurityKeyStorage pairedSecurityKeyStorage,
            final EncryptedSessionStorage encryptedSessionStorage,
            final SecretFactory secretGenerator,
            final SecretDeriver securityKeySecretDerivationHelper,
            final ProfileMetaDataStore profileMetaDataDataStore
    ) {
        super(schedulerProvider);
        // These checks run after super, so a null scheduler provider reaches the superclass
        // constructor before this check fails.
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(pairedPinProvider, "pairedPinProvider");
        Intrinsics.checkParameterIsNotNull(pairedSecurityKeyStorage, "pairedSecurityKeyStorage");
        Intrinsics.checkParameterIsNotNull(encryptedSessionStorage, "encryptedSessionStorage");
        Intrinsics.checkParameterIsNotNull(secretGenerator, "secretGenerator");
        Intrinsics.checkParameterIsNotNull(securityKeySecretDerivationHelper, "securityKeySecretDerivationHelper");
        Intrinsics.checkParameterIsNotNull(profileMetaDataDataStore, "profileMetaDataDataStore");

        this.pairedPinProvider = pairedPinProvider;
        this.pairedSecurityKeyStorage = pairedSecurityKeyStorage;
        this.encryptedSessionStorage = encryptedSessionStorage;
        this.secretGenerator = secretGenerator;
        this.securityKeySecretDerivationHelper = securityKeySecretDerivationHelper;
        this.profileMetaDataDataStore = profileMetaDataDataStore;
    }

    @Override
    protected Observable<Pair<ClearableSecret, String>> buildObservable(final SecurityKey tokenInteractor) {
        Intrinsics.checkParameterIsNotNull(tokenInteractor, "tokenInteractor");

        // The whole chain is a Single, and toObservable at the end turns its one pair into a
        // one-item Observable for the UseCase contract.
        final Observable<Pair<ClearableSecret, String>> observable = fetchProfileMetadata(tokenInteractor).flatMap(new Function<Unit, Single<PairedSecurityKey>>() {
            @Override
            public Single<PairedSecurityKey> apply(final Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "<anonymous parameter 0>");

                // Pairing starts only after the profile check has emitted Unit.
                return KeySessionUseCase.this.fetchPairedSecurityKey(tokenInteractor);
            }
        }).flatMap(new Function<PairedSecurityKey, Single<PairedSecurityKey>>() {
            @Override
            public Single<PairedSecurityKey> apply(final PairedSecurityKey pairedSecurityKey) {
                Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");

                // The paired key is stored before it is used to encrypt the session secret, so a
                // storage failure leaves no session secret written.
                return KeySessionUseCase.this.storeDefaultPairedKey(pairedSecurityKey);
            }
        }).flatMap(new Function<PairedSecurityKey, Single<ByteSecret>>() {
            @Override
            public Single<ByteSecret> apply(final PairedSecurityKey pairedSecurityKey) {
                Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");

                // This is the same getSecurityKeyAid() call that fetchProfileMetadata used for its
                // lookup, so the lookup and the stored session are keyed alike.
                final byte[] securityKeyAid = tokenInteractor.getSecurityKeyAid();
                Intrinsics.checkExpressionValueIsNotNull(securityKeyAid, "tokenInteractor.securityKeyAid");
                return KeySessionUseCase.this.createSessionSecret(securityKeyAid, pairedSecurityKey);
            }
        }).flatMap(new Function<ByteSecret, Single<Pair<ClearableSecret, String>>>() {
            @Override
            public Single<Pair<ClearableSecret, String>> apply(final ByteSecret tokenSecret) {
                Intrinsics.checkParameterIsNotNull(tokenSecret, "tokenSecret");
                // The session secret is the input for both derived values.
                return KeySessionUseCase.this.createLoginPair(tokenSecret);
            }
        }).toObservable();

        if (observable == null) {
            Intrinsics.throwNpe();
        }
        return observable;
    }

    // Succeeds only when no profile is stored for this security key yet.
    private Single<Unit> fetchProfileMetadata(final SecurityKey tokenInteractor) {
        // NoProfileMapper turns a stored profile into a ProfileMissingException. The fallback
        // mapper then turns a NoSuchElementException into Unit and passes any other error on,
        // including ProfileMissingException.
        final Single<Unit> single = this.profileMetaDataDataStore
                .findProfileByToken(tokenInteractor.getSecurityKeyAid())
                .flatMapSingle(NoProfileMapper.INSTANCE)
                .onErrorResumeNext(ErrorFallbackMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(single, "profileMetaDataDataStore\u2026e Single.error<Unit>(t) }");

        return single;
    }

    private Single<PairedSecurityKey> fetchPairedSecurityKey(final SecurityKey tokenInteractor) {
        // fromCallable runs setupPairedKey only on subscription, and an IOException it throws
        // becomes an error of the Single.
        final Single single = Single.fromCallable(new Callable() {
            @Override
            public final PairedSecurityKey call() throws IOException {
                return tokenInteractor.setupPairedKey(pairedPinProvider);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026redPinProvider)\n        }");
        return single;
    }

    private Single<PairedSecurityKey> storeDefaultPairedKey(final PairedSecurityKey pairedSecurityKey) {
        // The write runs on subscription, and toSingleDefault then passes the same key on to the
        // next step.
        final Single<PairedSecurityKey> single = Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                KeySessionUseCase.this.pairedSecurityKeyStorage.addPairedSecurityKey(pairedSecurityKey);
                return Unit.INSTANCE;
            }
        }).toSingleDefault(pairedSecurityKey);

        Intrinsics.checkExpressionValueIsNotNull(single, "Completable.fromCallable\u2026efault(pairedSecurityKey)");

        return single;
    }

    private Single<ByteSecret> createSessionSecret(
            final byte[] securityKeyAid,
            final PairedSecurityKey pairedSecurityKey
    ) {
        final Single<ByteSecret> single = Single.fromCallable(new Callable<ByteSecret>() {
            @Override
            public final ByteSecret call() {
                // 32-byte random session secret
                final ByteSecret sessionSecret = KeySessionUseCase.this.secretGenerator.randomSecret(32);
                Intrinsics.checkExpressionValueIsNotNull(sessionSecret, "secretGenerator.createRa\u2026om(SESSION_SECRET_LENGTH)");
                // Only the encrypted form is stored, keyed by the aid, and the plain secret is
                // returned for derivation. Because the store comes before the return, derived
                // values are produced only once the encrypted secret has been written.
                final byte[] encrypted = new PairedEncryptor(pairedSecurityKey).encrypt(sessionSecret);
                encryptedSessionStorage.setEncryptedSessionSecret(securityKeyAid, encrypted);
                return sessionSecret;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026  sessionSecret\n        }");
        return single;
    }

    private Single<Pair<ClearableSecret, String>> createLoginPair(final ByteSecret tokenSecret) {
        final Single<Pair<ClearableSecret, String>> single = Single.fromCallable(new Callable
                <Pair<ClearableSecret, String>>() {
                    @Override
                    public final Pair<ClearableSecret, String> call() {
                        // Both values come from the same session secret: the database secret from
                        // a copy of tokenSecret, the password from tokenSecret itself.
                        final ClearableSecret databaseSecret =
                                KeySessionUseCase.this.securityKeySecretDerivationHelper.createDatabaseSecret(tokenSecret.copy());
                        final String loginPassword =
                                securityKeySecretDerivationHelper.createLoginPassword(tokenSecret);
                        // The pair's first value is the database secret and its second is the
                        // login password, matching the use case's output type.
                        return new Pair<>(databaseSecret, loginPassword);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026 loginPassword)\n        }");
        return single;
    }

}
