/*
 * Sends GET requests or url-encoded form POST requests through HttpURLConnection and returns the
 * whole body as UTF-8 text in a Response. Both paths share open, which applies the timeouts and
 * Accept header held in fields, and read, which checks the status, drains the stream and
 * disconnects. The constructor fills those fields, and calling either configure method again sets
 * them to the same constant values.
 */
package com.quavotor.quicksdk.stats;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 与服务器的HTTP通讯：表单POST与GET。A request that fails, or that the server answers with an
 * error status, throws.
 */
public final class HttpClient {
	private static final String CHARSET = "UTF-8";
	private int connectTimeout;
	private int readTimeout;
	private String accept;

	public HttpClient() {
		configureConnection();
		configureRequest();
	}

	/**
	 * 设置连接与读取超时。
	 */
	public void configureConnection() {
		// Milliseconds: 10 s to connect and 15 s for each read before the connection throws
		// SocketTimeoutException.
		connectTimeout = 10000;
		readTimeout = 15000;
	}

	/**
	 * 设置请求头。
	 */
	public void configureRequest() {
		accept = "application/json, text/html";
	}

	public Response get(String url) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("GET");
		return read(conn);
	}

	public Response post(String url, RequestParam[] params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i++) {
			if (i > 0) {
				form.append('&');
			}
			// A null value is posted as an empty field, so name "a" with a null value encodes as
			// "a=".
			String value = params[i].getValue() == null ? "" : params[i].getValue();
			form.append(URLEncoder.encode(params[i].getName(), CHARSET)).append('=')
					.append(URLEncoder.encode(value, CHARSET));
		}
		// Encoded up front so its byte length can fix the request length in fixed-length streaming
		// mode; the bytes written must match that count exactly.
		byte[] body = form.toString().getBytes(CHARSET);

		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return read(conn);
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept", accept);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	private Response read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Any status outside 200 to 299 becomes an IOException naming the code and URL, so
			// callers never get an error page's body.
			if (code < 200 || code >= 300) {
				throw new IOException("http status " + code + " from " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				byte[] chunk = new byte[4096];
				int n;
				while ((n = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, n);
				}
			} finally {
				in.close();
			}
			// The whole body is buffered before decoding, so a multi-byte UTF-8 character split
			// across two 4096-byte chunks still decodes intact.
			return new Response(buffer.toString(CHARSET));
		} finally {
			// Runs whether reading succeeded or threw, so each connection is released after its
			// one request.
			conn.disconnect();
		}
	}
}
