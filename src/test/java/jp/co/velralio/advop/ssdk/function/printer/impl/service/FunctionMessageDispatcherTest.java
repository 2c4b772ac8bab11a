/*
 * Checks that FunctionMessageDispatcher turns JSON info and status events into
 * PrinterServiceAttributeSet objects for a ServiceListener. A responder on a separate
 * HandlerThread answers the app-state and printer-info request actions with RESULT true, so both
 * listener registrations report CONNECTED. Raw JSON for one info event and one status event is
 * then fed in, and the sets are inspected in the order the listener received them.
 */
package jp.co.velralio.advop.ssdk.function.printer.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.ssdk.function.attribute.Severity;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttributeSet;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EventDetail;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.OccuredErrorLevel;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTraysInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterStateReason;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterStateReasons;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;

@RunWith(RobolectricTestRunner.class)
public class FunctionMessageDispatcherTest {

    /**
     * Sets in arrival order: index 0 comes from the info event, index 1 from the status event.
     */
    private final List<PrinterServiceAttributeSet> mSets = new ArrayList<PrinterServiceAttributeSet>();

    @Test
    public void infoAndStatusEventsReachTheListenersAsAttributes() {
        HandlerThread service = new HandlerThread("service");
        service.start();
        // Both request actions reach one responder, which always replies with success and error
        // code 0.
        IntentFilter requests = new IntentFilter("jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.RECEIVE_APP_STATE");
        requests.addAction("jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.RECEIVE_PRINTER_INFO");
        SmartSDKApplication.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle reply = new Bundle();
                reply.putBoolean("RESULT", true);
                reply.putInt("ERROR_CODE", 0);
                setResultExtras(reply);
            }
        }, requests, null, new Handler(service.getLooper()));

        FunctionMessageDispatcher dispatcher = FunctionMessageDispatcher.getInstance();
        ServiceListener listener = new ServiceListener() {
            @Override
            public void onChangePrinterServiceAttributes(PrinterServiceAttributeSet set) {
                mSets.add(set);
            }

            @Override
            public void onChangeConnectState(AsyncConnectState state) {
            }
        };
        // Clears any listener already held by the instance before adding this test's listener.
        dispatcher.removeServiceListener();
        // Each add returns the connect state built from the responder's reply, and RESULT true
        // gives CONNECTED.
        assertEquals(AsyncConnectState.STATE.CONNECTED, dispatcher.addInfoServiceListener(listener).getState());
        assertEquals(AsyncConnectState.STATE.CONNECTED, dispatcher.addStateServiceListener(listener).getState());

        // The event carries eventDetail, a message and one tray, so the set holds exactly three
        // attributes. Message id 10001 comes out as MessageId.READY, and tray2 is looked up
        // through TrayName.TRAY2.
        dispatcher.onReceiveInfoEvent("{\"data\":{\"eventDetail\":\"printer_message\","
                + "\"printerMessageInfo\":{\"messageId\":\"10001\"},"
                + "\"inputTraysInfo\":{\"inputTrays\":[{\"name\":\"tray2\",\"paperSize\":\"iso_a4\",\"paperRemain\":3}]}}}");
        PrinterServiceAttributeSet info = mSets.get(0);
        assertEquals(3, info.size());
        assertEquals(EventDetail.PRINTER_MESSAGE, info.get(EventDetail.class));
        assertEquals(MessageId.READY, ((PrinterMessageInfo) info.get(PrinterMessageInfo.class)).getMessageId());
        assertEquals("iso_a4", ((PrinterInputTraysInfo) info.get(PrinterInputTraysInfo.class)).getInputTrays()
                .getPrinterInputTray(TrayName.TRAY2).getPaperSize());

        // An unknown error level maps to null, which the set leaves out.
        dispatcher.onReceiveAppEvent("{\"data\":{\"printerStatus\":\"stopped\",\"occuredErrorLevel\":\"no_such_level\","
                + "\"printerStatusReasons\":[{\"printerStatusReason\":\"media_empty\",\"severity\":\"error\"}]}}");
        // Only state and reasons remain, so the size is 2. media_empty with severity error appears
        // in the ERROR subset of the reasons.
        PrinterServiceAttributeSet status = mSets.get(1);
        assertEquals(2, status.size());
        assertEquals(PrinterState.STOPPED, status.get(PrinterState.class));
        assertNull(status.get(OccuredErrorLevel.class));
        assertTrue(((PrinterStateReasons) status.get(PrinterStateReasons.class))
                .copyStateReasonSet(Severity.ERROR).contains(PrinterStateReason.MEDIA_EMPTY));
        // Stops the responder's looper thread.
        service.quit();
    }
}
