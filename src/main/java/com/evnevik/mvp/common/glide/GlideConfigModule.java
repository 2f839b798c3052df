/*
 * Configures the app's Glide instance. applyOptions sets the cache sizes and the default request
 * options, and registerComponents adds the loaders, encoder and decoder that let Glide read
 * encrypted image files. The encrypted components take their MediaCipher and
 * StorageCredentialsProvider from the application's AppComponent, so the application object must
 * be reachable from the given context when Glide initializes.
 */
package com.evnevik.mvp.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.mvp.common.glide.encode.EncryptedBitmapEncoder;
import com.evnevik.mvp.common.glide.codec.decode.DrawableTranscoder;

import java.io.File;
import java.io.InputStream;

/**
 * Glide config module is used to register our custom components of Glide library
 * encoders, decoders model fetchers/loaders and so on.
 */
public class GlideConfigModule extends com.bumptech.glide.module.AppGlideModule {

	@Override
	public boolean isManifestParsingEnabled() {
		// False stops Glide from scanning the manifest for other module declarations, so only this
		// module configures it.
		return false;
	}

	@Override
	public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
		// Setting up disk cache.
		builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, DISK_CA_CACHE_FILE_SIZE));

		// setting up memory cache and bitmap pool:
		com.bumptech.glide.load.engine.cache.MemorySizeCalculator memorySizeCalculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context).build();
		// The memory cache and the bitmap pool use the sizes that MemorySizeCalculator picks for
		// this device's memory and screen.
		int memoryCache = memorySizeCalculator.getMemoryCacheSize();
		int bitmapPool = memorySizeCalculator.getBitmapPoolSize();

		timber.log.Timber.d("Setting up Glide cache with params: discCache=%d, memoryCache=%d, bitmapPool=%d",
				DISK_CA_CACHE_FILE_SIZE, memoryCache, bitmapPool);

		builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCache));
		builder.setBitmapPool(new LruBitmapPool(bitmapPool));

		builder.setDefaultRequestOptions(buildRequestOptions());
	}

	@Override
	public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
		// Lets a File model pass through as its own data, so File sources reach the File-to-Bitmap
		// decoder registered below.
		registry.append(File.class,
				File.class, UnitModelLoader.Factory.<File>getInstance());

		AppComponent appComponent = TungstenApplication.fromContext(context).getAppComponent();
		MediaCipher mediaCipher = appComponent.getMediaCipher();
		StorageCredentialsProvider storageProvider = appComponent.getRepository();
		// prepend puts this loader ahead of any other loader for EncryptedImageStreamModel; it
		// turns each model into an InputStream through MediaCipher.
		registry.prepend(EncryptedImageStreamModel.class,
				InputStream.class, new ImageModelLoader.ImageModelLoaderFactory(mediaCipher));
		registry.append(Bitmap.class, new EncryptedBitmapEncoder(storageProvider));

		// getImageHeaderParsers() is evaluated here, after the three registrations above.
		registry.append(File.class, Bitmap.class,
				new DrawableTranscoder(storageProvider,
						new StreamBitmapDecoder(
								new com.bumptech.glide.load.resource.bitmap.Downsampler(registry.getImageHeaderParsers(), context.getResources().getDisplayMetrics(), glide.getBitmapPool(), glide.getArrayPool()),
								glide.getArrayPool())));
	}

	private com.bumptech.glide.request.RequestOptions buildRequestOptions() {
		// RESOURCE writes only the decoded, transformed result to the disk cache, not the source
		// data. dontAnimate turns off the default transition for every request.
		return new com.bumptech.glide.request.RequestOptions()
				.format(com.bumptech.glide.load.DecodeFormat.DEFAULT)
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
				.dontAnimate();
	}

	/**
	 * Byte limit of the disk cache: 83886080 = 80 × 1024 × 1024.
	 */
	private static final int DISK_CA_CACHE_FILE_SIZE = 83886080;
}
