/*
 * Checks PasswordValidator's results for new passwords, confirmation pairs and login credentials,
 * including which result is reported when several checks fail.
 */
package com.evnevik.domain.validation;

import static org.junit.Assert.assertEquals;

import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.validation.PasswordValidator.ValidationResult;

import org.junit.Test;

public class PasswordValidatorTest {

    private final PasswordValidator validator = new PasswordValidator();

    @Test
    public void newPasswordNeedsEightCharactersFromThreeClasses() {
        // abcdefG1 passes with lower case, upper case and a digit; blank input is reported as
        // PASSWORD_EMPTY rather than too short.
        assertEquals(ValidationResult.VALID, validator.validatePassword("abcdefG1"));
        assertEquals(ValidationResult.PASSWORD_EMPTY, validator.validatePassword("   "));
        // aB1! has four characters from four classes, so length alone decides the result.
        assertEquals(ValidationResult.PASSWORD_TOO_SHORT, validator.validatePassword("aB1!"));
        // abcdefg1 has only two classes; adding the ! in abcdefg!1 supplies the third.
        assertEquals(ValidationResult.PASSWORD_TOO_FEW_SPECIAL_CHARACTERS, validator.validatePassword("abcdefg1"));
        assertEquals(ValidationResult.VALID, validator.validatePassword("abcdefg!1"));
    }

    @Test
    public void confirmationIsCheckedOnlyAfterThePasswordItself() {
        assertEquals(ValidationResult.PASSWORD_NO_MATCH, validator.validateConfirmedPassword("abcdefG1", "abcdefG2"));
        // A too-short password is reported even though the confirmation differs as well.
        assertEquals(ValidationResult.PASSWORD_TOO_SHORT, validator.validateConfirmedPassword("aB1", "other"));
        assertEquals(ValidationResult.VALID, validator.validateConfirmedPassword("abcdefG1", "abcdefG1"));
    }

    @Test
    public void loginNeedsAHandleAndAnEightCharacterPassword() {
        // An empty handle is reported before the password is looked at.
        assertEquals(ValidationResult.LOGIN_EMPTY,
                validator.validateCredentials(new LoginWithPasswordParam("", "whatever1", "device")));
        assertEquals(ValidationResult.PASSWORD_TOO_SHORT,
                validator.validateCredentials(new LoginWithPasswordParam("@alice", "short", "device")));
        // Login does not apply the character-class rule of sign-up.
        assertEquals(ValidationResult.VALID,
                validator.validateCredentials(new LoginWithPasswordParam("@alice", "alllowercase", "device")));
    }
}
