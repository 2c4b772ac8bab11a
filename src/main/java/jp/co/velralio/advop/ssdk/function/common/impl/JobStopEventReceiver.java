/*
 * Answers job-stop queries from other system components and tells an optional listener about them.
 * The constructor registers for three actions without requiring a sender permission. For the two
 * queries, onReceive acts only when the package extra names this app: it writes a result extra and
 * aborts the broadcast. Stop-screen display notices go to the listener without a package check.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

public class JobStopEventReceiver extends BroadcastReceiver {
	static final String ALL_JOB_STOP_SCREEN_ASK = "jp.co.velralio.advop.legacyappmanager.ALL_JOB_STOP_SCREEN_ASK";
	static final String JOB_STOP_KEY_ACCEPT_ASK = "jp.co.velralio.advop.monitorservice.JOB_STOP_KEY_ACCEPT_ASK";
	static final String DISP_STOP_INFO = "jp.co.velralio.advop.legacyappmanager.DISP_STOP_INFO";

	/**
	 * Only the exact disp value "on" maps to JOB_STOP_ALL_DISP_ON; any other value, including a
	 * missing one, maps to JOB_STOP_ALL_DISP_OFF.
	 */
	static final String DISP_ON = "on";
	static final String DISP_OFF = "off";

	public enum JobStopEvent{
		JOB_STOP_ALL_EVENT,
		JOB_STOP_EVENT,
		JOB_STOP_ALL_DISP_ON,
		JOB_STOP_ALL_DISP_OFF,
	}

	/**
	 * ALL_JOB_STOP_SCREEN_ASK, JOB_STOP_KEY_ACCEPT_ASK, DISP_STOP_INFOのフィルタを登録.
	 */
	public JobStopEventReceiver() {
		if(SmartSDKApplication.getContext()!=null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ALL_JOB_STOP_SCREEN_ASK);
			filter.addAction(JOB_STOP_KEY_ACCEPT_ASK);
			filter.addAction(DISP_STOP_INFO);
			// A null permission accepts these broadcasts from any sender.
			SmartSDKApplication.getContext().registerReceiver(this, filter, null, null);
		}
	}

	/**
	 * Set after construction through setJobStopEventListener; while it is null, queries still get
	 * their result and abort, but no callback runs.
	 */
	JobStopEventListener mJobStopEventListener = null;

	/**
	 * インテントを受信する.
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String action = intent.getAction();

		// Broadcasts without extras are only logged.
		if (extras != null) {
			if(ALL_JOB_STOP_SCREEN_ASK.equals(action)){
				Logger.d("ALL_JOB_STOP_SCREEN_ASK");
				String enable_screen_package_name = extras.getString("enable_screen_package_name");
				// A query naming another package gets no result and is not aborted here.
				if(SmartSDKApplication.getContext().getPackageName().equals(enable_screen_package_name)) {
					Bundle retExtras = new Bundle();
					// The all-job-stop screen query is always answered with false.
					retExtras.putBoolean("result", false);
					setResultExtras(retExtras);
					// Aborting after setting the extras keeps later receivers from getting the
					// ordered broadcast, while the result stays for the sender.
					abortBroadcast();
					if(mJobStopEventListener!=null){
						mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_ALL_EVENT);
					}
				}
			}else if(JOB_STOP_KEY_ACCEPT_ASK.equals(action)){
				Logger.d("JOB_STOP_KEY_ACCEPT_ASK");
				String package_name = extras.getString("package_name");
				if(SmartSDKApplication.getContext().getPackageName().equals(package_name)) {
					Bundle retExtras = new Bundle();
					// Answers with the app's job-stop setting as read at the moment the query
					// arrives.
					boolean enable = SmartSDKApplication.getJobStopEnable();
					retExtras.putBoolean("result", enable);
					setResultExtras(retExtras);
					abortBroadcast();

					//ジョブ停止を受け付けないときはビープ音
					if(!enable) {
						Buzzer.play(Buzzer.REFUSE);
					}

					if(mJobStopEventListener!=null){
						// The listener is told whether the stop was accepted or refused.
						mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_EVENT);
					}
				}
			} else if (DISP_STOP_INFO.equals(action)) {
				if (mJobStopEventListener != null) {
					String disp = extras.getString("disp");
					if (DISP_ON.equals(disp)) {
						mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_ALL_DISP_ON);
					} else {
						mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_ALL_DISP_OFF);
					}
				}
			}
		}

		Logger.i("action = " + "[" + action + "]");
	}

	public void setJobStopEventListener(JobStopEventListener jobStopEventListener){
		mJobStopEventListener = jobStopEventListener;
	}
}
