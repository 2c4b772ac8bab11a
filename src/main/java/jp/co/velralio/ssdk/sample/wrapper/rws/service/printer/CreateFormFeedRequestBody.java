/*
 * Request body whose only key is command; it serializes as "{}" until setCommand is called.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 強制排紙要求のリクエストボディ
 *
 */
public class CreateFormFeedRequestBody extends Element implements RequestBody {

	private static final String KEY_COMMAND = "command";

	public CreateFormFeedRequestBody() {
		super();
	}

	public void setCommand(String command) {
		setValue(KEY_COMMAND, command);
	}
}
