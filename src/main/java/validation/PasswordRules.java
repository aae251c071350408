package validation;

/**
 * 密码规则：须同时含有字母和数字（长度由调用方检查）。
 */
public class PasswordRules {

    public static boolean isValid(String password) {
        if (password == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (Character.isWhitespace(c)) {
                return false;
            }
        }
        return hasLetter && hasDigit;
    }
}
