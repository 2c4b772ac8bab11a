/*
 * Reads the device info reply as a chain of typed views over the decoded map: the device
 * description and the plotter, then the plotter's feed tray info and its list of connected trays.
 * Every getter looks up one key and wraps a nested map or list in a new view, returning null when
 * the key is absent, so callers must null-check each step of the chain.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * RWSのgetDeviceInfoのレスポンスボディ
 *
 */
public class GetDeviceInfoResponseBody extends Element implements ResponseBody {

	private static final String KEY_DEVICE_DESCRIPTION = "deviceDescription";
	private static final String KEY_PLOTTER = "plotter";

	/**
	 * Package-private; the facade and GetStartUpInfoResponseBody build it.
	 */
	GetDeviceInfoResponseBody(Map<String, Object> value) {
		super(value);
	}

	/**
	 * 機器の説明情報を取得します。
	 * @return 機器の説明情報
	 */
	public DeviceDescription getDeviceDescription() {
		// Wraps the nested map itself, not a copy, so every call gives a new view over the same
		// data.
		Map<String, Object> map = getObjectValue(KEY_DEVICE_DESCRIPTION);
		return map == null ? null : new DeviceDescription(map);
	}

	/**
	 * 印刷部の情報を取得します。
	 * @return 印刷部の情報
	 */
	public Plotter getPlotter() {
		Map<String, Object> map = getObjectValue(KEY_PLOTTER);
		return map == null ? null : new Plotter(map);
	}

	public static class DeviceDescription extends Element {

		private static final String KEY_MODEL_NAME = "modelName";
		private static final String KEY_DESTINATION = "destination";

		DeviceDescription(Map<String, Object> value) {
			super(value);
		}
		public String getModelName() {
			return getStringValue(KEY_MODEL_NAME);
		}
		/**
		 * 仕向け（japan, north_america など）
		 */
		public String getDestination() {
			return getStringValue(KEY_DESTINATION);
		}
	}

	public static class Plotter extends Element {

		private static final String KEY_COLOR_SUPPORTED = "colorSupported";
		private static final String KEY_FEED_TRAY_INFO = "feedTrayInfo";

		Plotter(Map<String, Object> value) {
			super(value);
		}
		/**
		 * 対応カラー（mono, full_color, two_color）
		 */
		public String getColorSupported() {
			return getStringValue(KEY_COLOR_SUPPORTED);
		}
		public FeedTrayInfo getFeedTrayInfo() {
			// Null when the plotter map has no feedTrayInfo key or holds null for it.
			Map<String, Object> map = getObjectValue(KEY_FEED_TRAY_INFO);
			return map == null ? null : new FeedTrayInfo(map);
		}
	}

	public static class FeedTrayInfo extends Element {

		private static final String KEY_CONNECTED_FEED_TRAY_CONFIG_INFOS = "connectedFeedTrayConfigInfos";

		FeedTrayInfo(Map<String, Object> value) {
			super(value);
		}
		public ConnectedFeedTrayConfigInfosArray getConnectedFeedTrayConfigInfos() {
			// The list is typed as maps only by the declared type; each element becomes a map view
			// as it is read.
			List<Map<String, Object>> list = getArrayValue(KEY_CONNECTED_FEED_TRAY_CONFIG_INFOS);
			return list == null ? null : new ConnectedFeedTrayConfigInfosArray(list);
		}
	}

	public static class ConnectedFeedTrayConfigInfosArray extends ArrayElement<ConnectedFeedTrayConfigInfo> {

		ConnectedFeedTrayConfigInfosArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected ConnectedFeedTrayConfigInfo createElement(Map<String, Object> values) {
			return new ConnectedFeedTrayConfigInfo(values);
		}
	}

	/**
	 * One connected tray: its name and its kind (roll_tray and so on).
	 */
	public static class ConnectedFeedTrayConfigInfo extends Element {

		private static final String KEY_NAME = "name";
		private static final String KEY_KIND = "kind";

		ConnectedFeedTrayConfigInfo(Map<String, Object> value) {
			super(value);
		}
		/**
		 * Name and kind come back exactly as the reply gave them, or null when absent.
		 */
		public String getName() {
			return getStringValue(KEY_NAME);
		}
		public String getKind() {
			return getStringValue(KEY_KIND);
		}
	}
}
