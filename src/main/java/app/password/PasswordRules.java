package app.password;

/**
 * The password rules ({@link validation.PasswordRules}) under the name these screens use.
 */
public class PasswordRules extends validation.PasswordRules {
}
