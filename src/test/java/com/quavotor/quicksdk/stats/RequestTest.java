/*
 * Robolectric tests of the request layer. They decode a built json_data body with the test backend
 * and compare its fields and signature. They round-trip the project's Base64 against
 * java.util.Base64. They check that init moves to the next listed server, wraps round, and fails
 * once all servers are down. setUp writes the product code and key into the shared AppConfig
 * before each test.
 */
package com.quavotor.quicksdk.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.quavotor.quicksdk.QuickSDK;
import com.quavotor.quicksdk.constant.Constant;
import com.quavotor.quicksdk.utility.AppConfig;
import com.quavotor.quicksdk.utility.Base64;
import com.quavotor.quicksdk.utility.DigestUtil;
import com.quavotor.quicksdk.utility.RequestBuilder;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkbackend.SdkBackend;

/** What every SDK request rests on: its body, its signature, and the server fallback. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
	private static final String KEY = "YOUR_KEY";
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		AppConfig.getInstance().setProductCode("YOUR_PRODUCT_CODE");
		AppConfig.getInstance().setProductKey(KEY);
	}

	@Test
	public void bodyAndSignatureReadAsTheServerReadsThem() throws Exception {
		HashMap data = new HashMap();
		data.put("uid", "42");
		String jsonData = RequestBuilder.buildJsonData(context, data);
		JSONObject body = SdkBackend.decrypt(jsonData, KEY);
		assertEquals("42", body.getString("uid"));
		assertEquals(0, body.getInt("channel_code"));
		assertEquals("1.1.0", body.getString("sdk_v"));
		// The session id must be 32 characters long.
		assertEquals(32, body.getString("session_id").length());
		assertEquals(0, body.getInt("debug"));
		// Debug mode is global, so it is switched back off right after the check.
		QuickSDK.getInstance().setDebugMode(true);
		assertEquals(1, SdkBackend.decrypt(RequestBuilder.buildJsonData(context, data), KEY).getInt("debug"));
		QuickSDK.getInstance().setDebugMode(false);

		HashMap params = new HashMap();
		params.put("product_code", "YOUR_PRODUCT_CODE");
		params.put("json_data", jsonData);
		// Both sides sign the same two-field map, so equal output shows that client and backend
		// follow one signing rule.
		assertEquals(SdkBackend.sign(params, KEY), RequestBuilder.buildSign(params));
		// Pins DigestUtil's output against a fixed expected value.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", DigestUtil.digest(""));
	}

	@Test
	public void base64MatchesTheStandardOnEveryRemainder() {
		byte[] all = {(byte) 0xFB, (byte) 0xFF, 0x00, 0x7F, (byte) 0x80, 0x3E};
		// Lengths 0 through 6 hit every length modulo 3, so each padding case is covered; a length
		// of 4 gives 8 characters ending in "==".
		for (int length = 0; length <= all.length; length++) {
			byte[] bytes = Arrays.copyOf(all, length);
			String encoded = Base64.encode(bytes);
			assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), encoded);
			assertArrayEquals(bytes, Base64.decode(encoded));
		}
	}

	private static String deadAddress() throws Exception {
		// Port 0 lets the system pick a free port; closing the socket at once leaves an address
		// that refuses connections until something binds it.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return "http://127.0.0.1:" + port;
	}

	private ApiResult initWithin(final ApiRequest request, long seconds) throws Exception {
		// Runs init on a daemon thread so a hung request cannot keep the JVM alive. get throws
		// TimeoutException after the limit and ExecutionException if init threw.
		FutureTask<ApiResult> task = new FutureTask<ApiResult>(() -> request.init(context));
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task.get(seconds, TimeUnit.SECONDS);
	}

	@Test
	public void fallsBackToTheNextServerAndGivesUpWhenAllAreDead() throws Exception {
		String first = deadAddress();
		SdkBackend second = SdkBackend.start(KEY);
		Constant.serverAddress = first;
		Constant.serverList = Arrays.asList(first, second.address());
		ApiRequest request = new ApiRequest();
		// Called after the static server settings change and before the first request.
		request.refreshServerList();

		// The first server is dead: the second answers.
		assertTrue(initWithin(request, 10).isSuccess());

		// The second dies and the first comes up: the list wraps round to it.
		second.stop();
		SdkBackend revived = SdkBackend.start(KEY, Integer.parseInt(first.substring(first.lastIndexOf(':') + 1)));
		assertTrue(initWithin(request, 10).isSuccess());

		// Every server dead: the request fails instead of trying for ever.
		revived.stop();
		try {
			// Only an ExecutionException passes, which shows init gave up; a hang would raise
			// TimeoutException and fail the test.
			initWithin(request, 10);
			fail("no server answered");
		} catch (ExecutionException expected) {
		}
	}
}
