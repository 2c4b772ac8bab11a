/*
 * Receives print-service broadcasts, turns them into posted events or stored state, and sends
 * subscribe and unsubscribe requests to that service. getActions lists the four actions that
 * onReceive handles. App-state and printer-info payloads go to postEvent as strings. A
 * connect-state broadcast replaces mAsyncConnectState under this object's lock before an event is
 * posted. The event-result broadcast fills a shared bundle that setReceivePrintEvent waits on.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

public class PrinterEventReceiver extends AbstractEventReceiver{
    //定数一覧
    //アプリ状態通知イベントの受信設定を行う
    static final String RECEIVE_PRINTER_APP_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.RECEIVE_APP_STATE";
    //プリンタ情報通知イベントの受信設定を行う
    static final String RECEIVE_PRINTER_APP_INFO_ACTION  = "jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.RECEIVE_PRINTER_INFO";
    //アプリ状態通知イベント
    static final String PRINTER_APP_STATE_ACTION         = "jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.STATE_EVENT";
    //プリンタ情報通知イベント
    static final String PRINTER_APP_EVENT_ACTION         = "jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.PRINTER_INFO_EVENT";
    //接続状態通知のaction
    static final String CONNECT_STATE_ACTION        = "jp.co.velralio.isdk.sdkservice.function.print.AsyncConnection.CONNECT_STATE";
    //PRINTイベント受信応答イベント
    static final String PRINT_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncEvent.RECEIVE_EVENT_RESULT";
    //イベント受信設定
    static final String RECEIVE_PRINT_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncEvent.RECEIVE_EVENT";

    /**
     * Permission a receiver must hold to get the requests sent by setReceivePrintEvent and
     * endReceivePrintEvent.
     */
    private final static String PRIVATE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

    /**
     * Its monitor pairs setReceivePrintEvent's wait with onReceive's notifyAll; extras is replaced
     * by a fresh empty bundle before each request, so an old reply is not read as the new one.
     */
    private PrintEventRes mPrintEventRes = new PrintEventRes();
    private static class PrintEventRes{
        Bundle extras;
    }
    /**
     * Latest connect state, guarded by this object's lock; null until the first connect-state
     * broadcast arrives.
     */
    private AsyncConnectState mAsyncConnectState = null;

    public PrinterEventReceiver(){
        Logger.b("instance");
    }

    @Override
    public AsyncConnectState startReceiveAppStateEvent(){
        // The four start and end methods hand setReceiveFunctionAppState an action and an on or
        // off flag.
        return setReceiveFunctionAppState(RECEIVE_PRINTER_APP_STATE_ACTION, true);
    }

    @Override
    public AsyncConnectState endReceiveAppStateEvent(){
        return setReceiveFunctionAppState(RECEIVE_PRINTER_APP_STATE_ACTION, false);
    }

    @Override
    public AsyncConnectState startReceiveAppInfoEvent(){
        return setReceiveFunctionAppState(RECEIVE_PRINTER_APP_INFO_ACTION, true);
    }

    @Override
    public AsyncConnectState endReceiveAppInfoEvent(){
        return setReceiveFunctionAppState(RECEIVE_PRINTER_APP_INFO_ACTION, false);
    }



    /**
     * {@link #onReceive(Context, Intent)}でフィルタリングするアクションを取得する.<br>
     *
     * @return actions [PrinterEventReceiver]
     */
    @Override
    String[] getActions() {
        // Includes the event-result action so that setReceivePrintEvent's reply reaches onReceive.
        String[] actions = {
                PRINTER_APP_EVENT_ACTION ,
                PRINTER_APP_STATE_ACTION ,
    			CONNECT_STATE_ACTION     ,
                PRINT_EVENT_ACTION
        };
        return actions;
    }

    /**
     * インテントを受信する.<br>
     *
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String  action = intent.getAction();

        // Broadcasts without extras are ignored, connect-state ones included.
        if (extras != null) {
            if (PRINTER_APP_EVENT_ACTION.equals(action)) {
                String eventData = extras.getString("PRINTER_INFO_EVENT");
                // A missing payload string posts nothing.
                if (eventData != null) {
                    Logger.d("info event");
                    postEvent(EVENT_PRINTER_INFO, eventData);
                }
            } else if (PRINTER_APP_STATE_ACTION.equals(action)) {
                String eventData = extras.getString("APP_STATE");
                if (eventData != null) {
                    Logger.d("event Receive");
                    postEvent(EVENT_APP_STATE, eventData);
                }
            } else if(CONNECT_STATE_ACTION.equals(action)){
                boolean state = extras.getBoolean("STATE", false);
                // A missing STATE reads as false and a missing ERROR_CODE as 0.
                int errorCode = extras.getInt("ERROR_CODE", 0);
                Logger.d("printer.AsyncConnectState:" + state + "," + errorCode);
                synchronized (this) {
                    // A new object is stored rather than the old one changed, so a caller that
                    // already holds the previous state never sees it half updated.
                    mAsyncConnectState = new AsyncConnectState(state, errorCode);
                }
                // The event carries a null payload; the new state is read through
                // getAsyncConnectState.
                postEvent(EVENT_CONNECT_STATE, null);
            } else if (PRINT_EVENT_ACTION.equals(action)) {
                Logger.i("RECEIVE_EVENT_RESULT");
                synchronized (mPrintEventRes){
                    // Runs under the monitor that setReceivePrintEvent waits on; putAll fills the
                    // bundle that method created, and notifyAll wakes it.
                    mPrintEventRes.extras.putAll(extras);
                    mPrintEventRes.notifyAll();
                }
            }

        }
    }

    @Override
    public AsyncConnectState getAsyncConnectState() {
        synchronized (this) {
            return mAsyncConnectState;
        }
    }

    /**
     * Asks the service for app-state and printer-info events and waits up to 5000 ms for the
     * event-result reply. It returns null when no reply arrives; otherwise it builds the state
     * from RESULT (default false) and ERROR_CODE (default -1). Example: a reply with RESULT true
     * and no ERROR_CODE gives AsyncConnectState(true, -1).
     */
    public AsyncConnectState setReceivePrintEvent(){
        Intent sendIntent = new Intent(RECEIVE_PRINT_EVENT_ACTION);
        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_APP_STATE", true);//アプリ状態の通知を受ける
        sendIntent.putExtra("RECEIVE_PRINTER_INFO_EVENT", true);//プリンタ情報の通知を受ける
        AsyncConnectState connectState = null;
        synchronized (mPrintEventRes) {
            // A fresh empty bundle means no reply yet, and the size checks below rely on it.
            mPrintEventRes.extras = new Bundle();
            // Sent while holding the monitor, so onReceive cannot store the reply until wait
            // releases it.
            SmartSDKApplication.getContext().sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);
            if (mPrintEventRes.extras == null || mPrintEventRes.extras.size() == 0) {
                try {
                    // A single timed wait rather than a loop: any wakeup, or 5 s passing, falls
                    // through to the check below.
                    mPrintEventRes.wait(5000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag for the caller; the method then returns whatever
                    // the bundle holds.
                    Thread.currentThread().interrupt();
                }
            }
            if (mPrintEventRes.extras != null && mPrintEventRes.extras.size() != 0) {
                boolean result = mPrintEventRes.extras.getBoolean("RESULT", false);
                int error_code = mPrintEventRes.extras.getInt("ERROR_CODE", -1);
                connectState = new AsyncConnectState(result, error_code);
            }
            return connectState;
        }
    }

    /**
     * Sends the matching unsubscribe request and returns without waiting for a reply.
     */
    public void endReceivePrintEvent(){
        Intent sendIntent = new Intent(RECEIVE_PRINT_EVENT_ACTION);
        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_APP_STATE", false);//アプリ状態の通知を受けない
        sendIntent.putExtra("RECEIVE_PRINTER_INFO_EVENT", false);//プリンタ情報の通知を受けない
        // Clears any earlier reply, so a later result merges into an empty bundle.
        mPrintEventRes.extras = new Bundle();
        SmartSDKApplication.getContext().sendBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION);
    }
}
