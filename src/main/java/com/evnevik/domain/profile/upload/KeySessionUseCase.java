package com.evnevik.domain.profile.upload;

import c.a.n;
import c.a.w;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ClearableSecret;

import e.e.b.j;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Needs a connected key with no profile stored for it. Along the way it stores the paired key and
 * an encrypted copy of a new session secret. The result is a database secret and a login password.
 */
public final class KeySessionUseCase extends UseCase<de.dranonor.hw.b_2, e.f_2<ClearableSecret, String>> {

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
        j.b(schedulerProvider, "schedulerProvider");
        j.b(pairedPinProvider, "pairedPinProvider");
        j.b(pairedSecurityKeyStorage, "pairedSecurityKeyStorage");
        j.b(encryptedSessionStorage, "encryptedSessionStorage");
        j.b(secretGenerator, "secretGenerator");
        j.b(securityKeySecretDerivationHelper, "securityKeySecretDerivationHelper");
        j.b(profileMetaDataDataStore, "profileMetaDataDataStore");

        this.pairedPinProvider = pairedPinProvider;
        this.pairedSecurityKeyStorage = pairedSecurityKeyStorage;
        this.encryptedSessionStorage = encryptedSessionStorage;
        this.secretGenerator = secretGenerator;
        this.securityKeySecretDerivationHelper = securityKeySecretDerivationHelper;
        this.profileMetaDataDataStore = profileMetaDataDataStore;
    }

    @Override
    protected n<e.f_2<ClearableSecret, String>> buildObservable(final de.dranonor.hw.b_2 tokenInteractor) {
        j.b(tokenInteractor, "tokenInteractor");

        // Each step takes the previous step's result, so the order is fixed: profile check, paired
        // key, storing that key, session secret, login pair.
        final n<e.f_2<ClearableSecret, String>> observable = fetchProfileMetadata(tokenInteractor).a(new c.a.d.g_2<e.j, w<de.dranonor.hw.c.c_2>>() {
            @Override
            public w<de.dranonor.hw.c.c_2> apply(final e.j unit) {
                j.b(unit, "<anonymous parameter 0>");

                // The value from the profile check is not used; the check only has to succeed.
                return KeySessionUseCase.this.fetchPairedSecurityKey(tokenInteractor);
            }
        }).a(new c.a.d.g_2<de.dranonor.hw.c.c_2, w<de.dranonor.hw.c.c_2>>() {
            @Override
            public w<de.dranonor.hw.c.c_2> apply(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
                j.b(pairedSecurityKey, "pairedSecurityKey");

                return KeySessionUseCase.this.storeDefaultPairedKey(pairedSecurityKey);
            }
        }).a(new c.a.d.g_2<de.dranonor.hw.c.c_2, w<de.dranonor.hw.a.a_2>>() {
            @Override
            public w<de.dranonor.hw.a.a_2> apply(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
                j.b(pairedSecurityKey, "pairedSecurityKey");

                // This is the same tokenInteractor.a() call that fetchProfileMetadata used for its
                // lookup, so the lookup and the stored session are keyed alike.
                final byte[] securityKeyAid = tokenInteractor.a();
                j.a(securityKeyAid, "tokenInteractor.securityKeyAid");
                return KeySessionUseCase.this.createSessionSecret(securityKeyAid, pairedSecurityKey);
            }
        }).a(new c.a.d.g_2<de.dranonor.hw.a.a_2, w<e.f_2<ClearableSecret, String>>>() {
            @Override
            public w<e.f_2<ClearableSecret, String>> apply(final de.dranonor.hw.a.a_2 tokenSecret) {
                j.b(tokenSecret, "tokenSecret");
                return KeySessionUseCase.this.createLoginPair(tokenSecret);
            }
        }).e();

        if (observable == null) {
            j.a();
        }
        return observable;
    }

    // Succeeds only when no profile is stored for this security key yet.
    private w<e.j> fetchProfileMetadata(final de.dranonor.hw.b_2 tokenInteractor) {
        final w<e.j> single = this.profileMetaDataDataStore
                .findProfileByToken(tokenInteractor.a())
                .b(NoProfileMapper.INSTANCE)
                .g(ErrorFallbackMapper.INSTANCE);

        j.a(single, "profileMetaDataDataStore\u2026e Single.error<Unit>(t) }");

        return single;
    }

    private w<de.dranonor.hw.c.c_2> fetchPairedSecurityKey(final de.dranonor.hw.b_2 tokenInteractor) {
        final w single = w.c(new Callable() {
            @Override
            public final de.dranonor.hw.c.c_2 call() throws IOException {
                return tokenInteractor.a(pairedPinProvider);
            }
        });

        j.a(single, "Single.fromCallable {\n  \u2026redPinProvider)\n        }");
        return single;
    }

    private w<de.dranonor.hw.c.c_2> storeDefaultPairedKey(final de.dranonor.hw.c.c_2 pairedSecurityKey) {
        // The key is stored before the session secret is made, so a failure in a later step leaves
        // it stored. The same key is then handed on to the next step.
        final w<de.dranonor.hw.c.c_2> single = c.a.b_2.b(new Callable<e.j>() {
            @Override
            public e.j call() {
                KeySessionUseCase.this.pairedSecurityKeyStorage.a(pairedSecurityKey);
                return e.j.a;
            }
        }).a(pairedSecurityKey);

        j.a(single, "Completable.fromCallable\u2026efault(pairedSecurityKey)");

        return single;
    }

    private w<de.dranonor.hw.a.a_2> createSessionSecret(
            final byte[] securityKeyAid,
            final de.dranonor.hw.c.c_2 pairedSecurityKey
    ) {
        final w<de.dranonor.hw.a.a_2> single = w.c(new Callable<de.dranonor.hw.a.a_2>() {
            @Override
            public final de.dranonor.hw.a.a_2 call() {
                // 32-byte random session secret
                final de.dranonor.hw.a.a_2 sessionSecret = KeySessionUseCase.this.secretGenerator.a(32);
                j.a(sessionSecret, "secretGenerator.createRa\u2026om(SESSION_SECRET_LENGTH)");
                // Only the encrypted form is kept, under the AID. The plain secret is returned so
                // the login pair can be derived from it.
                final byte[] encrypted = new de.dranonor.hw.c.b_2(pairedSecurityKey).a(sessionSecret);
                // This is written before the login pair is derived, so a failure in that
                // derivation still leaves the session stored.
                encryptedSessionStorage.a(securityKeyAid, encrypted);
                return sessionSecret;
            }
        });
        j.a(single, "Single.fromCallable {\n  \u2026  sessionSecret\n        }");
        return single;
    }

    private w<e.f_2<ClearableSecret, String>> createLoginPair(final de.dranonor.hw.a.a_2 tokenSecret) {
        final w<e.f_2<ClearableSecret, String>> single = w.c(new Callable
                <e.f_2<ClearableSecret, String>>() {
                    @Override
                    public final e.f_2<ClearableSecret, String> call() {
                        // Both values come from the same session secret: the database secret from
                        // tokenSecret.e(), the password from tokenSecret itself.
                        final ClearableSecret databaseSecret =
                                KeySessionUseCase.this.securityKeySecretDerivationHelper.createDatabaseSecret(tokenSecret.e());
                        final String loginPassword =
                                securityKeySecretDerivationHelper.createLoginPassword(tokenSecret);
                        // The order follows the declared result type: database secret first, login
                        // password second.
                        return new e.f_2<>(databaseSecret, loginPassword);
                    }
                });
        j.a(single, "Single.fromCallable {\n  \u2026 loginPassword)\n        }");
        return single;
    }

}
