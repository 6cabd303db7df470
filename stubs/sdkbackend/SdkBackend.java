/*
 * Stand-in for the SDK backend, a server that can't be had here: a small HTTP server on 127.0.0.1
 * that tests and the start run start themselves. It reads each request as the SDK writes it (the
 * signature checked, json_data decrypted with the product key) and answers init, login check, role
 * update and order pay; the user tokens it issues are the only ones it takes.
 */
package sdkbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkBackend {
	private final HttpServer server;
	private final String productKey;
	private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, JSONObject> lastRequests = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, JSONObject> lastAnswers = new ConcurrentHashMap<String, JSONObject>();

	private SdkBackend(String productKey, int port) throws IOException {
		this.productKey = productKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a backend on 127.0.0.1 that takes requests signed and encrypted with this key. */
	public static SdkBackend start(String productKey) throws IOException {
		return new SdkBackend(productKey, 0);
	}

	/** Starts a backend on the given port of 127.0.0.1. */
	public static SdkBackend start(String productKey, int port) throws IOException {
		return new SdkBackend(productKey, port);
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The paths of the requests received, in order. */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	/** The decrypted json_data of the last request to this path. */
	public JSONObject lastRequest(String path) {
		return lastRequests.get(path);
	}

	/** The last answer given on this path. */
	public JSONObject lastAnswer(String path) {
		return lastAnswers.get(path);
	}

	/** The signature of these form values: sorted key=value joined with &, then & and the key, hex MD5. */
	public static String sign(Map<String, String> params, String productKey) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		text.append(productKey);
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xFF));
		}
		return hex.toString();
	}

	/** json_data read back: Base64, then DES/ECB/PKCS5 with the product key, then JSON. */
	public static JSONObject decrypt(String jsonData, String productKey) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(productKey.getBytes(StandardCharsets.UTF_8), "DES"));
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(jsonData));
		return new JSONObject(new String(plain, StandardCharsets.UTF_8));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		received.add(path);
		try {
			if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".html")) {
				answer(exchange, 200, new JSONArray().put(address()).toString());
				return;
			}
			JSONObject result = post(path, readForm(exchange));
			if (result == null) {
				answer(exchange, 404, "not found");
				return;
			}
			lastAnswers.put(path, result);
			answer(exchange, 200, result.toString());
		} catch (Exception e) {
			answer(exchange, 500, String.valueOf(e));
		}
	}

	private JSONObject post(String path, Map<String, String> form) throws Exception {
		String sign = form.remove("sign");
		if (!form.containsKey("json_data") || !sign(form, productKey).equals(sign)) {
			return refuse(1, "bad sign");
		}
		JSONObject body;
		try {
			body = decrypt(form.get("json_data"), productKey);
		} catch (Exception e) {
			return refuse(2, "bad json_data");
		}
		lastRequests.put(path, body);
		JSONObject data = new JSONObject();
		if ("/v1/api/init".equals(path)) {
			data.put("pay_sky", 0);
		} else if ("/v2/users/checkLogin".equals(path)) {
			String userToken = UUID.randomUUID().toString();
			issuedTokens.add(userToken);
			data.put("uid", body.optString("uid"));
			data.put("user_name", body.optString("user_name"));
			data.put("user_token", userToken);
			data.put("token", body.optString("token"));
		} else if ("/v1/users/updateGameRoleInfo".equals(path) || "/v1/order/orderpay".equals(path)) {
			if (!issuedTokens.contains(body.optString("token"))) {
				return refuse(3, "unknown token");
			}
			if (path.endsWith("orderpay")) {
				data.put("order_id", UUID.randomUUID().toString().replace("-", ""));
			}
		} else {
			return null;
		}
		return new JSONObject().put("result", true).put("data", data);
	}

	private static JSONObject refuse(int id, String message) throws Exception {
		return new JSONObject().put("result", false)
				.put("error", new JSONObject().put("id", id).put("message", message));
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		Map<String, String> form = new TreeMap<String, String>();
		for (String pair : buffer.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
