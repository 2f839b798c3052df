/*
 * Drives PasscodeStore with two Robolectric SharedPreferences files, a plain one and an encrypted
 * one handed in through a supplier, and an attempt limit of 3. One test sets a numeric passcode
 * and checks that the raw stored value lacks the digits. Another walks the wrong-attempt count up
 * to lockout. A third checks that a blank passcode is refused with EMPTY_PASSCODE and leaves the
 * store disabled.
 */
package com.evnevik.data.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.evnevik.domain.passcode.PasscodeStoreException;
import com.evnevik.domain.passcode.PasswordType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-lock passcode store: PBKDF2 hash with salt, and the wrong attempts it counts. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The test keeps its own handle on the encrypted preferences so it can read back what the
     * store wrote.
     */
    private final SharedPreferences encrypted = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE);
    /**
     * The third argument is the attempt limit; in the trace below, after a reset the third counted
     * wrong entry throws LOCKED instead of returning false.
     */
    private final PasscodeStore store = new PasscodeStore(
            context.getSharedPreferences("plain", Context.MODE_PRIVATE), () -> encrypted, 3);

    @Test
    public void storesOnlyASaltedHashAndKnowsTheRightPasscode() {
        store.setPassword("2468", PasswordType.Numeric);

        assertTrue(store.isEnabled());
        assertEquals(PasswordType.Numeric, store.getPasswordType());
        // The raw value written under the key Passcode must not contain the passcode's digits, so
        // the plaintext is not stored as such.
        assertFalse(encrypted.getString("Passcode", "").contains("2468"));
        assertTrue(store.verifyPassword("2468", true));
        assertFalse(store.verifyPassword("1357", true));
    }

    @Test
    public void wrongAttemptsAreCountedUntilTheStoreLocks() {
        store.setPassword("2468", PasswordType.Numeric);

        assertFalse(store.verifyPassword("0000", true));
        // An uncounted check (the change screen's old-passcode check) leaves the count alone.
        assertFalse(store.verifyPassword("0000", false));
        // A right passcode restores every attempt.
        assertTrue(store.verifyPassword("2468", true));
        assertFalse(store.verifyPassword("0000", true));
        assertFalse(store.verifyPassword("0000", true));
        // Count here: the right passcode reset it, then two wrong entries and this third one reach
        // the limit of 3, so the call throws rather than returning false.
        expectLocked(() -> store.verifyPassword("0000", true));
        // Locked for good: even the right passcode is refused.
        expectLocked(() -> store.verifyPassword("2468", true));
        // Once locked, even isEnabled throws, so a caller cannot read the state without handling
        // PasscodeStoreException; the method reference discards its boolean to fit Runnable.
        expectLocked(store::isEnabled);
    }

    @Test
    public void blankPasscodeIsRefused() {
        try {
            store.setPassword("  ", PasswordType.Alphanumeric);
            fail("a blank passcode was stored");
        } catch (PasscodeStoreException expected) {
            assertEquals(new PasscodeStoreException(PasscodeStoreException.Reason.EMPTY_PASSCODE), expected);
        }
        // The refusal must leave the store disabled.
        assertFalse(store.isEnabled());
    }

    /**
     * Runs the call and fails if it returns normally; only a PasscodeStoreException equal to one
     * built with reason LOCKED passes, and any other exception type propagates and fails the test.
     */
    private static void expectLocked(Runnable call) {
        try {
            call.run();
            fail("the store is not locked");
        } catch (PasscodeStoreException expected) {
            assertEquals(new PasscodeStoreException(PasscodeStoreException.Reason.LOCKED), expected);
        }
    }
}
