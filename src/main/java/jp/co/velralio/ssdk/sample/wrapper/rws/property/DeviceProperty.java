/*
 * Fetches four kinds of device property with GET and rewraps each reply's map in a typed body.
 * Every method passes its path and request to BasicRestContext.get, which throws before any
 * wrapping when the status is not 2xx, then copies the status code into a new Response around the
 * typed body.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import java.io.IOException;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;

/**
 * 機器プロパティのREST APIへのファサード。成功以外の応答ではInvalidResponseExceptionを投げます。
 *
 */
public class DeviceProperty {

	/**
	 * Each path below is this base plus one suffix, for example "/rws/property/deviceInfo".
	 */
	private static final String PATH_BASE = "/rws/property";
	private static final String PATH_START_UP_INFO = PATH_BASE + "/startUpInfo";
	private static final String PATH_DEVICE_INFO = PATH_BASE + "/deviceInfo";
	private static final String PATH_SYSTEM_PARAMETERS = PATH_BASE + "/systemParameters";
	private static final String PATH_EXTENDED_SECURITY = PATH_BASE + "/extendedSecurity";

	/**
	 * Supplies the address on every request, so one facade follows later changes to the host
	 * properties.
	 */
	private final BasicRestContext context;

	public DeviceProperty(BasicRestContext context) {
		this.context = context;
	}

	/**
	 * 起動時情報（機器情報、システムパラメータ、拡張セキュリティ、トレイ）を取得します。
	 */
	public Response<GetStartUpInfoResponseBody> getStartUpInfo(Request<GetStartUpInfoResponseBody> request)
			throws IOException, InvalidResponseException {
		// The typed body is built even when the reply had no body, in which case it wraps a null
		// map.
		Response<Map<String, Object>> response = context.get(PATH_START_UP_INFO, request);
		return new Response<GetStartUpInfoResponseBody>(response.getStatusCode(),
				new GetStartUpInfoResponseBody(response.getBody()));
	}

	public Response<GetDeviceInfoResponseBody> getDeviceInfo(Request<GetDeviceInfoResponseBody> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_DEVICE_INFO, request);
		// A null map makes every getter of GetDeviceInfoResponseBody return null rather than
		// throw.
		return new Response<GetDeviceInfoResponseBody>(response.getStatusCode(),
				new GetDeviceInfoResponseBody(response.getBody()));
	}

	public Response<GetSystemParameterResponseBody> getSystemParameters(
			Request<GetSystemParameterResponseBody> request) throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_SYSTEM_PARAMETERS, request);
		return new Response<GetSystemParameterResponseBody>(response.getStatusCode(),
				new GetSystemParameterResponseBody(response.getBody()));
	}

	public Response<GetExtendedSecurityResponseBody> getExtendedSecurity(
			Request<GetExtendedSecurityResponseBody> request) throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_EXTENDED_SECURITY, request);
		return new Response<GetExtendedSecurityResponseBody>(response.getStatusCode(),
				new GetExtendedSecurityResponseBody(response.getBody()));
	}
}
