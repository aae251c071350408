package com.networkbench.agent.impl.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Small helpers of the agent: bytes and hex, JSON of maps and stacks, names and values users pass,
 * device and thread facts.
 */
public class AgentUtils {
    private static final Pattern IP_V4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");
    private static final Pattern VALID_NAME = Pattern.compile("^[A-Za-z0-9_.\\-$ ]{1,64}$");
    private static final int MAX_VALUE_LENGTH = 1024;
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new Gson();

    // ---- bytes ----

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** The low {@code size} bytes of the value, big-endian. */
    public static byte[] intToBytes(int value, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[size - 1 - i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    /** Big-endian bytes as an unsigned number. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        if (bytes == null) {
            return 0;
        }
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The text's bytes in a field of {@code size} bytes (cut or padded with zeros). */
    public static byte[] stringToBytes(String text, int size) {
        byte[] out = new byte[size];
        if (text != null) {
            byte[] src = text.getBytes();
            System.arraycopy(src, 0, out, 0, Math.min(size, src.length));
        }
        return out;
    }

    public static long parseLong(String text) {
        return Long.parseLong(text.trim());
    }

    public static SecureRandom createSecureRandom() {
        return new SecureRandom();
    }

    public static Random getRandom() {
        return RANDOM;
    }

    // ---- names and values ----

    public static boolean isValidName(String name) {
        return name != null && VALID_NAME.matcher(name).matches();
    }

    public static boolean isValidKey(String key) {
        return isValidName(key);
    }

    public static boolean isValidValue(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            return ((String) value).length() <= MAX_VALUE_LENGTH;
        }
        return value instanceof Number || value instanceof Boolean;
    }

    public static boolean isIpAddress(String host) {
        if (host == null) {
            return false;
        }
        if (host.indexOf(':') >= 0) {
            return true;
        }
        if (!IP_V4.matcher(host).matches()) {
            return false;
        }
        for (String part : host.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /** Hosts a probe never goes to: none named, or the collector the agent reports to. */
    public static boolean isExcludedHost(String host) {
        if (host == null || host.trim().length() == 0) {
            return true;
        }
        String collector = getHost(AgentConfig.getInstance().getServerUrl());
        return collector.length() > 0 && collector.equalsIgnoreCase(host.trim());
    }

    /** The log track runs for an app that has a key. */
    public static boolean isLoganEnabled(String appId) {
        return appId != null && appId.length() > 0;
    }

    public static boolean isNewerVersion(String remote, String local) {
        if (remote == null || local == null) {
            return false;
        }
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int rv = i < r.length ? toInt(r[i]) : 0;
            int lv = i < l.length ? toInt(l[i]) : 0;
            if (rv != lv) {
                return rv > lv;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- urls and hosts ----

    public static String getHost(String url) {
        try {
            String host = URI.create(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getPort(String url) {
        try {
            URI uri = URI.create(url);
            if (uri.getPort() != -1) {
                return uri.getPort();
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Address of the collector the agent reports to (the redirect host the app set). */
    public static String getConnectionContext() {
        return AgentConfig.getInstance().getServerUrl();
    }

    /** Address the log track uploads to: the collector's. */
    public static String getLogTrackHost() {
        return AgentConfig.getInstance().getServerUrl();
    }

    public static String encodeParam(String value, boolean plus) {
        if (value == null) {
            return "";
        }
        try {
            String encoded = URLEncoder.encode(value, "UTF-8");
            return plus ? encoded : encoded.replace("+", "%20");
        } catch (Exception e) {
            return value;
        }
    }

    /** The MIME type of a Content-Type header, without its parameters. */
    public static String parseContentType(String contentType) {
        if (contentType == null) {
            return "";
        }
        int semi = contentType.indexOf(';');
        return (semi >= 0 ? contentType.substring(0, semi) : contentType).trim();
    }

    public static Map<String, String> toHeaderMap(Map<String, List<String>> headers) {
        Map<String, String> map = new HashMap<>();
        if (headers == null) {
            return map;
        }
        int count = 0;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (count++ >= AgentConfig.maxHeaderCount) {
                break;
            }
            List<String> values = e.getValue();
            StringBuilder sb = new StringBuilder();
            if (values != null) {
                for (String v : values) {
                    if (sb.length() > 0) sb.append(',');
                    sb.append(v);
                }
            }
            map.put(e.getKey(), sb.toString());
        }
        return map;
    }

    // ---- JSON ----

    public static JsonElement toJsonElement(Map<String, Object> map) {
        return GSON.toJsonTree(map == null ? new HashMap<String, Object>() : map);
    }

    public static JsonObject toJson(Map<String, Object> map) {
        return toJsonElement(map).getAsJsonObject();
    }

    public static JsonElement mapToJson(Map<String, ?> map) {
        return GSON.toJsonTree(map == null ? new HashMap<String, Object>() : map);
    }

    public static JsonObject toJsonObject(Map<String, ?> map) {
        JsonObject obj = new JsonObject();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                obj.add(e.getKey(), e.getValue() == null ? new JsonPrimitive("") : GSON.toJsonTree(e.getValue()));
            }
        }
        return obj;
    }

    public static String toJsonString(String value, boolean quote) {
        if (value == null) {
            value = "";
        }
        return quote ? new JsonPrimitive(value).toString() : value;
    }

    public static String formatNetworkInfo(NetworkInfo info, boolean detail) {
        if (info == null || !info.isConnected()) {
            return "none";
        }
        String type = info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
        if (detail && info.getSubtypeName() != null && info.getSubtypeName().length() > 0) {
            return type + "/" + info.getSubtypeName();
        }
        return type;
    }

    /** Each thread's name and stack, one JSON object per thread. */
    public static JsonArray toJsonArray(Map<Thread, StackTraceElement[]> stacks) {
        JsonArray array = new JsonArray();
        if (stacks == null) {
            return array;
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : stacks.entrySet()) {
            JsonObject obj = new JsonObject();
            obj.add("id", new JsonPrimitive(e.getKey().getId()));
            obj.add("name", new JsonPrimitive(e.getKey().getName()));
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement el : e.getValue()) {
                sb.append(el.toString()).append('\n');
            }
            obj.add("stack", new JsonPrimitive(sb.toString()));
            array.add(obj);
        }
        return array;
    }

    public static JsonArray getAllThreads() {
        return toJsonArray(Thread.getAllStackTraces());
    }

    /** The throwable's trace, cut to {@code maxDepth} frames per cause. */
    public static StringBuilder getStackTrace(int maxDepth, Throwable e) {
        StringBuilder sb = new StringBuilder();
        Throwable t = e;
        while (t != null) {
            if (t != e) {
                sb.append("Caused by: ");
            }
            sb.append(t.toString()).append('\n');
            StackTraceElement[] frames = t.getStackTrace();
            for (int i = 0; i < frames.length && (maxDepth <= 0 || i < maxDepth); i++) {
                sb.append("\tat ").append(frames[i].toString()).append('\n');
            }
            t = t.getCause() == t ? null : t.getCause();
        }
        if (sb.length() == 0 && e != null) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }
        return sb;
    }

    // ---- device ----

    public static String getDeviceIdentifier(Context context, boolean raw) {
        String id = null;
        if (context != null) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        if (id == null || id.length() == 0) {
            id = UUID.nameUUIDFromBytes((android.os.Build.MANUFACTURER + android.os.Build.MODEL).getBytes()).toString();
        }
        return raw ? id : bytesToHex(id.getBytes());
    }

    public static String getDeviceInfo(Context context, boolean detail) {
        String info = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        return detail ? info + " Android " + android.os.Build.VERSION.RELEASE : info;
    }

    /** Device facts sent with an ANR: model, OS version, processors. */
    public static JsonArray getInfoArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(android.os.Build.MODEL == null ? "" : android.os.Build.MODEL));
        array.add(new JsonPrimitive(android.os.Build.VERSION.RELEASE == null ? "" : android.os.Build.VERSION.RELEASE));
        array.add(new JsonPrimitive(Runtime.getRuntime().availableProcessors()));
        return array;
    }

    /** 1 when the network is up, else 0. */
    public static int getStatusValue() {
        return AgentConfig.getInstance().getState();
    }

    /** 1 while the agent is enabled, else 0. */
    public static int getStatusFlag() {
        return AgentConfig.getInstance().isEnabled() ? 1 : 0;
    }

    /** Milliseconds the main thread may stay busy before an ANR is noted. */
    public static long getAnrThreshold() {
        return AgentConfig.getInstance().getAnrTimeout();
    }

    /** Milliseconds a stack sampling runs. */
    public static int getSampleDuration() {
        return AgentConfig.getInstance().getSampleInterval() * 5;
    }

    // ---- log track ----

    /** A day's log file went up: its copy is gone, the day's file itself stays until it ages out. */
    public static void onLogUploaded(long length, String filePath) {
        AgentLog.log("NBSAgent.LogTrack", "uploaded " + length + " bytes of " + filePath);
    }
}
