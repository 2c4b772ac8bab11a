package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * レスポンスボディを表すインタフェース
 *
 */
public interface ResponseBody {
}
