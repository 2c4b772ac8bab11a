/*
 * A facade with one POST call for restriction-panel info, built on the shared BasicRestContext; it
 * keeps no state besides the context.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.system.auth;

import java.io.IOException;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;

/**
 * 認証機能のREST APIへのファサード
 *
 */
public class Auth {

	private static final String PATH_RESTRICTION_PANEL_INFO = "/rws/system/auth/restrictionPanelInfo";

	private final BasicRestContext context;

	public Auth(BasicRestContext context) {
		this.context = context;
	}

	/**
	 * 利用制限パネル情報を取得します。応答ステータスはそのまま返し、ボディは応答にあるときだけ付けます。
	 */
	public Response<CreateRestrictionPanelInfoResponseBody> createRestrictionPanelInfo(
			Request<CreateRestrictionPanelInfoRequestBody> request) throws IOException, InvalidResponseException {
		// The request body, carrying the application type and the panel ID, is sent as a POST.
		Response<Map<String, Object>> response = context.post(PATH_RESTRICTION_PANEL_INFO, request);
		Map<String, Object> body = response.getBody();
		// The status code is copied unchanged, so callers must check it, and the body for null,
		// before reading the panel info.
		return new Response<CreateRestrictionPanelInfoResponseBody>(response.getStatusCode(),
				body == null ? null : new CreateRestrictionPanelInfoResponseBody(body));
	}
}
