/*
 * Holds the startup-info response as one map and splits it into four sections. Each accessor
 * fetches the nested value under a fixed key and wraps it in the matching response-body type.
 * Device, system-parameter, extended-security and tray data are therefore read through the same
 * accessor classes.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody;

/**
 * RWSのgetStartupInfoのレスポンスボディ
 *
 */
public class GetStartUpInfoResponseBody extends Element implements ResponseBody {

	private static final String KEY_DEVICE_ROOT = "deviceRoot";
	private static final String KEY_SYSTEM_PARAM_ROOT = "systemParametersRoot";
	private static final String KEY_EXTENDED_SECURITY_ROOT = "extendedSecurityRoot";
	private static final String KEY_TRAY_ROOT = "trayRoot";

	/**
	 * Package-private, so only code in this package can build this wrapper from a raw map.
	 */
	GetStartUpInfoResponseBody(Map<String,Object> value) {
		super(value);
	}

	/**
	 * デバイスルート情報を取得します。
	 * @return デバイスルート情報
	 */
	public GetDeviceInfoResponseBody getDeviceRoot() {
		// Each call builds a new wrapper from a fresh getObjectValue lookup, and nothing is cached
		// between calls.
		return new GetDeviceInfoResponseBody(getObjectValue(KEY_DEVICE_ROOT));
	}

	/**
	 * システムパラメータルート情報を取得します。
	 * @return システムパラメータルート情報
	 */
	public GetSystemParameterResponseBody getSystemParametersRoot() {
		return new GetSystemParameterResponseBody(getObjectValue(KEY_SYSTEM_PARAM_ROOT));
	}

	/**
	 * 拡張セキュリティルート情報を取得します。
	 * @return 拡張セキュリティルート情報
	 */
	public GetExtendedSecurityResponseBody getExtendedSecurityRoot() {
		return new GetExtendedSecurityResponseBody(getObjectValue(KEY_EXTENDED_SECURITY_ROOT));
	}

	/**
	 * トレイルート情報を取得します。
	 * @return トレイルート情報
	 */
	public GetTraysResponseBody getTrayRoot() {
		// Tray data is wrapped by GetTraysResponseBody from the status package, so its map
		// constructor must be visible from this package.
		return new GetTraysResponseBody(getObjectValue(KEY_TRAY_ROOT));
	}
}
