/*
 * Wraps a printer status map in typed getters: a status string, an error-level string, and a list
 * of reasons, each paired with a severity. Each call reads the map again through the Element
 * helpers. The reasons list is wrapped afresh as a PrinterStatusReasonsArray, whose createElement
 * turns each entry into a PrinterStatusReasons.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * プリンター状態（状態、状態理由、発生エラーレベル）のレスポンスボディ。
 * 状態変化イベントのdataも同じ形です。
 *
 */
public class GetPrinterStatusResponseBody extends Element implements ResponseBody {

	private static final String KEY_PRINTER_STATUS = "printerStatus";
	private static final String KEY_PRINTER_STATUS_REASONS = "printerStatusReasons";
	/**
	 * The constant holds the exact field name; changing its text changes which JSON key is read.
	 */
	private static final String KEY_OCCURED_ERROR_LEVEL = "occuredErrorLevel";

	/**
	 * Public, so the event receiver can wrap the data map of a state event.
	 */
	public GetPrinterStatusResponseBody(Map<String, Object> values) {
		super(values);
	}

	public String getPrinterStatus() {
		return getStringValue(KEY_PRINTER_STATUS);
	}

	public PrinterStatusReasonsArray getPrinterStatusReasons() {
		// The result is null only when the helper finds no list; an empty list still yields an
		// empty wrapper.
		List<Map<String, Object>> list = getArrayValue(KEY_PRINTER_STATUS_REASONS);
		return list == null ? null : new PrinterStatusReasonsArray(list);
	}

	public String getOccuredErrorLevel() {
		return getStringValue(KEY_OCCURED_ERROR_LEVEL);
	}

	public static class PrinterStatusReasonsArray extends ArrayElement<PrinterStatusReasons> {

		PrinterStatusReasonsArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected PrinterStatusReasons createElement(Map<String, Object> values) {
			// One wrapper is created per entry map.
			return new PrinterStatusReasons(values);
		}
	}

	/**
	 * One reason with its severity.
	 */
	public static class PrinterStatusReasons extends Element {

		private static final String KEY_PRINTER_STATUS_REASON = "printerStatusReason";
		private static final String KEY_SEVERITY = "severity";

		PrinterStatusReasons(Map<String, Object> values) {
			super(values);
		}
		public String getPrinterStatusReason() {
			return getStringValue(KEY_PRINTER_STATUS_REASON);
		}
		public String getSeverity() {
			return getStringValue(KEY_SEVERITY);
		}
	}
}
