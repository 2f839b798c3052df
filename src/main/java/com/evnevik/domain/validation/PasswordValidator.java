/*
 * Checks passwords for new-password forms and for login forms under two rule sets.
 * validatePassword demands at least eight characters drawn from three of four character classes,
 * while the login path only needs a non-empty login and eight characters. Each method returns the
 * first failing ValidationResult, so the order of checks decides which error is reported.
 */
package com.evnevik.domain.validation;

import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.util.StringsKt;

public class PasswordValidator {

    public enum ValidationResult {
        VALID,
        PASSWORD_EMPTY,
        PASSWORD_TOO_SHORT,
        PASSWORD_TOO_FEW_SPECIAL_CHARACTERS,
        PASSWORD_NO_MATCH,
        LOGIN_EMPTY,
    }

    /**
     * Characters outside ASCII letters, digits and this symbol list, such as spaces or accented
     * letters, count toward no category.
     */
    private final java.util.regex.Pattern specialCharPattern = java.util.regex.Pattern.compile("[~!@#$%^&*_\\-+=`|(){}\\[\\]:;\"'<>,\\.?\\\\\\/]");
    private final java.util.regex.Pattern digitPattern = java.util.regex.Pattern.compile("[0-9]");
    private final java.util.regex.Pattern upperCasePattern = java.util.regex.Pattern.compile("[A-Z]");
    private final java.util.regex.Pattern lowerCasePattern = java.util.regex.Pattern.compile("[a-z]");

    public ValidationResult validateConfirmedPassword(String password, String confirmation) {
        ValidationResult result = validatePassword(password);
        if (result != ValidationResult.VALID) {
            return result;
        }

        // A mismatch is reported only after the password itself passes, so a short password with a
        // wrong confirmation yields PASSWORD_TOO_SHORT.
        if (!password.equals(confirmation)) {
            return ValidationResult.PASSWORD_NO_MATCH;
        }

        return ValidationResult.VALID;
    }

    public ValidationResult validatePassword(String password) {
        if (StringsKt.isNullOrBlank(password)) {
            return ValidationResult.PASSWORD_EMPTY;
        }
        if (password.length() < 8) {
            return ValidationResult.PASSWORD_TOO_SHORT;
        }

        int numCategories = 0;
        if (specialCharPattern.matcher(password).find()) {
            numCategories++;
        }
        if (digitPattern.matcher(password).find()) {
            numCategories++;
        }
        if (upperCasePattern.matcher(password).find()) {
            numCategories++;
        }
        if (lowerCasePattern.matcher(password).find()) {
            numCategories++;
        }

        // For example, "abcdefg1" has lower case and a digit, which is two categories, so it
        // fails. "Abcdefg1" adds upper case and passes.
        if (numCategories < 3) {
            return ValidationResult.PASSWORD_TOO_FEW_SPECIAL_CHARACTERS;
        }

        return ValidationResult.VALID;
    }

    public ValidationResult validateCredentials(LoginWithPasswordParam param) {
        ValidationResult result = validateLoginName(param.getProfileHandle());
        if (result != ValidationResult.VALID) {
            return result;
        }

        return validatePasswordField(param.getPassword());
    }

    private ValidationResult validateLoginName(String loginName) {
        // Only the empty string is rejected, so a login made of spaces passes here.
        return loginName.isEmpty() ? ValidationResult.LOGIN_EMPTY : ValidationResult.VALID;
    }

    private ValidationResult validatePasswordField(String password) {
        if (password.isEmpty()) {
            return ValidationResult.PASSWORD_EMPTY;
        }

        if (password.length() < 8) {
            return ValidationResult.PASSWORD_TOO_SHORT;
        }

        return ValidationResult.VALID;
    }
}
