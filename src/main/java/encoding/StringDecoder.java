package encoding;

import java.nio.charset.StandardCharsets;

/**
 * Text access point: hands back the text it is given, as UTF-8 bytes (the flags change nothing).
 */
public final class StringDecoder {

    public static byte[] decode(String text, int flags) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
