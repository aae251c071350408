package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.HijackData;
import com.networkbench.agent.impl.data.HttpErrorList;
import com.networkbench.agent.impl.data.SocketData;
import com.networkbench.agent.impl.data.action.ActionBuffer;
import com.networkbench.agent.impl.data.c.CachedBatch;
import com.networkbench.agent.impl.data.pages.PageDataList;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.session.Event;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything collected since the last harvest: requests, errors, actions, ANRs, pages, socket
 * connects, DNS hijacks and plugin data.
 */
public class HarvestData extends HarvestableObject {
    private static final int MAX_ITEMS = 200;

    /** The user and event actions; add() takes any finished action. */
    public static class EventActions extends ActionBuffer {
        public void add(HarvestableArray action) {
            if (action == null) {
                return;
            }
            if (batches.size() >= Harvest.getInstance().getConfiguration().getUserActions()) {
                batches.remove(0);
            }
            batches.add(action);
        }
    }

    /** The network metrics beside the requests. */
    public static class NetworkPerfMetrics {
        private final List<HijackData> hijackData = new CopyOnWriteArrayList<HijackData>();

        public List<HijackData> getHijackData() {
            return hijackData;
        }
    }

    /** Plugin results of this harvest. */
    public static class PluginData extends CachedBatch {
        public void reset() {
            clearItems();
        }
    }

    /** Gesture and screen events. */
    public static class SpanDatas {
        private final List<Event> events = new CopyOnWriteArrayList<Event>();

        public void addEvent(Event event) {
            if (event == null) {
                return;
            }
            if (events.size() >= MAX_ITEMS) {
                events.remove(0);
            }
            events.add(event);
        }

        public List<Event> getEvents() {
            return events;
        }
    }

    private static final PageDataList pageDatas = new PageDataList();
    private static final SpanDatas spanDatas = new SpanDatas();

    private final ActionDatas actionDatas;
    private final HttpErrorList httpErrors = new HttpErrorList();
    private final EventActions nbsEventActions = new EventActions();
    private final NetworkPerfMetrics networkPerfMetrics = new NetworkPerfMetrics();
    private final PluginData pluginData = new PluginData();
    public final List<HarvestableArray> blockInfos = new CopyOnWriteArrayList<HarvestableArray>();
    private final List<SocketData> socketDatas = new CopyOnWriteArrayList<SocketData>();
    private final List<String[]> interactions = new CopyOnWriteArrayList<String[]>();

    public HarvestData(int maxActions) {
        this.actionDatas = new ActionDatas(maxActions);
    }

    public static PageDataList getPageDatas() {
        return pageDatas;
    }

    public static SpanDatas getSpanDatas() {
        return spanDatas;
    }

    public ActionDatas getActionDatas() {
        return actionDatas;
    }

    public HttpErrorList getHttpErrors() {
        return httpErrors;
    }

    public EventActions getNbsEventActions() {
        return nbsEventActions;
    }

    public NetworkPerfMetrics getNetworkPerfMetrics() {
        return networkPerfMetrics;
    }

    public PluginData getPluginData() {
        return pluginData;
    }

    public List<SocketData> getSocketDatas() {
        return socketDatas;
    }

    public void addSocketData(SocketData data) {
        if (socketDatas.size() >= MAX_ITEMS) {
            socketDatas.remove(0);
        }
        socketDatas.add(data);
    }

    /** A user interaction (type, name, id) seen since the last harvest. */
    public void addInteraction(String type, String name, String id) {
        if (interactions.size() >= MAX_ITEMS) {
            interactions.remove(0);
        }
        interactions.add(new String[]{type, name, id});
    }

    public List<String[]> getInteractions() {
        return interactions;
    }

    public boolean isEmpty() {
        return actionDatas.count() == 0 && httpErrors.count() == 0 && nbsEventActions.batchCount() == 0
                && blockInfos.isEmpty() && socketDatas.isEmpty() && pageDatas.batchCount() == 0
                && networkPerfMetrics.hijackData.isEmpty() && interactions.isEmpty();
    }

    public void reset() {
        actionDatas.clear();
        httpErrors.clear();
        nbsEventActions.clearBatches();
        blockInfos.clear();
        socketDatas.clear();
        pageDatas.clearBatches();
        networkPerfMetrics.hijackData.clear();
        interactions.clear();
    }

    private static JsonArray arrayOf(List<? extends HarvestableArray> items) {
        JsonArray array = new JsonArray();
        for (HarvestableArray item : new ArrayList<HarvestableArray>(items)) {
            try {
                array.add(item.asJsonArray());
            } catch (Throwable ignored) {
            }
        }
        return array;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("actions", actionDatas.asJsonArray());
        json.add("errors", httpErrors.asJsonArray());
        json.add("userActions", arrayOf(nbsEventActions.getBatches()));
        json.add("anrs", arrayOf(blockInfos));
        json.add("pages", arrayOf(pageDatas.getBatches()));
        json.add("sockets", arrayOf(socketDatas));
        json.add("hijacks", arrayOf(networkPerfMetrics.hijackData));
        JsonArray inter = new JsonArray();
        for (String[] i : interactions) {
            JsonArray row = new JsonArray();
            for (String s : i) {
                row.add(new JsonPrimitive(s == null ? "" : s));
            }
            inter.add(row);
        }
        json.add("interactions", inter);
        return json;
    }
}
