/*
 * Maps printer operations onto REST paths under one base and sends them through the shared
 * BasicRestContext. Reads use context.get and wrap the raw JSON map of the reply in the matching
 * response-body class, keeping the status code. Commands use context.post through one helper,
 * which keeps only the status code and attaches an empty body. The facade holds no state besides
 * the context, so each call's result comes only from the request and from what the context
 * returns.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.io.IOException;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.EmptyResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;

/**
 * プリンター機能のREST APIへのファサード。
 * 取得要求は成功以外の応答でInvalidResponseExceptionを投げ、コマンド要求は受付・拒否の応答ステータスをそのまま返します。
 *
 */
public class Printer {

	/**
	 * Every path is built from this base. The current-jobs path serves both the job listing (GET)
	 * and the suspend/resume command (POST).
	 */
	private static final String PATH_BASE = "/rws/service/printer";
	private static final String PATH_START_UP_INFO = PATH_BASE + "/startUpInfo";
	private static final String PATH_CAPABILITY = PATH_BASE + "/capability";
	private static final String PATH_CONFIGURATION = PATH_BASE + "/configuration";
	private static final String PATH_CURRENT_JOBS = PATH_BASE + "/currentJobs";
	private static final String PATH_SCREEN = PATH_BASE + "/screen";
	private static final String PATH_FORM_FEED = PATH_BASE + "/formFeed";
	private static final String PATH_DISP_INFO = PATH_BASE + "/dispInfo";

	/**
	 * The shared client; every request of this facade goes through it.
	 */
	private final BasicRestContext context;

	public Printer(BasicRestContext context) {
		this.context = context;
	}

	/**
	 * 起動時情報（状態、待機ジョブ、設定、プリンター情報）を取得します。
	 */
	public Response<GetStartUpInfoResponseBody> getStartUpInfo(Request<GetStartUpInfoResponseBody> request)
			throws IOException, InvalidResponseException {
		// Unlike Auth, this method makes no null check on the body before wrapping it; the same
		// holds for the other three read methods.
		Response<Map<String, Object>> response = context.get(PATH_START_UP_INFO, request);
		return new Response<GetStartUpInfoResponseBody>(response.getStatusCode(),
				new GetStartUpInfoResponseBody(response.getBody()));
	}

	public Response<GetCapabilityResponseBody> getCapability(Request<GetCapabilityResponseBody> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_CAPABILITY, request);
		return new Response<GetCapabilityResponseBody>(response.getStatusCode(),
				new GetCapabilityResponseBody(response.getBody()));
	}

	public Response<GetConfigurationResponseBody> getConfiguration(Request<GetConfigurationResponseBody> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_CONFIGURATION, request);
		return new Response<GetConfigurationResponseBody>(response.getStatusCode(),
				new GetConfigurationResponseBody(response.getBody()));
	}

	public Response<GetCurrentJobsResponseBody> getCurrentJobs(Request<GetCurrentJobsResponseBody> request)
			throws IOException, InvalidResponseException {
		Response<Map<String, Object>> response = context.get(PATH_CURRENT_JOBS, request);
		return new Response<GetCurrentJobsResponseBody>(response.getStatusCode(),
				new GetCurrentJobsResponseBody(response.getBody()));
	}

	/**
	 * 待機ジョブ全体の停止(stop)・再開(resume)を要求します。
	 */
	public Response<EmptyResponseBody> reqPrtJobSuspend(Request<CreateCurrentJobsRequestBody> request)
			throws IOException, InvalidResponseException {
		// Same path as getCurrentJobs, but sent as a POST; the request body decides whether jobs
		// are stopped or resumed.
		return command(PATH_CURRENT_JOBS, request);
	}

	/**
	 * 待機ジョブ1件への操作（優先、削除）を要求します。
	 */
	public Response<EmptyResponseBody> reqCurrentJobOperation(Request<CreateCurrentJobsJobIdRequestBody> request,
			String currentJobId) throws IOException, InvalidResponseException {
		// The ID is appended as given, without encoding, so it must already be a valid path
		// segment; for example, ID "5" gives /rws/service/printer/currentJobs/5.
		return command(PATH_CURRENT_JOBS + "/" + currentJobId, request);
	}

	public Response<EmptyResponseBody> reqScreen(Request<CreateScreenRequestBody> request)
			throws IOException, InvalidResponseException {
		return command(PATH_SCREEN, request);
	}

	public Response<EmptyResponseBody> reqFormFeed(Request<CreateFormFeedRequestBody> request)
			throws IOException, InvalidResponseException {
		return command(PATH_FORM_FEED, request);
	}

	public Response<EmptyResponseBody> reqDispInfo(Request<CreateDispInfoRequestBody> request)
			throws IOException, InvalidResponseException {
		return command(PATH_DISP_INFO, request);
	}

	private Response<EmptyResponseBody> command(String path,
			Request<? extends RequestBody> request) throws IOException, InvalidResponseException {
		// Any body in the posted reply is dropped and replaced by a new EmptyResponseBody, so
		// command callers can branch only on getStatusCode().
		return new Response<EmptyResponseBody>(context.post(path, request).getStatusCode(), new EmptyResponseBody());
	}
}
