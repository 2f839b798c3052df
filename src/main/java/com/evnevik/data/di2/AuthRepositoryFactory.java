package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.message.codec.JsonMessageCodec;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.domain.conversations.ConversationRepository;
import javax.inject.Provider;

/**
 * Every get() reads all three providers again and builds a new MessageRepository through
 * StoreModule, which also creates a new KeyPairFactory each time.
 */
public final class AuthRepositoryFactory implements Factory<ConversationRepository> {
  private final StoreModule module;

  private final Provider<IdentityKeyStore> accountDataSourceProvider;

  private final Provider<SessionCipher> remoteApiProvider;

  private final Provider<JsonMessageCodec> cryptoProvider;

  public AuthRepositoryFactory(StoreModule module,
      Provider<IdentityKeyStore> accountDataSourceProvider,
      Provider<SessionCipher> remoteApiProvider, Provider<JsonMessageCodec> cryptoProvider) {
    this.module = module;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.remoteApiProvider = remoteApiProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public ConversationRepository get() {
    return provideInstance(module, accountDataSourceProvider, remoteApiProvider, cryptoProvider);
  }

  public static ConversationRepository provideInstance(StoreModule instance,
      Provider<IdentityKeyStore> accountDataSourceProvider,
      Provider<SessionCipher> remoteApiProvider, Provider<JsonMessageCodec> cryptoProvider) {
    // Java evaluates arguments left to right, so the providers are read in a fixed order: identity
    // store, then session cipher, then codec. All three are read before provideAuthRepository
    // runs.
    return provide(instance, accountDataSourceProvider.get(), remoteApiProvider.get(), cryptoProvider.get());
  }

  public static AuthRepositoryFactory create(StoreModule module,
      Provider<IdentityKeyStore> accountDataSourceProvider,
      Provider<SessionCipher> remoteApiProvider, Provider<JsonMessageCodec> cryptoProvider) {
    return new AuthRepositoryFactory(module, accountDataSourceProvider, remoteApiProvider, cryptoProvider);
  }

  public static ConversationRepository provide(StoreModule instance,
      IdentityKeyStore accountDataSource, SessionCipher remoteApi,
      JsonMessageCodec crypto) {
    return Preconditions.checkNotNull(instance.provideAuthRepository(accountDataSource, remoteApi, crypto), "Cannot return null from a non-@Nullable @Provides method");
  }
}
