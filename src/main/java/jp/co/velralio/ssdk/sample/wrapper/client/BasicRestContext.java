/*
 * Sends GET and POST requests to the device REST API over HttpURLConnection and returns the status
 * with the decoded JSON body. Both get and post go through execute, which builds the URL, sends
 * headers and an optional JSON body, then reads the reply into a map. They differ only in which
 * statuses become InvalidResponseException.
 */
package jp.co.velralio.ssdk.sample.wrapper.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;

/**
 * 機器のREST APIへの接続情報を保持し、要求を送信するクラス。
 * 接続先はシステムプロパティ printer.rest.host / printer.rest.port で指定します（既定はこの機器自身）。
 *
 */
public class BasicRestContext {

	public static final String PROPERTY_HOST = "printer.rest.host";
	public static final String PROPERTY_PORT = "printer.rest.port";
	private static final String DEFAULT_HOST = "localhost";
	private static final String DEFAULT_PORT = "443";

	private final String scheme;

	/**
	 * @param scheme "https" など
	 */
	public BasicRestContext(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * The address is read on every request, so a setting made after this context was built
	 * still applies.
	 */
	public String getAddress() {
		return System.getProperty(PROPERTY_HOST, DEFAULT_HOST) + ":"
				+ System.getProperty(PROPERTY_PORT, DEFAULT_PORT);
	}

	/**
	 * 取得要求(GET)を送信します。
	 * @return 応答。ボディは応答JSONのMap
	 * @throws InvalidResponseException 成功(2xx)以外の応答
	 */
	public Response<Map<String, Object>> get(String path, Request<?> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = execute("GET", path, request, null);
		int status = response.getStatusCode();
		// Any status outside 200..299 throws, so a returned GET response always has a 2xx status;
		// a 404 throws with the message "404 GET " followed by the path.
		if (status < 200 || status >= 300) {
			throw new InvalidResponseException(status, "GET " + path);
		}
		return response;
	}

	/**
	 * コマンド要求(POST)を送信します。受付・拒否(2xx, 4xx)の応答ステータスはそのまま返します。
	 * @throws InvalidResponseException サーバーエラー(5xx)の応答
	 */
	public Response<Map<String, Object>> post(String path, Request<? extends RequestBody> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = execute("POST", path, request, request.getBody());
		// Only 5xx throws; 4xx rejections come back to the caller as ordinary responses.
		if (response.getStatusCode() >= 500) {
			throw new InvalidResponseException(response.getStatusCode(), "POST " + path);
		}
		return response;
	}

	private Response<Map<String, Object>> execute(String method, String path, Request<?> request,
			RequestBody body) throws IOException {
		StringBuilder url = new StringBuilder(scheme).append("://").append(getAddress()).append(path);
		char separator = '?';
		for (Map.Entry<String, String> entry : request.getQuery().entrySet()) {
			// Keys and values are UTF-8 form-encoded, so a space becomes '+'; the query {a: "x y",
			// b: "1"} appends "?a=x+y&b=1".
			url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			separator = '&';
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		try {
			connection.setRequestMethod(method);
			// Set before the request headers, so a caller's own Accept header replaces this
			// default.
			connection.setRequestProperty("Accept", "application/json");
			for (Map.Entry<String, String> entry : request.getHeader().entrySet()) {
				connection.setRequestProperty(entry.getKey(), entry.getValue());
			}
			if (body != null) {
				byte[] bytes = body.toJsonString().getBytes("UTF-8");
				connection.setDoOutput(true);
				// Set after the request headers, so a body always goes out with this content type.
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}

			int status = connection.getResponseCode();
			// Error statuses are read from the error stream, which may be null, hence the
			// empty-string fallback.
			InputStream in = (status < 400) ? connection.getInputStream() : connection.getErrorStream();
			String text = (in == null) ? "" : read(in);
			// A blank reply gives a null body, and decodeToMap also gives null for text that is
			// not a JSON object.
			Map<String, Object> map = text.trim().isEmpty() ? null : GenericJsonDecoder.decodeToMap(text);
			return new Response<Map<String, Object>>(status, map);
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Collects all bytes before decoding them as UTF-8 once, so multi-byte characters
			// split across buffers stay whole.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
