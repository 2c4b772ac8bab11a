/*
 * Request body for screen operations whose six keys are each written only after their setter runs,
 * so one body can carry just the fields a given command needs. Setters store into the map that
 * toJsonString serializes; only the target screen, the command and validateOnly can be read back.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;

/**
 * 画面操作要求（ダイアログ応答、ジョブリセット、画面遷移）のリクエストボディ
 *
 */
public class CreateScreenRequestBody extends Element implements RequestBody {

	private static final String KEY_TARGET_SCREEN = "targetScreen";
	private static final String KEY_COMMAND = "command";
	private static final String KEY_DIALOG_ID = "dialogId";
	private static final String KEY_USER_JOB_ID = "userJobId";
	private static final String KEY_PAPER_TRAY = "paperTray";
	private static final String KEY_VALIDATE_ONLY = "validateOnly";

	public CreateScreenRequestBody() {
		super();
	}

	public void setTargetScreen(String targetScreen) {
		setValue(KEY_TARGET_SCREEN, targetScreen);
	}

	public String getTargetScreen() {
		return getStringValue(KEY_TARGET_SCREEN);
	}

	public void setCommand(String command) {
		setValue(KEY_COMMAND, command);
	}

	public String getCommand() {
		return getStringValue(KEY_COMMAND);
	}

	public void setDialogId(String dialogId) {
		setValue(KEY_DIALOG_ID, dialogId);
	}

	public void setUserJobId(String userJobId) {
		setValue(KEY_USER_JOB_ID, userJobId);
	}

	public void setPaperTray(String paperTray) {
		setValue(KEY_PAPER_TRAY, paperTray);
	}

	public void setValidateOnly(boolean validateOnly) {
		// Stored boxed, so getValidateOnly returns null until this is called and the set value
		// afterwards.
		setValue(KEY_VALIDATE_ONLY, validateOnly);
	}

	public Boolean getValidateOnly() {
		return getBooleanValue(KEY_VALIDATE_ONLY);
	}
}
