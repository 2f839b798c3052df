/*
 * Appends the logged-in user's device token and profile id as query parameters to every outgoing
 * OkHttp request, keeping its method, headers and body. The LoggedInUser given at construction is
 * read again on each request, so its current token and profile are what get sent.
 */
package com.evnevik.data.network.interceptor;

import com.evnevik.domain.profile.model3.LoggedInUser;

import timber.log.Timber;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final LoggedInUser credentials;

    public AuthInterceptor(LoggedInUser credentials) {
        this.credentials = credentials;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = withAuth(originalRequest, originalRequest.url());
        return chain.proceed(request);
    }

    private Request withAuth(Request request, HttpUrl originalUrl) {
        return buildAuthenticatedRequest(request, originalUrl, credentials);
    }

    private Request buildAuthenticatedRequest(Request request, HttpUrl originalUrl, LoggedInUser loggedInUser) {
        // addEncodedQueryParameter treats names and values as already percent-encoded, so the
        // brackets in ticket[token] and the token's characters go out unchanged.
        HttpUrl newUrl = originalUrl.newBuilder()
                .addEncodedQueryParameter("ticket[token]", loggedInUser.getDevice().getToken())
                .addEncodedQueryParameter("profile_id", loggedInUser.getProfile().getId())
                .build();

        Timber.d("Logged in, using authentication token for %s", loggedInUser.getProfile().getName());
        return request.newBuilder().url(newUrl).build();
    }
}
