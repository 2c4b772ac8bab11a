/*
 * Lets the app subscribe to configuration-change broadcasts from the SDK service and passes the
 * extras of each one to a listener. The constructor registers this object for the config-change
 * action. startReceiver then registers a second, inner receiver for connect-state broadcasts on
 * its own handler thread. It keeps broadcasting an enable request until that inner receiver opens
 * mConnectState, blocking its caller while it waits. endReceiver sends the disable request and
 * removes both registrations and the thread; mConnectState and mConnectStateErrorCode are shared
 * across the two threads.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

public class ConfigChangeEventReceiver extends BroadcastReceiver
{
    /**
     * Action this object is registered for in the constructor; every matching broadcast reaches
     * onReceive below.
     */
    private static final String ACTION_CONFIG_CHANGE_EVENT =
    		"jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.CONFIG_CHANGE_EVENT";
    /**
     * Connect-state action handled by the inner receiver that startReceiver creates, not by this
     * object.
     */
    private static final String ACTION_SYSTEM_CONNECT_STATE = "jp.co.velralio.isdk.sdkservice.system.AsyncConnection.CONNECT_STATE";
    /**
     * Permission a connect-state sender must hold for the inner receiver to accept its broadcast.
     */
    public final static String SDK_SERVICE_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";
    /**
     * Action of the request that setEventSetting builds, carrying the PRODUCT_ID and
     * RECEIVE_SETTING extras.
     */
    private static final String RECEIVE_CONFIG_CHANGE_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.RECEIVE_CONFIG_CHANGE_EVENT";
    /**
     * Permission a config-change sender must hold before the constructor's registration delivers
     * its broadcast.
     */
    private static final String PRIVATE_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";
    /**
     * Permission a receiver must hold to get the enable or disable request sent by
     * setEventSetting.
     */
    private static final String PRIVATE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String RECEIVE_SETTING = "RECEIVE_SETTING";

    /**
     * Cleared by endReceiver only when the disable request was sent; after that onReceive forwards
     * nothing.
     */
    private ConfigChangeEventListener mConfigChangeEventListener;
    /**
     * Null means the inner receiver is not registered, so repeated startReceiver calls reuse one
     * registration until endReceiver clears it.
     */
    private BroadcastReceiver mBroadcastReceiver = null;
    /**
     * Its looper runs the inner receiver's onReceive, so connect-state updates can arrive while
     * the thread calling startReceiver is blocked.
     */
    private HandlerThread mHandlerThread;

    /**
     * Closed means not connected; the inner receiver opens it when STATE is true, and
     * startReceiver blocks on it.
     */
    private ConditionVariable mConnectState = new ConditionVariable(false);
	/**
	 * Last ERROR_CODE from a connect-state broadcast; volatile because the handler thread writes
	 * it and startReceiver's loop reads it.
	 */
	private volatile int mConnectStateErrorCode = 0;

    public ConfigChangeEventReceiver(ConfigChangeEventListener listener) {
    	mConfigChangeEventListener = listener;
        // Registration happens during construction, so the listener can be called as soon as the
        // constructor returns.
        registerApplicationContext();
    }

	private void registerApplicationContext() {
        // With no application context nothing is registered here.
        if (SmartSDKApplication.getContext()!=null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_CONFIG_CHANGE_EVENT);
			SmartSDKApplication.getContext().registerReceiver(this, filter, PRIVATE_RECEIVE_PERMISSION, null);
		}
    }

	/**
	 * インテントを受信する.<br>
	 *
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Extras are null when the broadcast carries none, and the listener receives that null as
		// is.
		Bundle extras = intent.getExtras();
		if(mConfigChangeEventListener != null)
			mConfigChangeEventListener.onConfigChangeEvent(extras);
	}

	/**
	 * SDKServiceにイベント起動の設定を行います。
	 * @param isSetting
	 * @return
	 */
	private boolean setEventSetting(boolean isSetting){
		Logger.i("setEventSetting( " + isSetting + " )");
		// Returns false without sending when there is no application context; startReceiver then
		// stops retrying.
		if(SmartSDKApplication.getContext()!=null){
			Intent sendIntent = new Intent(RECEIVE_CONFIG_CHANGE_EVENT);
			sendIntent.putExtra(PRODUCT_ID, SmartSDKApplication.getProductId());
			sendIntent.putExtra(RECEIVE_SETTING, isSetting);

			Logger.d("send:" + sendIntent.toString());
			// True only means the broadcast was sent; startReceiver waits separately on the
			// connect-state condition for an outcome.
			SmartSDKApplication.getContext().sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);
			return true;
		}
		return false;
	}

	/**
	 * イベント起動の設定を行い、
	 * 接続状態通知を受けるBroadcastReceiverを作成します。
	 * BroadcastReceiverには{@link #ACTION_SYSTEM_CONNECT_STATE}のアクションに
	 * 対するインテントフィルタを付けて登録します。
	 */
	 public boolean startReceiver() {
        Logger.d();
        boolean ret = false;

        // Resets the condition and the error code first, so state left from an earlier run cannot
        // end the wait below at once.
        mConnectState.close();
		mConnectStateErrorCode = 0;
        if (SmartSDKApplication.getContext()!=null){
            // Skips creating a second thread and registration when an earlier call left one in
            // place.
            if(mBroadcastReceiver == null) {
                mHandlerThread = new HandlerThread("ConfigChangeEventReceiverThread");
                mHandlerThread.start();
                mBroadcastReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // A missing ERROR_CODE reads as 0.
                            mConnectStateErrorCode = extras.getInt("ERROR_CODE");
                            boolean state = extras.getBoolean("STATE", false);
                            // STATE true releases startReceiver's block; false closes the
                            // condition so later waits block again.
                            if(state){
                                mConnectState.open();
                            }else{
                                mConnectState.close();
                            }
                            Logger.i("SYSTEM_CONNECT_STATE:" + state);
                        }
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_SYSTEM_CONNECT_STATE);
                // Running on the handler thread's looper keeps this onReceive off the caller's
                // thread, which is blocked in the loop below.
                SmartSDKApplication.getContext().registerReceiver(mBroadcastReceiver, intentFilter, SDK_SERVICE_RECEIVE_PERMISSION, new Handler(mHandlerThread.getLooper()));
            }
            // Each pass resends the enable request and waits up to 100 ms, so the wait is bounded
            // at about 100 × 100 ms = 10 s plus send time. The loop ends early with true once
            // STATE opens the condition, and with false when no context is left to send or the
            // last error code is INVALID.
            for(int i = 0 ; i < 100 ; i++){
                if(!setEventSetting(true)){
                    Logger.d("setEventSetting(true):false");
                    break;
                }else{
                    if(mConnectState.block(100)) {
                        ret = true;
                        break;
                    }
                    // Checked only after a timed-out wait; an INVALID code from the connect-state
                    // broadcast stops further retries.
                    if(mConnectStateErrorCode == SystemEventListener.ErrorCode.INVALID){
						Logger.d("CONFIG_CHANGE_EVENT:INVALID");
                        break;
                    }
                }
            }
		}
		// False covers no context, a failed send, an INVALID code and all 100 waits timing out.
		return ret;
	}

	/**
	 * イベント起動の設定を解除し、自身のBroadcastReceiverの登録を解除します。
	 */
	public boolean endReceiver(){
		boolean ret = false;
		// This object is unregistered and the listener dropped only when the disable request could
		// be sent; the inner receiver and thread are removed either way.
		if((ret = setEventSetting(false))==true){
			SmartSDKApplication.getContext().unregisterReceiver(this);
			mConfigChangeEventListener = null;
		}

        if(mBroadcastReceiver != null){
            SmartSDKApplication.getContext().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        if(mHandlerThread!=null){
            // Quitting the looper stops any further connect-state callbacks.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mConnectState.close();
		// The result reports only whether the disable request was sent.
		return ret;
	}
}
