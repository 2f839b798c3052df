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

/**
 * Needs a connected key with no profile stored for it. Along the way it stores the paired key and
 * an encrypted copy of a new session secret. The result is a database secret and a login password.
 */
public final class KeySessionUseCase extends UseCase<de.dranonor.hw.b_2, Pair<ClearableSecret, String>> {

    private final de.dranonor.hw.d.b.b_2 pairedPinProvider;
    private final de.dranonor.hw.d.a.b_2 pairedSecurityKeyStorage;
    private final de.dranonor.hw.d.c.b_2 encryptedSessionStorage;
    private final de.dranonor.hw.a.c_2 secretGenerator;
    private final SecretDeriver securityKeySecretDerivationHelper;
    private final ProfileMetaDataStore profileMetaDataDataStore;

    public KeySessionUseCase(
            final SchedulerProvider schedulerProvider,
            final de.dranonor.hw.d.b.b_2 pairedPinProvider,
            final de.dranonor.hw.d.a.b_2 pairedSecurityKeyStorage,
            final de.dranonor.hw.d.c.b_2 encryptedSessionStorage,
            final de.dranonor.hw.a.c_2 secretGenerator,
            final SecretDeriver securityKeySecretDerivationHelper,
            final ProfileMetaDataStore profileMetaDataDataStore
    ) {
        super(schedulerProvider);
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
    protected Observable<Pair<ClearableSecret, String>> buildObservable(final de.dranonor.hw.b_2 tokenInteractor) {
        Intrinsics.checkParameterIsNotNull(tokenInteractor, "tokenInteractor");

        // Each step takes the previous step's result, so the order is fixed: profile check, paired
        // key, storing that key, session secret, login pair.
        final Observable<Pair<ClearableSecret, String>> observable = fetchProfileMetadata(tokenInteractor).a(new Function<Unit, Single<de.dranonor.hw.c.c_2>>() {
            @Override
            public Single<de.dranonor.hw.c.c_2> apply(final Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "<anonymous parameter 0>");

                // The value from the profile check is not used; the check only has to succeed.
                return KeySessionUseCase.this.fetchPairedSecurityKey(tokenInteractor);
            }
        }).a(new Function<de.dranonor.hw.c.c_2, Single<de.dranonor.hw.c.c_2>>() {
            @Override
            public Single<de.dranonor.hw.c.c_2> apply(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
                Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");

                return KeySessionUseCase.this.storeDefaultPairedKey(pairedSecurityKey);
            }
        }).a(new Function<de.dranonor.hw.c.c_2, Single<de.dranonor.hw.a.a_2>>() {
            @Override
            public Single<de.dranonor.hw.a.a_2> apply(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
                Intrinsics.checkParameterIsNotNull(pairedSecurityKey, "pairedSecurityKey");

                // This is the same tokenInteractor.a() call that fetchProfileMetadata used for its
                // lookup, so the lookup and the stored session are keyed alike.
                final byte[] securityKeyAid = tokenInteractor.a();
                Intrinsics.checkExpressionValueIsNotNull(securityKeyAid, "tokenInteractor.securityKeyAid");
                return KeySessionUseCase.this.createSessionSecret(securityKeyAid, pairedSecurityKey);
            }
        }).a(new Function<de.dranonor.hw.a.a_2, Single<Pair<ClearableSecret, String>>>() {
            @Override
            public Single<Pair<ClearableSecret, String>> apply(final de.dranonor.hw.a.a_2 tokenSecret) {
                Intrinsics.checkParameterIsNotNull(tokenSecret, "tokenSecret");
                return KeySessionUseCase.this.createLoginPair(tokenSecret);
            }
        }).e();

        if (observable == null) {
            Intrinsics.throwNpe();
        }
        return observable;
    }

    // Succeeds only when no profile is stored for this security key yet.
    private Single<Unit> fetchProfileMetadata(final de.dranonor.hw.b_2 tokenInteractor) {
        final Single<Unit> single = this.profileMetaDataDataStore
                .findProfileByToken(tokenInteractor.a())
                .b(NoProfileMapper.INSTANCE)
                .g(ErrorFallbackMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(single, "profileMetaDataDataStore\u2026e Single.error<Unit>(t) }");

        return single;
    }

    private Single<de.dranonor.hw.c.c_2> fetchPairedSecurityKey(final de.dranonor.hw.b_2 tokenInteractor) {
        final Single single = Single.fromCallable(new Callable() {
            @Override
            public final de.dranonor.hw.c.c_2 call() throws IOException {
                return tokenInteractor.a(pairedPinProvider);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026redPinProvider)\n        }");
        return single;
    }

    private Single<de.dranonor.hw.c.c_2> storeDefaultPairedKey(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
        // The key is stored before the session secret is made, so a failure in a later step leaves
        // it stored. The same key is then handed on to the next step.
        final Single<de.dranonor.hw.c.c_2> single = Completable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                KeySessionUseCase.this.pairedSecurityKeyStorage.a(pairedSecurityKey);
                return Unit.INSTANCE;
            }
        }).a(pairedSecurityKey);

        Intrinsics.checkExpressionValueIsNotNull(single, "Completable.fromCallable\u2026efault(pairedSecurityKey)");

        return single;
    }

    private Single<de.dranonor.hw.a.a_2> createSessionSecret(
            final byte[] securityKeyAid,
            final de.dranonor.hw.c.c_2 pairedSecurityKey
    ) {
        final Single<de.dranonor.hw.a.a_2> single = Single.fromCallable(new Callable<de.dranonor.hw.a.a_2>() {
            @Override
            public final de.dranonor.hw.a.a_2 call() {
                // 32-byte random session secret
                final de.dranonor.hw.a.a_2 sessionSecret = KeySessionUseCase.this.secretGenerator.a(32);
                Intrinsics.checkExpressionValueIsNotNull(sessionSecret, "secretGenerator.createRa\u2026om(SESSION_SECRET_LENGTH)");
                // Only the encrypted form is kept, under the AID. The plain secret is returned so
                // the login pair can be derived from it.
                final byte[] encrypted = new de.dranonor.hw.c.b_2(pairedSecurityKey).a(sessionSecret);
                // This is written before the login pair is derived, so a failure in that
                // derivation still leaves the session stored.
                encryptedSessionStorage.a(securityKeyAid, encrypted);
                return sessionSecret;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026  sessionSecret\n        }");
        return single;
    }

    private Single<Pair<ClearableSecret, String>> createLoginPair(final de.dranonor.hw.a.a_2 tokenSecret) {
        final Single<Pair<ClearableSecret, String>> single = Single.fromCallable(new Callable
                <Pair<ClearableSecret, String>>() {
                    @Override
                    public final Pair<ClearableSecret, String> call() {
                        // Both values come from the same session secret: the database secret from
                        // tokenSecret.e(), the password from tokenSecret itself.
                        final ClearableSecret databaseSecret =
                                KeySessionUseCase.this.securityKeySecretDerivationHelper.createDatabaseSecret(tokenSecret.e());
                        final String loginPassword =
                                securityKeySecretDerivationHelper.createLoginPassword(tokenSecret);
                        // The order follows the declared result type: database secret first, login
                        // password second.
                        return new Pair<>(databaseSecret, loginPassword);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026 loginPassword)\n        }");
        return single;
    }

}
