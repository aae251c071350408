/*
 * Decodes URL-encoded text and returns an empty string for null or empty input, or when either
 * named charset is unsupported.
 */
package app.channel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.text2.StringHelper;

public class UrlDecoder {

    public static String decodeValue(String input) {
        String str = "";

        if (input != null && !input.equals(str)) {
            try{
                // The input is first turned into bytes with the platform charset and rebuilt with
                // the named charset, then URL-decoded.
                str = URLDecoder.decode(new String(input.getBytes(), StringHelper.combine("", "")),
                        StringHelper.combine("", ""));
            }catch (UnsupportedEncodingException ignored)
            { }
        }
        return str;
    }
}
