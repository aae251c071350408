package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The failed requests collected since the last harvest; the same error is counted, not repeated.
 */
public class HttpErrorList extends HarvestableArray {
    private final List<HttpErrorScene> errors = new ArrayList<HttpErrorScene>();

    public synchronized void addError(HttpErrorScene error) {
        if (error == null) {
            return;
        }
        for (HttpErrorScene e : errors) {
            if (e.isSameError(error)) {
                e.increaseCount();
                return;
            }
        }
        errors.add(error);
    }

    public synchronized void removeError(HttpErrorScene error) {
        errors.remove(error);
    }

    public synchronized Collection<HttpErrorScene> getErrors() {
        return new ArrayList<HttpErrorScene>(errors);
    }

    public synchronized int count() {
        return errors.size();
    }

    public synchronized void clear() {
        errors.clear();
    }

    @Override
    public synchronized JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        for (HttpErrorScene e : errors) {
            array.add(e.asJsonArray());
        }
        return array;
    }
}
