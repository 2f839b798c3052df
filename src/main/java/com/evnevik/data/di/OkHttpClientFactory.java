package com.evnevik.data.di;

import com.evnevik.data.network.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds a new OkHttpClient on each get(). Reuse across calls depends entirely on how the
 * component scopes this factory.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
	private final DataModule3 module;
	private final Provider<File> cacheFileProvider;
	private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;
	private final Provider<okhttp3.Interceptor> interceptorProvider;
	private final Provider<AuthInterceptor> networkServiceProvider;
	
	public OkHttpClientFactory(DataModule3 module, Provider<File> cacheFileProvider, Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<okhttp3.Interceptor> interceptorProvider, Provider<AuthInterceptor> networkServiceProvider) {
		this.module = module;
		this.cacheFileProvider = cacheFileProvider;
		this.loggerProvider = loggerProvider;
		this.interceptorProvider = interceptorProvider;
		this.networkServiceProvider = networkServiceProvider;
	}
	
	@Override
	public OkHttpClient get() {
		return createFromProviders(module, cacheFileProvider, loggerProvider, interceptorProvider, networkServiceProvider);
	}
	
	public static OkHttpClient createFromProviders(DataModule3 instance,
			Provider<File> cacheFileProvider, Provider<HttpLoggingInterceptor.Logger> loggerProvider,
			Provider<okhttp3.Interceptor> interceptorProvider, Provider<AuthInterceptor> networkServiceProvider) {
		// All four providers are resolved on every call, before the module method runs, even for
		// arguments the module may not use.
		return provideOkHttpClient(instance, cacheFileProvider.get(), loggerProvider.get(), interceptorProvider.get(), networkServiceProvider.get());
	}
	
	public static OkHttpClientFactory create(DataModule3 module, Provider<File> cacheFileProvider,
			Provider<HttpLoggingInterceptor.Logger> loggerProvider, Provider<okhttp3.Interceptor> interceptorProvider,
			Provider<AuthInterceptor> networkServiceProvider) {
		return new OkHttpClientFactory(module, cacheFileProvider, loggerProvider, interceptorProvider, networkServiceProvider);
	}
	
	public static OkHttpClient provideOkHttpClient(DataModule3 instance, java.io.File cacheFile,
			okhttp3.logging.HttpLoggingInterceptor.Logger logger, okhttp3.Interceptor networkCache,
			AuthInterceptor networkService) {
		// If the module returns null, checkNotNull throws NullPointerException with this message.
		// A null client never reaches callers.
		return Preconditions.checkNotNull(instance.provideLoggingHttpClient(cacheFile, logger, networkCache, networkService), "Cannot return null from a non-@Nullable @Provides method");
	}
}
