package jp.co.velralio.advop.ssdk.function.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

/**
 * Receiver of a function's asynchronous events from the SDK service. It registers itself for
 * getActions() on the application context and hands the events to its AsyncEventListeners on a
 * thread of its own, because the listeners make blocking REST calls.
 */
public abstract class AbstractEventReceiver extends BroadcastReceiver {
    /**
     * Broadcasts from a sender without this permission are not delivered to this receiver.
     */
    private static final String PRIVATE_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";
    private static final String PRIVATE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

    /** Event types of postEvent. */
    static final int EVENT_APP_STATE = 0;
    static final int EVENT_PRINTER_INFO = 1;
    static final int EVENT_CONNECT_STATE = 2;

    private static HandlerThread sResultReceiverThread = null;

    private final List<AsyncEventListener> mListeners = new CopyOnWriteArrayList<AsyncEventListener>();
    private Handler mEventHandler = null;

    public AbstractEventReceiver() {
        // Before the application's onCreate there is no context, so the receiver stays
        // unregistered.
        if (SmartSDKApplication.getContext() != null) {
            IntentFilter filter = new IntentFilter();
            // getActions() runs here, before a subclass's constructor body, so it must not depend
            // on the subclass's fields.
            for (String action : getActions()) {
                filter.addAction(action);
            }
            SmartSDKApplication.getContext().registerReceiver(this, filter, PRIVATE_RECEIVE_PERMISSION, null);
        }
    }

    /** Actions that this receiver is registered for. */
    abstract String[] getActions();

    public abstract AsyncConnectState startReceiveAppStateEvent();

    public abstract AsyncConnectState endReceiveAppStateEvent();

    public abstract AsyncConnectState startReceiveAppInfoEvent();

    public abstract AsyncConnectState endReceiveAppInfoEvent();

    /** The last connection state that the SDK service reported. */
    public abstract AsyncConnectState getAsyncConnectState();

    public void addAsyncEventListener(AsyncEventListener listener) {
        // A listener added twice still gets each event only once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Hands an event to the listeners on the event thread, which is started when needed.
     *
     * @param type EVENT_APP_STATE, EVENT_PRINTER_INFO or EVENT_CONNECT_STATE
     * @param data the event's JSON; null for EVENT_CONNECT_STATE
     */
    protected synchronized void postEvent(final int type, final String data) {
        // Started on the first event and again after stopThread; the thread is named after the
        // subclass.
        if (mEventHandler == null) {
            HandlerThread thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            mEventHandler = new Handler(thread.getLooper());
        }
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loop walks a snapshot of the list, so a listener added during delivery gets
                // only later events. An unknown type reaches no listener.
                for (AsyncEventListener listener : mListeners) {
                    if (type == EVENT_APP_STATE) {
                        listener.onReceiveAppEvent(data);
                    } else if (type == EVENT_PRINTER_INFO) {
                        listener.onReceiveInfoEvent(data);
                    } else if (type == EVENT_CONNECT_STATE) {
                        listener.onReceiveConnectState();
                    }
                }
            }
        });
    }

    /** Ends the event thread after the events already posted; a later event starts a new one. */
    public synchronized void stopThread() {
        if (mEventHandler != null) {
            mEventHandler.getLooper().quitSafely();
            mEventHandler = null;
        }
    }

    /**
     * The shared background looper on which the result receivers of ordered broadcasts run. A
     * request must not wait for its result on this looper's own thread.
     */
    public static synchronized Looper getResultReceiverLooper() {
        // A single thread for all receivers, started on first use and kept for later requests.
        if (sResultReceiverThread == null) {
            sResultReceiverThread = new HandlerThread("SDKServiceResultReceiver");
            sResultReceiverThread.start();
        }
        return sResultReceiverThread.getLooper();
    }

    /**
     * Turns the SDK service's notification of an event on or off and waits for its reply.
     *
     * @param action request action of the event
     * @param receiveSetting true to receive the event
     * @return the reply's RESULT and ERROR_CODE; null when no reply came, callers retry then
     */
    protected AsyncConnectState setReceiveFunctionAppState(String action, boolean receiveSetting) {
        Intent sendIntent = new Intent(action);
        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_SETTING", receiveSetting);
        SDKServiceResultReceiver resultReceiver = new SDKServiceResultReceiver();
        // The reply arrives on the shared looper, not on the caller's thread, so this thread can
        // block below without delaying the delivery.
        Handler handler = new Handler(getResultReceiverLooper());

        Logger.d("send:" + sendIntent.toString());
        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, PRIVATE_SEND_CMD_PERMISSION,
                resultReceiver, handler, Activity.RESULT_OK, null, null);

        Bundle result = null;
        try {
            // Blocks for up to 5000 ms; an interruption makes the request count as unanswered.
            result = resultReceiver.getResultExtras();
        } catch (InterruptedException e) {
            Logger.w("InterruptedException");
        }
        if (result == null) {
            return null;
        }
        // A reply without RESULT reads as false, giving DISCONNECTED, and one without ERROR_CODE
        // reads as -1, giving UNKNOWN.
        return new AsyncConnectState(result.getBoolean("RESULT", false), result.getInt("ERROR_CODE", -1));
    }

    /**
     * Final receiver of an ordered broadcast to the SDK service: it keeps the result extras that
     * the service set, and getResultExtras() waits for them.
     */
    public static class SDKServiceResultReceiver extends BroadcastReceiver {
        private static final long DEFAULT_TIMEOUT = 5000L;

        private final long mTimeout;
        private boolean mReceived = false;
        private Bundle mResultExtras = null;

        public SDKServiceResultReceiver() {
            this(DEFAULT_TIMEOUT);
        }

        /**
         * @param timeout longest wait of getResultExtras() in ms
         */
        public SDKServiceResultReceiver(long timeout) {
            mTimeout = timeout;
        }

        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            // Passing false yields null when no receiver set result extras, and getResultExtras
            // then reports no reply.
            mResultExtras = getResultExtras(false);
            mReceived = true;
            // Wakes a caller that is already waiting; a reply that comes before the call is kept
            // until getResultExtras is called.
            notifyAll();
        }

        /**
         * Waits up to the timeout for the reply. Each reply is handed out once, so the receiver
         * can be sent again with the next request.
         *
         * @return the reply's result extras; null when no reply came in time or nobody answered
         */
        public synchronized Bundle getResultExtras() throws InterruptedException {
            if (!mReceived) {
                // Returns when the reply comes or when the timeout ends, whichever is first.
                wait(mTimeout);
            }
            Bundle result = mResultExtras;
            mReceived = false;
            mResultExtras = null;
            return result;
        }
    }
}
