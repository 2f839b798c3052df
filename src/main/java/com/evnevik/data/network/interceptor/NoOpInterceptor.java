package com.evnevik.data.network.interceptor;

import com.d.a.a_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor which passes every request through unchanged.
 */
public class NoOpInterceptor extends a_2 {

    /**
     * Returns the chain's response for the untouched request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
