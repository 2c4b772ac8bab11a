/*
 * Connects the app to an SDK service through Android broadcasts. It registers receivers for
 * service and system events and passes each event to the registered SystemEventListener objects on
 * the application's handler. It also sends requests: the power-mode request, the foreground-app
 * notification, the tray-event subscription, and the shutdown-ready, back-key and HDD queries. A
 * request goes either as an ordered broadcast whose result extras carry the answer or, when the
 * oneway flag is set, as a plain broadcast answered by a separate broadcast. In the oneway case
 * the sending thread waits on a shared holder (mPowerEventRes, mForegroundAppRes or connectState),
 * and the static Receiver fills it and calls notifyAll, always reaching it through the
 * application's getSystemEventReceiver.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.CompatUtils;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventListener.SystemEvent;

/**
 * SDKサービスよりブロードキャストされるシステムイベントのレシーバクラスです.
 */

public class SystemEventReceiver
{
    /**
     * Action strings and extras keys shared with the service side; Receiver matches incoming
     * actions against the ACTION_ constants, while the REQ_ and GET_ constants name outgoing
     * requests. Some keys, such as RESULT and REQUEST_CMP, appear under several constant names
     * with the same value.
     */
    static final String ACTION_OFFLINE_RESULT		 =	"jp.co.velralio.isdk.sdkservice.system.OfflineManager.OFFLINE_RESULT";
    public static final String ACTION_HDD_AVAILABILITY	 =	"jp.co.velralio.isdk.sdkservice.system.Hdd.CTL_HDD_AVAILABILITY";
    public static final String GET_HDD_AVAILABILITY	 =	"jp.co.velralio.isdk.sdkservice.system.Hdd.GET_CTL_HDD_AVAILABILITY";

    /**
     * Permissions passed to registerReceiver limit which senders can reach Receiver, and those
     * passed to sendBroadcast limit which receivers get a request; the public pair covers general
     * system events and the private pair the foreground-app, tray and connection traffic.
     */
    public static final String SDK_SERVICE_RECEIVE_PERMISSION		= "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";
    public static final String SDK_SERVICE_SEND_CMD_PERMISSION		= "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";
    private static final String PRIVATE_RECEIVE_PERMISSION =
            "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";
    private static final String PRIVATE_SEND_CMD_PERMISSION =
            "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

    public static final String ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED";

    static final String ACTION_PANEL_STATE_RESULT  = "jp.co.velralio.isdk.sdkservice.panel.PANEL_STATE_RESULT";
    public static final String REQ_NOTIFY_FOREGROUND_APP_ACTION  = "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP";
    public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_REQUEST_CMP  = "REQUEST_CMP";
    public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_APP_TYPE  = "APP_TYPE";
    public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_RESULT  = "RESULT";
    public static final String REQ_NOTIFY_FOREGROUND_APP_ONE_WAY_ACTION = "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_ONE_WAY";
    public static final String ACTION_NOTIFY_FOREGROUND_APP_RES  = "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES";
    public static final String ACTION_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP  = "REQUEST_CMP";
    public static final String ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT  = "RESULT";

    public static final String REQ_POWER_MODE_ACTION  			= "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST";
    public static final String REQ_POWER_MODE_ACT_PKG_NAME  	= "PACKAGE_NAME";
    public static final String REQ_POWER_MODE_ACT_RESULT  		= "RESULT";
    public static final String REQ_POWER_MODE_ACT_CURRENT_POWER_MODE  		= "CURRENT_POWER_MODE";
    public static final String REQ_POWER_MODE_ACT_STATE  		= "STATE";
    public static final String REQ_POWER_MODE_ONE_WAY_ACTION	= "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST_ONE_WAY";
    public static final String ACTION_REQ_POWER_MODE_ONE_WAY_RES	= "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST_ONE_WAY_RES";
    static final String ACTION_POWER_MODE_RESULT = "jp.co.velralio.isdk.sdkservice.system.PowerMode.POWER_MODE_RESULT";

    static final String ACTION_NETWORK_CONNECTED = "jp.co.velralio.isdk.sdkservice.system.SystemManager.NETWORK_CONNECTED";
    static final String ACTION_SHUTDOWN_READY = "jp.co.velralio.isdk.sdkservice.system.SystemManager.SHUTDOWN_READY";
    public static final String GET_SHUTDOWN_READY_RESULT = "RESULT";
    static final String GET_SHUTDOWN_READY = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SHUTDOWN_READY";
    static final String ACTION_ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.ENABLE_BACKKEY";
    static final String GET_ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY";
    public static final String ENABLE = "ENABLE";

    static final String ACTION_HELP_INFO_ASK = "jp.co.velralio.advop.helpservice.HELP_INFO_ASK";
    static final String ACTION_HELP_INFO_ASK_PKG_NAME = "package_name";

    static final String ACTION_CONNECT_STATE = "jp.co.velralio.isdk.sdkservice.system.AsyncConnection.CONNECT_STATE";
    static final String ACTION_ASYNC_RECEIVE_TRAY_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.ASYNC_RECEIVE_TRAY_EVENT";
    static final String ACTION_RECEIVE_TRAY_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.RECEIVE_TRAY_EVENT";
    static final String ACTION_TRAY_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.TRAY_EVENT";

    /**
     * Mailbox and monitor for the oneway foreground-app answer: notifyForegroundAppRes puts an
     * empty Bundle here before sending, Receiver merges the reply into it and wakes the waiter,
     * and null means no caller is waiting.
     */
    private ForegroundAppRes mForegroundAppRes = new ForegroundAppRes();
    /**
     * Mailbox and monitor for the oneway power-mode answer, filled by Receiver from
     * ACTION_REQ_POWER_MODE_ONE_WAY_RES while SystemPowerModeReqTask waits on it.
     */
    private PowerEventRes mPowerEventRes = new PowerEventRes();

    /**
     * Chooses the transport for power-mode, foreground-app and tray-event requests: true sends a
     * plain broadcast and waits for a separate reply broadcast, false sends an ordered broadcast
     * and reads its result extras.
     */
    private volatile boolean mUsingOneway = false;

    /**
     * After each failed power-mode attempt the task sleeps this many milliseconds, for at most
     * API_RETRY_COUNT attempts, so 100 failures cost 100 × 500 = 50,000 ms of sleeping on top of
     * each attempt's own wait.
     */
    private final static int API_RETRY_TIME = 500;
    private final static int API_RETRY_COUNT = 100;


    /**
     * Copy-on-write, so the loop in onRecieveSystemEvent walks a snapshot and a listener may add
     * or remove listeners during dispatch without breaking the iteration.
     */
    private final List<SystemEventListener> mListeners = new CopyOnWriteArrayList<SystemEventListener>();

	/**
	 * Last connection state reported by ACTION_CONNECT_STATE, also used as the monitor on which
	 * setAsyncReceiveTrayEvent waits for that report.
	 */
	private ConnectState connectState = new ConnectState();

    /**
     * Registers three Receiver instances, one per permission level: service events need
     * SDK_SERVICE_RECEIVE_PERMISSION, foreground-app, tray and connection replies need the private
     * permission, and locale, back-key and help events need none. If the application context is
     * still null, nothing is registered and no events or oneway replies arrive.
     */
    public SystemEventReceiver() {

        //ブロードキャストレシーバ登録
        if(SmartSDKApplication.getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_HDD_AVAILABILITY);
            filter.addAction(ACTION_OFFLINE_RESULT);
            filter.addAction(ACTION_POWER_MODE_RESULT);
            filter.addAction(ACTION_PANEL_STATE_RESULT);
            filter.addAction(ACTION_NETWORK_CONNECTED);
            filter.addAction(ACTION_SHUTDOWN_READY);
            filter.addAction(ACTION_REQ_POWER_MODE_ONE_WAY_RES);

            // Each Receiver dispatches on the action alone, so the actions it can see depend only
            // on the filter it is registered with.
            SmartSDKApplication.getContext().registerReceiver(
                    new SystemEventReceiver.Receiver(),
                    filter, SDK_SERVICE_RECEIVE_PERMISSION, null);

            IntentFilter privateFilter = new IntentFilter();
            privateFilter.addAction(ACTION_NOTIFY_FOREGROUND_APP_RES);
            privateFilter.addAction(ACTION_TRAY_EVENT);
            privateFilter.addAction(ACTION_CONNECT_STATE);

            SmartSDKApplication.getContext().registerReceiver(
                    new SystemEventReceiver.Receiver(),
                    privateFilter, PRIVATE_RECEIVE_PERMISSION, null);

            IntentFilter filterOs = new IntentFilter();
            filterOs.addAction(ACTION_LOCALE_CHANGED);
            filterOs.addAction(ACTION_ENABLE_BACKKEY);
            filterOs.addAction(ACTION_HELP_INFO_ASK);

            SmartSDKApplication.getContext().registerReceiver(
                    new SystemEventReceiver.Receiver(),
                    filterOs, null, null);
        }
    }


    /**
     * システムイベントリスナを追加します.<BR>
     *
     * @param listener システムイベントリスナ
     */
    public synchronized void addEventListener(SystemEventListener listener) {
        // Duplicates are not rejected, so a listener added twice is called twice per event.
        mListeners.add(listener);
    }

    /**
     * システムイベントリスナを削除します.<BR>
     *
     * @param listener システムイベントリスナ
     */
    public synchronized void removeEventListener(SystemEventListener listener) {
        // remove drops only the first occurrence, so a listener added twice must be removed twice.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * システムイベントを受信時に通知します.<BR>
     *
     * @param event システムイベント
     * @param extras 通知するデータ
     */
    private synchronized void onRecieveSystemEvent(SystemEvent event, Bundle extras) {
        // Runs on the thread that delivers the event, which for Receiver is the application's
        // handler; holding this object's lock makes addEventListener and removeEventListener from
        // other threads wait until dispatch ends, while a listener on the same thread may still
        // call them because the lock is reentrant.
        for (SystemEventListener listener: mListeners) {
            listener.onReceiveSystemEvent(event, extras);
        }
    }

    /**
     * Sends the power-mode controller request, retrying until the service reports RESULT true, and
     * returns that flag; each attempt blocks waiting for an answer, so the work runs in
     * doInBackground, and reqPowerModeAct starts it and cancels any earlier run.
     */
    class SystemPowerModeReqTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // Stays false unless an answer reports success.
            Boolean ret = false;

            //onewayに対応
            if(getUsingOneway()) {
                // Oneway request: the reply comes back as ACTION_REQ_POWER_MODE_ONE_WAY_RES, and
                // Receiver accepts it only when its PACKAGE_NAME matches this package.
                Intent sendIntent = new Intent(REQ_POWER_MODE_ONE_WAY_ACTION);
                sendIntent.putExtra(REQ_POWER_MODE_ACT_PKG_NAME, SmartSDKApplication.getContext().getPackageName());
                sendIntent.putExtra(REQ_POWER_MODE_ACT_STATE, 0);
                sendIntent.putExtra("REQUEST_ID", Integer.valueOf(SmartSDKApplication.getProductId()));

                for(int i = 0 ; i< API_RETRY_COUNT ; i++) {
                    // cancel(true) from reqPowerModeAct sets this flag, so a replaced task stops
                    // at its next attempt and returns false.
                    if(isCancelled()) {
                        return false;
                    }
                    // The lock is held across send and wait, so Receiver, which also locks
                    // mPowerEventRes, can merge the reply only once wait releases the monitor; the
                    // fresh empty Bundle gives it a target and hides any reply from an earlier
                    // attempt.
                    synchronized(mPowerEventRes) {
                        mPowerEventRes.extras = new Bundle();
                        SmartSDKApplication.getContext().sendBroadcast(
                                sendIntent, SDK_SERVICE_SEND_CMD_PERMISSION);
                        // Waits at most 5000 ms, and skips the wait when extras already holds
                        // data.
                        if(mPowerEventRes.extras == null || mPowerEventRes.extras.size() == 0) {
                            try {
                                mPowerEventRes.wait(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //returnがわからなければNG
                        if(mPowerEventRes.extras == null ||
                                mPowerEventRes.extras.size() == 0) {
                            // No reply after the wait ends the task with a null result, without
                            // further attempts.
                            return null;
                        }

                        ret = mPowerEventRes.extras.getBoolean(REQ_POWER_MODE_ACT_RESULT, false);
                        int reason = mPowerEventRes.extras.getInt("FAIL_REASON", 0);
                        // Success stops the loop, and so does FAIL_REASON 1 with ret still false;
                        // any other failure sleeps API_RETRY_TIME and sends again. For example, a
                        // reply with RESULT false and FAIL_REASON 2 leads to another attempt.
                        if(ret || 1 == reason) {
                            break;
                        }
                        else {
                            try {
                                // Sleeps while still holding mPowerEventRes; an interrupt here is
                                // only logged, and the next isCancelled check decides whether to
                                // stop.
                                Thread.sleep(API_RETRY_TIME);
                            } catch (InterruptedException e) {
                                Logger.w("InterruptedException");
                            }
                        }
                    }
                }
                return ret;
            }

            // Ordered-broadcast path: the answer comes back in the broadcast's result extras,
            // collected by SDKServiceResultReceiver, whose callback runs on the result-receiver
            // looper through this handler.
            Intent sendIntent = new Intent(REQ_POWER_MODE_ACTION);
            AbstractEventReceiver.SDKServiceResultReceiver resultReceiver =
                    new AbstractEventReceiver.SDKServiceResultReceiver();

            sendIntent.putExtra(REQ_POWER_MODE_ACT_PKG_NAME, SmartSDKApplication.getContext().getPackageName());
            sendIntent.putExtra(REQ_POWER_MODE_ACT_STATE, 0);

            Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());

            for(int i = 0 ; i< API_RETRY_COUNT ; i++) {
                if(isCancelled()) {
                    return false;
                }
                SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                        SDK_SERVICE_SEND_CMD_PERMISSION, resultReceiver, handler, Activity.RESULT_OK,
                        null, null);

                try {
                    // A null result ends the task with false at once, without retrying, and an
                    // interrupt while reading also returns false.
                    Bundle result = resultReceiver.getResultExtras();
                    if(result == null) {
                        return false;
                    }
                    ret = result.getBoolean(REQ_POWER_MODE_ACT_RESULT, false);
                    // Retries only while RESULT is false, sleeping API_RETRY_TIME between
                    // attempts, so at most API_RETRY_COUNT ordered broadcasts are sent.
                    if(ret) {
                        break;
                    }
                    else {
                        try {
                            Thread.sleep(API_RETRY_TIME);
                        } catch (InterruptedException e) {
                            Logger.w("InterruptedException");
                        }
                    }
                } catch (InterruptedException e) {
                    return false;
                }
            }

            return ret;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // AsyncTask calls this on the main thread only when the task was not cancelled; the
            // result is logged and not passed on to listeners.
            Logger.i("SystemPowerModeReqTask:onPostExecute result = " + result);
        }

    };

    private SystemPowerModeReqTask mSystemPowerModeReqTask;

    /**
     * Replaces any earlier task: cancel(true) flags it and interrupts its thread, and the new task
     * starts again from the first attempt.
     */
    public void reqPowerModeAct() {
        if(mSystemPowerModeReqTask != null) {
            mSystemPowerModeReqTask.cancel(true);
        }
        mSystemPowerModeReqTask = new SystemPowerModeReqTask();
        CompatUtils.executeTask(mSystemPowerModeReqTask);
    }


    /**
     * Sends the foreground-app notification as an ordered broadcast and blocks its thread until
     * the result extras arrive or 60000 ms pass. It leaves the RESULT value, or null, in mResult
     * for reqNotifyForegroundAppAct to read after join.
     */
    private class NotifyForegroundAppReqTask implements Runnable {

        /**
         * Volatile so the joining thread sees the value; null means no answer arrived, the wait
         * was interrupted, or run has not finished.
         */
        private volatile Integer mResult = null;

        public void run() {

            Intent sendIntent = new Intent(REQ_NOTIFY_FOREGROUND_APP_ACTION);

            // Local result receiver: onReceive runs on the result-receiver looper and hands the
            // extras, through this object's monitor, to the thread blocked in getResultExtras.
            class NotifyForegroundAppResultReceiver extends BroadcastReceiver {
                private Bundle resultExtras = null;
                @Override
                public void onReceive(Context context, Intent intent) {
                    synchronized(this) {
                        // Passing true makes Android create an empty Bundle when the broadcast
                        // carries none, so a delivered answer is stored as non-null.
                        resultExtras = getResultExtras(true);
                        this.notifyAll();
                    }
                }

                public Bundle getResultExtras() throws InterruptedException {
                    synchronized(this) {
                        // Waits only if the answer has not arrived yet, so an answer delivered
                        // before this call is not missed; after 60000 ms without one it returns
                        // null.
                        if (resultExtras == null) {
                            wait(60000);
                        }
                        return resultExtras;
                    }
                }
            }


            NotifyForegroundAppResultReceiver resultReceiver = new NotifyForegroundAppResultReceiver();

            sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_REQUEST_CMP, SmartSDKApplication.getContext().getPackageName());
            // APP_TYPE is the fixed string PRINTER in both the ordered and the oneway request.
            sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_APP_TYPE, "PRINTER");

            Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());

            Logger.d("send:" + sendIntent.toString());
            SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                    PRIVATE_SEND_CMD_PERMISSION, resultReceiver, handler, Activity.RESULT_OK,
                    null, null);

            Bundle result = null;
            try {
                result = resultReceiver.getResultExtras();
                Logger.d("resp:" + sendIntent.toString());
            } catch (InterruptedException e) {
                // An interrupt leaves mResult null, and reqNotifyForegroundAppAct returns it as it
                // is.
                return;
            }

            if(result != null) {
                // A result bundle without RESULT gives 0, because Bundle.getInt defaults to 0.
                mResult = result.getInt(ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT);
            }

            Logger.i("notifyForegroundAppReqTask res:" + ((mResult == null) ? "null" : mResult));

        }

        public Integer getResult() {
            return mResult;
        }
    }

    /**
     * On the ordered path this returns the service's RESULT, or null when no answer came. On the
     * oneway path it only sends the request and returns 0, and the real answer arrives later as
     * ACTION_NOTIFY_FOREGROUND_APP_RES, which notifyForegroundAppRes waits for.
     */
    public Integer reqNotifyForegroundAppAct() {
        Logger.i();

        if(getUsingOneway()) {
            Intent sendIntent = new Intent(REQ_NOTIFY_FOREGROUND_APP_ONE_WAY_ACTION);

            sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_REQUEST_CMP,
                    SmartSDKApplication.getContext().getPackageName());
            sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_APP_TYPE, "PRINTER");

            Logger.d("send:" + sendIntent.toString());
            SmartSDKApplication.getContext().sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);
            return 0;
        }

        NotifyForegroundAppReqTask notifyForegroundAppReqTask = new NotifyForegroundAppReqTask();

        // The request runs on a new thread and this call joins it, so the caller still blocks for
        // up to the receiver's 60000 ms wait; if the join is interrupted, whatever mResult holds
        // at that moment, possibly null, is returned.
        Thread threadNotifyForegroundAppReqTask = new Thread(notifyForegroundAppReqTask);
        threadNotifyForegroundAppReqTask.start();
        try {
            threadNotifyForegroundAppReqTask.join();
        } catch (InterruptedException e) {
            Logger.w("InterruptedException");
        }
        return notifyForegroundAppReqTask.getResult();
    }


    /**
     * フォアグランドアプリのリクエスト完了を通知する.
     *
     * @return 結果
     */
    public Integer notifyForegroundAppRes() {
        // Holds the mailbox lock across send and wait. Receiver also locks mForegroundAppRes, so
        // it merges the reply only once wait releases the monitor. Setting a non-null Bundle first
        // tells Receiver a caller is waiting, so the reply is not posted to listeners as
        // NOTIFY_FOREGROUND_APP_RESULT.
        synchronized(mForegroundAppRes) {
            Bundle result = new Bundle();
            mForegroundAppRes.extras = result;
            Integer ret = reqNotifyForegroundAppAct();
            // Only a request result of 0 leads to the wait for the reply broadcast, and any other
            // value, or null, is returned unchanged; the oneway path always yields 0, so with
            // oneway on this method always waits here.
            if(ret != null && ret == 0){

                try {
                    // Waits at most 60000 ms, unless the reply has already filled the Bundle.
                    if (mForegroundAppRes.extras.size() == 0) {
                        mForegroundAppRes.wait(60000);
                    }
                    // Clearing extras before leaving sends later replies to listeners; the local
                    // result still holds the merged data, whose RESULT becomes the return value.
                    mForegroundAppRes.extras = null;
                    ret = result.getInt(ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT);

                } catch (InterruptedException e) {
                    // An interrupt during the wait makes the method return null.
                    ret = null;
                }
            }


            return ret;
        }
    }

    /**
     * Subscribes or unsubscribes tray events through the transport chosen by getUsingOneway, and
     * returns the connection state reported for the request.
     */
    public AsyncConnectState receiveTrayEvent(boolean receiveSetting) {
        if(getUsingOneway()) {
            return setAsyncReceiveTrayEvent(receiveSetting);
        }
        return setReceiveTrayEvent(receiveSetting);
    }

    /**
     * Oneway form: sends the setting, then waits on connectState for an ACTION_CONNECT_STATE
     * broadcast, which Receiver also forwards to listeners as CONNECT_STATE.
     */
    private AsyncConnectState setAsyncReceiveTrayEvent(boolean receiveSetting) {
        Logger.i();
        Intent sendIntent = new Intent(ACTION_ASYNC_RECEIVE_TRAY_EVENT);
        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_SETTING", receiveSetting);
        SmartSDKApplication.getContext().sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);

        synchronized(connectState) {
            try {
                // No condition is checked before the wait, so it ends on a notifyAll from
                // Receiver, on an interrupt, or after 30000 ms, and the state is then read from
                // whatever connectState holds.
                connectState.wait(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A state that still reads as DISCONNECTED with error code UNKNOWN counts as no answer
            // and becomes a TIMEOUT result.
            AsyncConnectState state = connectState.getAsyncConnectState();
            //状態が不明なままならエラーとする
            if(state.getState() == AsyncConnectState.STATE.DISCONNECTED
                    && state.getErrorCode() == AsyncConnectState.ERROR_CODE.UNKNOWN) {
                state = new AsyncConnectState(false, SystemEventListener.ErrorCode.TIMEOUT);
            }
            else {
                // After a real answer the stored state is reset from an empty Bundle, which parses
                // to state false and error code -1, the same values the field starts with, so the
                // next call does not see this answer.
                connectState.setAsyncConnectState(new Bundle());
            }
            return state;
        }
    }

    /**
     * Ordered form: the answer is read from the result extras. No answer or an interrupt gives
     * TIMEOUT, and a missing RESULT or ERROR_CODE defaults to false or 1.
     */
    private AsyncConnectState setReceiveTrayEvent(boolean receiveSetting) {
        Intent sendIntent = new Intent(ACTION_RECEIVE_TRAY_EVENT);
        AbstractEventReceiver.SDKServiceResultReceiver resultReceiver =
                new AbstractEventReceiver.SDKServiceResultReceiver(30000);

        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_SETTING", receiveSetting);

        Handler handler = new Handler(AbstractEventReceiver.getResultReceiverLooper());

        Logger.d("send:" + sendIntent.toString());
        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                PRIVATE_SEND_CMD_PERMISSION, resultReceiver, handler, Activity.RESULT_OK,
                null, null);

        Bundle result = null;
        try {
            result = resultReceiver.getResultExtras();
            Logger.d("resp:" + sendIntent.toString());
        } catch (InterruptedException e) {
            Logger.w("InterruptedException");
        }

        //応答がなければエラー
        if(result == null) {
            return new AsyncConnectState(false, SystemEventListener.ErrorCode.TIMEOUT);
        }
        boolean res = result.getBoolean("RESULT", false);
        int errorCode = result.getInt("ERROR_CODE", 1);
        return new AsyncConnectState(res, errorCode);
    }

    /**
     * Asks for the shutdown-ready state. The result receiver is given no handler, so Android runs
     * it on the main thread, and it raises SHUTDOWN_READY for listeners only when RESULT is true;
     * nothing happens when no result extras come back.
     */
    public void getShutdownReady() {

        Intent sendIntent = new Intent(GET_SHUTDOWN_READY);
        BroadcastReceiver resultReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle res = getResultExtras(false);
                // Casts the context to SimplePrinterApplication and sends the event through the
                // application's SystemEventReceiver, not through the object this method was called
                // on.
                SimplePrinterApplication app =(SimplePrinterApplication) SmartSDKApplication.getContext();
                SystemEventReceiver receiver = app.getSystemEventReceiver();

                if(res != null && receiver != null){
                    boolean result = res.getBoolean(GET_SHUTDOWN_READY_RESULT, false);
                    Logger.i("GET_SHUTDOWN_READY_RESULT result = " + result);
                    if(result) {
                        receiver.onRecieveSystemEvent(SystemEvent.SHUTDOWN_READY, null);
                    }
                }
            }
        };

        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, SDK_SERVICE_SEND_CMD_PERMISSION,
                resultReceiver, null, Activity.RESULT_OK, null, null);
    }

    /**
     * Asks for the back-key setting with no send permission and passes the whole result bundle to
     * listeners as ENABLE_BACKKEY, the same event Receiver raises for ACTION_ENABLE_BACKKEY
     * broadcasts.
     */
    public void getEnableBackKey() {

        Intent sendIntent = new Intent(GET_ENABLE_BACKKEY);
        BroadcastReceiver resultReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle res = getResultExtras(false);
                SimplePrinterApplication app =(SimplePrinterApplication) SmartSDKApplication.getContext();
                SystemEventReceiver receiver = app.getSystemEventReceiver();

                if(res != null && receiver != null){
                    receiver.onRecieveSystemEvent(SystemEvent.ENABLE_BACKKEY, res);
                }
            }
        };

        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, null,
                resultReceiver, null, Activity.RESULT_OK, null, null);
    }

    /**
     * Fire-and-forget query; any answer that arrives as ACTION_HDD_AVAILABILITY is turned by
     * Receiver into HDD_AVAILABILITY_RESULT.
     */
    public void getHddAvailability() {

        Intent sendIntent = new Intent(GET_HDD_AVAILABILITY);
        SmartSDKApplication.getContext()
                .sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);
    }


    /**
     * Static, so it is registered without an outer instance. Every branch needs the application's
     * SystemEventReceiver to be non-null, most copy the extras into a new Bundle, and each
     * listener event is posted to the application's handler rather than dispatched inside
     * onReceive.
     */
    public static final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Casts the application context, so the application must be a SmartSDKApplication.
            SmartSDKApplication app =(SmartSDKApplication) SmartSDKApplication.getContext();
            final SystemEventReceiver receiver = app.getSystemEventReceiver();

            final String action = intent.getAction();
            Logger.d(action);

            if(ACTION_HDD_AVAILABILITY.equals(action) && receiver != null){
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onRecieveSystemEvent(SystemEvent.HDD_AVAILABILITY_RESULT, extras);
                    }
                });

            }
            else if(ACTION_OFFLINE_RESULT.equals(action) && receiver != null){
                final Bundle extras = new Bundle(intent.getExtras());
                // OFFLINE_MODE, like POWER_MODE and PANEL_STATE below, defaults to -1 when absent,
                // and such a broadcast is dropped without notifying listeners.
                int offlineMode = extras.getInt("OFFLINE_MODE", -1);
                if (offlineMode != -1) {
                    app.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                                receiver.onRecieveSystemEvent(SystemEvent.OFFLINE_MODE_RESULT, extras);
                        }
                    });
                }
            }

            else if(ACTION_POWER_MODE_RESULT.equals(action) && receiver != null){
                final Bundle extras = new Bundle(intent.getExtras());
                int powerMode = extras.getInt("POWER_MODE", -1);
                if (powerMode != -1) {
                    app.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                                receiver.onRecieveSystemEvent(SystemEvent.POWER_MODE_RESULT, extras);
                        }
                    });
                }
            }

            else if(ACTION_NOTIFY_FOREGROUND_APP_RES.equals(action) && receiver != null){

                final Bundle extras = new Bundle(intent.getExtras());
                int res = extras.getInt(ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT);

                Logger.i("NOTIFY_FOREGROUND_APP_RES:" + res);

                // Replies whose REQUEST_CMP names another package are ignored.
                if(SmartSDKApplication.getContext().getPackageName().
                        equals(extras.getString(ACTION_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP))) {

                    ForegroundAppRes rcvObj = receiver.mForegroundAppRes;

                    synchronized(rcvObj) {
                        // A waiting notifyForegroundAppRes has put a Bundle here, so the reply is
                        // merged and the waiter woken; with no waiter the reply is posted to
                        // listeners instead.
                        if(rcvObj.extras != null) {
                            rcvObj.extras.putAll(extras);
                            rcvObj.notifyAll();
                        }
                        else {
                            app.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    receiver.onRecieveSystemEvent(SystemEvent.NOTIFY_FOREGROUND_APP_RESULT, extras);
                                }
                            });
                        }
                    }
                }
            }

            else if(ACTION_TRAY_EVENT.equals(action) && receiver != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                            receiver.onRecieveSystemEvent(SystemEvent.TRAY_EVENT, extras);
                    }
                });
            }
            else if(ACTION_CONNECT_STATE.equals(action) && receiver != null) {
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                            receiver.onRecieveSystemEvent(SystemEvent.CONNECT_STATE, extras);
                    }
                });
                // Besides the listener event, the state is stored and waiters are woken, which
                // ends the wait in setAsyncReceiveTrayEvent; the stored state is parsed from STATE
                // and ERROR_CODE.
                ConnectState conState = receiver.connectState;
                synchronized(conState) {
                    conState.setAsyncConnectState(extras);
	                conState.notifyAll();
                }
            }
            else if(ACTION_PANEL_STATE_RESULT.equals(action) && receiver != null){
                final Bundle extras = new Bundle(intent.getExtras());
                int res = extras.getInt("PANEL_STATE", -1);
                Logger.i("NOTIFY_PANEL_STATE:" + res);
                if (res != -1) {
                    app.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onRecieveSystemEvent(SystemEvent.PANEL_STATE_RESULT, extras);
                        }
                    });
                }
            }
            else if(ACTION_LOCALE_CHANGED.equals(action) && receiver != null){
            	// LOCALE_CHANGED is the standard Android action, and no extras are passed on with
            	// it.
            	Logger.i("LOCALE_CHANGED:");
            	app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onRecieveSystemEvent(SystemEvent.LOCALE_CHANGED, null);
                    }
                });
            }

            else if(ACTION_NETWORK_CONNECTED.equals(action) && receiver != null){
                Logger.i("ACTION_NETWORK_CONNECTED");
                final Bundle extras = new Bundle(intent.getExtras());
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onRecieveSystemEvent(SystemEvent.NETWORK_CONNECTED, extras);
                    }
                });
            }
            else if(ACTION_SHUTDOWN_READY.equals(action) && receiver != null){
            	Logger.i("SHUTDOWN_READY:");
            	app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onRecieveSystemEvent(SystemEvent.SHUTDOWN_READY, null);
                    }
                });
            }
            else if(ACTION_ENABLE_BACKKEY.equals(action) && receiver != null){
            	Logger.i("ENABLE_BACKKEY:");
            	final Bundle extras = new Bundle(intent.getExtras());
            	app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onRecieveSystemEvent(SystemEvent.ENABLE_BACKKEY, extras);
                    }
                });
            }
            else if(ACTION_HELP_INFO_ASK.equals(action) && receiver != null){
            	Logger.i("HELP_INFO_ASK:");
            	final Bundle extras = new Bundle(intent.getExtras());
            	// Help requests for other packages are dropped.
            	if(SmartSDKApplication.getContext().getPackageName().
                      equals(extras.getString(ACTION_HELP_INFO_ASK_PKG_NAME))) {
	            	app.getHandler().post(new Runnable() {
	                    @Override
	                    public void run() {
	                        receiver.onRecieveSystemEvent(SystemEvent.HELP_INFO_ASK, extras);
	                    }
	                });
                }
            }
            else if(ACTION_REQ_POWER_MODE_ONE_WAY_RES.equals(action) && receiver != null){
            	Logger.i("CONTROLLER_STATE_REQUEST_ONE_WAY_RES:");
            	PowerEventRes rcvObj = receiver.mPowerEventRes;
            	Bundle extras = new Bundle(intent.getExtras());

            	// Only replies naming this package are merged into mPowerEventRes, which
            	// SystemPowerModeReqTask has prepared with an empty Bundle before sending.
            	if(SmartSDKApplication.getContext().getPackageName().
            			equals(extras.getString(REQ_POWER_MODE_ACT_PKG_NAME))) {
            		synchronized(rcvObj) {
            			rcvObj.extras.putAll(extras);
            			rcvObj.notifyAll();
            		}
            	}
            }
        }
    }


    /**
     * Holder whose extras field also serves as a flag: non-null while notifyForegroundAppRes
     * waits, null otherwise, including at start.
     */
    private static class ForegroundAppRes {
        Bundle extras;
    }

    /**
     * Holder for the oneway power-mode reply; the task replaces extras with a fresh Bundle before
     * each attempt.
     */
    private static class PowerEventRes {
        Bundle extras;
    }


    /**
     * oneway方式で送信するかを設定します
     */
    public synchronized void setUsingOneway(boolean oneway) {
        // Takes effect for the next request; a running power-mode task reads this flag only once,
        // at the start of doInBackground.
        this.mUsingOneway = oneway;
    }

    /**
     * oneway方式で送信するかを取得します
     */
    public synchronized boolean getUsingOneway() {
        return this.mUsingOneway;
    }

	/**
	 * Parses the Bundle from an ACTION_CONNECT_STATE broadcast into an AsyncConnectState. A
	 * missing STATE reads as false and a missing ERROR_CODE as -1, so an empty Bundle restores the
	 * starting value.
	 */
	private static final class ConnectState {
	    private static final String KEY_ERROR_CODE = "ERROR_CODE";
	    private static final String KEY_STATE = "STATE";
        private AsyncConnectState asyncConnectState = new AsyncConnectState(false, -1);

	    public AsyncConnectState getAsyncConnectState() {
	        return this.asyncConnectState;
	    }

	    public void setAsyncConnectState(Bundle bundle){
	        boolean state = bundle.getBoolean(KEY_STATE, false);
	        int errorCode = bundle.getInt(KEY_ERROR_CODE, -1);
	        this.asyncConnectState = new AsyncConnectState(state, errorCode);
	    }
	}

}
