/*
 * Gives typed, read-only access to a printer-information response held as a map from key names to
 * values. The top-level body wraps the whole map, and each getter looks up one key: plain values
 * go through the inherited string, number and boolean readers, while sub-sections are fetched as
 * maps and wrapped in a matching nested Element subclass. The input-tray list is fetched as a list
 * of maps and wrapped as an ArrayElement of InputTray. The wrappers keep no state of their own
 * besides the inherited values, so getters can be called in any order, but a section for which the
 * lookup gives null comes back as null and must be checked before chaining.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

public class GetPrinterInfoResponseBody extends Element implements ResponseBody {

	/**
	 * Keys of the top-level map, one per section. They are used verbatim as map lookup keys, so
	 * the spelling and case must match the response exactly, e.g. jobresetDialogInfo with a
	 * lowercase r.
	 */
	private static final String KEY_CHARGEDEVICE_STATUS_INFO = "chargeDeviceStatusInfo";
	private static final String KEY_CURRENT_INPUT_TRAY_INFO	= "currentInputTrayInfo";
	private static final String KEY_CURRENT_JOB_INFO =  "currentJobInfo";
	private static final String KEY_DIALOG_STATUS_INFO = "dialogStatusInfo";
	private static final String KEY_EMULATION_INFO = "emulationInfo";
	private static final String KEY_EVENT_DETAIL = "eventDetail";
	private static final String KEY_FREEMESSAGE_INFO = "freeMessageInfo";
	private static final String KEY_INPUT_TRAYS_INFO = "inputTraysInfo";
	private static final String KEY_JOBCOPIES_INFO = "jobCopiesInfo";
	private static final String KEY_JOBRESET_DIALOG_INFO = "jobresetDialogInfo";
	private static final String KEY_PAPERALERT_INFO =  "paperAlertInfo";
	private static final String KEY_PRINTER_ERROR_INFO = "printerErrorInfo";
	private static final String KEY_PRINTER_MESSAGE_INFO = "printerMessageInfo";
	private static final String KEY_PRINTER_WARNING_INFO = "printerWarningInfo";
	private static final String KEY_SCREEN_TRANSITION_INFO = "screenTransitionInfo";

	/**
	 * Public, so code outside this package can build the body directly from a parsed map; the map
	 * is handed to Element, which serves every later lookup.
	 */
	public GetPrinterInfoResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * eventDetail is the only top-level entry read as a plain string; every other top-level getter
	 * returns a wrapped sub-section.
	 */
	public String getEventDetail() {
		return getStringValue(KEY_EVENT_DETAIL);
	}

	/**
	 * Pattern shared by all section getters: look the key up as a nested map, pass a null result
	 * straight back, otherwise wrap it. A new wrapper is built on each call, so
	 * getPrinterMessageInfo() == getPrinterMessageInfo() is false even when both see the same map.
	 */
	public PrinterMessageInfo getPrinterMessageInfo() {
		Map<String, Object> map = getObjectValue(KEY_PRINTER_MESSAGE_INFO);
		return map == null ? null : new PrinterMessageInfo(map);
	}
	/**
	 * Same shape as PrinterErrorInfo and PrinterWarningInfo, reading messageId from its own
	 * section; as distinct types, one cannot be passed where another is expected.
	 */
	public static class PrinterMessageInfo extends Element {

		private static final String KEY_MESSAGE_ID = "messageId";

		PrinterMessageInfo(Map<String, Object> values) {
			super(values);
		}
		/**
		 * The method says ID while the key is messageId; only the key string decides what is read.
		 */
		public String getMessageID() {
			return getStringValue(KEY_MESSAGE_ID);
		}
	}

	public PrinterErrorInfo getPrinterErrorInfo() {
		Map<String, Object> map = getObjectValue(KEY_PRINTER_ERROR_INFO);
		return map == null ? null : new PrinterErrorInfo(map);
	}
	/**
	 * Reads messageId from the printerErrorInfo sub-map, not from the message or warning sections.
	 */
	public static class PrinterErrorInfo extends Element {

		private static final String KEY_MESSAGE_ID = "messageId";

		PrinterErrorInfo(Map<String, Object> values) {
			super(values);
		}
		public String getMessageID() {
			return getStringValue(KEY_MESSAGE_ID);
		}
	}

	public PrinterWarningInfo getPrinterWarningInfo() {
		Map<String, Object> map = getObjectValue(KEY_PRINTER_WARNING_INFO);
		return map == null ? null : new PrinterWarningInfo(map);
	}
	/**
	 * Reads messageId from the printerWarningInfo sub-map.
	 */
	public static class PrinterWarningInfo extends Element {

		private static final String KEY_MESSAGE_ID = "messageId";

		PrinterWarningInfo(Map<String, Object> values) {
			super(values);
		}
		public String getMessageID() {
			return getStringValue(KEY_MESSAGE_ID);
		}
	}

	/**
	 * Trays sit two levels down: inputTraysInfo is a map whose inputTrays entry holds the list, so
	 * callers need getInputTraysInfo().getInputTrays() with a null check at each step.
	 */
	public InputTraysInfo getInputTraysInfo() {
		Map<String, Object> map = getObjectValue(KEY_INPUT_TRAYS_INFO);
		return map == null ? null : new InputTraysInfo(map);
	}
	public static class InputTraysInfo extends Element {

		private static final String KEY_INPUT_TRAYS = "inputTrays";

		InputTraysInfo(Map<String, Object> values) {
			super(values);
		}
		public InputTrayArray getInputTrays() {
			// A null list gives null rather than an empty InputTrayArray, so an absent list and an
			// empty one stay distinguishable.
			List<Map<String, Object>> list = getArrayValue(KEY_INPUT_TRAYS);
			return list == null ? null : new InputTrayArray(list);
		}
	}

	/**
	 * Typed list of trays; the list of maps is handed to ArrayElement, and createElement below
	 * fixes the item type.
	 */
	public static class InputTrayArray extends ArrayElement<InputTray> {

		InputTrayArray(List<Map<String,Object>> list) {
			super(list);
		}
		/**
		 * Supplies InputTray as the item type built from each map that ArrayElement hands in.
		 */
		@Override
		protected InputTray createElement(Map<String, Object> values) {
			return new InputTray(values);
		}
	}

	/**
	 * One tray entry. The paper size and the custom dimensions are separate keys, so a caller can
	 * read the custom horizontal and vertical values whatever getPaperSize returns.
	 */
	public static class InputTray extends Element {

		private static final String KEY_NAME = "name";
		private static final String KEY_PAPER_SIZE_CUSTOM_HOR = "paperSizeCustomHorizontal";
		private static final String KEY_PAPER_SIZE_CUSTOM_VER = "paperSizeCustomVertical";
		private static final String KEY_PAPER_SIZE = "paperSize";
		private static final String KEY_PAPER_ORIENT = "paperOrient";
		private static final String KEY_PAPER_KIND = "paperKind";
		private static final String KEY_PAPER_REMAIN = "paperRemain";
		private static final String KEY_IS_TRAY_DISPLAY = "isTrayDisplay";
		private static final String KEY_IS_TRAY_LOCK = "isTrayLock";
		private static final String KEY_IS_TRAY_SC = "isTraySc";
		private static final String KEY_TRAY_COVER = "trayCover";
		private static final String KEY_IS_DPX_FORBIDDEN = "isDpxForbidden";

		InputTray(Map<String, Object> values) {
			super(values);
		}
		public String getName() {
			return getStringValue(KEY_NAME);
		}
		public String getPaperSize() {
			return getStringValue(KEY_PAPER_SIZE);
		}
		/**
		 * Custom dimensions are read as strings, not numbers, unlike paperRemain, so any
		 * arithmetic needs parsing by the caller.
		 */
		public String getPaperSizeCustomHor() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_HOR);
		}
		public String getPaperSizeCustomVer() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_VER);
		}
		public String getPaperOrient() {
			return getStringValue(KEY_PAPER_ORIENT);
		}
		public String getPaperKind() {
			return getStringValue(KEY_PAPER_KIND);
		}
		/**
		 * Returned as a boxed Integer, so assigning it to an int unboxes it and throws if the
		 * value is null.
		 */
		public Integer getPaperRemain() {
			return getNumberValue(KEY_PAPER_REMAIN);
		}
		/**
		 * The tray flags are boxed Booleans; testing one directly in an if unboxes it, so a null
		 * must be handled first.
		 */
		public Boolean getIsTrayDisplay() {
			return getBooleanValue(KEY_IS_TRAY_DISPLAY);
		}
		public Boolean getIsTrayLock() {
			return getBooleanValue(KEY_IS_TRAY_LOCK);
		}
		public Boolean getIsTraySc() {
			return getBooleanValue(KEY_IS_TRAY_SC);
		}
		public String getTrayCover() {
			return getStringValue(KEY_TRAY_COVER);
		}
		public Boolean getIsDpxForbidden() {
			return getBooleanValue(KEY_IS_DPX_FORBIDDEN);
		}
	}

	public CurrentInputTrayInfo getCurrentInputTrayInfo() {
		Map<String, Object> map = getObjectValue(KEY_CURRENT_INPUT_TRAY_INFO);
		return map == null ? null : new CurrentInputTrayInfo(map);
	}
	/**
	 * The tray currently in use. It carries name, activity, mode, cut orientation and the current
	 * PDL, but none of the paper details that InputTray holds.
	 */
	public static class CurrentInputTrayInfo extends Element {

		private static final String KEY_NAME = "name";
		private static final String KEY_IS_ACTIVE = "isActive";
		private static final String KEY_TRAY_MODE = "trayMode";
		private static final String KEY_CUT_ORIENT = "cutOrient";
		private static final String KEY_CURRENT_PDL  = "currentPdl";

		CurrentInputTrayInfo(Map<String, Object> values) {
			super(values);
		}
		public String getName(){
			return getStringValue(KEY_NAME);
		}
		public Boolean getIsActive() {
			return getBooleanValue(KEY_IS_ACTIVE);
		}
		public String getTrayMode() {
			return getStringValue(KEY_TRAY_MODE);
		}
		public String getCutOrient() {
			return getStringValue(KEY_CUT_ORIENT);
		}
		public String getCurrentPdl() {
			return getStringValue(KEY_CURRENT_PDL);
		}
	}

	public CurrentJobInfo getCurrentJobInfo() {
		Map<String, Object> map = getObjectValue(KEY_CURRENT_JOB_INFO);
		return map == null ? null : new CurrentJobInfo(map);
	}
	/**
	 * The job currently being handled; it also holds two nested status sections reached through
	 * the last two getters.
	 */
	public static class CurrentJobInfo extends Element {

		private static final String KEY_JOB_ID = "jobId";
		private static final String KEY_ENTRY_ID = "entryId";
		private static final String KEY_IS_ACTIVE = "isActive";
		private static final String KEY_JOB_MODE = "jobMode";
		private static final String KEY_USER_ID = "userId";
		private static final String KEY_USER_CODE  = "userCode";
		private static final String KEY_USER_NAME = "userName";
		private static final String KEY_DOCUMENT_NAME = "documentName";
		/**
		 * Date and time are separate keys and both stay unparsed strings; any combination or
		 * parsing is left to the caller.
		 */
		private static final String KEY_DATE = "date";
		private static final String KEY_TIME = "time";
		private static final String KEY_USER_STATUS_INFO = "userStatusInfo";
		private static final String KEY_STORED_USER_STATUS_INFO = "storedUserStatusInfo";

		CurrentJobInfo(Map<String, Object> values) {
			super(values);
		}
		public String getJobId() {
			return getStringValue(KEY_JOB_ID);
		}
		public String getEntryId() {
			return getStringValue(KEY_ENTRY_ID);
		}
		public Boolean getIsActive() {
			return getBooleanValue(KEY_IS_ACTIVE);
		}
		public String getJobMode() {
			return getStringValue(KEY_JOB_MODE);
		}
		public String getUserID() {
			return getStringValue(KEY_USER_ID);
		}
		public String getUserCode() {
			return getStringValue(KEY_USER_CODE);
		}
		public String getUserName() {
			return getStringValue(KEY_USER_NAME);
		}
		public String getDocumentName() {
			return getStringValue(KEY_DOCUMENT_NAME);
		}
		public String getDate() {
			return getStringValue(KEY_DATE);
		}
		public String getTime() {
			return getStringValue(KEY_TIME);
		}
		/**
		 * Nested inside currentJobInfo rather than at top level, so it is reachable only through
		 * getCurrentJobInfo().
		 */
		public UserStatusInfo getUserStatusInfo() {
			Map<String, Object> map = getObjectValue(KEY_USER_STATUS_INFO);
			return map == null ? null : new UserStatusInfo(map);
		}
		/**
		 * Same null-or-wrap rule as the outer getters, applied to the storedUserStatusInfo
		 * sub-map.
		 */
		public StoredUserStatusInfo getStoredUserStatusInfo() {
			Map<String, Object> map = getObjectValue(KEY_STORED_USER_STATUS_INFO);
			return map == null ? null : new StoredUserStatusInfo(map);
		}
	}


	/**
	 * Reads the same three flag keys as StoredUserStatusInfo, but from the userStatusInfo sub-map;
	 * the two are separate types despite identical members.
	 */
	public static class UserStatusInfo extends Element {

		private static final String KEY_IS_USER_SETTING = "isUserSetting";
		private static final String KEY_IS_AUTHENTICATE = "isAuthenticate";
		private static final String KEY_IS_GUEST_JOB = "isGuestJob";

		UserStatusInfo(Map<String, Object> values) {
			super(values);
		}
		public Boolean getIsUserSetting() {
			return getBooleanValue(KEY_IS_USER_SETTING);
		}
		public Boolean getIsAuthenticate() {
			return getBooleanValue(KEY_IS_AUTHENTICATE);
		}
		public Boolean getIsGuestJob() {
			return getBooleanValue(KEY_IS_GUEST_JOB);
		}
	}

	/**
	 * Counterpart of UserStatusInfo, filled from the storedUserStatusInfo sub-map of the current
	 * job.
	 */
	public static class StoredUserStatusInfo extends Element {
		private static final String KEY_IS_USER_SETTING = "isUserSetting";
		private static final String KEY_IS_AUTHENTICATE = "isAuthenticate";
		private static final String KEY_IS_GUEST_JOB = "isGuestJob";

		StoredUserStatusInfo(Map<String, Object> values) {
			super(values);
		}
		public Boolean getIsUserSetting() {
			return getBooleanValue(KEY_IS_USER_SETTING);
		}
		public Boolean getIsAuthenticate() {
			return getBooleanValue(KEY_IS_AUTHENTICATE);
		}
		public Boolean getIsGuestJob() {
			return getBooleanValue(KEY_IS_GUEST_JOB);
		}
	}

	public JobCopiesInfo getJobCopiesInfo() {
		Map<String, Object> map = getObjectValue(KEY_JOBCOPIES_INFO);
		return map == null ? null : new JobCopiesInfo(map);
	}

	/**
	 * Copies and total copies are read independently; nothing here relates one to the other or
	 * checks that copies does not exceed totalCopies.
	 */
	public static class JobCopiesInfo extends Element {
		private static final String KEY_IS_ACTIVE = "isActive";
		private static final String KEY_COPIES = "copies";
		private static final String KEY_TOTAL_COPIES = "totalCopies";

		JobCopiesInfo(Map<String, Object> values) {
			super(values);
		}
		public Boolean getIsActive() {
			return getBooleanValue(KEY_IS_ACTIVE);
		}
		public Integer getCopies() {
			return getNumberValue(KEY_COPIES);
		}
		public Integer getTotalCopies() {
			return getNumberValue(KEY_TOTAL_COPIES);
		}
	}

	public EmulationInfo getEmulationInfo() {
		Map<String, Object> map = getObjectValue(KEY_EMULATION_INFO);
		return map == null ? null : new EmulationInfo(map);
	}
	/**
	 * Emulation section: name and program id as strings plus one flag for the input-tray menu.
	 */
	public static class EmulationInfo extends Element {
		private static final String KEY_EMULATION_NAME = "emulationName";
		private static final String KEY_PROGRAM_ID = "programId";
		private static final String KEY_IS_ACTIVE_INPUT_TRAY_MENU = "isActiveInputTrayMenu";
		EmulationInfo(Map<String, Object> values) {
			super(values);
		}
		public String getEmulationName() {
			return getStringValue(KEY_EMULATION_NAME);
		}
		public String getProgramId() {
			return getStringValue(KEY_PROGRAM_ID);
		}
		public Boolean getIsActiveInputTrayMenu() {
			return getBooleanValue(KEY_IS_ACTIVE_INPUT_TRAY_MENU);
		}
	}

	public FreeMessageInfo getFreeMessageInfo() {
		Map<String, Object> map = getObjectValue(KEY_FREEMESSAGE_INFO);
		return map == null ? null : new FreeMessageInfo(map);
	}
	/**
	 * Wraps the free message section, whose only entry is a plain message string.
	 */
	public static class FreeMessageInfo extends Element {
		private static final String KEY_MESSAGE = "message";
		FreeMessageInfo(Map<String, Object> values) {
			super(values);
		}
		public String getMessage() {
			return getStringValue(KEY_MESSAGE);
		}
	}

	public DialogStatusInfo getDialogStatusInfo() {
		Map<String, Object> map = getObjectValue(KEY_DIALOG_STATUS_INFO);
		return map == null ? null : new DialogStatusInfo(map);
	}
	/**
	 * Dialog state with its own paperSize and paperOrient keys, read from this sub-map and not
	 * from any input tray.
	 */
	public static class DialogStatusInfo extends Element {
		private static final String KEY_IS_DISPLAY = "isDisplay";
		private static final String KEY_DIALOG_ID = "dialogId";
		private static final String KEY_IS_KEY_DIALOG = "isKeyDialog";
		private static final String KEY_PAPER_SIZE = "paperSize";
		private static final String KEY_PAPER_ORIENT = "paperOrient";
		DialogStatusInfo(Map<String, Object> values) {
			super(values);
		}
		public Boolean getIsDisplay() {
			return getBooleanValue(KEY_IS_DISPLAY);
		}
		public String getDialogID() {
			return getStringValue(KEY_DIALOG_ID);
		}
		public Boolean getIsKeyDialog() {
			return getBooleanValue(KEY_IS_KEY_DIALOG);
		}
		public String getPaperSize() {
			return getStringValue(KEY_PAPER_SIZE);
		}
		public String getPaperOrient() {
			return getStringValue(KEY_PAPER_ORIENT);
		}
	}

	public PaperAlertInfo getPaperAlertInfo() {
		Map<String, Object> map = getObjectValue(KEY_PAPERALERT_INFO);
		return map == null ? null : new PaperAlertInfo(map);
	}
	/**
	 * Paper alert section. Besides scalar fields it holds four string lists (errorKind,
	 * printOption, enableKey, trayCoverStatus) returned without a wrapper.
	 */
	public static class PaperAlertInfo extends Element {

		private static final String KEY_IS_DISPLAY = "isDisplay";
		private static final String KEY_ENTRY_ID = "entryId";
		private static final String KEY_PAPER_TRAY = "paperTray";
		private static final String KEY_PAPER_SIZE = "paperSize";
		private static final String KEY_PAPER_SIZE_CUSTOM_HOR = "paperSizeCustomHorizontal";
		private static final String KEY_PAPER_SIZE_CUSTOM_VER = "paperSizeCustomVertical";
		private static final String KEY_PAPER_ORIENT = "paperOrient";
		private static final String KEY_PAPER_KIND = "paperKind";
		private static final String KEY_PAPER_THICKNESS = "paperThickness";
		private static final String KEY_ERROR_KIND = "errorKind";
		private static final String KEY_PRINT_OPTION = "printOption";
		private static final String KEY_ENABLE_KEY = "enableKey";
		private static final String KEY_IS_MANUAL_TRAY_DETECT_SIZE = "isManualTrayDetectSize";
		private static final String KEY_TRAY_COVER_STATUS = "trayCoverStatus";
		private static final String KEY_DISP_TYPE = "dispType";

		PaperAlertInfo(Map<String, Object> values) {
			super(values);
		}
		public Boolean getIsDisplay() {
			return getBooleanValue(KEY_IS_DISPLAY);
		}
		public String getEntryId() {
			return getStringValue(KEY_ENTRY_ID);
		}
		public String getPaperTray() {
			return getStringValue(KEY_PAPER_TRAY);
		}
		public String getPaperSize() {
			return getStringValue(KEY_PAPER_SIZE);
		}
		public String getPaperSizeCustomHor() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_HOR);
		}
		public String getPaperSizeCustomVer() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_VER);
		}
		public String getPaperOrient() {
			return getStringValue(KEY_PAPER_ORIENT);
		}
		public String getPaperKind() {
			return getStringValue(KEY_PAPER_KIND);
		}
		public String getPaperThickness() {
			return getStringValue(KEY_PAPER_THICKNESS);
		}
		/**
		 * The list comes straight from getArrayValue, unlike inputTrays, because its entries are
		 * plain strings rather than maps needing their own Element type.
		 */
		public List<String> getErrorKind() {
			return getArrayValue(KEY_ERROR_KIND);
		}
		public List<String> getPrintOption() {
			return getArrayValue(KEY_PRINT_OPTION);
		}
		public List<String> getEnableKey() {
			return getArrayValue(KEY_ENABLE_KEY);
		}
		public Boolean getIsManualTrayDetectSize() {
			return getBooleanValue(KEY_IS_MANUAL_TRAY_DETECT_SIZE);
		}
		public List<String> getTrayCoverStatus() {
			return getArrayValue(KEY_TRAY_COVER_STATUS);
		}
		public String getDispType() {
			return getStringValue(KEY_DISP_TYPE);
		}
	}

	public ChargeDeviceStatusInfo getChargeDeviceStatusInfo() {
		Map<String, Object> map = getObjectValue(KEY_CHARGEDEVICE_STATUS_INFO);
		return map == null ? null : new ChargeDeviceStatusInfo(map);
	}
	/**
	 * Charge-device section: an error flag, a list of restriction panel ids and a colour-limit
	 * string.
	 */
	public static class ChargeDeviceStatusInfo extends Element {

		private static final String KEY_IS_DEVICE_ERROR = "isDeviceError";
		private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";
		private static final String KEY_PRINT_COLOR_LIMIT = "printColorLimit";

		ChargeDeviceStatusInfo(Map<String, Object> values) {
			super(values);
		}

		public Boolean getIsDeviceError() {
			return getBooleanValue(KEY_IS_DEVICE_ERROR);
		}

		/**
		 * Returned as a raw string list, handled the same way as the list getters in
		 * PaperAlertInfo.
		 */
		public List<String> getRestrictionPanelId() {
			return getArrayValue(KEY_RESTRICTION_PANEL_ID);
		}

		public String getPrintColorLimit() {
			return getStringValue(KEY_PRINT_COLOR_LIMIT);
		}
	}

	public JobresetDialogInfo getJobresetDialogInfo() {
		Map<String, Object> map = getObjectValue(KEY_JOBRESET_DIALOG_INFO);
		return map == null ? null : new JobresetDialogInfo(map);
	}
	/**
	 * Single-flag section telling whether the job-reset dialog is shown.
	 */
	public static class JobresetDialogInfo extends Element {

		private static final String KEY_IS_DISPLAY = "isDisplay";

		JobresetDialogInfo(Map<String, Object> values) {
			super(values);
		}

		public Boolean getIsDisplay() {
			return getBooleanValue(KEY_IS_DISPLAY);
		}
	}

	public ScreenTransitionInfo getScreenTransitionInfo() {
		Map<String, Object> map = getObjectValue(KEY_SCREEN_TRANSITION_INFO);
		return map == null ? null : new ScreenTransitionInfo(map);
	}
	/**
	 * Single-value section whose screenTransition entry is returned as an unparsed string.
	 */
	public static class ScreenTransitionInfo extends Element {

		private static final String KEY_SCREEN_TRANSITION = "screenTransition";

		ScreenTransitionInfo(Map<String, Object> values) {
			super(values);
		}

		public String getScreenTransition() {
			return getStringValue(KEY_SCREEN_TRANSITION);
		}
	}

}
