/*
 * Checks HandleValidator's rule for handles: lowercase letters, digits and underscore, from 3 to
 * 32 characters, with the validator built on Robolectric's application resources.
 */
package com.evnevik.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnevik.util.android.AndroidResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandleValidatorTest {

    private final HandleValidator validator =
            new HandleValidator(new AndroidResourceProvider(RuntimeEnvironment.getApplication()));

    @Test
    public void acceptsLowercaseLettersDigitsAndUnderscoreWithinTheLengthBounds() {
        assertTrue(validator.isValidHandle("alice_99"));
        assertTrue(validator.isValidHandle("abc"));
        // 32 characters, the longest accepted.
        assertTrue(validator.isValidHandle("a234567890123456789012345678901b"));
    }

    @Test
    public void rejectsHandlesOutsideTheLengthBounds() {
        // Two characters, one below the minimum of three.
        assertFalse(validator.isValidHandle("ab"));
        // 33 characters, one past the maximum.
        assertFalse(validator.isValidHandle("a234567890123456789012345678901bc"));
    }

    @Test
    public void rejectsUppercaseSpacesAndOtherCharacters() {
        assertFalse(validator.isValidHandle("Alice"));
        assertFalse(validator.isValidHandle("al ice"));
        assertFalse(validator.isValidHandle("alice.b"));
        // Blank input fails as well.
        assertFalse(validator.isValidHandle("   "));
    }
}
