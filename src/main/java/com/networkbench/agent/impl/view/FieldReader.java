/*
 * Reads one private field, named by a combined string, from the object given to the constructor
 * and keeps its value as target. getDeclaredField searches only the runtime class itself, so a
 * field declared in a superclass is not found. Any failure, including a null argument, is logged
 * and leaves target null.
 */
package com.networkbench.agent.impl.view;

import app.text2.StringHelper;

import com.networkbench.agent.impl.util.AgentLog;

import java.lang.reflect.Field;

public class FieldReader {
    private Object target;
    private static final String TAG = StringHelper.combine("", "");

    public FieldReader(Object target) {
        Object view = getPrivateField(target, StringHelper.combine("", ""));
        this.target = view;
    }

    private Object getPrivateField(Object target,String fieldName){
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            // Needed to read a private field; without it, field.get throws IllegalAccessException
            // and the method returns null.
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            AgentLog.log(TAG,StringHelper.combine("","") , e);
        }
        return null;
    }
}
