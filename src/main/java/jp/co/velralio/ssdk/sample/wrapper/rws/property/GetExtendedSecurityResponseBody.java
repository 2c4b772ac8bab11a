/*
 * Wraps a map-shaped response body and exposes three typed accessors. Each accessor reads one
 * fixed key through the inherited Element lookups. The two destination-address limit flags come
 * back as Boolean, and the job certificate comes back as a String.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * RWSのgetExtendedSecurityのレスポンスボディ
 *
 */
public class GetExtendedSecurityResponseBody extends Element implements ResponseBody {

	private static final String KEY_DEST_ADDRESS_USE_LIMIT_FAX = "destAddressUseLimitFax";
	private static final String KEY_DEST_ADDRESS_USE_LIMIT_SCAN = "destAddressUseLimitScan";
	private static final String KEY_JOB_CERTIFICATE = "jobCertificate";

	/**
	 * Public, unlike the sibling constructors, and GetStartUpInfoResponseBody calls it with the
	 * map found under its extendedSecurityRoot key.
	 */
	public GetExtendedSecurityResponseBody(Map<String,Object> value) {
		super(value);
	}

	/**
	 * FAX送信制限
	 * @return true - 送信制限を行う
	 *         false - 送信制限を行わない
	 */
	public Boolean getDestAddressUseLimitFax() {
		return getBooleanValue(KEY_DEST_ADDRESS_USE_LIMIT_FAX);
	}

	/**
	 * スキャン送信制限
	 * @return true - 送信制限を行う
	 *         false - 送信制限を行わない
	 */
	public Boolean getDestAddressUseLimitScan() {
		return getBooleanValue(KEY_DEST_ADDRESS_USE_LIMIT_SCAN);
	}

	/**
	 * ジョブ証明書
	 * @return ジョブ証明書の設定値
	 */
	public String getJobCertificate() {
		return getStringValue(KEY_JOB_CERTIFICATE);
	}
}
