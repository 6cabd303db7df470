/*
 * Holds a response body and parses it on demand; each call builds a new object and throws
 * JSONException if the text is not that JSON kind.
 */
package com.quavotor.quicksdk.stats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器应答的文本。
 */
public final class Response {
	private final String body;

	Response(String body) {
		this.body = body;
	}

	public JSONObject getJsonObject() throws JSONException {
		return new JSONObject(body);
	}

	public JSONArray getJsonArray() throws JSONException {
		return new JSONArray(body);
	}
}
