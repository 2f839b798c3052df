package com.evnevik.crypto.registry;

import com.evnevik.crypto.AeadCipher;
import com.evnevik.crypto.AesGcmCipher;
import com.evnevik.crypto.HkdfSha256;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.KeyDerivationFunction;
import com.evnevik.crypto.SodiumKeyAgreement;
import com.evnevik.serialization.SessionRecordSerializer;
import com.evnevik.crypto.tasks.executor.Executor2;
import com.evnevik.crypto.tasks.executor.ExecutorImpl;
import com.evnevik.crypto.tasks.pool.ThreadPool;
import com.evnevik.crypto.tasks.pool.WorkerPool;

/**
 * Process-wide holder for the crypto services. Each getter returns the same object, built once
 * when the class loads, whatever the getter's name suggests.
 */
public final class ServiceRegistry
{
    public static ServiceRegistry instance;
    private static KeyAgreement sessionStore;
    private static KeyDerivationFunction identityStore;
    private static AeadCipher preKeyStore;
    private static WorkerPool senderKeyStore;
    private static Executor2 sessionBuilder;
    private static SessionRecordSerializer sessionRecordSerializer;

    private ServiceRegistry()
    {
        // Published from the constructor, which is why the static block below can discard its new
        // expression.
        instance = this;
        sessionStore = new SodiumKeyAgreement();
        identityStore = new HkdfSha256();
        preKeyStore = new AesGcmCipher();
        senderKeyStore = new ThreadPool();
        // Must come after the pool is assigned, because the executor is built on that same pool
        // instance.
        sessionBuilder = new ExecutorImpl((WorkerPool) senderKeyStore);
        sessionRecordSerializer = new SessionRecordSerializer();
    }

    // Creates the shared instance when the class is loaded
    static
    {
        new ServiceRegistry();
    }

    public final KeyAgreement getSessionStore()
    {
        return sessionStore;
    }

    public final KeyDerivationFunction getIdentityStore()
    {
        return identityStore;
    }

    public final KeyAgreement getKeyAgreement()
    {
        return sessionStore;
    }

    public final KeyDerivationFunction getKeyDerivationFunction()
    {
        return identityStore;
    }

    public final AeadCipher getPreKeyStore()
    {
        return preKeyStore;
    }

    public final WorkerPool getSenderKeyStore()
    {
        return senderKeyStore;
    }

    public final Executor2 getSessionBuilder()
    {
        return sessionBuilder;
    }

    public final SessionRecordSerializer getSessionRecordSerializer()
    {
        return sessionRecordSerializer;
    }
}
