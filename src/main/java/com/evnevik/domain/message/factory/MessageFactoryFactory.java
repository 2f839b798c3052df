/*
 * Dagger-style factory producing MessageFactory instances from four providers. get delegates to
 * newInstance, which calls get once on each provider and passes the results to the MessageFactory
 * constructor. create only stores the providers, so nothing is resolved until get runs. Every get
 * builds a separate MessageFactory and reads the providers again, so the profile id is whatever
 * profileIdProvider yields at that moment.
 */
package com.evnevik.domain.message.factory;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageFactoryFactory implements Factory<MessageFactory> {
    private final Provider<String> profileIdProvider;

    private final Provider<Labeled> uuidProviderProvider;

    private final Provider<SodiumKeyGenerator> randomCryptoDataProviderProvider;

    private final Provider<UpdateClock> currentTimeProviderProvider;

    public MessageFactoryFactory(Provider<String> profileIdProvider,
                                 Provider<Labeled> uuidProviderProvider,
                                 Provider<SodiumKeyGenerator> randomCryptoDataProviderProvider,
                                 Provider<UpdateClock> currentTimeProviderProvider) {
        this.profileIdProvider = profileIdProvider;
        this.uuidProviderProvider = uuidProviderProvider;
        this.randomCryptoDataProviderProvider = randomCryptoDataProviderProvider;
        this.currentTimeProviderProvider = currentTimeProviderProvider;
    }

    @Override
    public MessageFactory get() {
        // No instance is cached here; each call returns a new MessageFactory.
        return newInstance(profileIdProvider,
                uuidProviderProvider,
                randomCryptoDataProviderProvider,
                currentTimeProviderProvider);
    }

    /**
     * Static, so code that holds the providers can build a MessageFactory without a factory
     * object; each provider is queried exactly once per call.
     */
    public static MessageFactory newInstance(Provider<String> profileIdProvider,
                                             Provider<Labeled> uuidProviderProvider,
                                             Provider<SodiumKeyGenerator>
                                                     randomCryptoDataProviderProvider,
                                             Provider<UpdateClock> currentTimeProviderProvider) {
        return new MessageFactory(profileIdProvider.get(),
                uuidProviderProvider.get(),
                randomCryptoDataProviderProvider.get(),
                currentTimeProviderProvider.get());
    }

    /**
     * Only wraps the providers; none of them is called until get.
     */
    public static MessageFactoryFactory create(Provider<String> profileIdProvider,
                                               Provider<Labeled>
                                                       uuidProviderProvider,
                                               Provider<SodiumKeyGenerator>
                                                       randomCryptoDataProviderProvider,
                                               Provider<UpdateClock> currentTimeProviderProvider) {
        return new MessageFactoryFactory(profileIdProvider,
                uuidProviderProvider,
                randomCryptoDataProviderProvider,
                currentTimeProviderProvider);
    }
}
