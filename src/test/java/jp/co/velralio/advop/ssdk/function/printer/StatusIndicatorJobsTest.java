/*
 * Runs the whole app through AppHost against a PrinterModel and checks the status indicator
 * intents it sends with the SET_APP_STATE action. Each test changes printer info, error level or
 * connect state through host.service. It then polls with await until the last such intent carries
 * the expected STAT, ERROR_TYPE or ERROR_MESSAGE. The indicator text follows the conditions in a
 * fixed priority, and a locale change makes the app resend it. tearDown restores the saved default
 * locale and stops the host.
 */
package jp.co.velralio.advop.ssdk.function.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.OccuredErrorLevel;
import printerstub.AppHost;
import printerstub.PrinterModel;
import printerstub.SystemServiceStandIn;

/** Job 21: the status indicator that PrinterService sends with setAppStat. */
@RunWith(RobolectricTestRunner.class)
public class StatusIndicatorJobsTest {
    /**
     * Printer state that is seeded before launch and changed during a test. It is fresh for each
     * test.
     */
    private final PrinterModel printer = new PrinterModel();
    /**
     * Saved when the test instance is built, so tearDown can undo the locale that changeLocale
     * sets.
     */
    private final Locale locale = Locale.getDefault();
    private AppHost host;

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // host is assigned only in launch, so each test must call launch before tearDown runs.
        host.stop();
    }

    private MainActivity launch() throws Exception {
        host = new AppHost(printer);
        MainActivity activity = (MainActivity) host.launch();
        // Start-up gets a 60000 limit, while later waits in await use 10000.
        assertTrue(host.runUntilTopScreen(60000));
        return activity;
    }

    private void await(BooleanSupplier done) throws Exception {
        assertTrue(host.runUntil(done, 10000));
    }

    private Intent indicator() {
        return host.service.last(SystemServiceStandIn.SET_APP_STATE);
    }

    /**
     * Number of indicator intents sent so far. Tests compare it before and after a change to prove
     * that exactly one, or no, new intent was sent.
     */
    private int sent() {
        return host.service.received(SystemServiceStandIn.SET_APP_STATE).size();
    }

    /** Waits until the indicator is on with the text. */
    private void expect(String text) throws Exception {
        // STAT 1 means the indicator is on. The -1 default keeps a missing extra from matching,
        // and the message must be equal exactly.
        await(() -> indicator().getIntExtra("STAT", -1) == 1 && text.equals(indicator().getStringExtra("ERROR_MESSAGE")));
    }

    private void info(String section, Object... keyValues) {
        host.service.setPrinterInfo(section, PrinterModel.object(keyValues));
    }

    private void paperAlert(String... kinds) {
        // With no kinds, isDisplay becomes false and errorKind an empty array, which clears the
        // paper alert.
        info("paperAlertInfo", "isDisplay", kinds.length > 0, "errorKind", new JSONArray(Arrays.asList(kinds)));
    }

    private void errorLevel(String level) {
        printer.setOccuredErrorLevel(level);
        // Setting the level on the model alone is not enough; statusChanged is what notifies the
        // app of it.
        host.service.statusChanged();
    }

    /** Job 21: on with paper end and a job to reset, then off; a locale change resends it and brings the job list back to the top. */
    @Test
    public void indicatorFollowsThePrinterAndIsSentAgainOnALocaleChange() throws Exception {
        printer.addJob(new PrinterModel.Job("1"));
        // Paper end plus a queued job turns the indicator on with ERROR_TYPE 0. Once the alert
        // clears, it goes off with ERROR_TYPE 1.
        printer.setPrinterInfo("paperAlertInfo", PrinterModel.object("isDisplay", true, "errorKind", new JSONArray().put("none_paper")));
        MainActivity activity = launch();
        expect("Out of paper");
        assertEquals(0, indicator().getIntExtra("ERROR_TYPE", -1));
        assertEquals(MainActivity.class.getName(), indicator().getStringExtra("ACTIVITY_NAME"));

        paperAlert();
        await(() -> indicator().getIntExtra("STAT", -1) == 0 && indicator().getIntExtra("ERROR_TYPE", -1) == 1);
        activity.findViewById(R.id.job_operation_button).performClick();
        await(() -> activity.getCurrentFragmentId() == MainActivity.FragmentId.JOB_OPERATION_SCREEN);
        int sent = sent();
        // The locale change must return the app to the top screen and send exactly one more
        // indicator intent, which is off.
        host.service.changeLocale(Locale.GERMANY);
        await(() -> activity.getCurrentFragmentId() == MainActivity.FragmentId.TOP_SCREEN && sent() == sent + 1);
        assertEquals(0, indicator().getIntExtra("STAT", -1));
    }

    /** The priority: app error, ERROR/FATAL level, a shown dialog, a paper alert (its first paper end or manual-tray confirm), a charge device. */
    @Test
    public void indicatorShowsTheFirstConditionInPriorityOrder() throws Exception {
        launch();
        // Conditions are added from lowest to highest priority and the text follows each one. They
        // are then removed from the top down, and the text falls back one step at a time.
        info("chargeDeviceStatusInfo", "isDeviceError", true, "restrictionPanelId", new JSONArray().put("1"));
        expect("Printer error");
        // The paper alert takes its first paper-end or manual-tray kind. tray_not_set is skipped,
        // so manual_tray_confirm wins here, while in the later list none_paper comes first.
        paperAlert("tray_not_set", "manual_tray_confirm", "none_paper");
        expect("Check the paper in the bypass tray");
        info("dialogStatusInfo", "isDisplay", true, "dialogId", "dlg_prt_std_bin_full");
        expect("Output tray full");
        errorLevel("fatal_error");
        expect("Printer error");

        // warning ranks below ERROR/FATAL, so the shown dialog's text comes back.
        errorLevel("warning");
        expect("Output tray full");
        info("dialogStatusInfo", "isDisplay", false, "dialogId", "dlg_prt_std_bin_full");
        expect("Check the paper in the bypass tray");
        paperAlert("none_paper", "manual_tray_confirm");
        expect("Out of paper");
        paperAlert();
        // With the paper alert cleared, only the charge device error is left.
        expect("Printer error");
        // Level error would also read Printer error, so only the disconnect with error number 1
        // moves the text to Application error.
        errorLevel("error");
        host.service.setConnectState(false, 1);
        expect("Application error");
    }

    /** Job 21: on the models C306Z and C406Z the indicator stays off whatever the printer reports. */
    @Test
    public void modelsC306ZAndC406ZKeepTheIndicatorOff() throws Exception {
        // For this device model the indicator is sent off even though an error level is set.
        printer.setDevice("MP C306Z", "japan", "full_color");
        printer.setOccuredErrorLevel("error");
        MainActivity activity = launch();
        await(() -> indicator().getIntExtra("STAT", -1) == 0);
        int sent = sent();
        errorLevel("fatal_error");
        PrinterService service = ((jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication)
                activity.getApplication()).getPrinterService();
        // Waiting until the service reports FATAL_ERROR proves the change arrived, so the
        // unchanged count shows that no new intent was sent.
        await(() -> service.getOccuredErrorLevel() == OccuredErrorLevel.FATAL_ERROR);
        assertEquals(sent, sent());
    }
}
