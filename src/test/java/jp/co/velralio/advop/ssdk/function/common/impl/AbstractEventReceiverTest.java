/*
 * Tests how PrinterEventReceiver reads the printer app state. It sends a broadcast, and the result
 * extras set by the receiver that answers become an AsyncConnectState. With no receiver
 * registered, no reply arrives and the result is null.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.ERROR_CODE;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.STATE;

@RunWith(RobolectricTestRunner.class)
public class AbstractEventReceiverTest {

    @Test
    public void requestGivesTheReplysStateOrNullWhenUnanswered() {
        PrinterEventReceiver receiver = new PrinterEventReceiver();
        assertNull("nobody answers", receiver.startReceiveAppStateEvent());

        final Bundle request = new Bundle();
        // The responder is registered with a Handler on its own HandlerThread, so its onReceive
        // runs on that thread and not on the test's main looper.
        HandlerThread service = new HandlerThread("service");
        service.start();
        SmartSDKApplication.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Copies the request extras so the test can later check what the receiver sent.
                request.putAll(intent.getExtras());
                Bundle reply = new Bundle();
                // A reply of RESULT false with the BUSY code is expected to map to DISCONNECTED
                // with ERROR_CODE.BUSY.
                reply.putBoolean("RESULT", false);
                reply.putInt("ERROR_CODE", SystemEventListener.ErrorCode.BUSY);
                setResultExtras(reply);
            }
        }, new IntentFilter(PrinterEventReceiver.RECEIVE_PRINTER_APP_STATE_ACTION), null,
                new Handler(service.getLooper()));

        AsyncConnectState state = receiver.endReceiveAppStateEvent();
        assertEquals(STATE.DISCONNECTED, state.getState());
        assertEquals(ERROR_CODE.BUSY, state.getErrorCode());
        // The default of true makes this fail when RECEIVE_SETTING is missing, so the request must
        // carry it explicitly as false.
        assertFalse(request.getBoolean("RECEIVE_SETTING", true));
        // Stops the responder thread's looper so the thread does not outlive the test.
        service.quit();
    }
}
