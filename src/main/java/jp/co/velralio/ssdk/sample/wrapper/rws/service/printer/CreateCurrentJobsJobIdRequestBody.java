/*
 * Request body built by setters into an empty map and sent as JSON by toJsonString; only keys that
 * were set appear in the JSON.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 待機ジョブ1件への操作要求（priority / job_delete）のリクエストボディ
 *
 */
public class CreateCurrentJobsJobIdRequestBody extends Element implements RequestBody {

	private static final String KEY_COMMAND = "command";
	private static final String KEY_VALIDATE_ONLY = "validateOnly";

	public CreateCurrentJobsJobIdRequestBody() {
		super();
	}

	public void setCommand(String command) {
		setValue(KEY_COMMAND, command);
	}

	public String getCommand() {
		return getStringValue(KEY_COMMAND);
	}

	public void setValidateOnly(boolean validateOnly) {
		// The boolean is boxed and stored, so getValidateOnly returns it; before any set it
		// returns null.
		setValue(KEY_VALIDATE_ONLY, validateOnly);
	}

	public Boolean getValidateOnly() {
		return getBooleanValue(KEY_VALIDATE_ONLY);
	}
}
