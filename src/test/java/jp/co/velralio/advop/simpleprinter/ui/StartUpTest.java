/*
 * Launches the app against a PrinterModel that holds an extra A3 tray and checks the start-up
 * sequence. The PleaseWait dialog must be the latest dialog and be showing right after launch. The
 * host is then run until the top screen is up, and the test reads the status message and the tray
 * list.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.ui.screen.PleaseWait;
import printerstub.AppHost;
import printerstub.PrinterModel;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** Job 1: the launch shows "Please wait", then the top screen with the printer's status and trays. */
    @Test
    public void launchShowsPleaseWaitThenTheTopScreenWithThePrintersStatusAndTrays() throws Exception {
        PrinterModel printer = new PrinterModel();
        // The test expects the message id set here to come out as the processing text once the top
        // screen is up.
        printer.setPrinterMessage("10023");
        PrinterModel.Tray tray2 = new PrinterModel.Tray("tray2");
        tray2.paperSize = "iso_a3";
        // With tray2 added, the list must read A4, A3, A4, so tray2 is the second row and the two
        // A4 rows come from trays the model already holds.
        printer.addTray(tray2);
        AppHost host = new AppHost(printer);
        try {
            Activity activity = host.launch();
            assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseWait);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            assertTrue("top screen up", host.runUntilTopScreen(60000));
            TextView message = activity.findViewById(R.id.printing_message);
            assertTrue(message.isShown());
            assertEquals(activity.getString(R.string.txid_prt_message_processing), message.getText().toString());
            ListView trays = activity.findViewById(R.id.tray_listview);
            assertEquals(Arrays.asList("A4", "A3", "A4"), AppHost.texts(trays));
        } finally {
            // Stopping in finally shuts the host down even when an assertion above fails, so the
            // next test does not inherit it.
            host.stop();
        }
    }
}
