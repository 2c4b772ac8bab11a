/*
 * A read-only wrapper for the reply to the restriction-panel info request; its one getter returns
 * the panel info as a string. The constructor is package-private, so the wrapper is created inside
 * this package, by Auth.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.system.auth;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * 利用制限パネル情報取得のレスポンスボディ
 *
 */
public class CreateRestrictionPanelInfoResponseBody extends Element implements ResponseBody {

	private static final String KEY_RESTRICTION_PANEL_INFO = "restrictionPanelInfo";

	CreateRestrictionPanelInfoResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * アプリケーションが定義した利用制限パネル情報
	 */
	public String getRestrictionPanelInfo() {
		return getStringValue(KEY_RESTRICTION_PANEL_INFO);
	}
}
