package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The HTTP requests collected since the last harvest, at most a configured number.
 */
public class ActionDatas extends HarvestableArray {
    private final List<ActionData> actionDatas = new ArrayList<ActionData>();
    private int maxCount;

    public ActionDatas(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Adds the request; false when the list is full. */
    public synchronized boolean add(ActionData actionData) {
        if (actionData == null) {
            return false;
        }
        if (maxCount > 0 && actionDatas.size() >= maxCount) {
            return false;
        }
        actionDatas.add(actionData);
        return true;
    }

    public synchronized void remove(ActionData actionData) {
        actionDatas.remove(actionData);
    }

    public synchronized Collection<ActionData> getActionDatas() {
        return new ArrayList<ActionData>(actionDatas);
    }

    public synchronized int count() {
        return actionDatas.size();
    }

    public synchronized void clear() {
        actionDatas.clear();
    }

    @Override
    public synchronized JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        for (ActionData data : actionDatas) {
            array.add(data.asJsonArray());
        }
        return array;
    }
}
