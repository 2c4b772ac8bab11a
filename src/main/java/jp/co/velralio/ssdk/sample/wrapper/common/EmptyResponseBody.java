/*
 * Response body holding a null map, so every inherited getter returns null.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * ボディを持たないレスポンス（コマンド要求の受付結果など）
 *
 */
public class EmptyResponseBody extends Element implements ResponseBody {

	public EmptyResponseBody() {
		super(null);
	}
}
