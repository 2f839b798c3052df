package com.evnevik.data.network.model.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Repeats a request whose connection fails (IOException) up to MAX_RETRIES more times; the last
 * failure is thrown to the caller. Answers from the server, errors included, are not repeated.
 */
public class RetryInterceptor implements Interceptor {

    static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                Timber.w(e, "Attempt %d of %s failed", attempt + 1, request.url());
                failure = e;
            }
        }
        throw failure;
    }
}
