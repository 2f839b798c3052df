/*
 * Supplies the data layer's shared building blocks: an account repository over a profile-metadata
 * store, a configured Jackson ObjectMapper, the HTTP cache location, logging and interceptor
 * pieces, and Android-backed helpers built from a Context. The ObjectMapper is the shared piece,
 * since provideJacksonConverterFactory and provideJsonConverter both wrap whatever mapper they
 * receive, so its settings apply to the Retrofit converter and the websocket Serializer alike.
 * Several bind methods take a concrete class and return it unchanged as its interface type, which
 * maps interfaces to implementations in the graph.
 */
package com.evnevik.data.di;

import android.content.ContentResolver;
import android.content.Context;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.data.connectivity.NetworkStatusProvider;
import com.evnevik.data.device.PhoneDeviceType;
import com.evnevik.data.messaging.attachment.ContentUriStreamOpener;
import com.evnevik.data.messaging.attachment.metadata.AttachmentMetadataReader;
import com.evnevik.data.network.interceptor.ApiClient;
import com.evnevik.data.network.interceptor.NoOpInterceptor;
import com.evnevik.data.network.websocket.serializer.JacksonSerializer;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.profilemetadata.ProfileMetaDataRepository;
import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.profilemetadata.SharedPreferencesProfileMetaDataStore;
import com.evnevik.data.time.DateTimeModule;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.device.DeviceIdProvider;
import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.util.files.BitmapImageWriter;
import com.evnevik.util.files.ImageWriter;

import java.io.File;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.jackson.JacksonConverterFactory;

public class DataModule {
    public AccountRepository provideAccountRepository(ProfileMetaDataStore profileMetaDataRepo) {
        return new ProfileMetaDataRepository(profileMetaDataRepo);
    }

    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON properties are ignored instead of failing, so payloads that carry extra
        // fields still deserialize.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // AUTO_CLOSE_SOURCE makes the parser close the stream or reader it was given once parsing
        // ends.
        objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        // Registering DateTimeModule here means its serializers apply to every converter built
        // from this mapper.
        objectMapper.registerModule(new DateTimeModule());
        return objectMapper;
    }

    JacksonConverterFactory provideJacksonConverterFactory(ObjectMapper objectMapper) {
        return JacksonConverterFactory.create(objectMapper);
    }

    Serializer provideJsonConverter(ObjectMapper objectMapper) {
        return new JacksonSerializer(objectMapper);
    }

    File provideHttpCacheFile(Context context) {
        File cacheDir = context.getCacheDir();
        // When getCacheDir() gives null the method returns null instead of a File, so whoever
        // consumes the cache File must cope with no cache directory.
        if (cacheDir != null) {
            return new File(cacheDir, "HttpResponseCache");
        }
        return null;
    }

    ApiClient provideApiClient() {
        return new ApiClient();
    }

    private static void logMessage(String message) {
        timber.log.Timber.d(message);
    }

	HttpLoggingInterceptor.Logger provideLogger(){
		// The logger is a method reference to logMessage, so each HTTP log line goes to Timber at
		// debug level.
		return DataModule::logMessage;
	}

    HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        return new HttpLoggingInterceptor(logger);
    }

    okhttp3.Interceptor provideNetworkCache() {
        return new NoOpInterceptor();
    }

    ProfileMetaDataStore provideDataSource(Context context, Serializer converter) {
        return new SharedPreferencesProfileMetaDataStore(context, converter);
    }

    DeviceIdProvider provideDeviceRepository() {
        return new PhoneDeviceType();
    }

    UriStreamOpener provideAttachmentSaver(Context context) {
        return new ContentUriStreamOpener(context);
    }

    ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

	/**
	 * The bind methods return their argument unchanged; they only expose a concrete class under
	 * its interface type.
	 */
	ConnectivityMonitor bindConnectivityMonitor(NetworkStatusProvider monitor) {
		return monitor;
	}

    MediaMetadataReader bindMediaMetadataReader(AttachmentMetadataReader reader) {
        return reader;
    }

    ImageWriter bindImageWriter(BitmapImageWriter writer) {
        return writer;
    }
}
