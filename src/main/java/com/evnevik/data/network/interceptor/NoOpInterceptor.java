package com.evnevik.data.network.interceptor;

import okhttp3.Interceptor;

import java.io.IOException;

import okhttp3.Response;

/**
 * An interceptor which passes every request through unchanged.
 */
public class NoOpInterceptor implements Interceptor {

    /**
     * Returns the chain's response for the untouched request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
