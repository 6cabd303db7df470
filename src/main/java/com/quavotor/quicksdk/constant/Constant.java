/*
 * Holds SDK-wide settings that are read statically; the two server fields are not final and can be
 * reassigned at runtime.
 */
package com.quavotor.quicksdk.constant;

import java.util.Arrays;
import java.util.List;

public class Constant {
	public static String serverAddress = "http://serverip.sdk.example";
	public static final boolean debugMode = false;
	public static final int versionCode = 1;
	public static final String sdkVersion = "1.1.0";
	public static final String prefsName = "com_quavotor_quicksdk";
	public static final String deviceIdKey = "device_id";
	/**
	 * Arrays.asList returns a fixed-size list, so calling add or remove on it throws.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List serverList = Arrays.asList(
			"http://sdkapi00.sdk.example",
			"http://203.0.113.10");
}
