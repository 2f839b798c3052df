/*
 * Holds the construction steps that the factories in this package call. For each key kind it
 * builds a database-backed store from a DatabaseSource and then wraps that store in a keystore
 * implementation, giving two-step chains such as DatabaseSource to SessionStore to
 * SessionStoreImpl. It also builds the conversation repository and the executor. No method caches
 * anything, so every call returns fresh objects.
 */
package com.evnevik.data.di2;

import com.evnevik.crypto.registry.KeyPairFactory;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.crypto.tasks.executor.ExecutorImpl;
import com.evnevik.crypto.tasks.pool.ThreadPool;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.message.codec.JsonMessageCodec;
import com.evnevik.data.messaging2.MessageRepository;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.data.keystore.impl.IdentityKeyStoreImpl;
import com.evnevik.data.keystore.impl.PreKeyStoreImpl;
import com.evnevik.data.keystore.impl.SessionStoreImpl;
import com.evnevik.data.keystore.impl.SignedPreKeyStoreImpl;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.data.store.InitKeyStore;
import com.evnevik.data.store.RemoteIdentityStore;
import com.evnevik.data.store.SessionStore;
import com.evnevik.data.store.SignedInitKeyStore;
import com.evnevik.domain.conversations.ConversationRepository;

public class StoreModule {

    // region Remote IdentityKey Store

    public RemoteIdentityStore provideRemoteIdentityStore(DatabaseSource databaseSource) {
        // The store opens the source's writable database in its constructor, so this call already
        // touches the database.
        return new RemoteIdentityStore(databaseSource);
    }

    public IdentityKeyStore provideRemoteIdentityDataSource(RemoteIdentityStore store) {
        return new IdentityKeyStoreImpl(store);
    }

    // endregion


    // region SignedPreKey Store

    public SignedInitKeyStore provideSignedInitKeyStore(DatabaseSource databaseSource) {
        return new SignedInitKeyStore(databaseSource);
    }

    public SignedPreKeyStore provideSignedInitKeyDataSource(SignedInitKeyStore store) {
        return new SignedPreKeyStoreImpl(store);
    }

    // endregion


    // region PreKey Store

    public InitKeyStore provideInitKeyStore(DatabaseSource databaseSource) {
        return new InitKeyStore(databaseSource);
    }

    public PreKeyStore provideInitKeyDataSource(InitKeyStore store) {
        return new PreKeyStoreImpl(store);
    }

    // endregion


    // region Session Store

    public SessionStore provideSessionStore(DatabaseSource databaseSource) {
        return new SessionStore(databaseSource);
    }

    /**
     * The return type is fully qualified because the imported
     * com.evnevik.data.store.SessionStore has the same simple name.
     */
    public com.evnevik.data.encryption.protocol.keystore.SessionStore provideSessionDataSource(SessionStore store) {
        return new SessionStoreImpl(store);
    }

    // endregion

    // region Conversation Repository

    public ConversationRepository provideAuthRepository(
            IdentityKeyStore accountDataSource,
            SessionCipher remoteApi,
            JsonMessageCodec crypto
    ) {
        // Each call creates a new key-pair factory through KeyPairFactory.Companion.create() and
        // passes it as the fourth argument alongside the three injected dependencies.
        return new MessageRepository(accountDataSource, remoteApi, crypto, KeyPairFactory.Companion.create());
    }

    // endregion

    // region Executor

    SessionMessageCodec provideExecutor() {
        // This method is package-private, unlike the others, so only code in this package such as
        // ExecutorFactory can call it. Each call starts a new ThreadPool and hands it only to the
        // returned ExecutorImpl.
        ThreadPool pool = new ThreadPool();
        return new ExecutorImpl(pool);
    }

    // endregion

}
