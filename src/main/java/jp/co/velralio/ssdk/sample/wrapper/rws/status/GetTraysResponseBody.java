/*
 * Gives typed read access to the input-tray list of a tray status map, with one InputTrays view
 * per tray. Each tray exposes flat fields (name, paper, remaining counts, forbidden flags) and two
 * nested objects. Paper type detail leads to a custom paper name, and display info leads to
 * paper-remain levels. Every nested getter builds its wrapper on demand from the sub-map and
 * returns null when the helper gives none. A caller walking
 * getDisplayInfo().getPaperRemainLevel().getRemainLevel() must therefore check each step.
 * RemainLevel ends the chain with two numbers, max and current.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * 給紙トレイ状態のレスポンスボディ。トレイ状態イベントのdataも同じ形です。
 *
 */
public class GetTraysResponseBody extends Element implements ResponseBody {

	/**
	 * The only top-level key; everything else lives inside each tray entry.
	 */
	private static final String KEY_INPUT_TRAYS = "inputTrays";

	/**
	 * Public, so the tray event handler can wrap the data map of an event.
	 */
	public GetTraysResponseBody(Map<String, Object> values) {
		super(values);
	}

	public InputTraysArray getInputTrays() {
		// A wrapper is built fresh on every call; the result is null only when the helper gives no
		// list.
		List<Map<String, Object>> list = getArrayValue(KEY_INPUT_TRAYS);
		return list == null ? null : new InputTraysArray(list);
	}

	public static class InputTraysArray extends ArrayElement<InputTrays> {

		InputTraysArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected InputTrays createElement(Map<String, Object> values) {
			// Each tray map becomes one InputTrays.
			return new InputTrays(values);
		}
	}

	/**
	 * One input tray. paperRemain and the tandem counts are numbers; chapterSheet is a hex mask
	 * string such as "0x00004".
	 */
	public static class InputTrays extends Element {

		/**
		 * Counts are read through Integer getters, flags through Boolean getters, and the rest as
		 * String.
		 */
		private static final String KEY_NAME = "name";
		private static final String KEY_AVAILABLE = "available";
		private static final String KEY_PAPER_SIZE = "paperSize";
		private static final String KEY_PAPER_TYPE = "paperType";
		private static final String KEY_PAPER_TYPE_DETAIL = "paperTypeDetail";
		private static final String KEY_PAPER_REMAIN = "paperRemain";
		private static final String KEY_PAPER_REMAIN_TANDEM_LEFT = "paperRemainTandemLeft";
		private static final String KEY_PAPER_REMAIN_TANDEM_RIGHT = "paperRemainTandemRight";
		private static final String KEY_TRAY_MOVE = "trayMove";
		private static final String KEY_DPX_FORBIDDEN = "dpxForbidden";
		private static final String KEY_SWITCH_FORBIDDEN = "switchForbidden";
		private static final String KEY_COVER = "cover";
		private static final String KEY_COVER_BACK = "coverBack";
		private static final String KEY_SLIP_SHEET = "slipSheet";
		private static final String KEY_CHAPTER_SHEET = "chapterSheet";
		private static final String KEY_DISPLAY_INFO = "displayInfo";

		InputTrays(Map<String, Object> values) {
			super(values);
		}
		public String getName() {
			return getStringValue(KEY_NAME);
		}
		public Boolean getAvailable() {
			return getBooleanValue(KEY_AVAILABLE);
		}
		public String getPaperSize() {
			return getStringValue(KEY_PAPER_SIZE);
		}
		public String getPaperType() {
			return getStringValue(KEY_PAPER_TYPE);
		}
		public PaperTypeDetail getPaperTypeDetail() {
			// The result is null when there is no paperTypeDetail object, and then
			// getCustomPaperInfo cannot be reached either.
			Map<String, Object> map = getObjectValue(KEY_PAPER_TYPE_DETAIL);
			return map == null ? null : new PaperTypeDetail(map);
		}
		public Integer getPaperRemain() {
			return getNumberValue(KEY_PAPER_REMAIN);
		}
		public Integer getPaperRemainTandemLeft() {
			return getNumberValue(KEY_PAPER_REMAIN_TANDEM_LEFT);
		}
		public Integer getPaperRemainTandemRight() {
			return getNumberValue(KEY_PAPER_REMAIN_TANDEM_RIGHT);
		}
		public String getTrayMove() {
			return getStringValue(KEY_TRAY_MOVE);
		}
		public Boolean getDpxForbidden() {
			return getBooleanValue(KEY_DPX_FORBIDDEN);
		}
		public Boolean getSwitchForbidden() {
			return getBooleanValue(KEY_SWITCH_FORBIDDEN);
		}
		public Boolean getCover() {
			return getBooleanValue(KEY_COVER);
		}
		public Boolean getCoverBack() {
			return getBooleanValue(KEY_COVER_BACK);
		}
		public Boolean getSlipSheet() {
			return getBooleanValue(KEY_SLIP_SHEET);
		}
		/**
		 * The mask is not converted here; callers must strip the "0x" prefix before parsing the
		 * rest as hex.
		 */
		public String getChapterSheet() {
			return getStringValue(KEY_CHAPTER_SHEET);
		}
		public DisplayInfo getDisplayInfo() {
			// Same pattern as the other sub-objects: a new DisplayInfo per call, or null.
			Map<String, Object> map = getObjectValue(KEY_DISPLAY_INFO);
			return map == null ? null : new DisplayInfo(map);
		}

		/**
		 * The step between a tray and its custom paper info; this class reads no field other than
		 * that object.
		 */
		public static class PaperTypeDetail extends Element {

			private static final String KEY_CUSTOM_PAPER_INFO = "customPaperInfo";

			PaperTypeDetail(Map<String, Object> values) {
				super(values);
			}
			public CustomPaperInfo getCustomPaperInfo() {
				Map<String, Object> map = getObjectValue(KEY_CUSTOM_PAPER_INFO);
				return map == null ? null : new CustomPaperInfo(map);
			}
		}

		public static class CustomPaperInfo extends Element {

			/**
			 * Separate from InputTrays.KEY_NAME: this name belongs to the custom paper, not to the
			 * tray.
			 */
			private static final String KEY_NAME = "name";

			CustomPaperInfo(Map<String, Object> values) {
				super(values);
			}
			public String getName() {
				return getStringValue(KEY_NAME);
			}
		}

		public static class DisplayInfo extends Element {

			private static final String KEY_PAPER_REMAIN_LEVEL = "paperRemainLevel";

			DisplayInfo(Map<String, Object> values) {
				super(values);
			}
			public PaperRemainLevel getPaperRemainLevel() {
				Map<String, Object> map = getObjectValue(KEY_PAPER_REMAIN_LEVEL);
				return map == null ? null : new PaperRemainLevel(map);
			}
		}

		/**
		 * A single tray has remainLevel; a tandem tray has remainLevelLeft and remainLevelRight.
		 */
		public static class PaperRemainLevel extends Element {

			private static final String KEY_REMAIN_LEVEL = "remainLevel";
			private static final String KEY_REMAIN_LEVEL_LEFT = "remainLevelLeft";
			private static final String KEY_REMAIN_LEVEL_RIGHT = "remainLevelRight";

			PaperRemainLevel(Map<String, Object> values) {
				super(values);
			}
			public RemainLevel getRemainLevel() {
				// All three getters share remainLevel(key) and differ only in the key they pass.
				return remainLevel(KEY_REMAIN_LEVEL);
			}
			public RemainLevel getRemainLevelLeft() {
				return remainLevel(KEY_REMAIN_LEVEL_LEFT);
			}
			public RemainLevel getRemainLevelRight() {
				return remainLevel(KEY_REMAIN_LEVEL_RIGHT);
			}
			private RemainLevel remainLevel(String key) {
				// The result is null for an absent sub-object, so which of the three getters
				// returns a value depends on which keys the entry carries.
				Map<String, Object> map = getObjectValue(key);
				return map == null ? null : new RemainLevel(map);
			}
		}

		/**
		 * The remaining paper as current steps out of max steps.
		 */
		public static class RemainLevel extends Element {

			private static final String KEY_MAX = "max";
			private static final String KEY_CURRENT = "current";

			RemainLevel(Map<String, Object> values) {
				super(values);
			}
			/**
			 * Both values are boxed and nothing here relates them; a share computed as current
			 * divided by max needs null and zero checks first. For example, current 2 of max 4 is
			 * one half.
			 */
			public Integer getMax() {
				return getNumberValue(KEY_MAX);
			}
			public Integer getCurrent() {
				return getNumberValue(KEY_CURRENT);
			}
		}
	}
}
