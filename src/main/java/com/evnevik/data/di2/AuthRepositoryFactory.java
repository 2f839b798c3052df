/*
 * Builds a ConversationRepository for Dagger by calling StoreModule.provideAuthRepository with an
 * IdentityKeyStore, a SessionCipher and a JsonMessageCodec taken from their providers. get()
 * forwards to the static provideInstance. That method resolves all three providers on every call
 * and hands the values to provide, which rejects a null result. create and the constructor only
 * store the module and providers, so nothing is resolved until get() runs.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.message.codec.JsonMessageCodec;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.domain.conversations.ConversationRepository;
import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<ConversationRepository> {
  private final StoreModule module;

  private final Provider<IdentityKeyStore> identityKeyStoreProvider;

  private final Provider<SessionCipher> sessionCipherProvider;

  private final Provider<JsonMessageCodec> messageCodecProvider;

  public AuthRepositoryFactory(StoreModule module,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SessionCipher> sessionCipherProvider, Provider<JsonMessageCodec> messageCodecProvider) {
    this.module = module;
    this.identityKeyStoreProvider = identityKeyStoreProvider;
    this.sessionCipherProvider = sessionCipherProvider;
    this.messageCodecProvider = messageCodecProvider;
  }

  @Override
  public ConversationRepository get() {
    return provideInstance(module, identityKeyStoreProvider, sessionCipherProvider, messageCodecProvider);
  }

  public static ConversationRepository provideInstance(StoreModule instance,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SessionCipher> sessionCipherProvider, Provider<JsonMessageCodec> messageCodecProvider) {
    // The three providers are resolved in argument order, identity store first, each time this
    // runs. If the providers do not cache, two get() calls can yield repositories built on
    // different dependency instances.
    return provide(instance, identityKeyStoreProvider.get(), sessionCipherProvider.get(), messageCodecProvider.get());
  }

  public static AuthRepositoryFactory create(StoreModule module,
      Provider<IdentityKeyStore> identityKeyStoreProvider,
      Provider<SessionCipher> sessionCipherProvider, Provider<JsonMessageCodec> messageCodecProvider) {
    return new AuthRepositoryFactory(module, identityKeyStoreProvider, sessionCipherProvider, messageCodecProvider);
  }

  public static ConversationRepository provide(StoreModule instance,
      IdentityKeyStore identityKeyStore, SessionCipher sessionCipher,
      JsonMessageCodec messageCodec) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideAuthRepository(identityKeyStore, sessionCipher, messageCodec), "Cannot return null from a non-@Nullable @Provides method");
  }
}
