/*
 * Hands out a Faker built for the LocaleProvider's locale. The client is created lazily when a
 * subscriber first receives it and is reused after that.
 */
package com.evnevik.data.providers;

import io.reactivex.Observable;

import com.github.javafaker.Faker;
import com.evnevik.domain.common.LocaleProvider;

public class CachedClientProvider
{
    private final LocaleProvider source;
    private Faker cachedClient;

    public CachedClientProvider(LocaleProvider source)
    {
        this.source = source;
    }

    /**
     * If a client is cached, returns Observable.just of that instance; otherwise returns a
     * deferred Observable that builds a new client and stores it.
     */
    public synchronized Observable<Faker> getClient()
    {
        final boolean profileAlreadyCreated = cachedClient != null;
        return profileAlreadyCreated ? Observable.just(cachedClient) : fetchClient();
    }

    private Observable<Faker> fetchClient()
    {
        // cachedClient is set only when a subscriber receives the created client, not at the
        // moment getClient returns.
        return Observable.fromCallable(this::createClient)
                .doOnNext(this::cacheClient);
    }

    private Faker createClient()
            throws Exception
    {
        return new Faker(source.getLocale());
    }

    private void cacheClient(Faker client)
            throws Exception
    {
        cachedClient = client;
    }
}
