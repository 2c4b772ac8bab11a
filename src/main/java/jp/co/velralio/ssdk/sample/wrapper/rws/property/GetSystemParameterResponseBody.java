/*
 * Wraps the system-parameters map and exposes only the display length unit, read as a String under
 * one fixed key.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * RWSのgetSystemParametersのレスポンスボディ
 *
 */
public class GetSystemParameterResponseBody extends Element implements ResponseBody {

	private static final String KEY_DISPLAY_LENGTH_UNIT = "displayLengthUnit";

	/**
	 * Package-private, and GetStartUpInfoResponseBody.getSystemParametersRoot calls it to wrap its
	 * nested section.
	 */
	GetSystemParameterResponseBody(Map<String,Object> value) {
		super(value);
	}

	/**
	 * 単位を返します。
	 * @return 単位
	 */
	public String getDisplayLengthUnit() {
		return getStringValue(KEY_DISPLAY_LENGTH_UNIT);
	}
}
