/*
 * Supplies the data layer's HTTP clients, scheduler providers and interface bindings from two
 * values held for the module's lifetime: a socket factory and one profile's metadata. The three
 * client methods all go through buildHttpClient. They differ only in timeouts, the logging
 * interceptor and whether an AuthInterceptor is added, and every client gets the held socket
 * factory. provideRetrofit wraps a client and an endpoint string into a Retrofit instance, from
 * which the API interfaces are created. The bind methods return their argument unchanged, exposing
 * an implementation under an interface type.
 */
package com.evnevik.data.di;

import okhttp3.Interceptor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.data.eventing.EventingRepository;
import com.evnevik.data.eventing.EventRepositoryImpl;
import com.evnevik.data.eventing.EventingApi;
import com.evnevik.data.eventing.handlers.EventProcessorDispatcher;
import com.evnevik.data.providers.BurnOnReadFormatter;
import com.evnevik.data.initkeybundle.InitKeyBundleApi;
import com.evnevik.data.messaging.attachment.AttachmentPresenceChecker;
import com.evnevik.data.messaging.attachment.FileAttachmentPathProvider;
import com.evnevik.data.messaging.attachment.download.AttachmentDownloader;
import com.evnevik.data.messaging.attachment.upload.AttachmentUploader;
import com.evnevik.data.messaging.attachment.upload.EncryptedMediaStore;
import com.evnevik.data.messaging.group.GroupEventSenderImpl;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.data.network.adapter.ErrorHandlingCallAdapterFactory;
import com.evnevik.data.network.converter.JsonConverterFactory;
import com.evnevik.data.network.interceptor.ApiClient;
import com.evnevik.data.network.interceptor.AuthInterceptor;
import com.evnevik.data.network.api.interceptor.HeaderInterceptor;
import com.evnevik.data.network.api.interceptor.ResponseInterceptor;
import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.data.user.IncognitoKeyboardPreference;
import com.evnevik.data.user.ScopedPrefsProfileStore;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.domain.common.ProfileNameFormatter;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.schedulers.AndroidSchedulerProvider;
import com.evnevik.util.schedulers.FiveThreadSchedulerProvider;
import com.evnevik.util.schedulers.MainThreadNewThreadSchedulerProvider;
import com.evnevik.util.schedulers.SingleThreadSchedulerProvider;
import com.evnevik.util.schedulers.TwoThreadSchedulerProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class DataModule3 {

    /**
     * Installed on every OkHttpClient that buildHttpClient builds, so all three client variants
     * open their sockets through this one factory.
     */
    private final SocketFactory socketFactory;
    /**
     * Read when each method runs: getProfileId for the user agent and attachment paths,
     * getAnonymousProfile for the API URL. provideFeatureCache takes its own ProfileMetaData
     * argument instead.
     */
    private final ProfileMetaData settings;

    public DataModule3(SocketFactory socketFactory, ProfileMetaData settings) {
        this.socketFactory = socketFactory;
        this.settings = settings;
    }


    /**
     * Returns a new provider on each call, as the other four scheduler methods do, so two calls
     * never share an instance.
     */
    public SchedulerProvider provideDefaultStore() {
        return new FiveThreadSchedulerProvider();
    }


    /**
     * ProvideClockFactory calls this method, so the SchedulerProvider it hands out is this
     * two-thread one.
     */
    public SchedulerProvider provideFallbackStore() {
        return new TwoThreadSchedulerProvider();
    }

    public SchedulerProvider provideMemoryStore() {
        return new MainThreadNewThreadSchedulerProvider();
    }

    public SchedulerProvider provideSecureStore() {
        return new SingleThreadSchedulerProvider();
    }


    public SchedulerProvider provideFileStore() {
        return new AndroidSchedulerProvider();
    }

    String getUserAgent() {
        return settings.getProfileId();
    }

    ProfileMetaData getSettings() {
        return settings;
    }

    /**
     * Blocks the calling thread until getProfileList delivers its value, then casts that value to
     * LoggedInUser. A value of any other type throws ClassCastException.
     */
    AuthInterceptor provideApiClient(ProfileDataStore wrappedPreferences) {
        return new AuthInterceptor((LoggedInUser) wrappedPreferences.getProfileList().blockingGet());
    }

    /**
     * Uses a 30 s read timeout, a 60 s write timeout and up to 5 idle pooled connections.
     * authInterceptor is passed as null, so buildHttpClient adds none.
     */
    OkHttpClient provideBaseHttpClient(File cacheDir, HttpLoggingInterceptor loggingInterceptor, Interceptor connectionPool) {
        return buildHttpClient(cacheDir, 30, 60, 5,
                loggingInterceptor, connectionPool, null);
    }

    /**
     * Has the same timeouts and pool as provideBaseHttpClient, plus the AuthInterceptor. Passing a
     * null authInterceptor yields a client identical to the base one.
     */
    OkHttpClient provideHttpClient(File cacheDir, HttpLoggingInterceptor loggingInterceptor, Interceptor connectionPool,
                                   AuthInterceptor authInterceptor) {
        return buildHttpClient(cacheDir, 30, 60, 5,
                loggingInterceptor, connectionPool, authInterceptor);
    }

    /**
     * Builds its own logging interceptor from the given Logger and uses longer timeouts: 60 s read
     * and 90 s write.
     */
    OkHttpClient provideLoggingHttpClient(File cacheDir, HttpLoggingInterceptor.Logger logger,
                                          Interceptor connectionPool, AuthInterceptor authInterceptor) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // HEADERS logs request and response lines with their headers, but not their bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return buildHttpClient(cacheDir, 60, 90, 5,
                loggingInterceptor, connectionPool, authInterceptor);
    }

    /**
     * Despite the name, returns the API URL that endpointSource gives for the held metadata's
     * anonymous profile.
     */
    String resolveHeader(ServerEndpoints endpointSource) {
        return endpointSource.getApiUrl(settings.getAnonymousProfile());
    }

    Retrofit provideRetrofit(OkHttpClient client,
                             JacksonConverterFactory jacksonConverterFactory,
                             ObjectMapper objectMapper,
                             ProfileEventSubject eventStore,
                             UnauthorizedListener unauthorizedListener, String endpoint) {
        // HttpUrl.parse returns null for a malformed string, and baseUrl then throws
        // NullPointerException. Retrofit also rejects a base URL whose path lacks a trailing
        // slash, so one ending in /api fails while /api/ is accepted.
        HttpUrl baseUrl = HttpUrl.parse(endpoint);
        Retrofit.Builder builder = new Retrofit.Builder();
        JsonConverterFactory jsonConverterFactory = new JsonConverterFactory(objectMapper, MediaType.parse("application/vnd.api+json"));
        // Added before Retrofit's default adapters, so it is asked first for each service method's
        // return type.
        ErrorHandlingCallAdapterFactory errorHandlingAdapter = new ErrorHandlingCallAdapterFactory(eventStore, unauthorizedListener);
        // Retrofit consults converter factories in the order they were added, so
        // JsonConverterFactory gets first pick and the Jackson factory handles only the types it
        // declines.
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(errorHandlingAdapter)
                .addConverterFactory(jsonConverterFactory)
                .addConverterFactory(jacksonConverterFactory)
                .build();
    }

    /**
     * Builds a new FileAttachmentPathProvider on each call, giving it the held profile id along
     * with the app files directory.
     */
    MediaPathResolver provideMediaPathResolver(AppFilesDir appFilesDir) {
        return new FileAttachmentPathProvider(appFilesDir, settings.getProfileId());
    }

    /**
     * retrofit.create returns a proxy whose methods make HTTP calls through this Retrofit's
     * client, converters and call adapter.
     */
    EventingApi provideEventingApi(Retrofit retrofit) {
        return retrofit.create(EventingApi.class);
    }

    InitKeyBundleApi provideInitKeyBundleApi(Retrofit retrofit) {
        return retrofit.create(InitKeyBundleApi.class);
    }

    /**
     * Runs the monitor on RxJava's computation scheduler. messagePersistenceConfig is the argument
     * passed in, not the settings field.
     */
    NetworkConnectionStatusMonitor provideFeatureCache(ConnectivityMonitor connectivityMonitor,
                                                    MessageRepository messageRepository,
                                                    ProfileMetaData messagePersistenceConfig,
                                                    ForegroundTracker foregroundTracker) {
        return new NetworkConnectionStatusMonitor(connectivityMonitor, messageRepository,
                messagePersistenceConfig, io.reactivex.schedulers.Schedulers.computation(), foregroundTracker);
    }

    // The Interceptor component is accepted but not installed on the client.
    private OkHttpClient buildHttpClient(File cacheDir, int readTimeOut, int writeTimeout,
                                         int connectionPool, HttpLoggingInterceptor logger,
                                         Interceptor cacheConfig, AuthInterceptor authInterceptor) {
        // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes, and idle connections are
        // kept for up to 5 seconds. Interceptors run in the order added on the way out and in
        // reverse on the way back, so ApiClient sees the request first and the response last.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, 10 * 1024 * 1024))
                .connectionPool(new ConnectionPool(connectionPool, 5, TimeUnit.SECONDS))
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .addInterceptor(new ApiClient())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new ResponseInterceptor());
        // Runs after the three fixed interceptors, so it sees the request as they leave it. The
        // base client passes null here.
        if (authInterceptor != null) {
            builder.addInterceptor(authInterceptor);
        }
        // Runs last on the way out, so it logs the request after every other interceptor has run.
        if (logger != null) {
            builder.addInterceptor(logger);
        }
        builder.socketFactory(socketFactory);
        return builder.build();
    }

    /**
     * Each bind method returns its argument as is, so the interface and the implementation refer
     * to the same object.
     */
    ConversationRepository bindConversationRepository(EventingRepository conversationRepository) {
        return conversationRepository;
    }

    ConversationStore bindEventingSink(EventRepositoryImpl eventingEngine) {
        return eventingEngine;
    }

    ProfileLookupSource bindEventingTracker(EventProcessorDispatcher filteringEngine) {
        return filteringEngine;
    }

    TransferStateStore bindAttachmentBinder(AttachmentDownloader downloadRepository) {
        return downloadRepository;
    }

    public MediaTypeChecker bindMediaTypeChecker(AttachmentPresenceChecker attachmentRepository) {
        return attachmentRepository;
    }

    MessageUploadRepository bindMessageUploadRepository(AttachmentUploader attachmentUploader) {
        return attachmentUploader;
    }

    UriMediaRepository bindUriMediaRepository(EncryptedMediaStore encryptedMediaStore) {
        return encryptedMediaStore;
    }

    MessageCommands bindMessageCommands(GroupEventSenderImpl groupEventSender) {
        return groupEventSender;
    }

    public ProfileNameFormatter bindSyncSource(BurnOnReadFormatter burnOnReadFormatter) {
        return burnOnReadFormatter;
    }

    ToggleSetting bindToggleSetting(IncognitoKeyboardPreference incognitoKeyboardPreference) {
        return incognitoKeyboardPreference;
    }

    SettingsStore bindUserSource(ScopedPrefsProfileStore userRepository) {
        return userRepository;
    }

}
