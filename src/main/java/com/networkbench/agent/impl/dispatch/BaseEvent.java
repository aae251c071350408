/*
 * Base event holding the kind that EventDispatcher compares with each consumer's state to route
 * it, a timestamp, and a map of named JSON headers. The constructor sets the kind and a fresh
 * empty headers map, and the timestamp stays 0 until setTimestamp is called.
 */
package com.networkbench.agent.impl.dispatch;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.com.google.gson.JsonObject;

import java.util.HashMap;

public class BaseEvent implements Event2 {
	public static final AgentLogger log = LoggerFactory.getLogger();

	private EventKind scene;
	private long timestamp;
	/**
	 * This field is public and can be replaced through setHeaders, so callers may swap or share
	 * the map after construction.
	 */
	public HashMap<String, JsonObject> headers;

	public BaseEvent(EventKind scene) {
		setScene(scene);
		this.headers = new HashMap<String, JsonObject>();
	}

	public void setScene(EventKind scene) {
		this.scene = scene;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public EventKind getScene() {
		return scene;
	}

	public void setHeaders(HashMap<String, JsonObject> headers) {
		this.headers = headers;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(f9.a_2.a("", "")).append(scene).append("''").append(f9.a_2.a("", "")).append(timestamp).append("}");
		return sb.toString();
	}
}
