package com.evnevik.data.providers;

import c.a.n;

import com.github.a.p;
import com.evnevik.domain.common.LocaleProvider;

/**
 * Creates one p from the locale provider and reuses it once stored.
 */
public class CachedClientProvider
{
    private final LocaleProvider source;
    private p cachedClient;

    public CachedClientProvider(LocaleProvider source)
    {
        this.source = source;
    }

    public synchronized n<p> getClient()
    {
        final boolean profileAlreadyCreated = cachedClient != null;
        // cachedClient is set only when a fetched client is delivered, so until then every call
        // starts a new fetch.
        return profileAlreadyCreated ? n.just(cachedClient) : fetchClient();
    }

    private n<p> fetchClient()
    {
        return n.fromCallable(this::createClient)
                .doOnNext(this::cacheClient);
    }

    private p createClient()
            throws Exception
    {
        // The locale is read at creation, so it stays fixed for the cached client.
        return new p(source.getLocale());
    }

    private void cacheClient(p client)
            throws Exception
    {
        cachedClient = client;
    }
}
