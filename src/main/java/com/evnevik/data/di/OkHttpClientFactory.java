/*
 * Supplies the OkHttpClient by resolving four inputs (a cache File, an HttpLoggingInterceptor
 * logger, a generic Interceptor and an AuthInterceptor) and passing them to
 * DataModule3.provideLoggingHttpClient. get() forwards its stored providers to
 * createFromProviders, which resolves each of them once per call, and provideOkHttpClient rejects
 * a null client. How those inputs are arranged inside the client is decided by the module method,
 * not here.
 */
package com.evnevik.data.di;

import com.evnevik.data.network.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
	private final DataModule3 module;
	private final Provider<File> cacheFileProvider;
	private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;
	private final Provider<okhttp3.Interceptor> interceptorProvider;
	private final Provider<AuthInterceptor> authInterceptorProvider;
	
	public OkHttpClientFactory(DataModule3 module, Provider<File> cacheFileProvider, Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<okhttp3.Interceptor> interceptorProvider, Provider<AuthInterceptor> authInterceptorProvider) {
		this.module = module;
		this.cacheFileProvider = cacheFileProvider;
		this.loggerProvider = loggerProvider;
		this.interceptorProvider = interceptorProvider;
		this.authInterceptorProvider = authInterceptorProvider;
	}
	
	@Override
	public OkHttpClient get() {
		return createFromProviders(module, cacheFileProvider, loggerProvider, interceptorProvider, authInterceptorProvider);
	}
	
	public static OkHttpClient createFromProviders(DataModule3 instance,
			Provider<File> cacheFileProvider, Provider<HttpLoggingInterceptor.Logger> loggerProvider,
			Provider<okhttp3.Interceptor> interceptorProvider, Provider<AuthInterceptor> authInterceptorProvider) {
		// No null check is made on the resolved File or on any other input here; only the built
		// client is checked.
		return provideOkHttpClient(instance, cacheFileProvider.get(), loggerProvider.get(), interceptorProvider.get(), authInterceptorProvider.get());
	}
	
	/**
	 * create wraps the providers; nothing is resolved until get().
	 */
	public static OkHttpClientFactory create(DataModule3 module, Provider<File> cacheFileProvider,
			Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<okhttp3.Interceptor> interceptorProvider,
			Provider<AuthInterceptor> authInterceptorProvider) {
		return new OkHttpClientFactory(module, cacheFileProvider, loggerProvider, interceptorProvider, authInterceptorProvider);
	}
	
	public static OkHttpClient provideOkHttpClient(DataModule3 instance, java.io.File cacheFile,
			okhttp3.logging.HttpLoggingInterceptor.Logger logger, okhttp3.Interceptor interceptor,
			AuthInterceptor authInterceptor) {
		// checkNotNull throws a NullPointerException with this message when the module returns no
		// client.
		return Preconditions.checkNotNull(instance.provideLoggingHttpClient(cacheFile, logger, interceptor, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
