/*
 * Acts as the process-wide application object for a printer app. onCreate publishes the instance
 * through getInstance and registers listeners for auth, system and job-stop events. It then calls
 * init, which creates the data holders and the auto-reset timer. Activities share flags such as
 * foreground status, panel state, power mode and the launch-notification flag through accessors
 * that lock on this instance. Auth events are copied into the auth setting holder, job-stop events
 * start or stop the auto-reset timer, and several methods send broadcast intents for launch,
 * counter increments and the help service.
 */
package jp.co.velralio.advop.simpleprinter.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer;
import jp.co.velralio.advop.ssdk.function.common.impl.JobStopEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.JobStopEventReceiver;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventReceiver;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;

public class SimplePrinterApplication extends SmartSDKApplication {
	/**
	 * Assigned in onCreate, so getInstance returns null until the platform has created the
	 * application.
	 */
	private static SimplePrinterApplication mApli = null;
	private PrinterService mPrinterService;
	private SystemDataHolder mSystemDataHolder;
	private AuthEventListenerImpl mAuthEventListener;
	private SystemEventReceiver mSystemEventReceiver;
	private AutoResetTimer mAutoResetTimer;
	private AuthSettingDataHolder mAuthSettingDataHolder;
	private ConfigurationDataHolder mConfigurationDataHolder;
	private JobInfoDataHolder mJobInfoDataHolder;
	private JobStopEventReceiver mJobStopEventReceiver;
	private boolean mApliForegroundStatus = false;
	/**
	 * Starts true so the first sendNotifyLaunch broadcasts, unless the panel state suppresses it.
	 */
	private boolean mSendNotifyLaunchFlag = true;
	/**
	 * Starts at -1; sendNotifyLaunch treats only values above zero as a panel being shown, so -1
	 * and 0 both let the broadcast through.
	 */
	private int mPanelState = -1;
	private boolean mWaitOnLineTask = false;
	/**
	 * Reset to -1 by init as well, so -1 marks that no result has been recorded yet.
	 */
	private int mNotifyForegroundAppResult = -1;
	private boolean mJobStopAllDisp = false;
	private boolean mCountPanelOn = false;
	private int mPowerMode = SystemEventListener.PowerMode.UNKNOWN;
	private boolean mButtonClickStatus = false;

	/**
	 * Passed as the app type by the four-argument setAppStat overload.
	 */
	static final int APP_TYPE_PRINTER = 3;
	static final String NOTIFY_LAUNCH = "jp.co.velralio.isdk.sdkservice.system.AppCounter.NOTIFY_LAUNCH";
	static final String COUNT_UP = "jp.co.velralio.isdk.sdkservice.system.AppCounter.COUNT_UP";
	/**
	 * Counter indices sent as the COUNTER_INDEX extra by sendCountUp.
	 */
	public static final int FORM_FEED_COUNTER = 0;
	public static final int EMULATION_COUNTER = 1;
	static final String HELP_SERVICE_APP_START = "jp.co.velralio.advop.helpservice.APP_START";
	static final String HELP_SERVICE_APP_END = "jp.co.velralio.advop.helpservice.APP_END";
	static final String HELP_SERVICE_HELP_INFO_RES = "jp.co.velralio.advop.helpservice.HELP_INFO_RES";
	static final String DISP_STATE_INFO_APP = "jp.co.velralio.advop.stateinfo.DISP_STATE_INFO_APP";

	public static SimplePrinterApplication getInstance() {
		return mApli;
	}

	@Override
	public void onCreate() {
		Logger.b();
		super.onCreate();

		// Published before any listener is registered, so callbacks can already reach the instance
		// through getInstance.
		mApli = this;
		setIsCountPanelOn(false);

		// Load the AsyncTask class on the main thread
		try {
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			Logger.w("ClassNotFoundException");
		}

		mAuthEventListener = new AuthEventListenerImpl();
		getAuthEventReceiver().addEventListener(mAuthEventListener);

		// Must be assigned before the next line, because getSystemEventReceiver returns this field
		// and would otherwise give null.
		mSystemEventReceiver = new SystemEventReceiver();
		getSystemEventReceiver().addEventListener(mSystemEventListener);

		mJobStopEventReceiver = new JobStopEventReceiver();
		mJobStopEventReceiver
				.setJobStopEventListener(new JobStopEventListener() {

					@Override
					public void onJobStopEvent(JobStopEventReceiver.JobStopEvent jobstopEvent) {
						// Stop-all suppresses the next launch notification and restarts the timer
						// with no reason argument.
						if (JobStopEventReceiver.JobStopEvent.JOB_STOP_ALL_EVENT
								.equals(jobstopEvent)) {
							setNotifyLaunchFlag(false);
							mAutoResetTimer.startTimer();
						} else if (JobStopEventReceiver.JobStopEvent.JOB_STOP_ALL_DISP_ON
								.equals(jobstopEvent)) {
							// Display on and display off are paired: on stops the timer with
							// RESET_STOP_ALL_JOB_STOP, and off starts it again with the same
							// reason.
							mJobStopAllDisp = true;
							mAutoResetTimer.stopTimer(AutoResetTimer.ResetStopReason.RESET_STOP_ALL_JOB_STOP);
						} else if(JobStopEventReceiver.JobStopEvent.JOB_STOP_ALL_DISP_OFF
								.equals(jobstopEvent)){
							mJobStopAllDisp = false;
							mAutoResetTimer.startTimer(AutoResetTimer.ResetStopReason.RESET_STOP_ALL_JOB_STOP);
						}else if (JobStopEventReceiver.JobStopEvent.JOB_STOP_EVENT
								.equals(jobstopEvent)) {
							mAutoResetTimer.startTimer();
						}
					}
				});
		init();
	}

	/**
	 * Each holder is created only when its field is null, so repeated calls keep existing objects.
	 * The foreground-app result is reset to -1 on every call.
	 */
	private void init() {
		if (mSystemDataHolder == null) {
			mSystemDataHolder = new SystemDataHolder();
		}
		if (mAutoResetTimer == null) {
			mAutoResetTimer = new AutoResetTimer(mHandler);
		}
		if (mAuthSettingDataHolder == null) {
			mAuthSettingDataHolder = new AuthSettingDataHolder();
		}
		if (mConfigurationDataHolder == null) {
			mConfigurationDataHolder = new ConfigurationDataHolder();
		}
		if (mJobInfoDataHolder == null) {
			mJobInfoDataHolder = new JobInfoDataHolder();
		}
		synchronized (this) {
			mNotifyForegroundAppResult = -1;
		}
	}

	public void setPrinterService(PrinterService printerService) {
		synchronized (this) {
			this.mPrinterService = printerService;
		}
	}

	public PrinterService getPrinterService() {
		synchronized (this) {
			return mPrinterService;
		}
	}

	public SystemDataHolder getSystemDataHolder() {
		return mSystemDataHolder;
	}

	public AuthSettingDataHolder getAuthSettingDataHolder() {
		return this.mAuthSettingDataHolder;
	}

	public ConfigurationDataHolder getConfigurationDataHolder() {
		return mConfigurationDataHolder;
	}

	public JobInfoDataHolder getJobInfoDataHolder() {
		return this.mJobInfoDataHolder;
	}

	@Override
	public SystemEventReceiver getSystemEventReceiver() {
		return mSystemEventReceiver;
	}

	@Override
	public AutoResetTimer getAutoResetTimer() {
		return mAutoResetTimer;
	}

	/**
	 * Fills in APP_TYPE_PRINTER (3) and delegates to the base class overload.
	 */
	public void setAppStat(String activityName, int stat, String errMessage,
			int errType) {
		setAppStat(APP_TYPE_PRINTER, activityName, stat, errMessage, errType);
	}

	public void setApliForegroundStatus(boolean status) {
		synchronized (this) {
			mApliForegroundStatus = status;
		}
	}

	public boolean getApliForegroundStatus() {
		synchronized (this) {
			return mApliForegroundStatus;
		}
	}

	public void setNotifyLaunchFlag(boolean flag) {
		synchronized (this) {
			mSendNotifyLaunchFlag = flag;
			Logger.d(flag + "");
		}
	}

	public boolean getNotifyLaunchFlag() {
		synchronized (this) {
			return mSendNotifyLaunchFlag;
		}
	}

	/**
	 * Worked cases: if the flag is false, it is set to true and nothing is sent. If the flag is
	 * true and the panel state is 2, the count panel is marked on and nothing is sent. If the flag
	 * is true and the panel state is -1, the NOTIFY_LAUNCH broadcast goes out carrying this
	 * package name.
	 */
	public void sendNotifyLaunch() {
		// A suppressed launch notification only re-arms the flag
		if (!getNotifyLaunchFlag()) {
			setNotifyLaunchFlag(true);
			return;
		} else if (getPanelState() > 0) {
			setIsCountPanelOn(true);
			return;
		}

		Intent intent = new Intent(NOTIFY_LAUNCH);
		intent.putExtra("PACKAGE_NAME", getPackageName());
		sendBroadcast(intent);
		Logger.i();
	}

	/**
	 * The index is expected to be FORM_FEED_COUNTER or EMULATION_COUNTER, but any int is passed
	 * through unchecked.
	 */
	public void sendCountUp(int counterIndex) {
		Intent intent = new Intent(COUNT_UP);
		intent.putExtra("PACKAGE_NAME", getPackageName());
		intent.putExtra("COUNTER_INDEX", counterIndex);
		sendBroadcast(intent);
		Logger.i(counterIndex + "");
	}

	public void setPanelState(int state) {
		synchronized (this) {
			mPanelState = state;
		}
	}

	public int getPanelState() {
		synchronized (this) {
			return mPanelState;
		}
	}

	public void setPowerMode(int mode) {
		synchronized (this) {
			mPowerMode = mode;
		}
	}

	public int getPowerMode() {
		synchronized (this) {
			return mPowerMode;
		}
	}

	public boolean getWaitOnLineTask() {
		synchronized (this) {
			return mWaitOnLineTask;
		}
	}

	public void setWaitOnLineTask(boolean flag) {
		synchronized (this) {
			mWaitOnLineTask = flag;
		}
	}

	public void setNotifyForegroundAppResult(int code) {
		synchronized (this) {
			this.mNotifyForegroundAppResult = code;
		}
	}

	public int getNotifyForegroundAppResult() {
		synchronized (this) {
			return mNotifyForegroundAppResult;
		}
	}

	public boolean getJobStopAllDisp() {
		synchronized (this) {
			return mJobStopAllDisp;
		}
	}

	/**
	 * Logs the new value while still holding the lock, so log order matches the order of writes.
	 */
	public void setIsCountPanelOn(boolean isCountPanelOn) {
		synchronized (this) {
			Logger.i(isCountPanelOn + "");
			mCountPanelOn = isCountPanelOn;
		}
	}

	public boolean isCountPanelOn() {
		synchronized (this) {
			return mCountPanelOn;
		}
	}

	public void setButtonClickStatus(boolean status) {
		synchronized (this) {
			mButtonClickStatus = status;
		}
	}

	public boolean getButtonClickStatus() {
		synchronized (this) {
			return mButtonClickStatus;
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

		}
	};

	/**
	 * Registered in onCreate; its callback has an empty body, so system events reach it but change
	 * no state here.
	 */
	private SystemEventListener mSystemEventListener = new SystemEventListener() {

		@Override
		public void onReceiveSystemEvent(SystemEvent event, Bundle data) {

		}

	};

	/**
	 * Copies each auth bundle into the auth setting holder. The null checks cover events that
	 * arrive before init creates the holder, since this listener is registered before init runs.
	 */
	class AuthEventListenerImpl implements AuthEventListener {

		@Override
		public void onReceiveAuthSetting(Bundle map) {
			if (mAuthSettingDataHolder != null) {
				mAuthSettingDataHolder.setAuthSetting(map);
			}
		}

		@Override
		public void onReceiveAuthSettingDetail(Bundle map) {
			if (mAuthSettingDataHolder != null) {
				mAuthSettingDataHolder.setAuthSettingDetail(map);
			}
		}

		@Override
		public void onReceiveAuthState(Bundle map) {
			if (mAuthSettingDataHolder != null) {
				mAuthSettingDataHolder.setAuthState(map);
			}
			Logger.i();
		}

		@Override
		public void onReceiveLoginUserInfo(Bundle map) {
			if (mAuthSettingDataHolder != null) {
				mAuthSettingDataHolder.setLoginUserInfo(map);
			}
		}

		@Override
		public void onReceiveOneShotAuth(Bundle map) {
			// A successful one-shot auth stores the bundle and starts the one-shot timer, while a
			// failed one clears the stored state. In both cases the timer is then restarted with
			// the RESET_STOP_ONE_SHOT reason.
			if (map.getBoolean("RESULT")) {
				mAuthSettingDataHolder.setOneShotAuthState(map);
				getAutoResetTimer().startOneShotTimer();
			} else {
				mAuthSettingDataHolder.setOneShotAuthState(null);
			}
			getAutoResetTimer()
					.startTimer(AutoResetTimer.ResetStopReason.RESET_STOP_ONE_SHOT);
			// Concatenates the boolean with the REASON string, giving for example "trueOK" with no
			// separator.
			Logger.i(map.getBoolean("RESULT") + map.getString("REASON"));
		}

		@Override
		public void onReceiveCancelOneShotAuth(Bundle map) {
			// The stored one-shot state is cleared only when the cancel succeeded; on failure it
			// is kept.
			if (map.getBoolean("RESULT")) {
				mAuthSettingDataHolder.setOneShotAuthState(null);
			}
			Logger.i(map.getBoolean("RESULT") + "");
		}

		/**
		 * Cancel-auth events are accepted but have an empty body.
		 */
		@Override
		public void onReceiveCancelAuth(Bundle map) {

		}

	}

	/**
	 * The help-service intents use the lowercase key "package_name", unlike the "PACKAGE_NAME" key
	 * in the counter intents.
	 */
	public void sendHelpServiceAppStart() {
		Intent intent = new Intent(HELP_SERVICE_APP_START);
		intent.putExtra("package_name", getPackageName());
		sendBroadcast(intent);
		Logger.i();
	}
	
	public void sendHelpServiceAppEnd() {
		Intent intent = new Intent(HELP_SERVICE_APP_END);
		intent.putExtra("package_name", getPackageName());
		sendBroadcast(intent);
		Logger.i();
	}

	public void sendHelpServiceHelpInfoRes() {
		Intent intent = new Intent(HELP_SERVICE_HELP_INFO_RES);
		intent.putExtra("package_name", getPackageName());
		// The app identifier sent to the help service is the fixed string "printer".
		intent.putExtra("app_id", "printer");
		sendBroadcast(intent);
		Logger.i();
	}
}
