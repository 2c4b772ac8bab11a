/*
 * Groups four sections of one start-up response map: status, current jobs, configuration and
 * printer info. Each getter looks up its key as a nested map and hands it to the matching
 * response-body class, building a new object on each call.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * 情報取得ログインによる情報取得APIレスポンスデータを格納したクラスです。
 *
 */
public class GetStartUpInfoResponseBody extends Element implements ResponseBody {

	/**
	 * Keys of the four top-level sections; each is passed to getObjectValue as the lookup key.
	 */
	private static final String KEY_STATUS = "status";
	private static final String KEY_CURRENT_JOBS = "currentJobs";
	private static final String KEY_CONFIGURATION = "configuration";
	private static final String KEY_PRINTER_INFO = "printerInfo";

	/**
	 * Package-private, so only code in this package can build the body; other callers receive it
	 * ready-made.
	 */
	GetStartUpInfoResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * The sub-map is passed on without a null check, so what an absent status section yields
	 * depends on GetPrinterStatusResponseBody's constructor.
	 */
	public GetPrinterStatusResponseBody getPrinterStatus() {
		return new GetPrinterStatusResponseBody(getObjectValue(KEY_STATUS));
	}

	/**
	 * Despite its name, reads the currentJobs key and wraps it as GetCurrentJobsResponseBody.
	 */
	public GetCurrentJobsResponseBody getPrintCurrentJob() {
		return new GetCurrentJobsResponseBody(getObjectValue(KEY_CURRENT_JOBS));
	}

	public GetConfigurationResponseBody getConfiguration() {
		return new GetConfigurationResponseBody(getObjectValue(KEY_CONFIGURATION));
	}

	/**
	 * Wraps the printerInfo sub-map in GetPrinterInfoResponseBody, whose own section getters then
	 * do the null checks for its nested parts.
	 */
	public GetPrinterInfoResponseBody getPrinterInfo() {
		return new GetPrinterInfoResponseBody(getObjectValue(KEY_PRINTER_INFO));
	}

}
