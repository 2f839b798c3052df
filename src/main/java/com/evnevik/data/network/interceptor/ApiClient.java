package com.evnevik.data.network.interceptor;

/**
 * The interceptor slot that the http clients fill with a network inspector in debug builds. This
 * build has no inspector, so requests pass through unchanged, as with NoOpInterceptor.
 */
public class ApiClient extends NoOpInterceptor {
}
