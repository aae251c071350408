package app.text2;

import app.crypto.xor.XorCipher;

import encoding.StringDecoder;

public final class StringHelper {
    public static final XorCipher codec = new XorCipher();

    // Decodes both arguments and lets the cipher turn them into a string.
    public static String combine(String a, String b) {
        return codec.decodeToString(StringDecoder.decode(a, 0), StringDecoder.decode(b, 0));
    }

    // Other names callers use for combine.
    public static String decode(String a, String b) {
        return combine(a, b);
    }

    public static String codec(String a, String b) {
        return combine(a, b);
    }

    public static String getString(String a, String b) {
        return combine(a, b);
    }

    // Masks the middle of an account: first 3 and last 4 characters stay (first and last when short).
    public static String maskByLength(String account) {
        if (account == null || account.length() < 3) {
            return account == null ? "" : account;
        }
        int head = account.length() > 7 ? 3 : 1;
        int tail = account.length() > 7 ? 4 : 1;
        StringBuilder sb = new StringBuilder(account.substring(0, head));
        for (int i = head; i < account.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(account.length() - tail)).toString();
    }

    // Shows only the last 4 digits of a card number.
    public static String formatAccountNumber(String number) {
        if (number == null || number.length() <= 4) {
            return number == null ? "" : number;
        }
        return "****" + number.substring(number.length() - 4);
    }
}
