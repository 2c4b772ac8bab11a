/*
 * Connects this app to an SDK service for authentication through broadcasts. Command methods send
 * intents to the service. onReceive turns the service's notifications and replies into calls on
 * registered AuthEventListener objects. Incoming events are copied and posted to the application's
 * Handler, then fanned out to every listener in mListeners by the synchronized dispatch methods.
 * The query methods instead send an ordered broadcast and read the reply from
 * SDKServiceResultReceiver; on success they dispatch on the calling thread. Creating an instance
 * registers it through SmartSDKApplication.getContext(), so that context must already be set.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AbstractEventReceiver.SDKServiceResultReceiver;

public class AuthEventReceiver extends BroadcastReceiver {
    /**
     * Guarded by this object's monitor: add, remove and every dispatch method are synchronized.
     * The list is copy-on-write, so a listener may add or remove listeners, itself included, from
     * its callback.
     */
    final private List<AuthEventListener> mListeners = new CopyOnWriteArrayList<AuthEventListener>();

    private static final String SDK_SERVICE_AUTH_PREFIX = "jp.co.velralio.isdk.sdkservice.auth.";

    /**
     * Extra key holding a package name. Outgoing commands put this app's package here. onReceive
     * drops login-user-info results whose value is not this app's package.
     */
    private static final String PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * Command actions that this class sends. None of them is in the constructor's filter, so this
     * receiver never handles its own commands.
     */
    private static final String RECEIVE_AUTH_GET_SETTING_ACTION        = SDK_SERVICE_AUTH_PREFIX + "GET_AUTH_SETTING";   //対SdkService（問い合わせ）
    private static final String RECEIVE_AUTH_GET_SETTING_DETAIL_ACTION = SDK_SERVICE_AUTH_PREFIX + "GET_AUTH_SETTING_DETAIL";   //対SdkService（問い合わせ）
    private static final String RECEIVE_AUTH_GET_STATE_ACTION          = SDK_SERVICE_AUTH_PREFIX + "GET_AUTH_STATE";     //対SdkService（問い合わせ）
    private static final String RECEIVE_AUTH_DISPLAY_LOGIN_SCREEN_ACTION = SDK_SERVICE_AUTH_PREFIX + "DISPLAY_LOGIN_SCREEN";     //自アプリーSdkService間の通信
    private static final String RECEIVE_AUTH_LOCK_LOGOUT_ACTION        = SDK_SERVICE_AUTH_PREFIX + "LOCK_LOGOUT";     //対SdkService（問い合わせ）
    private static final String RECEIVE_AUTH_UNLOCK_LOGOUT_ACTION      = SDK_SERVICE_AUTH_PREFIX + "UNLOCK_LOGOUT";     //対SdkService（問い合わせ）

    /**
     * Notifications that the constructor subscribes to. onReceive forwards each one to the
     * dispatch method of the same kind.
     */
    private static final String AUTH_SETTING_CHANGED_ACTION     = SDK_SERVICE_AUTH_PREFIX + "SYS_NOTIFY_AUTH_SETTING_CHANGED";   //対SdkService（通知）
    private static final String AUTH_SETTING_DETAIL_CHANGED_ACTION     = SDK_SERVICE_AUTH_PREFIX + "SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL";   //対SdkService（通知）
    private static final String AUTH_STATE_CHANGED_ACTION       = SDK_SERVICE_AUTH_PREFIX + "SYS_NOTIFY_AUTH_STATE_CHANGED";     //対SdkService（通知）

    /**
     * Receiver permission passed by displayLoginScreen, reqOneshotAuth, reqCancelOneshotAuth and
     * setReceiveAuthDetailInfo. Receivers without it do not get those broadcasts.
     */
    private static final String PRIVATE_SEND_CMD_PERMISSION     = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

    private static final String PRIVATE_RECEIVE_PERMISSION      = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";

    /**
     * Sent by requestLoginUserInfo. The reply comes back as AUTH_RESULT_LOGIN_USER_INFO, which is
     * in the receive filter.
     */
    private static final String AUTH_REQUEST_LOGIN_USER_INFO     = SDK_SERVICE_AUTH_PREFIX + "REQUEST_LOGIN_USER_INFO";   // 対AuthService（要求）
    private static final String AUTH_RESULT_LOGIN_USER_INFO        = SDK_SERVICE_AUTH_PREFIX + "SYS_RES_LOGIN_USER_INFO"; // 対AuthService（結果）

    /**
     * Request and reply pairs: reqOneshotAuth and reqCancelOneshotAuth send the REQ_ actions, and
     * the SYS_RES_ actions come back through onReceive.
     */
    private static final String REQ_ONESHOT_AUTH = SDK_SERVICE_AUTH_PREFIX + "REQ_ONESHOT_AUTH";
    private static final String SYS_RES_ONESHOT_AUTH = SDK_SERVICE_AUTH_PREFIX + "SYS_RES_ONESHOT_AUTH";

    private static final String REQ_CANCEL_ONESHOT_AUTH = SDK_SERVICE_AUTH_PREFIX + "REQ_CANCEL_ONESHOT_AUTH";
    private static final String SYS_RES_CANCEL_ONESHOT_AUTH = SDK_SERVICE_AUTH_PREFIX + "SYS_RES_CANCEL_ONESHOT_AUTH";

    /**
     * Inbound only; onReceive forwards it to onReceiveCancelAuth.
     */
    private static final String AUTH_CANCEL_DISPLAY_LOGIN_SCREEN = SDK_SERVICE_AUTH_PREFIX + "NOTIFY_CANCEL_DISPLAY_LOGIN_SCREEN";

	/**
	 * Registers with a broadcast permission, so only senders holding that permission reach
	 * onReceive. Each new instance registers again, so every instance receives every matching
	 * intent.
	 */
	public AuthEventReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction(AUTH_SETTING_CHANGED_ACTION);
		filter.addAction(AUTH_STATE_CHANGED_ACTION);
		filter.addAction(AUTH_RESULT_LOGIN_USER_INFO);
		filter.addAction(AUTH_SETTING_DETAIL_CHANGED_ACTION);
        filter.addAction(SYS_RES_ONESHOT_AUTH);
        filter.addAction(SYS_RES_CANCEL_ONESHOT_AUTH);
        filter.addAction(AUTH_CANCEL_DISPLAY_LOGIN_SCREEN);
		// Register this object as a receiver.
		SmartSDKApplication.getContext().registerReceiver(this, filter,
				"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", null);
	}

    @Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Logger.i("(" + action + ")");
		final SmartSDKApplication app =((SmartSDKApplication) context
				.getApplicationContext());

		// Each branch ignores intents without extras. It copies the extras into a new Bundle that
		// the posted task owns, then delivers on the application's Handler instead of the
		// broadcast thread. Delivery goes through app.getAuthEventReceiver(), which need not be
		// this instance.
		if (AUTH_SETTING_CHANGED_ACTION.equals(action)) {
			if (intent.getExtras() != null) {
				final Bundle extras = new Bundle(intent.getExtras());
				app.getHandler().post(new Runnable() {
					@Override
					public void run() {
						app.getAuthEventReceiver().onReceiveAuthSetting(extras);
					}
				});
			}
		} else if (AUTH_STATE_CHANGED_ACTION.equals(action)) {
			if (intent.getExtras() != null) {
				final Bundle extras = new Bundle(intent.getExtras());
				app.getHandler().post(new Runnable() {
					@Override
					public void run() {
						app.getAuthEventReceiver().onReceiveAuthState(extras);
					}
				});
			}
        } else if (AUTH_RESULT_LOGIN_USER_INFO.equals(action)) {
			if (intent.getExtras() != null) {
                final Bundle extras = new Bundle(intent.getExtras());
				// Results for other packages are dropped. A missing PACKAGE_NAME also fails this
				// test, because equals(null) is false.
				if (app.getPackageName().equals(extras.getString(PACKAGE_NAME))) {
					// A RESULT that is false or absent reaches listeners as a null Bundle, so
					// listeners must read null as a failed lookup.
					if (extras.getBoolean("RESULT", false)){
						app.getHandler().post(new Runnable() {
							@Override
							public void run() {
								app.getAuthEventReceiver().onReceiveLoginUserInfo(extras);
							}
						});
                    } else {
						app.getHandler().post(new Runnable() {
							@Override
							public void run() {
								app.getAuthEventReceiver().onReceiveLoginUserInfo(null);
							}
						});
                    }
                }
            }
        } else if (AUTH_SETTING_DETAIL_CHANGED_ACTION.equals(action)) {
            if (intent.getExtras() != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        app.getAuthEventReceiver().onReceiveAuthSettingDetail(extras);
                    }
                });
            }
        } else if (SYS_RES_ONESHOT_AUTH.equals(action)){
            if (intent.getExtras() != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable(){
                    @Override
                    public void run() {
                        app.getAuthEventReceiver().onReceiveOneShotAuth(extras);
                    }
                });
            }
        } else if (SYS_RES_CANCEL_ONESHOT_AUTH.equals(action)){
            if (intent.getExtras() != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable(){
                    @Override
                    public void run() {
                        app.getAuthEventReceiver().onReceiveCancelOneShotAuth(extras);
                    }
                });
            }
        } else if (AUTH_CANCEL_DISPLAY_LOGIN_SCREEN.equals(action)) {
            if (intent.getExtras() != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        app.getAuthEventReceiver().onReceiveCancelAuth(extras);
                    }
                });
            }
        }
    }

    /**
     * Duplicate adds are ignored, so a listener registered twice is still called once per event.
     */
    public synchronized void addEventListener(AuthEventListener listener) {
        if(!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
    /**
     * Removing a listener that is not registered does nothing.
     */
    public synchronized void removeEventListener(AuthEventListener listener) {
        if(mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Each dispatch method holds this object's monitor while it calls the listeners. A slow
     * listener therefore delays add, remove and other dispatches made from other threads until it
     * returns.
     */
    private synchronized void onReceiveAuthSetting(Bundle map) {
        for (AuthEventListener listener : mListeners) {
            listener.onReceiveAuthSetting(map);
        }
    }
    private synchronized void onReceiveAuthSettingDetail (Bundle map) {
        for (AuthEventListener listener: mListeners) {
            listener.onReceiveAuthSettingDetail(map);
        }
    }
    private synchronized void onReceiveAuthState(Bundle map) {
        for (AuthEventListener listener : mListeners) {
            listener.onReceiveAuthState(map);
        }
    }

    /**
     * Gets either the copied result extras or null when the service reported failure.
     */
    private synchronized void onReceiveLoginUserInfo(Bundle map) {
        for (AuthEventListener listener : mListeners) {
            listener.onReceiveLoginUserInfo(map);
        }
    }

    private synchronized void onReceiveOneShotAuth(Bundle map){
        for (AuthEventListener listener:mListeners){
            listener.onReceiveOneShotAuth(map);
        }
    }
    private synchronized void onReceiveCancelOneShotAuth(Bundle map){
        for (AuthEventListener listener:mListeners){
            listener.onReceiveCancelOneShotAuth(map);
        }
    }
    private synchronized void onReceiveCancelAuth(Bundle map){
        for (AuthEventListener listener:mListeners){
            listener.onReceiveCancelAuth(map);
        }
    }
    /**
     　* ログアウトのロックを指示する<br>
       　* @param isLock
     　*        [in]true の場合：ロック<br>
       　*        false の場合：ロック解除<br>
     　* @return true：設定完了<br>
     　*         false：設定失敗<br>
     */
    public static boolean lockLogout(boolean isLock) {
        boolean ret = false;
        if (SmartSDKApplication.getContext()==null) return ret;

        // Returns false without sending anything when there is no context. Otherwise the flag
        // picks the lock or the unlock action.
        Intent intent = null;
        if (isLock) {
            intent = new Intent(RECEIVE_AUTH_LOCK_LOGOUT_ACTION);
        } else {
            intent = new Intent(RECEIVE_AUTH_UNLOCK_LOGOUT_ACTION);
        }
        Bundle recievedBundle = null;
        // sendOrderedBroadcast runs the result receiver on the given Handler. This Handler is
        // built on the shared result looper, so the callback runs on that looper's thread and not
        // the caller's.
        SDKServiceResultReceiver resultReceiver = new SDKServiceResultReceiver();
        intent.putExtra(PACKAGE_NAME, SmartSDKApplication.getContext().getPackageName());
        Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());
        Logger.d("send:"+ intent.toString());
        // Ordered broadcast that starts with Activity.RESULT_OK and no initial data or extras.
        // Receivers that set result extras pass them on to resultReceiver at the end.
        SmartSDKApplication.getContext().sendOrderedBroadcast(intent, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION",
                resultReceiver, handler, Activity.RESULT_OK, null, null);
        try {
            recievedBundle = resultReceiver.getResultExtras();
            Logger.d("resp:"+ intent.toString());
            // A null bundle, a missing RESULT key or an InterruptedException all leave the return
            // value false.
            ret = recievedBundle == null ? false:recievedBundle.getBoolean("RESULT", false);
        } catch (InterruptedException e) {
        }
        return ret;
    }

    /**
     * ログイン画面の表示を指示します。<br>
     * ログインが有効の場合にのみ、このメソッドを呼び出してください。<br>
     * @return true:表示完了 <br>
     *          false：表示失敗<br>
     */
    public static boolean displayLoginScreen() {

        if (SmartSDKApplication.getContext() == null) {
            Logger.w("Context is null");
            return false;
        }

        Logger.d("Request display login screen");

        // ログイン画面の表示指示
        final Intent intent = new Intent(RECEIVE_AUTH_DISPLAY_LOGIN_SCREEN_ACTION);
        // True only means the broadcast was sent; nothing here confirms the screen appeared.
        // Unlike lockLogout and the one-shot requests, no PACKAGE_NAME extra is attached.
        SmartSDKApplication.getContext().sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
        return true;
    }


    /**
     * OneShotの認証要求<br>
     * ログインが有効の場合にのみ、このメソッドを呼び出してください。<br>
     * @return true:リクエスト要求完了 <br>
     *          false：リクエスト要求失敗<br>
     */
    public static boolean reqOneshotAuth() {
        if (SmartSDKApplication.getContext() == null) {
            Logger.e("Context is null");
            return false;
        }

        Logger.i("Request oneShot auth");

        final Intent intent = new Intent(REQ_ONESHOT_AUTH);
        // onReceive forwards the SYS_RES_ONESHOT_AUTH reply to onReceiveOneShotAuth. Unlike the
        // login-user-info result, that reply is not filtered by package name.
        intent.putExtra(PACKAGE_NAME, SmartSDKApplication.getContext().getPackageName());
        SmartSDKApplication.getContext().sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
        return true;
    }
    /**
     * OneShotの認証要求キャンセル<br>
     * ログインが有効の場合にのみ、このメソッドを呼び出してください。<br>
     * @return true:リクエスト要求完了 <br>
     *          false：リクエスト要求失敗<br>
     */
      public static boolean reqCancelOneshotAuth() {
          if (SmartSDKApplication.getContext() == null) {
              Logger.e("Context is null");
              return false;
        }
        Logger.i("Request cancel oneShot auth");
        // The SYS_RES_CANCEL_ONESHOT_AUTH reply reaches listeners through
        // onReceiveCancelOneShotAuth. True means only that the request was sent.
        final Intent intent = new Intent(REQ_CANCEL_ONESHOT_AUTH);
        intent.putExtra(PACKAGE_NAME, SmartSDKApplication.getContext().getPackageName());
        SmartSDKApplication.getContext().sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
        return true;
    }

   /**
     * 認証に関して有効な設定を要求します<br>
     * @return true:要求完了 <br>
     *          false：要求失敗<br>
     */
    public boolean getAuthSetting() {
        boolean ret = false;
        // Synchronous query. When RESULT is true, listeners get a copy of the reply on the calling
        // thread, not through the Handler as in onReceive. A null reply or a false RESULT returns
        // false and notifies no one.
        Bundle recievedBundle = setReceiveAuthInfo(RECEIVE_AUTH_GET_SETTING_ACTION);
        if (recievedBundle != null) {
            if (recievedBundle.getBoolean("RESULT")) {
                ret = true;
                this.onReceiveAuthSetting(new Bundle(recievedBundle));
            }
        }
        return ret;
    }

    /**
     * 認証の状態を取得します<br>
     * 
     * @return true:要求完了 <br>
     *          false：要求失敗<br>
     */
    public boolean getAuthState() {
        boolean ret = false;
        // Same flow as getAuthSetting, but a successful reply goes to onReceiveAuthState
        // listeners.
        Bundle recievedBundle = setReceiveAuthInfo(RECEIVE_AUTH_GET_STATE_ACTION);
        if (recievedBundle != null) {
            if (recievedBundle.getBoolean("RESULT")) {
                ret = true;
                this.onReceiveAuthState(new Bundle(recievedBundle));
            }
        }
        return ret;
    }

    /**
     * 認証設定の詳細を取得します<br>
     * @return true:要求完了 <br>
     *          false：要求失敗<br>
     */
    public boolean getAuthSettingDetail() {
        boolean ret = false;
        // setReceiveAuthDetailInfo asks receivers for a different permission than
        // setReceiveAuthInfo does. On failure the reply, which may be null, is logged.
        Bundle recievedBundle = setReceiveAuthDetailInfo(RECEIVE_AUTH_GET_SETTING_DETAIL_ACTION);
        if (recievedBundle != null && recievedBundle.getBoolean("RESULT")) {
            ret = true;
            this.onReceiveAuthSettingDetail(new Bundle(recievedBundle));
        } else {
            Logger.e("Can't get auth setting detail:" + recievedBundle);
        }
        return ret;
    }

    /**
     * ログイン情報を取得します<br>
     * @return　なし
     */
    public static void requestLoginUserInfo() {
        // One-way request sent with plain sendBroadcast. The answer comes back as
        // AUTH_RESULT_LOGIN_USER_INFO and reaches listeners only when its PACKAGE_NAME matches
        // this app.
        Intent intent = new Intent(AUTH_REQUEST_LOGIN_USER_INFO);
        intent.putExtra(PACKAGE_NAME, SmartSDKApplication.getContext().getPackageName());
        SmartSDKApplication.getContext().sendBroadcast(intent);
    }

    /**
     * 指定アクションを順序付きブロードキャストで送信し、応答のBundleを返します<br>
     * 取得できない場合はnull<br>
     */
    public static Bundle setReceiveAuthInfo(String action) {
        Bundle bundle = null;

        // A null action or no context returns null without sending anything.
        if (action == null || SmartSDKApplication.getContext()==null) return bundle;

        Intent intent = new Intent(action);
        SDKServiceResultReceiver resultReceiver = new SDKServiceResultReceiver();
        Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());
        Logger.d("send:"+ intent.toString());
        SmartSDKApplication.getContext().sendOrderedBroadcast(intent, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION",
                resultReceiver, handler, Activity.RESULT_OK, null, null);
        try {
            // Null when no result extras were set or when InterruptedException is thrown. Callers
            // check the RESULT key themselves.
            bundle = resultReceiver.getResultExtras();
            Logger.d("resp:"+ intent.toString());
        } catch (InterruptedException e) {
        }
        return bundle;
    }

    /**
     * Same as setReceiveAuthInfo, except that the ordered broadcast requires
     * PRIVATE_SEND_CMD_PERMISSION of its receivers.
     */
    public static Bundle setReceiveAuthDetailInfo(String action) {
        Bundle bundle = null;
        if (action == null || SmartSDKApplication.getContext()==null) {
            return bundle;
        }

        Intent intent = new Intent(action);
        SDKServiceResultReceiver resultReceiver = new SDKServiceResultReceiver();
        Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());
        Logger.d("send:"+ intent.toString());
        SmartSDKApplication.getContext().sendOrderedBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION,
                resultReceiver, handler, Activity.RESULT_OK, null, null);
        try {
            bundle = resultReceiver.getResultExtras();
            Logger.d("resp:"+ intent.toString());
        } catch (InterruptedException e) {
        }
        return bundle;
    }
}
