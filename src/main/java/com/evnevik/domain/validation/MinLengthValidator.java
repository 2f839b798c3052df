/*
 * Accepts input of seven or more characters, and can be built only within its package.
 */
package com.evnevik.domain.validation;

public class MinLengthValidator {

    MinLengthValidator() {
    }

    public boolean isLongEnough(CharSequence input) {
        return input.length() >= 7;
    }
}
