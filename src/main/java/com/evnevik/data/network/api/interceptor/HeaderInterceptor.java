package com.evnevik.data.network.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for JSON: adds an Accept header to requests that carry none.
 */
public class HeaderInterceptor implements Interceptor {

    static final String ACCEPT = "Accept";
    static final String JSON = "application/json";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(ACCEPT) == null) {
            request = request.newBuilder().header(ACCEPT, JSON).build();
        }
        return chain.proceed(request);
    }
}
