/*
 * Request body filled through setters into an initially empty map; keys never set are left out of
 * the JSON.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 待機ジョブ全体への操作要求（stop / resume）のリクエストボディ
 *
 */
public class CreateCurrentJobsRequestBody extends Element implements RequestBody {

	private static final String KEY_COMMAND = "command";
	private static final String KEY_STOPPED_PERIOD = "stoppedPeriod";

	public CreateCurrentJobsRequestBody() {
		super();
	}

	public void setCommand(String command) {
		setValue(KEY_COMMAND, command);
	}

	public String getCommand() {
		return getStringValue(KEY_COMMAND);
	}

	public void setStoppedPeriod(int stoppedPeriod) {
		// Stored as a boxed Integer, so it is written as a JSON number.
		setValue(KEY_STOPPED_PERIOD, stoppedPeriod);
	}
}
