package com.networkbench.agent.impl.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection the agent needs to reach into the platform and OkHttp: reading and writing private
 * fields, opening members.
 */
public class ReflectionUtil {
    public static void setAccessible(Field first, AccessibleObject[] others) {
        first.setAccessible(true);
        AccessibleObject.setAccessible(others, true);
    }

    public static void setAllAccessible(Method[] methods) {
        for (Method m : methods) {
            if (m != null) {
                m.setAccessible(true);
            }
        }
    }

    public static void setFieldValue(Field field, Object target, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The value of the named field of the object, declared by its class or a superclass. */
    public static Object getFieldValue(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
