/*
 * Holds the factory methods behind the messaging dependency graph; the factory classes in this
 * package each call one of them. It keeps the socket factory and profile settings given at
 * construction. It uses the settings to supply the profile id, and the anonymous-profile value for
 * the WebSocket URL, to the objects it builds. The chain runs from the URL interceptor into the
 * OkHttp client, and from the client into the WebSocket channel and then the client wrapper.
 * Retrofit proxies for the three HTTP APIs, the message sender and the acker are built from their
 * injected parts.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.MessageSessionImpl;
import com.evnevik.data.messaging.MessagesApi;
import com.evnevik.data.messaging.ack.BatchMessageAckApi;
import com.evnevik.data.messaging.ack.MessageAckRepository;
import com.evnevik.data.messaging.attachment.upload.PreSignedUrlApi;
import com.evnevik.data.messaging.repository.MessageRepositoryImpl;
import com.evnevik.data.network.websocket.WebSocketChannel;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.WebSocketConnection;
import com.evnevik.data.network.websocket.interceptor.WebSocketUrlInterceptor;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.message.factory.DefaultRetryPolicy;
import com.evnevik.domain.message.factory.RetryPolicy;
import com.evnevik.domain.message.factory.ShortRetryPolicy;
import com.evnevik.domain.messaging.AttachmentDownloader;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ForegroundTracker;

import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class MessagingModule {
    /**
     * Read on each create call that needs the profile id, not copied at construction.
     */
    private final ProfileMetaData settings;
    /**
     * Applied to each OkHttpClient built here, so the client opens its connections through it.
     */
    private final SocketFactory socketFactory;

    public MessagingModule(SocketFactory socketFactory,
                           ProfileMetaData settings) {
        this.socketFactory = socketFactory;
        this.settings = settings;
    }

    WebSocketUrlInterceptor createAuthInterceptor(ProfileDataStore profileDataStore) {
        return new WebSocketUrlInterceptor(profileDataStore);
    }

    OkHttpClient createOkHttpClient(HttpLoggingInterceptor logging,
                                    WebSocketUrlInterceptor authInterceptor) {
        // OkHttp runs interceptors in the order added, so logging runs before the auth interceptor
        // and does not see the changes that interceptor makes to the request. Writes may take up
        // to 60 seconds and reads up to 30 before a timeout fails the call.
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(authInterceptor)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .socketFactory(socketFactory)
                .build();
    }

    WebSocketChannel createNetworkService(OkHttpClient client) {
        // The channel is bound to the profile id read from settings at the moment it is created.
        return new WebSocketConnection(client, settings.getProfileId());
    }

    WebSocketClientWrapper createRequestExecutor(WebSocketChannel network,
                                                 ServerEndpoints endpoints,
                                                 Serializer serializer,
                                                 ForegroundTracker tracker) {
        // The endpoints pick the socket URL from the anonymous-profile setting, and the wrapper
        // gets the same profile id as the channel.
        return new WebSocketClientWrapper(network,
                endpoints.getWsUrl(settings.getAnonymousProfile()),
                serializer,
                settings.getProfileId(),
                tracker);
    }

    MessageRepository createMessageSender(MessageSession repository,
                                          Serializer serializer,
                                          Labeled metadata,
                                          ProfileService contactManager,
                                          UpdateClock clock,
                                          MessagesApi messagesApi) {
        // The profile id from settings is inserted between the clock and messagesApi arguments.
        return new MessageRepositoryImpl(repository,
                contactManager,
                serializer,
                metadata,
                clock,
                settings.getProfileId(),
                messagesApi);
    }

    AttachmentDownloader createMessageAcker(MessageSession repository,
                                            Labeled metadata,
                                            BatchMessageAckApi api) {
        return new MessageAckRepository(repository, metadata, api);
    }

    PreSignedUrlApi createPreSignedUrlApi(Retrofit retrofit) {
        // retrofit.create returns a proxy whose methods become HTTP calls on that Retrofit's base
        // URL and client; the two methods below work the same way.
        return retrofit.create(PreSignedUrlApi.class);
    }

    BatchMessageAckApi createBatchMessageAckApi(Retrofit retrofit) {
        return retrofit.create(BatchMessageAckApi.class);
    }

    MessagesApi createMessagesApi(Retrofit retrofit) {
        return retrofit.create(MessagesApi.class);
    }

    /**
     * blockingGet holds the calling thread until the active profile is available, so building the
     * policy waits on that lookup.
     */
    RetryPolicy createUploadStrategy(ProfileDataStore repository) {
        // Profiles without a phone number get the default policy, the rest the short one
        if (((Profile) repository.getActiveProfile().blockingGet()).isPhoneNumberEmpty()) {
            return new DefaultRetryPolicy();
        } else {
            return new ShortRetryPolicy();
        }
    }

    MessageSession bindMessageRepository(MessageSessionImpl messageRepository) {
        // Returns the argument itself, so the MessageSession binding is the MessageSessionImpl
        // instance seen through its interface type.
        return messageRepository;
    }
}
