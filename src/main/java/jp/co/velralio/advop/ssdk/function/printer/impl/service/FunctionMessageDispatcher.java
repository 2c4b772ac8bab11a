package jp.co.velralio.advop.ssdk.function.printer.impl.service;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.PrinterEventReceiver;
import jp.co.velralio.advop.ssdk.function.printer.attribute.HashPrinterServiceAttributeSet;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttributeSet;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ChargeDeviceStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentInputTrayInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentJobInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EmulationInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EventDetail;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.FreeMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobCopiesInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobresetDialogInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.OccuredErrorLevel;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperAlertInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterErrorInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTraysInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterStateReasons;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterWarningInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ScreenTransitionInfo;
import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.EmptyResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestHeader;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestQuery;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsJobIdRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateDispInfoRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateFormFeedRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateScreenRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCapabilityResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetConfigurationResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.Printer;
import jp.co.velralio.ssdk.sample.wrapper.rws.system.auth.Auth;
import jp.co.velralio.ssdk.sample.wrapper.rws.system.auth.CreateRestrictionPanelInfoRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.system.auth.CreateRestrictionPanelInfoResponseBody;

/**
 * A class that manages various APIs provided for the get operation.
 */
public class FunctionMessageDispatcher implements AsyncEventListener {
	/** The type name of the application notified to the device */
	public static final String APP_TYPE = "printer";
	private static final String TOP_MENU_KEY = "top_menu";
	private static final String TRANSITION_LEGACY_EMULATION_KEY = "transit_legacy_emulation";
	/** Singleton */
	private static FunctionMessageDispatcher mInstance = null;
	/** State change notification Object */
	private final Object mStateLockServiceListener = new Object();
	/** Information change notification Object */
	private final Object mInfoLockServiceListener = new Object();
	/** State change notification Listener */
	private ServiceListener mStateServiceListener;
	/** Information change notification Listener */
	private ServiceListener mInfoServiceListener;
	/** Printer Access Facade Object */
	private Printer mPrinter = null;
	/** I/F to get Restricted Panel */
	private Auth mAuth = null;
	/** Printer event receiver */
	private PrinterEventReceiver mPrinterAsyncEventReceiver = new PrinterEventReceiver();

	/**
	 * Static instance, singleton
	 */
	static
	{
		// The single instance is built when the class loads, so getInstance() never returns null
		// and every caller shares one receiver and one listener pair.
		mInstance = new FunctionMessageDispatcher();
	}
	
	// Private constructor
	private FunctionMessageDispatcher(){
		// This instance is registered with the receiver before the REST facades exist, so events
		// can reach the callbacks as soon as the receiver starts; both facades use their own
		// "https" context.
		mPrinterAsyncEventReceiver.addAsyncEventListener(this);
		
		// Printer Access Facade
		mPrinter = new Printer(new BasicRestContext("https"));
		
		mAuth = new Auth(new BasicRestContext("https"));
	}
	
	/**
	 * Get an instance of FunctionMessageDispatcher
	 * @return
	 * 		A class that manages various APIs provided for the get operation
	 */
	public static FunctionMessageDispatcher getInstance(){
		return	mInstance;
	}
	
	/**
	 * Register state change event listener. You can receive notifications of state change when this method is called. <br>
	 * If a state change listener is already registered, it is kept and the given listener is ignored.
	 * 
	 * @param listener
	 * 			Listener to control "State change event"
	 * @return
	 * 			In case of success, returns AsyncConnectState which has STATE.CONNECTED. <br>
	 *          Otherwise, returns the AsyncConnectState reported by the receiver. <br>
	 */
	public AsyncConnectState addStateServiceListener(ServiceListener listener){
		Logger.b();
		
		synchronized (mStateLockServiceListener) {
			AsyncConnectState ret;

			// Only the first registration starts the receiver. Later calls leave the existing
			// listener in place and report CONNECTED without touching the receiver.
			if(mStateServiceListener == null)
			{
				// start Receiver
				ret = mPrinterAsyncEventReceiver.startReceiveAppStateEvent();

				// The listener is stored only when the receiver confirms CONNECTED. A null or
				// failed state leaves no listener, and that state is returned to the caller.
				if (ret != null && ret.getState() == AsyncConnectState.STATE.CONNECTED) {
					mStateServiceListener = listener;
					Logger.d();
				}
			}else {
				// already connected
				ret = AsyncConnectState.valueOf(AsyncConnectState.STATE.CONNECTED, AsyncConnectState.ERROR_CODE.NO_ERROR);
			}
			
			return	ret;
		}
	}	

	/**
	 * Cancel "state change event listener"
	 * @return
	 * 			true if the receiver reports STATE.CONNECTED after stopping, false otherwise.
	 */
	public boolean removeStateServiceListener(){
		boolean ret = false;
		
		synchronized (mStateLockServiceListener) {
			// The listener is cleared before the receiver is stopped, so no state event is
			// delivered during or after the stop, whatever the stop returns.
			mStateServiceListener = null;
			Logger.d();
			
			// stop receiver
			AsyncConnectState conRet = mPrinterAsyncEventReceiver.endReceiveAppStateEvent();

			// The result is true only when the receiver still reports CONNECTED after stopping. A
			// null state gives false.
			if (conRet != null && conRet.getState() == AsyncConnectState.STATE.CONNECTED) {
				ret = true;
			}
			
			return ret;
		}
	}
	
	/**
	 *  Register information change event listener. 
	 *  You can receive notifications of information change when this method is called.<br>
	 *  If an information change listener is already registered, it is kept and the given listener is ignored.
	 * @param listener
	 * 		Listener to control "information change event".
	 * @return
	 * 		If the registration was successful, returns AsyncConnectState which has STATE.CONNECTED.
	 * 		Otherwise, returns the AsyncConnectState reported by the receiver.
	 */
	public AsyncConnectState addInfoServiceListener(ServiceListener listener){
		Logger.b();
		AsyncConnectState ret;

		synchronized (mInfoLockServiceListener) {
			// This follows the same rule as the state listener: only the first registration starts
			// the info receiver, and a failed start stores nothing.
			if (mInfoServiceListener == null)
			{
				ret = mPrinterAsyncEventReceiver.startReceiveAppInfoEvent();
				if (ret != null && ret.getState() == AsyncConnectState.STATE.CONNECTED) {
					mInfoServiceListener = listener;
				}
			}
			else
			{
				// already connected
				ret = AsyncConnectState.valueOf(AsyncConnectState.STATE.CONNECTED, AsyncConnectState.ERROR_CODE.NO_ERROR);
			}
		}
		
		Logger.b();
		return ret;
	}

	/**
	 * Cancel "information change event listener"
	 * @return
	 * 		true if the receiver reports STATE.CONNECTED after stopping, false otherwise.
	 */
	public boolean removeInfoServiceListener(){
		boolean ret = false;

		synchronized (mInfoLockServiceListener) {
			// The listener is cleared before the receiver is stopped. The return value reflects
			// only the receiver state reported afterwards.
			mInfoServiceListener = null;
			Logger.d();

			// stop receiver
			AsyncConnectState conRet = mPrinterAsyncEventReceiver.endReceiveAppInfoEvent();

			if (conRet != null && conRet.getState() == AsyncConnectState.STATE.CONNECTED) {
				ret = true;
			}

			return ret;
		}
	}
	
	/**
	 * Register both state change event listener and information change event listener. In short, you can receive all change notifications. <br>
	 * Listeners that are already registered are kept.
	 * @param statelistener
	 * 		Listener to control "state change event".
	 * @param infolistener
	 * 		Listener to control "information change event".
	 * @return
	 * 		In case of success, returns AsyncConnectState which has STATE.CONNECTED.
	 * 		Otherwise, returns the AsyncConnectState reported by the receiver.
	 */
	public AsyncConnectState addServiceListener(ServiceListener statelistener, ServiceListener infolistener)
	{
		Logger.b();
		AsyncConnectState ret;

		synchronized (mStateLockServiceListener) {
			if (mStateServiceListener == null)
			{
				// One call starts the combined print event reception for both listeners. The info
				// receiver is not started separately here.
				ret = mPrinterAsyncEventReceiver.setReceivePrintEvent();
				if (ret != null && ret.getState() == AsyncConnectState.STATE.CONNECTED) {
					mStateServiceListener = statelistener;
					Logger.d();
				}
			}
			else
			{
				// already connected
				ret = AsyncConnectState.valueOf(AsyncConnectState.STATE.CONNECTED, AsyncConnectState.ERROR_CODE.NO_ERROR);
			}
		}

		synchronized (mInfoLockServiceListener) {
			if (mInfoServiceListener == null)
			{
				// The info listener depends on the outcome of the state side. If the state start
				// failed, no info listener is stored, even though the info slot was empty.
				if (ret != null && ret.getState() == AsyncConnectState.STATE.CONNECTED) {
					mInfoServiceListener = infolistener;
					Logger.d();
				}
			}
			else
			{
				// already connected
				ret = AsyncConnectState.valueOf(AsyncConnectState.STATE.CONNECTED, AsyncConnectState.ERROR_CODE.NO_ERROR);
			}

			// Both locks are taken one after the other, never nested, so this method cannot
			// deadlock against the single-lock methods.
			return ret;
		}
	}


	/**
	 * Cancel both state change event listener and information change event listener. In short, you cannot receive all change notifications.
	 */
	public void removeServiceListener()
	{
		Logger.d();
		synchronized (mStateLockServiceListener) 
		{
			mStateServiceListener = null;
			// Only the combined print event reception is stopped, and only under the state lock.
			// The info side just drops its listener.
			mPrinterAsyncEventReceiver.endReceivePrintEvent();
		}
		
		synchronized (mInfoLockServiceListener) 
		{
			mInfoServiceListener = null;
		}
	}
	
	/**
	 * Get Restriction Panel Information.
	 * @param panelId
	 * 			Restriction Panel ID
	 * @return
	 * 			Restriction Panel Information defined by Application.
	 */
	public String createPrintRestrictionPanelInfo(String panelId) {
		String ret = null;
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		CreateRestrictionPanelInfoRequestBody reqBody = new CreateRestrictionPanelInfoRequestBody();
		reqBody.setApplicationType(APP_TYPE);
		reqBody.setRestrictionPanelId(panelId);
		
		Request<CreateRestrictionPanelInfoRequestBody> req = new Request<CreateRestrictionPanelInfoRequestBody>();
		req.setBody(reqBody);
		req.setHeader(header);
		
		try {
			Response<CreateRestrictionPanelInfoResponseBody> resp = mAuth.createRestrictionPanelInfo(req);
			// A status other than 200, a null body, or any exception yields null, so callers
			// cannot tell these failures apart.
			if(resp.getStatusCode() == HttpURLConnection.HTTP_OK){
				CreateRestrictionPanelInfoResponseBody resBody = resp.getBody();
				
				if(resBody != null){
					ret = resBody.getRestrictionPanelInfo();
				}
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}
		
		return ret;
	}

	
	/**
	 * Get start-up information.
	 * @return
	 * 			Response Data.
	 */
	public GetStartUpInfoResponseBody getStartUpInfo(){
		Logger.d();
		GetStartUpInfoResponseBody ret = null;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		Request<GetStartUpInfoResponseBody> req = new Request<GetStartUpInfoResponseBody>();
		req.setHeader(header);

		try {
			// Any failure, including a status other than 200, returns null instead of throwing.
			Response<GetStartUpInfoResponseBody> resp = mPrinter.getStartUpInfo(req);
			if(resp.getStatusCode() == HttpURLConnection.HTTP_OK){
				ret = resp.getBody();
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}
	
	/**
	 * Get Corresponding/Supported Specification Information.
	 * @return
	 * 			Response Data.
	 */
	public GetCapabilityResponseBody getCapability(){
		Logger.d();
		GetCapabilityResponseBody ret = null;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		// This fixed authorization value is sent only on the capability request.
		header.put("X-SS-Authorization", "JExvY2FsU3lzdGVtATo=");
		
		RequestQuery query = new RequestQuery();
		// Capabilities are requested for the tiff page description language only.
		query.put("pdl","tiff");
		
		Request<GetCapabilityResponseBody> req = new Request<GetCapabilityResponseBody>();
		req.setHeader(header);
		req.setQuery(query);
		
		try {
			Response<GetCapabilityResponseBody> resp = mPrinter.getCapability(req);
			if(resp.getStatusCode() == HttpURLConnection.HTTP_OK){
				ret = resp.getBody();
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
		
	}
	
	
	/**
	 * Get configuration information of printer function.
	 * @return 
	 * 			Response Data.
	 * @exception InvalidResponseException
	 * 			Thrown in response NG.
	 */
	public GetConfigurationResponseBody getPrintConfiguration() throws InvalidResponseException{
		Logger.d();
		GetConfigurationResponseBody ret = null;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		Request<GetConfigurationResponseBody> req = new Request<GetConfigurationResponseBody>();
		req.setHeader(header);
		
		try {
			Response<GetConfigurationResponseBody> resp = mPrinter.getConfiguration(req);
			if(resp.getStatusCode() == HttpURLConnection.HTTP_OK){
				ret = resp.getBody();
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {

			throw e;
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}
	
	
	/**
	 * Get Current Job Info.
	 * @param onlyCurrentJob
	 * 			TRUE for getting only current job; FALSE for getting the job list.
	 * @return 
	 * 			Response Data. If failure, null returned.
	 * @exception InvalidResponseException
	 * 			Thrown in response NG.
	 */
	public GetCurrentJobsResponseBody getPrintCurrentJob(boolean onlyCurrentJob) throws InvalidResponseException{
		Logger.d();
		GetCurrentJobsResponseBody ret = null;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		RequestQuery query = new RequestQuery();
		// The listing always starts at the first entry.
		query.put("startIndex","0");
		
		if(onlyCurrentJob)
		{
			// With only the current job requested, at most one entry is asked for. Otherwise up to
			// 999 jobs are requested in a single page.
			query.put("size","1");
			query.put("currentJob","on");		// Get only current job.
		}
		else
		{
			query.put("size","999");
			query.put("currentJob","off");		// Get specified condition job.
		}
		
		Request<GetCurrentJobsResponseBody> req = new Request<GetCurrentJobsResponseBody>();
		req.setHeader(header);
		req.setQuery(query);
		
		try {
			Response<GetCurrentJobsResponseBody> resp = mPrinter.getCurrentJobs(req);
			if(resp.getStatusCode() == HttpURLConnection.HTTP_OK){
				ret = resp.getBody();
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {

			throw e;
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}

	/**
	 * Make the Legacy screen request.<br>
	 * Application can request to transit to Legacy screen.
	 * @return
	 * 			Returns true when Response Status is 202, returns false otherwise.
	 */
	public boolean reqLegacyScreen(){
		Logger.d();
		boolean ret = false;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		CreateScreenRequestBody body = new CreateScreenRequestBody();
		// This asks the top menu to switch to the legacy emulation screen. An empty paper tray is
		// sent because no tray applies to this command.
		body.setTargetScreen(TOP_MENU_KEY);
		body.setCommand(TRANSITION_LEGACY_EMULATION_KEY);
		body.setPaperTray("");
		
		Request<CreateScreenRequestBody> req = new Request<CreateScreenRequestBody>();
		req.setBody(body);
		req.setHeader(header);
		
		try {
			Response<EmptyResponseBody> resp = mPrinter.reqScreen(req);
			// Only 202 (accepted) counts as success. Any other status or exception gives false.
			if(resp.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED){
				ret = true;
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
		
	}
	
	/**
	 * Application can request to eject Form Feed Job to printer.<br>
	 * @param command
	 * 			Form feed command.
	 * @return 
	 * 			Response Status Code.
	 */
	public int reqFormFeed( String command ){
		Logger.d();
		// The result defaults to 400 (bad request), which is returned when an exception occurs.
		// Callers therefore cannot tell a transport failure from a real 400 reply.
		int ret = HttpURLConnection.HTTP_BAD_REQUEST;
		
		String appId = SmartSDKApplication.getProductId();

		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		CreateFormFeedRequestBody body = new CreateFormFeedRequestBody();
		body.setCommand(command);
		
		Request<CreateFormFeedRequestBody> req = new Request<CreateFormFeedRequestBody>();
		req.setBody(body);
		req.setHeader(header);

		try {
			Response<EmptyResponseBody> resp = mPrinter.reqFormFeed(req);
			// The raw status code is passed through unchanged. The caller decides which codes mean
			// success.
			ret = resp.getStatusCode();
		} catch (IOException e) {
			Logger.w("IOException");	
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
		
	}

	
	/**
	 * Make the screen request.
	 * @param body
	 * 			Request body.
	 * @param authToken
	 * 			One-shot authentication token; may be null.
	 * @return 
	 * 			Response Status Code.
	 */
	public int reqScreen(CreateScreenRequestBody body, String authToken){
		// The body is dereferenced before the try block, so a null body throws
		// NullPointerException to the caller instead of returning 400.
		Logger.d(body.getTargetScreen());
		int ret = HttpURLConnection.HTTP_BAD_REQUEST;
	
		String appId = SmartSDKApplication.getProductId();
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		// The one-shot token header is added only when a token is given. A null token sends the
		// request without it.
		if(authToken != null){
			header.put("X-SS-OneshotAuthToken", authToken);
		} 
		
		Request<CreateScreenRequestBody> req = new Request<CreateScreenRequestBody>();
		req.setBody(body);
		req.setHeader(header);
		
		try {
			Response<EmptyResponseBody> resp = mPrinter.reqScreen(req);
			ret = resp.getStatusCode();
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}
	
	
	/**
	 * Make the suspend request of extensional print multi-copy job.
	 * @param body
	 * 			Request body.
	 * @return 
	 * 			Response Status Code.
	 */
	public int reqPrtJobSuspend(CreateCurrentJobsRequestBody body){
		Logger.d();
		// An exception also yields 400 here, the same value as a rejected request.
		int ret = HttpURLConnection.HTTP_BAD_REQUEST;
		
		String appId = SmartSDKApplication.getProductId();
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		Request<CreateCurrentJobsRequestBody> req = new Request<CreateCurrentJobsRequestBody>();
		req.setBody(body);
		req.setHeader(header);
		
		try {
			Response<EmptyResponseBody> resp = mPrinter.reqPrtJobSuspend(req);
			ret = resp.getStatusCode();
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}
	
	
	/**
	 * Make the operation request to current jobs.
	 * @param body
	 * 			Request body.
	 * @param currentJobId
	 * 			ID of current job.
	 * @param authToken
	 * 			One-shot authentication token; may be null.
	 * @return 
	 * 			Response Status Code.
	 */
	public int reqCurrentJobOperation(CreateCurrentJobsJobIdRequestBody body, String currentJobId, String authToken){
		Logger.d();
		int ret = HttpURLConnection.HTTP_BAD_REQUEST;
		
		String appId = SmartSDKApplication.getProductId();
		
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");
		
		// A null token omits the header. The job ID goes to the facade separately from the body.
		if(authToken != null){
			header.put("X-SS-OneshotAuthToken", authToken);
		} 
		
		Request<CreateCurrentJobsJobIdRequestBody> req = new Request<CreateCurrentJobsJobIdRequestBody>();
		req.setBody(body);
		req.setHeader(header);
		
		try {
			Response<EmptyResponseBody> resp = mPrinter.reqCurrentJobOperation(req, currentJobId);
			ret = resp.getStatusCode();
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}

		return ret;
	}	
	
	/**
	 * Make the disp_on/disp_off screen request.
	 * @param dispInfo
	 * 			TRUE: disp_on; FALSE: disp_off
	 * @return 
	 * 			Returns true when Response Status is 202, and returns false otherwise.
	 */
	public boolean reqDispInfo(boolean dispInfo){
		boolean ret = false;
		
		String appId = SmartSDKApplication.getProductId();
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", appId);
		header.put("X-Target", "Internal");

		CreateDispInfoRequestBody body = new CreateDispInfoRequestBody();
		if(dispInfo)
		{
			body.setDispInfo("disp_on");
		}
		else
		{
			body.setDispInfo("disp_off");
		}
		
		Request<CreateDispInfoRequestBody> req = new Request<CreateDispInfoRequestBody>();
		req.setBody(body);
		req.setHeader(header);
		
		try {
			Response<EmptyResponseBody> resp = mPrinter.reqDispInfo(req);
			// disp_on and disp_off share one path. Only 202 returns true.
			if(resp.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED){
				ret = true;
			}
		} catch (IOException e) {
			Logger.w("IOException");
		} catch (InvalidResponseException e) {
			Logger.w("InvalidResponseException");
		}catch (Exception e) {
			Logger.w("Exception");
		}
		
		Logger.d(dispInfo + ":" + ret);
		return ret;
	}

	
	/**
	 * Operation state change event
	 */
	public void onReceiveAppEvent(String eventData) {
		Map<String, Object> data = null;
		
		// A null event, or one without a "data" member, is dropped silently and no listener is
		// called.
		if(eventData != null) 
		{
			Map<String, Object> jsondata = GenericJsonDecoder.decodeToMap(eventData);
			// The "data" member is assumed to be a JSON object. Any other type fails this cast
			// with ClassCastException.
			data = (Map<String, Object>) jsondata.get("data");
		}

		if (data != null) 
		{
			Logger.i(eventData);
			
			GetPrinterStatusResponseBody body = new GetPrinterStatusResponseBody(data);

			PrinterServiceAttributeSet notifySet = new HashPrinterServiceAttributeSet();

			addAttributesByResponse(notifySet, body);
			
			// The callback runs while the state lock is held. A remove or add call on another
			// thread waits until the listener returns, and a listener that blocks here stalls
			// registration changes.
			synchronized (mStateLockServiceListener) 
			{
				if(mStateServiceListener != null){
					mStateServiceListener.onChangePrinterServiceAttributes(notifySet);
				}
			}
		}
	}
	
	/**
	 * Information change event
	 */
	public void onReceiveInfoEvent(String eventData) {
		Map<String, Object> data = null;
		
		if(eventData != null) 
		{
			Map<String, Object> jsondata = GenericJsonDecoder.decodeToMap(eventData);
			data = (Map<String, Object>) jsondata.get("data");
		}

		if (data != null) 
		{
			Logger.i();
			GetPrinterInfoResponseBody body = new GetPrinterInfoResponseBody(data);
			
			PrinterServiceAttributeSet notifySet = new HashPrinterServiceAttributeSet();

			addAttributesByResponse(notifySet, body);
			
			// for Information event
			synchronized (mInfoLockServiceListener) 
			{
				if(mInfoServiceListener != null){
					mInfoServiceListener.onChangePrinterServiceAttributes(notifySet);
				}
			}
		}
	}
	
	/**
	 * Connection state change event
	 */
	public void onReceiveConnectState() {
		// The info listener is notified before the state listener. Each one reads the receiver's
		// connect state separately, so the two can see different values if the state changes in
		// between.
		synchronized (mInfoLockServiceListener) {
			if(mInfoServiceListener != null) {
				mInfoServiceListener.onChangeConnectState(mPrinterAsyncEventReceiver.getAsyncConnectState());
			}
		}
		// for State event
		synchronized (mStateLockServiceListener) {
			if(mStateServiceListener != null) {
				mStateServiceListener.onChangeConnectState(mPrinterAsyncEventReceiver.getAsyncConnectState());
			}
		}
	}

	/**
	 * Only fields present in the status body are added. A null body or null fields leave the set
	 * unchanged, so listeners get only the values carried by this event.
	 */
	public static void addAttributesByResponse(PrinterServiceAttributeSet attributes,	GetPrinterStatusResponseBody body) 
	{
		if(body != null){
			if(body.getPrinterStatus() != null){
				attributes.add(PrinterState.fromString(body.getPrinterStatus()));
			}
			
			if(body.getPrinterStatusReasons() != null){
				attributes.add(PrinterStateReasons.convertFrom(body.getPrinterStatusReasons()));
			}
			
			if(body.getOccuredErrorLevel() != null){
				attributes.add(OccuredErrorLevel.fromString(body.getOccuredErrorLevel()));
			}
		}
	}

	/**
	 * Each info field is added only when the event carries it. A null body adds nothing, so a
	 * notification may contain any subset of these attributes.
	 */
	public static void addAttributesByResponse(PrinterServiceAttributeSet attributes,
			GetPrinterInfoResponseBody body)
	{
		if(body != null)
		{
			if (body.getEventDetail() != null) 
			{
				Logger.d(""+ body.getEventDetail());
				attributes.add(EventDetail.fromString( body.getEventDetail() ));
			}

			if (body.getPrinterMessageInfo() != null) 
			{
				Logger.d(""+ body.getPrinterMessageInfo());
				attributes.add(PrinterMessageInfo.getInstance( body.getPrinterMessageInfo() ));
			}

			if (body.getPrinterErrorInfo() != null) 
			{
				Logger.d(""+ body.getPrinterErrorInfo());
				attributes.add(PrinterErrorInfo.getInstance( body.getPrinterErrorInfo() ));
			}

			if (body.getPrinterWarningInfo() != null) 
			{
				Logger.d(""+ body.getPrinterWarningInfo());
				attributes.add(PrinterWarningInfo.getInstance( body.getPrinterWarningInfo() ));
			}

			if (body.getInputTraysInfo() != null) 
			{
				Logger.d(""+ body.getInputTraysInfo());
				attributes.add(PrinterInputTraysInfo.getInstance( body.getInputTraysInfo() ));
			}

			if (body.getCurrentInputTrayInfo() != null) 
			{
				Logger.d(""+ body.getCurrentInputTrayInfo());
				attributes.add(CurrentInputTrayInfo.getInstance( body.getCurrentInputTrayInfo() ));
			}

			if (body.getCurrentJobInfo() != null) 
			{
				attributes.add(CurrentJobInfo.getInstance( body.getCurrentJobInfo() ));
			}

			if (body.getJobCopiesInfo() != null) 
			{
				Logger.d(""+ body.getJobCopiesInfo());
				attributes.add(JobCopiesInfo.getInstance( body.getJobCopiesInfo() ));
			}

			if (body.getEmulationInfo() != null) 
			{
				Logger.d(""+ body.getEmulationInfo());
				attributes.add(EmulationInfo.getInstance( body.getEmulationInfo() ));
			}

			if (body.getFreeMessageInfo() != null) 
			{
				attributes.add(FreeMessageInfo.getInstance( body.getFreeMessageInfo() ));
			}

			if (body.getDialogStatusInfo() != null) 
			{
				Logger.d(""+ body.getDialogStatusInfo());
				attributes.add(DialogStatusInfo.getInstance( body.getDialogStatusInfo() ));
			}

			if (body.getPaperAlertInfo() != null) 
			{
				Logger.d(""+ body.getPaperAlertInfo());
				attributes.add(PaperAlertInfo.getInstance( body.getPaperAlertInfo() ));
			}

			if (body.getChargeDeviceStatusInfo() != null) 
			{
				Logger.d(""+ body.getChargeDeviceStatusInfo());
				attributes.add(ChargeDeviceStatusInfo.getInstance( body.getChargeDeviceStatusInfo() ));
			}

			if (body.getJobresetDialogInfo() != null) 
			{
				Logger.d(""+ body.getJobresetDialogInfo());
				attributes.add(JobresetDialogInfo.getInstance( body.getJobresetDialogInfo() ));
			}

			if (body.getScreenTransitionInfo() != null) 
			{
				Logger.d(""+ body.getScreenTransitionInfo());
				attributes.add(ScreenTransitionInfo.getInstance( body.getScreenTransitionInfo() ));
			}
		}
	}
	
	/**
	 * This stops the receiver thread without clearing the listeners. Any registered listeners stay
	 * in place.
	 */
	public void stopReceiver()
	{
		if(mPrinterAsyncEventReceiver != null)
		{
			mPrinterAsyncEventReceiver.stopThread();
		}
	}
}
