/*
 * Typed view over the capability reply; its one getter wraps the jobSettingCapability object in a
 * Capability.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * 対応仕様情報取得のレスポンスボディ
 *
 */
public class GetCapabilityResponseBody extends Element implements ResponseBody {

	private static final String KEY_JOB_SETTING_CAPABILITY = "jobSettingCapability";

	GetCapabilityResponseBody(Map<String, Object> values) {
		super(values);
	}

	public Capability getJobSettingCapability() {
		// A new Capability over the nested map on each call; null when the key is absent.
		Map<String, Object> map = getObjectValue(KEY_JOB_SETTING_CAPABILITY);
		return map == null ? null : new Capability(map);
	}
}
