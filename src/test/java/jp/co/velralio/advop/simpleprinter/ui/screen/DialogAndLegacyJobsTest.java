/*
 * Runs the app under Robolectric against a stub printer model through AppHost, and checks the
 * dialogs and legacy-alert intents the app raises as printer status, configuration and info
 * sections change. Each test prepares the model, launches with start, then pushes changes with
 * status, info or chargeDevice. It then waits with runUntil, either on the intents the stub
 * service has received (await with an action and a count) or on the latest shown dialog (await
 * with a class). Shown texts are compared with string resources looked up through texts. The
 * @After method stops the host whenever one was created.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static printerstub.SystemServiceStandIn.COUNT_UP;
import static printerstub.SystemServiceStandIn.DISPLAY_ALERT_DIALOG;
import static printerstub.SystemServiceStandIn.HIDE_ALERT_DIALOG;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ChargeDeviceStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperAlertInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperAlertType;
import printerstub.AppHost;
import printerstub.PrinterModel;

/** Jobs 4, 6, 7, 8, 14, 15: manual-feed help, legacy alert, emulation, form feed, device dialogs, charge device. */
@RunWith(RobolectricTestRunner.class)
public class DialogAndLegacyJobsTest {
    /**
     * Timeout in milliseconds for each runUntil wait; only reaching the top screen in start gets
     * twice as long.
     */
    private static final long WAIT = 30000;
    /**
     * Id of a device dialog that the app mirrors as a BlueDialog instead of raising the alert.
     */
    private static final String KCARD = "dlg_prt_waiting_kcard_printconfirm";
    /**
     * The model is set up before start in most tests, so the app reads that state when it
     * launches.
     */
    private final PrinterModel printer = new PrinterModel();
    private AppHost host;
    private Activity activity;

    /**
     * Each test that needs the app calls this once, after its pre-launch setup; the test fails if
     * the top screen does not come up within 60 seconds.
     */
    private void start() throws Exception {
        host = new AppHost(printer);
        activity = host.launch();
        assertTrue(host.runUntilTopScreen(60000));
    }

    @After
    public void stop() {
        // The test of help resources never calls start, so host can still be null here.
        if (host != null) {
            host.stop();
        }
    }

    private void await(String action, int count) throws Exception {
        // The count is the total of that action received since launch, and it must match exactly.
        // Later waits in a test therefore pass the next number (1, 2, 3), not 1 again.
        assertTrue(action, host.runUntil(() -> host.service.received(action).size() == count, WAIT));
    }

    /**
     * Only the most recently shown dialog is looked at, so a dialog of this kind behind a newer
     * one does not satisfy the wait.
     */
    private Dialog await(Class<?> kind) throws Exception {
        assertTrue(host.runUntil(() -> kind.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * All texts found under the dialog's decor view, in the order AppHost.texts collects them.
     */
    private static List<String> texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Resource ids to strings, in the order given, for direct comparison with texts(Dialog).
     */
    private List<String> texts(int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = activity.getString(ids[i]);
        }
        return Arrays.asList(texts);
    }

    /**
     * Replaces every status reason with one reason of severity "error". The service is told only
     * once a host exists, so a call before start only prepares the model.
     */
    private void status(String status, String reason, String level) {
        printer.setPrinterStatus(status);
        printer.clearStatusReasons();
        printer.addStatusReason(reason, "error");
        printer.setOccuredErrorLevel(level);
        if (host != null) {
            host.service.statusChanged();
        }
    }

    /**
     * Pushes one info section built from alternating key and value arguments.
     */
    private void info(String section, Object... keyValues) {
        host.service.setPrinterInfo(section, PrinterModel.object(keyValues));
    }

    /**
     * The colour limit is always monochrome, which is why the charge dialog's first text in job 15
     * carries the monochrome line after a newline.
     */
    private void chargeDevice(boolean error, String... panels) {
        info("chargeDeviceStatusInfo", "isDeviceError", error, "restrictionPanelId",
                new JSONArray(Arrays.asList(panels)), "printColorLimit", "monochrome");
    }

    /** The manual tray row's help icon (other rows have none). */
    private View helpIcon() {
        // Returns the first row's help icon whose visibility is not GONE, or null when no row has
        // one.
        ViewGroup trays = activity.findViewById(R.id.tray_listview);
        for (int i = 0; i < trays.getChildCount(); i++) {
            View help = trays.getChildAt(i).findViewById(R.id.mtray_help);
            if (help != null && help.getVisibility() != View.GONE) {
                return help;
            }
        }
        return null;
    }

    /**
     * The tray settings hold only the manual tray, with the given priority.
     */
    private void manualPriority(String priority) {
        printer.setConfiguration("traySettings",
                new JSONArray().put(PrinterModel.object("trayName", "manual", "priority", priority)));
    }

    /** Job 4: no icon for priority panel; else it opens the help of the priority; Close or Back shut it. */
    @Test
    public void manualTrayHelpFollowsThePriorityAndCloseOrBackShutsIt() throws Exception {
        manualPriority("panel");
        start();
        assertFalse(helpIcon().isShown());
        // The new priority reaches the app only after the remote configuration change is
        // signalled.
        manualPriority("free_mode");
        host.service.changeConfigFromRemote();
        assertTrue(host.runUntil(() -> helpIcon().isShown(), WAIT));
        helpIcon().performClick();
        Dialog help = await(ManualFeedHelp.class);
        // The list holds seven texts: the title, five lines and Close.
        List<String> texts = texts(help); // title, five lines, Close
        assertEquals(7, texts.size());
        // Index 0 is the title and index 5 the fifth line, both of the free_mode help.
        assertEquals(texts(R.string.txid_prt_trayinfo_freepriorty_title, R.string.txid_prt_trayinfo_freepriorty_line_5),
                Arrays.asList(texts.get(0), texts.get(5)));
        help.findViewById(R.id.manual_feed_help_close_button).performClick();
        assertFalse(help.isShowing());

        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        // Back is tried only once the app reports the back key enabled.
        assertTrue(host.runUntil(() -> app.getSystemDataHolder().getEnableBackKey(), WAIT));
        helpIcon().performClick();
        help = await(ManualFeedHelp.class);
        help.onBackPressed();
        assertFalse(help.isShowing());
    }

    /** Rule of job 4: each priority has its own help title, picture and five lines; others get command's. */
    @Test
    public void eachPriorityHasItsOwnHelpTitlePictureAndLines() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each pair is a priority and its resource stem. Panel shares command's stem. For example
        // "free_mode" gives title txid_prt_trayinfo_freepriorty_title, picture
        // icon_illust_trayinfo_freepriorty and lines txid_prt_trayinfo_freepriorty_line_1 to
        // _line_5.
        String[][] cases = {{"command", "commandpriority"}, {"free_mode", "freepriorty"},
                {"custom_free_mode", "custumpriorty"}, {"media_free_mode", "anytype"}, {"panel", "commandpriority"}};
        for (String[] c : cases) {
            String stem = "trayinfo_" + c[1];
            assertEquals("txid_prt_" + stem + "_title",
                    res.getResourceEntryName(Util.getManualFeedHelpTitleResId(c[0])));
            assertEquals("icon_illust_" + stem, res.getResourceEntryName(Util.getManualFeedHelpImageResId(c[0])));
            int[] lines = Util.getManualFeedHelpMessageResId(c[0]);
            assertEquals(5, lines.length);
            for (int i = 0; i < 5; i++) {
                assertEquals("txid_prt_" + stem + "_line_" + (i + 1), res.getResourceEntryName(lines[i]));
            }
        }
    }

    /** Job 6: once the foreground answered 0, the alert gets the kept printer state; keys locked, then freed. */
    @Test
    public void errorLevelRaisesTheLegacyAlertWithThePrinterStateAndLocksTheKeysUntilItGoes() throws Exception {
        // The error is set before launch, so the first alert is raised as the app starts.
        status("stopped", "media_jam", "error");
        start();
        await(DISPLAY_ALERT_DIALOG, 1);
        Intent alert = host.service.last(DISPLAY_ALERT_DIALOG);
        // The extras carry the app type, the printer state and the single status reason as the sub
        // state.
        assertEquals(Arrays.asList("PRINTER", "stopped", "media_jam"), Arrays.asList(alert.getStringExtra("APP_TYPE"),
                alert.getStringExtra("STATE"), alert.getStringExtra("SUB_STATE")));
        View emulation = activity.findViewById(R.id.support_job_operation_emulation_button);
        // A warning level with no stopped state takes the alert down and frees the emulation
        // button.
        status("idle", "none", "warning");
        await(HIDE_ALERT_DIALOG, 1);
        assertEquals(MainActivity.class.getName(),
                host.service.last(HIDE_ALERT_DIALOG).getStringExtra("ACTIVITY_NAME"));
        assertTrue(emulation.isEnabled());

        // A new error raises a second alert with the new reason, and the button is locked again.
        status("stopped", "cover_open", "error");
        await(DISPLAY_ALERT_DIALOG, 2);
        assertEquals("cover_open", host.service.last(DISPLAY_ALERT_DIALOG).getStringExtra("SUB_STATE"));
        assertFalse(emulation.isEnabled());
    }

    /** Job 7: Emulation asks for the legacy screen (refused: keys back); LEGACY_READY: count-up 1, alert. */
    @Test
    public void emulationButtonAsksForTheLegacyScreenAndLegacyReadyCountsUpAndRaisesTheAlert() throws Exception {
        start();
        View emulation = activity.findViewById(R.id.support_job_operation_emulation_button);
        assertTrue(emulation.isShown() && emulation.isEnabled());
        // While the printer refuses this command, clicking locks the button at once and the
        // refusal frees it again.
        printer.refuse("transit_legacy_emulation");
        emulation.performClick();
        assertFalse(emulation.isEnabled());
        assertTrue(host.runUntil(emulation::isEnabled, WAIT));

        printer.allow("transit_legacy_emulation");
        emulation.performClick();
        assertTrue(host.runUntil(() -> printer.getScreenRequests().size() == 1, WAIT));
        JSONObject request = printer.getScreenRequests().get(0);
        // The request targets the top menu with the legacy emulation command.
        assertEquals("top_menu transit_legacy_emulation", request.get("targetScreen") + " " + request.get("command"));
        info("screenTransitionInfo", "screenTransition", "legacy_ready");
        await(DISPLAY_ALERT_DIALOG, 1);
        // The default of -1 tells a missing counter index apart from 0.
        assertEquals(1, host.service.last(COUNT_UP).getIntExtra("COUNTER_INDEX", -1));
        assertFalse(emulation.isEnabled());
    }

    /** isDispLegacyScreen: fatal error, paper alert, LEGACY_READY raise the alert; warning, layout dialog don't. */
    @Test
    public void legacyAlertIsUpExactlyWhileALegacyConditionHolds() throws Exception {
        // With a north_america device the emulation button is not shown at all.
        printer.setDevice("MFP", "north_america", "full_color");
        start();
        assertFalse(activity.findViewById(R.id.support_job_operation_emulation_button).isShown()); // japan only
        status("stopped", "other", "fatal_error");
        await(DISPLAY_ALERT_DIALOG, 1);
        // A dialog with a layout and a warning level together take the alert down, so neither of
        // them holds it up.
        info("dialogStatusInfo", "isDisplay", true, "dialogId", KCARD);
        status("idle", "none", "warning");
        await(HIDE_ALERT_DIALOG, 1);
        PrinterService service = ((SimplePrinterApplication) activity.getApplication()).getPrinterService();
        DialogStatusInfo dialog = service.getDialogStatusInfo(); // no paper size or orientation
        // Checks that a DialogStatusInfo with no paper size or orientation can still be hashed and
        // found equal to itself.
        assertTrue(new HashSet<>(Arrays.asList(dialog)).contains(dialog));
        JSONArray kinds = new JSONArray().put("none_paper");
        // A paper alert with display type "22" raises the second alert and maps to
        // FPRINT_DISP_TYPE22.
        info("paperAlertInfo", "isDisplay", true, "errorKind", kinds, "dispType", "22");
        await(DISPLAY_ALERT_DIALOG, 2);
        PaperAlertInfo alert = service.getPaperAlertInfo();
        assertEquals(PaperAlertType.FPRINT_DISP_TYPE22, alert.getDispType());
        info("paperAlertInfo", "isDisplay", false, "errorKind", kinds, "dispType", "22");
        await(HIDE_ALERT_DIALOG, 2);
        // Hiding the paper alert gives a new info object that is not equal to the one kept while
        // it showed.
        assertNotEquals(alert, service.getPaperAlertInfo());
        // LEGACY_READY raises the third alert, and legacy_end takes it down.
        info("screenTransitionInfo", "screenTransition", "legacy_ready");
        await(DISPLAY_ALERT_DIALOG, 3);
        info("screenTransitionInfo", "screenTransition", "legacy_end");
        await(HIDE_ALERT_DIALOG, 3);
    }

    /** Job 8: Form Feed while WAITING: Cancel closes; refused: refusal tone, buttons back; 202: count-up 0. */
    @Test
    public void formFeedConfirmSendsTheFormFeedAndARefusalSoundsTheRefusalTone() throws Exception {
        // With this message id set before launch, the Form Feed button is shown and enabled.
        printer.setPrinterMessage("10024");
        start();
        View formFeed = activity.findViewById(R.id.form_feed_button);
        assertTrue(formFeed.isShown() && formFeed.isEnabled());
        formFeed.performClick();
        Dialog confirm = await(BlueDialog.class);
        assertEquals(texts(R.string.txid_prt_dlg_formfeed_confirm, R.string.txid_prt_dlg_button_formfeed_cancel,
                R.string.txid_prt_dlg_button_formfeed_exec), texts(confirm));
        // The left button is Cancel: it closes the confirm without sending anything.
        confirm.findViewById(R.id.dialog_left_button).performClick();
        assertFalse(confirm.isShowing());

        formFeed.performClick();
        Dialog confirm2 = await(BlueDialog.class);
        View execute = confirm2.findViewById(R.id.dialog_right_button);
        // A refused execute leaves the confirm open, frees its button again and plays the NACK
        // tone last.
        printer.refuse("execute");
        execute.performClick();
        assertTrue(host.runUntil(execute::isEnabled, WAIT));
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        assertEquals(ToneGenerator.TONE_PROP_NACK, tones.get(tones.size() - 1).type());
        assertTrue(confirm2.isShowing());
        printer.allow("execute");
        execute.performClick();
        // Success both closes the confirm and sends a count-up, and the wait needs the two
        // together.
        assertTrue(host.runUntil(() -> !confirm2.isShowing() && host.service.last(COUNT_UP) != null, WAIT));
        assertEquals(1, printer.getFormFeeds());
        // Exactly one form feed reached the printer, and the count-up uses index 0, where the
        // emulation path uses 1.
        assertEquals(0, host.service.last(COUNT_UP).getIntExtra("COUNTER_INDEX", -1));
        // Another message id makes the app disable Form Feed.
        info("printerMessageInfo", "messageId", "10001");
        assertTrue(host.runUntil(() -> !formFeed.isEnabled(), WAIT));
    }

    /** Job 14: a dialog with a layout is mirrored (Continue confirms, not displayed closes); others raise the alert. */
    @Test
    public void deviceDialogWithALayoutIsMirroredAndOneWithoutRaisesTheLegacyAlert() throws Exception {
        start();
        info("dialogStatusInfo", "isDisplay", true, "dialogId", KCARD);
        List<String> texts = texts(await(BlueDialog.class));
        // Indexes 0, 4 and 5 are the message, Job Reset and Continue; the texts between them are
        // not checked.
        assertEquals(texts(R.string.txid_prt_dlg_waiting_kcard_printconfirm, R.string.txid_prt_dlg_button_jobreset,
                R.string.txid_prt_dlg_button_print_continue), Arrays.asList(texts.get(0), texts.get(4), texts.get(5)));
        // When the device reports the dialog gone, the mirrored dialog closes.
        info("dialogStatusInfo", "isDisplay", false, "dialogId", KCARD);
        assertTrue(host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), WAIT));

        info("dialogStatusInfo", "isDisplay", true, "dialogId", KCARD);
        Dialog dialog = await(BlueDialog.class);
        // The right button is Continue. It closes the dialog and sends a dialog request carrying
        // the dialog id and confirm, which is the first screen request of this test.
        dialog.findViewById(R.id.dialog_right_button).performClick();
        assertTrue(host.runUntil(() -> !dialog.isShowing(), WAIT));
        JSONObject request = printer.getScreenRequests().get(0);
        assertEquals("dialog " + KCARD + " confirm",
                request.get("targetScreen") + " " + request.get("dialogId") + " " + request.get("command"));
        // A dialog id with no layout raises the legacy alert instead, and it is taken down when
        // the dialog goes.
        info("dialogStatusInfo", "isDisplay", true, "dialogId", "dlg_prt_printing");
        await(DISPLAY_ALERT_DIALOG, 1);
        info("dialogStatusInfo", "isDisplay", false, "dialogId", "dlg_prt_printing");
        await(HIDE_ALERT_DIALOG, 1);
    }

    /** Job 15: a select button per panel but user-code ones, each with its confirm; all close when cleared. */
    @Test
    public void chargeDeviceErrorShowsASelectButtonPerDeviceAndClosesWhenItClears() throws Exception {
        // Three panels are set up, and the user_code one gets no select button. So the second
        // button is the coin box, and the dialog lists message, Job Reset, key card and coin box.
        printer.setRestrictionPanel("p1", "key_card");
        printer.setRestrictionPanel("p2", "user_code");
        printer.setRestrictionPanel("p3", "coin_box");
        start();
        chargeDevice(true, "p1", "p2", "p3");
        Dialog dialog = await(ChargeDeviceStatusDialog.class);
        List<String> texts = texts(R.string.txid_prt_dlg_use_follow_func_set_multiple,
                R.string.txid_prt_dlg_color_limit_monochrome, R.string.txid_prt_dlg_button_charge_device_jobreset,
                R.string.txid_prt_dlg_button_key_card, R.string.txid_prt_dlg_button_coin_box);
        assertEquals(Arrays.asList(texts.get(0) + "\n" + texts.get(1), texts.get(2), texts.get(3), texts.get(4)),
                texts(dialog));
        dialog.findViewById(R.id.charge_device_select_button2).performClick();
        Dialog confirm = await(BlueDialog.class);
        assertEquals(texts(R.string.txid_prt_dlg_coin_box, R.string.txid_prt_dlg_button_charge_device_back),
                texts(confirm));
        // Back from the confirm brings up a new charge dialog instance rather than the earlier
        // one.
        confirm.findViewById(R.id.dialog_left_button).performClick();
        assertNotSame(dialog, await(ChargeDeviceStatusDialog.class));
        PrinterService service = ((SimplePrinterApplication) activity.getApplication()).getPrinterService();
        ChargeDeviceStatusInfo error = service.getChargeDeviceStatusInfo();
        // Clearing the error closes every shown dialog, and the service then holds info that is
        // not equal to the error's.
        chargeDevice(false);
        assertTrue(host.runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), WAIT));
        assertNotEquals(error, service.getChargeDeviceStatusInfo());
        // With no device list the dialog keeps its single-device defaults.
        new ChargeDeviceStatusDialog(activity, null, null).show();
        // With a null device list the first text is the single key-counter message.
        assertEquals(activity.getString(R.string.txid_prt_dlg_use_follow_func_set_key_counter),
                texts(ShadowDialog.getLatestDialog()).get(0));
    }

    /** Dialog bits: the lowest pending shows, closing shows the next; no panel info: no (empty) charge dialog. */
    @Test
    public void pendingDialogBitsShowTheFirstOneAndClosingOneShowsTheNext() throws Exception {
        printer.setPrinterMessage("10024");
        printer.setRestrictionPanel("p1", "key_card");
        start();
        // The Form Feed confirm is opened first and the charge dialog comes over it; clearing the
        // charge error brings the confirm back.
        activity.findViewById(R.id.form_feed_button).performClick();
        await(BlueDialog.class);
        chargeDevice(true, "p1");
        await(ChargeDeviceStatusDialog.class);
        chargeDevice(false, "p1");
        assertEquals(texts(R.string.txid_prt_dlg_formfeed_confirm), texts(await(BlueDialog.class)).subList(0, 1));

        // The charge error is then cleared while the legacy alert is up. Once the alert goes, the
        // KCARD dialog shows, and no charge dialog is left in front of it.
        chargeDevice(true, "p1");
        await(ChargeDeviceStatusDialog.class);
        status("stopped", "other", "error");
        await(DISPLAY_ALERT_DIALOG, 1);
        chargeDevice(false, "p1");
        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        assertTrue(host.runUntil(() -> !app.getPrinterService().getChargeDeviceStatusInfo().getIsDeviceError(), WAIT));
        // Pumps the looper once with no wait, so the screen takes the cleared error before the
        // status changes.
        host.runUntil(() -> true, 0); // the screen takes the cleared error while the alert is up
        status("idle", "none", "warning");
        await(HIDE_ALERT_DIALOG, 1);
        info("dialogStatusInfo", "isDisplay", true, "dialogId", KCARD);
        assertEquals(texts(R.string.txid_prt_dlg_waiting_kcard_printconfirm),
                texts(await(BlueDialog.class)).subList(0, 1));
    }
}
