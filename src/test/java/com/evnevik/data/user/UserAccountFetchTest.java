/*
 * Tests UserAccountRepositoryImpl.fetch with ProfileApi and ProfileService built by Fakes. The
 * local service returns a stored profile with handle "alice", and the API records the handle it is
 * asked for and returns the Single the test chooses. saveProfile records what it saves. A parsed
 * server answer must lead to exactly one saved profile, and a failing request must still complete
 * with nothing saved. AndroidThreeTen is initialised first because the profile timestamps use
 * ThreeTen types.
 */
package com.evnevik.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnevik.data.user.entity.ProfileListCall;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.Fakes;
import com.evnevik.domain.profile.model3.Profile;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.reactivex.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Before a profile connects, the signed-in profile is fetched by its stored handle and stored as
 * the current profile again; without the backend the stored copy stays and the profile connects.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountFetchTest {

    /**
     * The JSON has a data array whose first entry holds params.profile;
     * suggested_signed_initkey_public_id is the string "42", which must reach the saved Profile
     * unchanged.
     */
    private static final String SERVER_ANSWER = "{\"data\":[{\"params\":{\"profile\":{\"id\":\"p1\","
            + "\"user_id\":\"u1\",\"handle\":\"alice\",\"name\":\"Alice\",\"avatar_url\":\"a.png\","
            + "\"phone_number\":\"+15550100\",\"current_status\":\"online\","
            + "\"created_at\":1600000000,\"suggested_signed_initkey_public_id\":\"42\"}}}]}";

    private final List<String> askedHandles = new ArrayList<>();
    private final List<Profile> saved = new ArrayList<>();
    private Profile stored;

    @Before
    public void setUp() throws IOException {
        AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        // Starts from emptyProfile("p1") with only the handle set, so the handle that fetch sends
        // is the one set here.
        stored = ProfileMapper.emptyProfile("p1").toBuilder().setHandle("alice").build();
    }

    @Test
    public void fetchStoresTheServerProfileAsCurrentProfile() throws IOException {
        // Unknown properties are ignored, so the parse does not depend on ProfileListCall
        // modelling every field in the answer.
        ProfileListCall answer = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(SERVER_ANSWER, ProfileListCall.class);

        repository(Single.just(answer)).fetch().test().assertComplete();

        // getProfile is asked with the stored profile's handle, not its id.
        assertEquals("alice", askedHandles.get(0));
        assertEquals(1, saved.size());
        assertEquals("p1", saved.get(0).getId());
        assertEquals("42", saved.get(0).getSuggestedSignedInitKeyPublicId());
        // The saved current profile must not be marked as a contact.
        assertFalse(saved.get(0).isContact());
    }

    @Test
    public void failedFetchKeepsStoredProfileAndCompletes() {
        // The IOException is not passed on: fetch still completes, getProfile was called once and
        // saveProfile never ran.
        repository(Single.error(new IOException("offline"))).fetch().test().assertComplete();

        assertEquals(1, askedHandles.size());
        assertTrue(saved.isEmpty());
    }

    /**
     * Builds fresh proxies around the shared lists on each call; any repository call other than
     * getProfile, getCurrentProfile or saveProfile throws UnsupportedOperationException.
     */
    private UserAccountRepositoryImpl repository(Single<ProfileListCall> serverAnswer) {
        Map<String, Function<Object[], Object>> api = Fakes.answers();
        api.put("getProfile", args -> {
            askedHandles.add((String) args[0]);
            return serverAnswer;
        });
        Map<String, Function<Object[], Object>> local = Fakes.answers();
        local.put("getCurrentProfile", args -> Single.just(stored));
        local.put("saveProfile", args -> {
            saved.add((Profile) args[0]);
            // Returns its argument, so whatever follows the save receives the same Profile.
            return Single.just(args[0]);
        });
        return new UserAccountRepositoryImpl(Fakes.of(ProfileApi.class, api), Fakes.of(ProfileService.class, local));
    }
}
