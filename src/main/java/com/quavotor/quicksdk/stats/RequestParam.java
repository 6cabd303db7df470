/*
 * An immutable name and value pair for one field of HttpClient.post's form; a null value is posted
 * as empty text.
 */
package com.quavotor.quicksdk.stats;

/**
 * 请求参数：一个表单字段。
 */
public final class RequestParam {
	private final String name;
	private final String value;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
