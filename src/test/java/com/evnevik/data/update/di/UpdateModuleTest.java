/*
 * Builds the update repository through UpdateModule's own provider methods: Retrofit with a plain
 * OkHttpClient, Jackson and the shared ObjectMapper, then the API, then the repository with
 * UpdatePreferences. It runs against a MessagingServer that is started before each test and
 * stopped after it. When no version info is published, blockingGet must throw HttpException2 with
 * code 404, and the ProfileEventSubject given to the Retrofit provider must emit nothing.
 */
package com.evnevik.data.update.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evnevik.data.user.UpdatePreferences;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.stubserver.MessagingServer;
import com.evnevik.util.ServerEndpoints;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.observers.TestObserver;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The update check as UpdateModule wires it (Retrofit, the error-mapping call adapter, Jackson),
 * against the stand-in server: an error answer reaches the caller mapped.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateModuleTest {

    private MessagingServer server;

    /**
     * Passed to provideRetrofit and observed by the test to see whether the error path emits on
     * it.
     */
    private final ProfileEventSubject sessionEvents = new ProfileEventSubject();

    @Before
    public void startServer() {
        server = MessagingServer.start();
    }

    @After
    public void stopServer() {
        // Stopping after each test keeps one test's server from carrying into the next.
        server.stop();
    }

    private UpdateRepository repository() {
        UpdateModule module = new UpdateModule();
        ObjectMapper objectMapper = new ObjectMapper();
        // Providers are chained in dependency order: the Retrofit instance feeds provideUpdateApi,
        // whose API then feeds provideUpdateRepository.
        return module.provideUpdateRepository(
                module.provideUpdateApi(module.provideRetrofit(new OkHttpClient(),
                        JacksonConverterFactory.create(objectMapper), objectMapper, sessionEvents,
                        new ServerEndpoints(true))),
                new UpdatePreferences(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void serverErrorReachesTheCallerAsMappedHttpError() {
        // Nothing published: the server answers 404 with its error envelope.
        TestObserver<Unit> sessionEnd = sessionEvents.observe().test();

        try {
            // blockingGet rethrows the Single's error directly, so the mapped HttpException2 can
            // be caught as it is.
            repository().getLatestVersionInfo().blockingGet();
            fail("a missing latest.json must fail the check");
        } catch (HttpException2 e) {
            assertEquals(404, e.getCode());
        }
        // The subscription was taken before the call, so any emission caused by the 404 would have
        // been recorded.
        sessionEnd.assertNoValues();
    }
}
