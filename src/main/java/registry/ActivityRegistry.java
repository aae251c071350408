package registry;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 以名字登记的对象表：界面实例按"类名+序号"登记，供别处按名字取回；
 * 也用来在 Intent 之间传递无法序列化的对象（登记后只传其键）。
 */
public class ActivityRegistry {

    private static final Map<String, Object> objects = new HashMap<>();
    private static int nextKey = 0;

    public static synchronized void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }

    public static synchronized Object get(String key) {
        if (key == null) {
            return null;
        }
        return objects.get(key);
    }

    public static Object find(String key) {
        return get(key);
    }

    public static Object getObject(String key) {
        return get(key);
    }

    public static Activity getActivity(String key) {
        Object value = get(key);
        return value instanceof Activity ? (Activity) value : null;
    }

    public static Activity findActivity(String key) {
        return getActivity(key);
    }

    public static synchronized Object remove(String key) {
        if (key == null) {
            return null;
        }
        return objects.remove(key);
    }

    /** 登记一个对象并返回取回它用的键。 */
    public static synchronized String register(Object value) {
        String key = value == null ? null : value.getClass().getName() + "#" + (++nextKey);
        put(key, value);
        return key;
    }

    public static String serialize(Object value) {
        return register(value);
    }
}
