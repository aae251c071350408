package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordRulesTest {

    @Test
    public void needsLettersAndDigits() {
        assertTrue(PasswordRules.isValid("abc123"));
        assertFalse(PasswordRules.isValid("abcdef"));
        assertFalse(PasswordRules.isValid("123456"));
        assertFalse(PasswordRules.isValid("abc 123"));
        assertFalse(PasswordRules.isValid(null));
    }
}
