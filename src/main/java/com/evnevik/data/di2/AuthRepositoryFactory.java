package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.message.codec.JsonMessageCodec;
import com.evnevik.data.encryption.messaging.keystore.IdentityKeyStore;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.domain.conversations.ConversationRepository;
import javax.a.a_2;

/**
 * Every get() reads all three providers again and builds a new MessageRepository through
 * StoreModule, which also creates a new KeyPairFactory each time.
 */
public final class AuthRepositoryFactory implements c_2<ConversationRepository> {
  private final StoreModule module;

  private final a_2<IdentityKeyStore> accountDataSourceProvider;

  private final a_2<SessionCipher> remoteApiProvider;

  private final a_2<JsonMessageCodec> cryptoProvider;

  public AuthRepositoryFactory(StoreModule module,
      a_2<IdentityKeyStore> accountDataSourceProvider,
      a_2<SessionCipher> remoteApiProvider, a_2<JsonMessageCodec> cryptoProvider) {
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
      a_2<IdentityKeyStore> accountDataSourceProvider,
      a_2<SessionCipher> remoteApiProvider, a_2<JsonMessageCodec> cryptoProvider) {
    // Java evaluates arguments left to right, so the providers are read in a fixed order: identity
    // store, then session cipher, then codec. All three are read before provideAuthRepository
    // runs.
    return provide(instance, accountDataSourceProvider.get(), remoteApiProvider.get(), cryptoProvider.get());
  }

  public static AuthRepositoryFactory create(StoreModule module,
      a_2<IdentityKeyStore> accountDataSourceProvider,
      a_2<SessionCipher> remoteApiProvider, a_2<JsonMessageCodec> cryptoProvider) {
    return new AuthRepositoryFactory(module, accountDataSourceProvider, remoteApiProvider, cryptoProvider);
  }

  public static ConversationRepository provide(StoreModule instance,
      IdentityKeyStore accountDataSource, SessionCipher remoteApi,
      JsonMessageCodec crypto) {
    return f_2.a(instance.provideAuthRepository(accountDataSource, remoteApi, crypto), "Cannot return null from a non-@Nullable @Provides method");
  }
}
