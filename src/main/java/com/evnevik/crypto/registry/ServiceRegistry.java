/*
 * Builds every crypto service once, from the static initializer, and stores each in a static field
 * that the instance getters return. The constructor sets `instance` to itself before creating the
 * services. Callers therefore reach the services through `instance`. The services are created in a
 * fixed order because the message codec is built on top of the worker pool. The Sodium key
 * agreement, HKDF-SHA256 and AES-GCM implementations are fixed here, so changing an algorithm
 * means changing this constructor.
 */
package com.evnevik.crypto.registry;

import com.evnevik.crypto.AeadCipher;
import com.evnevik.crypto.AesGcmCipher;
import com.evnevik.crypto.HkdfSha256;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.KeyDerivationFunction;
import com.evnevik.crypto.SodiumKeyAgreement;
import com.evnevik.serialization.SessionRecordSerializer;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.crypto.tasks.executor.ExecutorImpl;
import com.evnevik.crypto.tasks.pool.ThreadPool;
import com.evnevik.crypto.tasks.pool.WorkerPool;

/**
 * Process-wide holder for the crypto services. Each getter returns the same object, built once
 * when the class loads.
 */
public final class ServiceRegistry
{
    /**
     * Set only inside the constructor. Because the getters are instance methods, this field is the
     * usual way to reach the services.
     */
    public static ServiceRegistry instance;
    private static KeyAgreement keyAgreement;
    private static KeyDerivationFunction keyDerivationFunction;
    private static AeadCipher aeadCipher;
    private static WorkerPool workerPool;
    private static SessionMessageCodec messageCodec;
    private static SessionRecordSerializer sessionRecordSerializer;

    private ServiceRegistry()
    {
        instance = this;
        keyAgreement = new SodiumKeyAgreement();
        keyDerivationFunction = new HkdfSha256();
        aeadCipher = new AesGcmCipher();
        workerPool = new ThreadPool();
        // This must come after `workerPool` is assigned, since the codec receives that pool. If
        // the two lines were swapped, the codec would be built with a null pool.
        messageCodec = new ExecutorImpl(workerPool);
        sessionRecordSerializer = new SessionRecordSerializer();
    }

    // Creates the shared instance when the class is loaded
    static
    {
        // The created object is kept only through the assignment to `instance` inside the
        // constructor.
        new ServiceRegistry();
    }

    public final KeyAgreement getKeyAgreement()
    {
        return keyAgreement;
    }

    public final KeyDerivationFunction getKeyDerivationFunction()
    {
        return keyDerivationFunction;
    }

    public final AeadCipher getAeadCipher()
    {
        return aeadCipher;
    }

    public final WorkerPool getWorkerPool()
    {
        return workerPool;
    }

    public final SessionMessageCodec getMessageCodec()
    {
        return messageCodec;
    }

    public final SessionRecordSerializer getSessionRecordSerializer()
    {
        return sessionRecordSerializer;
    }
}
