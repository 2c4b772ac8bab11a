/*
 * Pairs an HTTP status code with a body of the caller's type; both fields are final and set only
 * by the constructor.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * RESTレスポンス（ステータスコードとボディ）
 *
 */
public class Response<T> {

	private final int statusCode;
	private final T body;

	public Response(int statusCode, T body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return ボディ。応答にボディが無い場合はnull
	 */
	public T getBody() {
		return body;
	}
}
