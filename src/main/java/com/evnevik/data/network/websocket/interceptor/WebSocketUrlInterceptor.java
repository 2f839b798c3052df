/*
 * OkHttp interceptor that rewrites every request URL for the websocket handshake. It appends a ws
 * path segment and two ticket query parameters, the logged-in device's token and a fixed protocol
 * value of 7, then proceeds with the rewritten request.
 */
package com.evnevik.data.network.websocket.interceptor;

import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WebSocketUrlInterceptor implements Interceptor {
    private final LoggedInUser session;

    public WebSocketUrlInterceptor(ProfileDataStore sessionProvider) {
        // Blocks on the profile store once at construction; each request uses the token captured
        // here, not one read again per request.
        this.session = sessionProvider.getProfileList().blockingGet();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl sourceUrl = request.url();
        Request modified = buildTicketUrl(request, sourceUrl);
        return chain.proceed(modified);
    }

    private Request buildTicketUrl(Request request, HttpUrl sourceUrl) {
        // The Encoded builder variants take the segment and values as already encoded.
        HttpUrl modifiedUrl = sourceUrl.newBuilder()
                .addEncodedPathSegment("ws")
                .addEncodedQueryParameter("ticket[token]", this.session.getDevice().getToken())
                .addEncodedQueryParameter("ticket[tungsten_api_protocol]", "7")
                .build();
        return request.newBuilder().url(modifiedUrl).build();
    }
}
