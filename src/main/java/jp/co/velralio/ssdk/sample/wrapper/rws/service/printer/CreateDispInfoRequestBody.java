/*
 * Request body with a single dispInfo key, absent from the JSON until setDispInfo is called.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 表示状態通知（disp_on / disp_off）のリクエストボディ
 *
 */
public class CreateDispInfoRequestBody extends Element implements RequestBody {

	private static final String KEY_DISP_INFO = "dispInfo";

	public CreateDispInfoRequestBody() {
		super();
	}

	public void setDispInfo(String dispInfo) {
		// A later call replaces the earlier value.
		setValue(KEY_DISP_INFO, dispInfo);
	}
}
