/*
 * Builds the JSON body of the restriction-panel info request by storing two string fields in the
 * Element map, one key per setter. A filled instance is passed as the request body to
 * Auth.createRestrictionPanelInfo.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.system.auth;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 利用制限パネル情報取得のリクエストボディ
 *
 */
public class CreateRestrictionPanelInfoRequestBody extends Element implements RequestBody {

	private static final String KEY_APPLICATION_TYPE = "applicationType";
	private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";

	public CreateRestrictionPanelInfoRequestBody() {
		super();
	}

	public void setApplicationType(String applicationType) {
		setValue(KEY_APPLICATION_TYPE, applicationType);
	}

	public void setRestrictionPanelId(String restrictionPanelId) {
		setValue(KEY_RESTRICTION_PANEL_ID, restrictionPanelId);
	}
}
