package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * 取得要求が成功以外のステータスで応答されたことを示す例外
 *
 */
public class InvalidResponseException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public InvalidResponseException(int statusCode, String message) {
		// A message reads, for example, "404 GET /rws/property/deviceInfo".
		super(statusCode + " " + message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * A client error (4xx) comes back the same on a retry; a server error (5xx) may not.
	 * @return true - リトライ不要なエラー
	 */
	public boolean isNotRetryStatus() {
		// Only 400–499 counts as not retryable. 5xx and any other status count as retryable.
		return statusCode >= 400 && statusCode < 500;
	}
}
