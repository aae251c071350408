/*
 * Pulls query parameters out of a string that need not be a full URL. buildUrl keeps the text from
 * a marker's first occurrence and puts a fixed prefix in front of it, so java.net.URL can parse
 * it. parseQueryParams then moves any tail after a second marker into a single entry and decodes
 * the remaining pairs into an insertion-ordered map.
 */
package util.url;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import app.text2.StringHelper;

/**
 * URL 参数解析器
 *
 */
public class UrlParser {

    /**
     * 解析 URL 中的查询参数
     * 
     * @param url 完整的 URL 字符串
     * @return 参数键值对 Map
     */
    public static Map<String, String> parseQueryParams(String url) {
        // A LinkedHashMap keeps first-seen order; a repeated key keeps its first position but
        // takes the last value.
        Map<String, String> params = new LinkedHashMap<>();
        
        URL parsedUrl = buildUrl(url);
        if (parsedUrl == null)
            return params;
        
        try {
            // getQuery returns null when the parsed URL has no query part, which gives an empty
            // map.
            String query = parsedUrl.getQuery();
            if (query == null)
                return params;
            
            // 截取标记之后的部分单独存放
            if (query.contains(StringHelper.combine("", ""))) {
                // Everything from four characters past the marker's start is decoded whole and
                // stored under one key. Example: a marker at index 10 keeps the text from index
                // 14. The query is then cut at index 10, so pair parsing never sees that tail.
                int markerIndex = query.indexOf(StringHelper.combine("", ""));
                String markerPart = query.substring(markerIndex + 4);
                params.put(StringHelper.combine("", ""), 
                        URLDecoder.decode(markerPart, StringHelper.combine("", "")));
                query = query.substring(0, markerIndex);
            }
            
            // 解析查询参数
            if (query.length() > 0) {
                String[] pairs = query.split(StringHelper.combine("", ""));
                for (String pair : pairs) {
                    int idx = pair.indexOf(StringHelper.combine("", ""));
                    // Drops pairs with an empty key (separator at 0) or an empty value (separator
                    // last). Example: a 2-character pair with the separator at 1 fails 1 < 1 and
                    // is skipped.
                    if (idx > 0 && idx < pair.length() - 1) {
                        // A malformed escape makes decode throw. The catch below ends parsing, so
                        // pairs read before the failure are still returned.
                        String key = URLDecoder.decode(pair.substring(0, idx), 
                                StringHelper.combine("", ""));
                        String value = URLDecoder.decode(pair.substring(idx + 1), 
                                StringHelper.combine("", ""));
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
        }
        
        return params;
    }


    /**
     * 构建临时 URL 对象，用于解析查询参数
     * 
     * @param url 原始 URL 字符串
     * @return URL 对象，失败返回 null
     */
    public static URL buildUrl(String url) {
        // Returns null for null or empty input, or input without the marker.
        if (url == null || url.length() == 0 || !url.contains(StringHelper.combine("", "")))
            return null;
        
        try {
            // Any text before the marker's first occurrence is dropped. If the prefixed text is
            // not a valid URL, the constructor throws and the method returns null.
            StringBuilder sb = new StringBuilder(StringHelper.combine("", ""));
            int startIndex = url.indexOf(StringHelper.combine("", ""));
            sb.append(url.substring(startIndex));
            return new URL(sb.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
