package mask;

import android.text.TextUtils;

/** Hides the middle of an account name: longer names keep their first 3 and last 4 characters. */
public final class MaskUtils {

    public static final char MASK = '*';

    private MaskUtils() {
    }

    public static String maskByLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int length = text.length();
        int head;
        int tail;
        if (length > 7) {
            head = 3;
            tail = 4;
        } else if (length > 2) {
            head = 1;
            tail = 1;
        } else {
            head = 1;
            tail = 0;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < length - tail; i++) {
            builder.append(MASK);
        }
        builder.append(text.substring(length - tail));
        return builder.toString();
    }
}
