/*
 * Gets the SDK service's API version string through an ordered broadcast and compares other
 * versions against it. requestApiVersion closes mVersionCondition and sends the broadcast. The
 * static GetAPIReceiver finds this object through the application, stores the VERSION extra via
 * doGetAPIVersion and reopens the condition. getAPIVersion waits on that condition and sends a
 * request when no version is known yet; doNotifyPanelBooted also sends one.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.text.TextUtils;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

public class SDKVersion {

	private static final String TAG = "KC:SDKVer";

	private static final String ACTION_NOTIFY_PANEL_BOOTED = "jp.co.velralio.isdk.sdkservice.system.SystemManager.NOTIFY_PANEL_BOOTED";
	private static final String ACTION_GET_API_VERSION = "jp.co.velralio.isdk.sdkservice.common.GET_API_VERSION";
	private static final String SDK_SERVICE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";
	private static final String EXTRAS_VERSION = "VERSION";
	/**
	 * Timeout in milliseconds for each wait in getAPIVersion.
	 */
	private static final int WAIT_TIME = 5000;
	/**
	 * Lowest API version for which isSupportedOneway returns true.
	 */
	private static final String VERSION_2_12_02 ="2.12.02";

	private final SmartSDKApplication mApplication;
	/**
	 * Starts open, meaning no request is pending; requestApiVersion closes it and GetAPIReceiver
	 * opens it when the reply comes.
	 */
	private final ConditionVariable mVersionCondition = new ConditionVariable(true);
	/**
	 * Null until a reply supplies VERSION; written under this object's lock in doGetAPIVersion.
	 */
	private String version = null;

	public SDKVersion(SmartSDKApplication application) {
		mApplication = application;
	}

	/**
	 * APIバージョンを返します。
	 * @return APIバージョン
	 */
	public String getAPIVersion(){

		long start = System.currentTimeMillis();
		// The first pass waits for any pending request, then sends one if the version is still
		// null; the second pass waits up to 5 s for that reply. Example: with no version and
		// nothing pending, pass one returns at once and sends, and pass two waits for
		// GetAPIReceiver. A timeout in either pass ends the loop, and the version is returned as
		// it stands, possibly null.
		for(int i=0; i<2; i++) {
			boolean ret = mVersionCondition.block(WAIT_TIME);
			if(!ret){
				Logger.i("getAPIVersion(): timeout!!");
				break;
			}else{
				if(version == null) {
					requestApiVersion();
				}
			}
		}
		long elapsed=System.currentTimeMillis()-start;
		Logger.i(version+" "+elapsed+"ms");
		return version;
	}

	/**
	 * 1方向に対応しているかを返します。
	 * @return APIバージョンがVERSION_2_12_02以上の場合はtrue
	 */
	public synchronized boolean isSupportedOneway(){
		// A null or empty version converts to no numbers, which compare as zeros, so the answer is
		// false until a version is known. Example: "2.12.2" compares equal to "2.12.02", because
		// "02" parses to 2, and gives true.
		return compareVersion(VERSION_2_12_02, version)<=0;
	}

	/**
	 * バージョン文字列の比較。バージョン文字列はMajor.Minor.Microのような桁であり、数値を'.'で区切った文字列で構成される。<br/>
	 * 本メソッドは各数値の順番に比較する。<br/>
	 * 例:<br/>
	 * "1.2.1"と"2" ..."1.2.1" &lt; "2"とみなす<br/>
	 * "1.2.1"と"1.2"... "1.2.1" &gt; "1.2"とみなす<br/>
	 * "1.2"と"1.2.1"... "1.2" &lt; "1.2.1"とみなす<br/>
	 * @param v1 v1<br/>
	 * @param v2 v2<br/>
	 * @return v1 &gt; v2の場合は1、v1 &lt; v2の場合は-1、v1==v2の場合は0。
	 */
	private int compareVersion(String v1, String v2){
		int[] t1 = convertVersion(v1);
		int[] t2 = convertVersion(v2);
		// The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal.
		int maxlen = Math.max(t1.length, t2.length);
		int ret = 0;
		for(int i=0;i<maxlen;i++){
			int m1 = (i<t1.length?t1[i]:0);
			int m2 = (i<t2.length?t2[i]:0);
			if(m1>m2){
				ret = 1;
				break;
			}
			if(m1<m2){
				ret = -1;
				break;
			}
		}
		return ret;
	}

	private int[] convertVersion(String version){
		int numbers[];
		if (TextUtils.isEmpty(version)){
			numbers = new int[0];
		}else {
			// split takes a regex, so the dot is escaped; a part that is not an integer, such as
			// "3a" or the empty part in "1..2", becomes 0.
			String parts[] = version.split("\\.");
			numbers = new int[parts.length];
			for (int i = 0; i < numbers.length; i++) {
				try {
					numbers[i] = Integer.parseInt(parts[i]);
				} catch (NumberFormatException e) {
					numbers[i] = 0;
				}
			}
		}
		return numbers;
	}

	/**
	 * APIバージョン取得のブロードキャストを送ります。
	 */
	private void requestApiVersion(){
		Logger.i();
		// Closing before sending makes getAPIVersion's waits block until GetAPIReceiver reopens
		// the condition.
		mVersionCondition.close();
		BroadcastReceiver receiver = new GetAPIReceiver();
		Intent getver = new Intent(ACTION_GET_API_VERSION);
		Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());
		// GetAPIReceiver is the final result receiver: it runs once after all other receivers, on
		// the result looper, and reads the result extras they set.
		mApplication.sendOrderedBroadcast(getver, SDK_SERVICE_SEND_CMD_PERMISSION, receiver, handler, Activity.RESULT_OK, null, null);
	}

	/**
	 * The context and intent are unused; any panel-booted notice starts a new request.
	 */
	public void doNotifyPanelBooted(Context context, Intent intent){
		requestApiVersion();
	}

	/**
	 * APIバージョンを取得します。
	 * @param context
	 * @param extras
	 */
	private synchronized void doGetAPIVersion(Context context, Bundle extras){
		if(extras==null){
			Logger.i("doGetAPIVersion: failure.");
			return;
		}
		// The default is null, so a reply bundle without VERSION sets version back to null.
		version = extras.getString(EXTRAS_VERSION,null);
		if(TextUtils.isEmpty(version)){
			Logger.i("doGetAPIVersion: VERSION is empty.");
		}
	}

	private static class GetAPIReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A static class holds no reference to SDKVersion and reaches it through the
			// application object.
			SmartSDKApplication app = (SmartSDKApplication)SmartSDKApplication.getContext();
			SDKVersion sdk =app.getSDKVersion();
			// getResultExtras(true) returns an empty bundle when no receiver set one, so
			// doGetAPIVersion then stores null.
			sdk.doGetAPIVersion(context, getResultExtras(true));
			// Opened only after doGetAPIVersion has stored the version, so getAPIVersion's waiters
			// resume after the update.
			sdk.mVersionCondition.open();
		}

	}
}
