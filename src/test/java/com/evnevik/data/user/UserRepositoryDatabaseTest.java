/*
 * Builds UserRepository on a ProfileDatabaseSource for profile "p1", with a
 * DefaultDatabaseHelperProvider given an empty list, a PreferenceKeyProvider and an EventMapper
 * over a JacksonSerializer. It saves one Device and reads it back through a second UserRepository
 * on the same source. The database file profile-db-p1 must exist afterwards and hold exactly one
 * device.
 */
package com.evnevik.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnevik.data.dao.DefaultDatabaseHelperProvider;
import com.evnevik.data.dao.ProfileDatabaseSource;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.network.websocket.serializer.JacksonSerializer;
import com.evnevik.data.security.PreferenceKeyProvider;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.device2.DeviceType;

import com.jakewharton.threetenabp.AndroidThreeTen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDateTime;

import java.util.Collections;

/**
 * The per-profile store opens its database the app's way (ProfileDatabaseSource, the migrating
 * open helper, greenDAO's encrypted path) and keeps what is saved through it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The clock reads the real system time for both millis and LocalDateTime.
     */
    private final UpdateClock clock = new UpdateClock() {
        @Override
        public long currentMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public LocalDateTime currentDateTime() {
            return LocalDateTime.now();
        }
    };

    /**
     * Runs before each test so the ThreeTen time-zone data exist before any timestamp is stored.
     */
    @Before
    public void setUp() {
        // As TungstenApplication does at start: time-zone data for the stored timestamps.
        AndroidThreeTen.init(context);
    }

    @Test
    public void deviceSavedInProfileDatabaseIsReadBack() {
        ProfileDatabaseSource source = new ProfileDatabaseSource(context,
                new DefaultDatabaseHelperProvider(context, Collections.emptyList()),
                new PreferenceKeyProvider(context, "p1"), "p1");
        UserRepository store = new UserRepository(source, new EventMapper(new JacksonSerializer()), clock);
        // One fixed timestamp fills three of the device's time fields, so the read-back can be
        // checked by exact equality with no clock drift.
        LocalDateTime seen = LocalDateTime.of(2024, 5, 1, 12, 30);
        Device device = new Device("d1", "Pixel", DeviceType.PHONE, "sdk-1", "mc-1", seen, "p1",
                true, false, "spk-1", seen, seen, false);

        // blockingGet waits for the write, so the file and the row exist before the checks run.
        store.saveDevice(device).blockingGet();

        assertTrue(context.getDatabasePath("profile-db-p1").exists());
        // A second repository on the same source does the read, so the device comes from the
        // database rather than from the first instance.
        Device loaded = new UserRepository(source, new EventMapper(new JacksonSerializer()), clock)
                .getDevice("d1").blockingGet();
        assertEquals("Pixel", loaded.getModelDisplayName());
        assertEquals(DeviceType.PHONE, loaded.getDeviceType());
        // The stored last-seen time must come back equal to the minute value it was saved with.
        assertEquals(seen, loaded.getLastSeenAt());
        // Exactly one device is listed after one save.
        assertEquals(1, store.getDevices().blockingGet().size());
    }
}
