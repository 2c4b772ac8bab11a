package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * リクエストボディを表すインタフェース
 *
 */
public interface RequestBody {

	/**
	 * 送信するJSON文字列を返します。
	 * @return JSON文字列
	 */
	String toJsonString();
}
