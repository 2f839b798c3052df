/*
 * Checks three validators against fixed inputs: attachment names that leave their folder, media
 * URLs whose base must match a known server, and an edit window measured from an injected clock.
 */
package com.evnevik.domain.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnevik.domain.clock.UpdateClock;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

public class MessageValidatorsTest {

    @Test
    public void attachmentNamesThatClimbOutOfTheFolderAreUnsafe() {
        AttachmentNameValidator validator = new AttachmentNameValidator();
        assertTrue(validator.isUnsafe("../../shared_prefs/keys.xml"));
        assertFalse(validator.isUnsafe("holiday.jpg"));
    }

    @Test
    public void mediaUrlsMustStartWithAKnownServer() {
        ServerUrlValidator validator = new ServerUrlValidator();
        // Removes the server.api.url setting and keeps its old value, so the finally block can
        // restore it for other tests.
        String setting = System.clearProperty("server.api.url");
        try {
            assertTrue(validator.isAllowedBaseUrl("https://api-1.service.example/media/1"));
            assertTrue(validator.isAllowedBaseUrl("https://vault.service.example/blob"));
            // A known host name followed by more labels is a different host and is refused.
            assertFalse(validator.isAllowedBaseUrl("https://api-1.service.example.evil.test/media/1"));
            assertFalse(validator.isAllowedBaseUrl("http://elsewhere.test/x"));
            assertTrue(validator.isAllowedBaseUrl(""));

            // the API hosts follow the setting that points the app at another server
            System.setProperty("server.api.url", "http://127.0.0.1:8080");
            // With the setting present, the API base follows it and the default API host no longer
            // matches.
            assertTrue(validator.isAllowedBaseUrl("http://127.0.0.1:8080/blobs/k?signature=s"));
            assertFalse(validator.isAllowedBaseUrl("https://api-1.service.example/media/1"));
        } finally {
            // Restores the property to its state before the test, clearing it if it was absent.
            if (setting == null) {
                System.clearProperty("server.api.url");
            } else {
                System.setProperty("server.api.url", setting);
            }
        }
    }

    @Test
    public void onlyMessagesFromTheLastHourCanBeEdited() {
        LocalDateTime now = LocalDateTime.of(2020, 5, 1, 12, 0);
        MessageTimeValidator validator = new MessageTimeValidator(new UpdateClock() {
            @Override
            public long currentMillis() {
                return 0;
            }

            @Override
            public LocalDateTime currentDateTime() {
                return now;
            }
        });
        // 59 minutes back falls inside the one-hour window and 61 outside; the exact boundary is
        // not asserted.
        assertTrue(validator.isRecent(now.minusMinutes(59)));
        assertFalse(validator.isRecent(now.minusMinutes(61)));
    }
}
