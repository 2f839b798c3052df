package com.evnevik.data.network.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs every unsuccessful response with its method, url and code; the response itself goes on
 * unchanged to the call adapter, which maps the error.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            Timber.w("%s %s failed with %d", request.method(), request.url(), response.code());
        }
        return response;
    }
}
