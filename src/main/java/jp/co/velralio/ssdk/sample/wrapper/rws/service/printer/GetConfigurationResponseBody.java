/*
 * Reads the printer configuration reply through key lookups on the decoded map: plain string
 * settings come back as stored, and the two array keys are wrapped in ArrayElement subclasses
 * whose elements are tray settings or custom roll sizes. TraySettings.convertFrom in the attribute
 * package walks the tray settings array and turns each tray name and priority into enum values.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * プリンター機能の設定情報のレスポンスボディ
 *
 */
public class GetConfigurationResponseBody extends Element implements ResponseBody {

	private static final String KEY_AUTO_RESET_TIMER = "autoResetTimer";
	private static final String KEY_TRAY_SETTINGS = "traySettings";
	private static final String KEY_FORCE_STORED_PRINT_MODE = "forceStoredPrintMode";
	private static final String KEY_PAPER_SIZE_CUSTOM_ROLL_SETTINGS = "paperSizeCustomRollSettings";
	private static final String KEY_INCH36_ROLL_PAPER_SPEC = "inch36RollPaperSpec";

	GetConfigurationResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * オートリセット時間（秒）。数字の文字列です。
	 * @return オートリセット時間
	 */
	public String getAutoResetTimer() {
		return getStringValue(KEY_AUTO_RESET_TIMER);
	}

	public TraySettingsArray getTraySettings() {
		// Null when the key is absent; an empty JSON array gives an empty, non-null wrapper.
		List<Map<String, Object>> list = getArrayValue(KEY_TRAY_SETTINGS);
		return list == null ? null : new TraySettingsArray(list);
	}

	public String getForceStoredPrintMode() {
		return getStringValue(KEY_FORCE_STORED_PRINT_MODE);
	}

	public PaperSizeCustomRollSettingsArray getPaperSizeCustomRollSettings() {
		// Wrapped the same way as the tray settings; each element is built on access by
		// createElement.
		List<Map<String, Object>> list = getArrayValue(KEY_PAPER_SIZE_CUSTOM_ROLL_SETTINGS);
		return list == null ? null : new PaperSizeCustomRollSettingsArray(list);
	}

	public String getInch36RollPaperSpec() {
		return getStringValue(KEY_INCH36_ROLL_PAPER_SPEC);
	}

	/**
	 * Iterating it builds one view per JSON object, in reply order.
	 */
	public static class TraySettingsArray extends ArrayElement<TraySettings> {

		TraySettingsArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected TraySettings createElement(Map<String, Object> values) {
			return new TraySettings(values);
		}
	}

	/**
	 * The feed priority of one tray.
	 */
	public static class TraySettings extends Element {

		private static final String KEY_TRAY_NAME = "trayName";
		private static final String KEY_PRIORITY = "priority";

		TraySettings(Map<String, Object> values) {
			super(values);
		}
		/**
		 * TraySettings.convertFrom matches this against TrayName wire strings, so "tray1" maps to
		 * TRAY1 and "Tray1" matches nothing.
		 */
		public String getTrayName() {
			return getStringValue(KEY_TRAY_NAME);
		}
		/**
		 * Left as a string; Priority.fromString turns it into an enum in the attribute package.
		 */
		public String getPriority() {
			return getStringValue(KEY_PRIORITY);
		}
	}

	public static class PaperSizeCustomRollSettingsArray extends ArrayElement<PaperSizeCustomRollSettings> {

		PaperSizeCustomRollSettingsArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected PaperSizeCustomRollSettings createElement(Map<String, Object> values) {
			return new PaperSizeCustomRollSettings(values);
		}
	}

	/**
	 * The custom size of one roll tray, as millimetre strings.
	 */
	public static class PaperSizeCustomRollSettings extends Element {

		private static final String KEY_TRAY_NAME = "trayName";
		private static final String KEY_PAPER_SIZE_CUSTOM_HORIZONTAL = "paperSizeCustomHorizontal";
		private static final String KEY_PAPER_SIZE_CUSTOM_VERTICAL = "paperSizeCustomVertical";

		PaperSizeCustomRollSettings(Map<String, Object> values) {
			super(values);
		}
		/**
		 * The roll tray this custom size belongs to, as the raw name string.
		 */
		public String getTrayName() {
			return getStringValue(KEY_TRAY_NAME);
		}
		/**
		 * Horizontal and vertical sizes come back as strings, not numbers, and are not parsed
		 * here.
		 */
		public String getPaperSizeCustomHorizontal() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_HORIZONTAL);
		}
		public String getPaperSizeCustomVertical() {
			return getStringValue(KEY_PAPER_SIZE_CUSTOM_VERTICAL);
		}
	}
}
