/*
 * Robolectric tests for the top screen: start-up, printer status and job info, trays, job-name
 * masking and the error/warning banner. Most tests fill a PrinterModel first; launch then wraps it
 * in a new AppHost, starts MainActivity and waits up to 60 s for the top screen. Later steps push
 * printer-info, tray and auth events through the host's service and poll the views with await.
 * text reads a view as "-" when it is missing or hidden, so a hidden field differs from an empty
 * one, and row flattens a tray row into one string. Two tests call static helpers without any
 * host.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.ui.screen.TrayInfoUtil;
import jp.co.velralio.advop.simpleprinter.ui.screen.Util;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import printerstub.AppHost;
import printerstub.PrinterModel;
import printerstub.SystemServiceStandIn;

/** Jobs 1, 2, 3 and 5: start-up, printer status, trays and the error/warning banner. */
@RunWith(RobolectricTestRunner.class)
public class TopScreenJobsTest {
    private final SimplePrinterApplication app = (SimplePrinterApplication) RuntimeEnvironment.getApplication();
    private final PrinterModel printer = new PrinterModel();
    /**
     * Made per test, by launch or by the test itself when the service must be prepared before the
     * activity starts.
     */
    private AppHost host;
    private Activity activity;

    @After
    public void tearDown() {
        // The host stays null in tests that only check resources or bitmaps, so tearDown stops one
        // only if it was made.
        if (host != null) {
            host.stop();
        }
    }

    private void launch() throws Exception {
        host = new AppHost(printer);
        activity = host.launch();
        assertTrue(host.runUntilTopScreen(60000));
    }

    private void await(BooleanSupplier done) throws Exception {
        assertTrue(host.runUntil(done, 10000));
    }

    private void info(String section, Object... keyValues) {
        // The arguments go as key, value pairs, as every call here passes them, and arrive at the
        // app as that printer-info section.
        host.service.setPrinterInfo(section, PrinterModel.object(keyValues));
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // "-" marks a missing or hidden view, so "" means shown but empty; ready_message +
        // job_name equals "" only when both are shown and blank.
        return view != null && view.isShown() ? String.valueOf(view.getText()) : "-";
    }

    /** A tray row as "size kind [lock] [dpx]". */
    private static String row(View row) {
        // The text is taken from each view's layout, and lock and dpx are added only when those
        // icons are shown; a locked tray1 gives "A4 Plain paper lock".
        return ((TextView) row.findViewById(R.id.tray_list_papersize_1line)).getLayout().getText() + " "
                + ((TextView) row.findViewById(R.id.tray_list_paperkind_1line)).getLayout().getText()
                + (row.findViewById(R.id.tray_list_lock).isShown() ? " lock" : "")
                + (row.findViewById(R.id.tray_list_noduplex).isShown() ? " dpx" : "");
    }

    private static Bundle login(String user, boolean admin) {
        Bundle state = new Bundle();
        // A null user means logged out; admin grants machine admin permission, and a plain user
        // gets the certificate permission and printer availability instead.
        state.putBoolean("LOGIN_STATUS", user != null);
        state.putBoolean("IS_PRINTER_AVAILABLE", user != null && !admin);
        state.putString("USER_ID", user);
        state.putString("CERTIFICATE_USER_PERMISSION", admin ? "none" : "all");
        state.putString("MACHINE_ADMIN_PERMISSION", admin ? "all" : "none");
        return state;
    }

    private void addJob(String id, String user, String document) {
        PrinterModel.Job job = new PrinterModel.Job(id);
        // The same user both submitted and authenticated the job, which the masking test relies on
        // to tell an owner from another user.
        job.userId = job.authUserId = user;
        job.documentName = document;
        job.userStatusInfo = PrinterModel.object("isUserSetting", true, "isAuthenticate", true, "isGuestJob", false);
        printer.addJob(job);
    }

    /** Job 1: the manifest receiver starts the service; a later launch shows the top screen and the start-up state at once. */
    @Test
    public void residentServiceStartedThroughTheManifestServesALaterLaunch() throws Exception {
        // The model starts stopped with a media_jam error before anything runs, so the launch must
        // report it.
        printer.setPrinterStatus("stopped");
        printer.clearStatusReasons();
        printer.addStatusReason("media_jam", "error");
        printer.setOccuredErrorLevel("error");
        host = new AppHost(printer);
        // The service is started with no activity, and await waits until it is connected.
        host.service.startResidentService();
        await(() -> app.getPrinterService() != null && app.getPrinterService().getConnect());

        activity = host.launch();
        // With the service already connected, the launch shows no Please wait and the Ready text
        // at once, without an await.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ready", text(R.id.ready_message));
        await(() -> host.service.last(SystemServiceStandIn.DISPLAY_ALERT_DIALOG) != null);
        // The alert broadcast carries the reason as SUB_STATE and the printer status as STATE.
        assertEquals("media_jam", host.service.last(SystemServiceStandIn.DISPLAY_ALERT_DIALOG).getStringExtra("SUB_STATE"));
        assertEquals("stopped", host.service.last(SystemServiceStandIn.DISPLAY_ALERT_DIALOG).getStringExtra("STATE"));
    }

    /** Job 1: back from the background without the connection, the app initialises again behind "Please wait". */
    @Test
    public void restartWithoutTheConnectionInitialisesAgainBehindPleaseWait() throws Exception {
        host = new AppHost(printer);
        // A controller is used so the test can drive pause, stop and restart itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
        assertTrue(host.runUntilTopScreen(60000));
        controller.pause().stop();
        // Disconnection and a new message happen while the activity is stopped, so the restart
        // must initialise again.
        host.service.setConnectState(false, 3);
        printer.setPrinterMessage("10023");
        await(() -> !app.getPrinterService().getConnect());

        controller.restart().start().resume();
        // Please wait is showing on return; reconnecting closes it, and the message set while away
        // is shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.service.setConnectState(true, 0);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Processing...", text(R.id.printing_message));
    }

    /** Job 2: message, current job, copies, emulation and free-message events; an empty free message and an unknown id. */
    @Test
    public void printerInfoEventsShowStatusJobCopiesEmulationAndFreeMessage() throws Exception {
        addJob("1", "user1", "report.pdf");
        launch();
        // 80 copies of "word" joined by spaces make 399 characters, and " end" makes 403, too long
        // for one line, so three lines are used.
        String message = String.join(" ", Collections.nCopies(80, "word")) + " end";
        info("currentJobInfo", "jobId", "1", "isActive", true, "jobMode", "normal");
        info("jobCopiesInfo", "isActive", true, "copies", 1, "totalCopies", 3);
        info("emulationInfo", "emulationName", "PCL", "programId", "2");
        info("freeMessageInfo", "message", message);
        info("printerMessageInfo", "messageId", "10023");
        // The printing animation appears only after the events are applied, so the test waits for
        // it before reading.
        await(() -> activity.findViewById(R.id.top_printing_anime).isShown());
        assertEquals(Arrays.asList("Processing...", "report.pdf", "user1", "1/3", "Program 2 PCL"), Arrays.asList(
                text(R.id.printing_message), text(R.id.job_name), text(R.id.user_name), text(R.id.job_copies_info),
                text(R.id.support_job_operation_emulation_name)));
        String line3 = text(R.id.support_job_operation_free_message3);
        assertFalse(line3.isEmpty() || text(R.id.support_job_operation_free_message2).isEmpty());
        // Joining the three lines with nothing between them must give back the message, so the
        // split loses no characters.
        assertEquals(message, text(R.id.support_job_operation_free_message1)
                + text(R.id.support_job_operation_free_message2) + line3);

        info("jobCopiesInfo", "isActive", true, "copies", 2, "totalCopies", 3);
        info("printerMessageInfo", "messageId", "10024");
        info("freeMessageInfo", "message", "");
        await(() -> activity.findViewById(R.id.waiting_base).isShown());
        assertEquals("2/3 -", text(R.id.job_copies_info) + " " + text(R.id.support_job_operation_free_message1));

        info("currentJobInfo", "isActive", false);
        info("jobCopiesInfo", "isActive", false);
        // With the job and copies inactive, unknown id 99999 leaves the ready layout with blank
        // text.
        info("printerMessageInfo", "messageId", "99999");
        await(() -> activity.findViewById(R.id.ready_base).isShown());
        assertEquals("", text(R.id.ready_message) + text(R.id.job_name));
    }

    /** The message-to-text map: each id shows the text named after it (or its roll-tray form), else none. */
    @Test
    public void eachMessageIdShowsTheTextNamedAfterIt() {
        Resources res = app.getResources();
        for (MessageId id : MessageId.values()) {
            // The expected resource name is built from the enum name in lower case, with three
            // renames for resources whose names differ from it; a name with no resource falls back
            // to none.
            String name = "txid_prt_message_" + id.name().toLowerCase(Locale.ROOT)
                    .replace("please_wait", "warming_up").replace("perfectbind_pageover", "perfectbind_paageover").replace("bp_perfectbinderror", "bp_perfectbindeover");
            if (res.getIdentifier(name, "string", app.getPackageName()) == 0) {
                name = "txid_prt_message_none";
            }
            // "roll_tray_" is removed, so an id mapped to its roll-tray text still matches.
            assertEquals(name, res.getResourceEntryName(Util.getMessageIdResId(id.toString())).replace("roll_tray_", ""));
        }
        assertEquals(R.string.txid_prt_message_none, Util.getMessageIdResId(MessageId.fromString("99999").toString()));
    }

    /**
     * The masking by auth and security level (high): no login or another user masks the document
     * name, its owner and the machine administrator see it; a logout during the user's own job masks it.
     */
    @Test
    public void currentJobIsMaskedByAuthAndSecurityLevel() throws Exception {
        // High security with user auth: before any login the name is masked while the owner user1
        // is shown.
        printer.setJobCertificate("scrty_level_high");
        addJob("1", "user1", "report.pdf");
        printer.setPrinterInfo("currentJobInfo", PrinterModel.object("jobId", "1", "isActive", true, "jobMode", "normal"));
        Bundle userAuth = new Bundle();
        userAuth.putBoolean("USER_AUTH", true);
        host = new AppHost(printer);
        host.service.setAuthSetting(userAuth);
        activity = host.launch();
        await(() -> "******** user1".equals(text(R.id.job_name) + " " + text(R.id.user_name)));
        // user1 owns the job and sees it, user2 is masked, admin sees it, and user2 again is
        // masked.
        for (String user : new String[] {"user1", "user2", "admin", "user2"}) {
            host.service.setAuthState(login(user, user.equals("admin")));
            String shown = user.equals("user2") ? "********" : "report.pdf";
            await(() -> shown.equals(text(R.id.job_name)));
        }
        printer.removeJob("1");
        addJob("2", "user2", "mine.pdf");
        // Job 2 belongs to user2, who is still logged in, so it shows; logging out masks it.
        info("currentJobInfo", "jobId", "2", "isActive", true, "jobMode", "normal");
        await(() -> "mine.pdf".equals(text(R.id.job_name)));
        host.service.setAuthState(login(null, false));
        await(() -> "********".equals(text(R.id.job_name)));
    }

    /** Job 3 and the tray rows from a tray event: size, kind, remaining paper, lock, no-duplex; the feeding tray's animation. */
    @Test
    public void trayEventsUpdateTheTrayRowsAndTheFeedingTray() throws Exception {
        // tray2 starts as A3 recycled with remain 1, which gives tray1 and tray2 different
        // remaining-paper images.
        PrinterModel.Tray tray2 = new PrinterModel.Tray("tray2");
        tray2.paperSize = "iso_a3";
        tray2.paperKind = "recycled_paper";
        tray2.paperRemain = 1;
        printer.addTray(tray2);
        launch();
        ListView list = activity.findViewById(R.id.tray_listview);
        ImageView remain1 = list.getChildAt(0).findViewById(R.id.tray_list_spana_image);
        ImageView remain2 = list.getChildAt(1).findViewById(R.id.tray_list_spana_image);
        assertEquals(Arrays.asList("A4 Plain paper", "A3 Recycled paper", "A4 Plain paper"),
                Arrays.asList(row(list.getChildAt(0)), row(list.getChildAt(1)), row(list.getChildAt(2))));
        assertNotSame(remain1.getDrawable(), remain2.getDrawable());

        // tray1 now has remain 1 as well, so both rows share the same drawable; manual is the
        // third row and gains dpx.
        printer.getTray("tray1").locked = true;
        printer.getTray("tray1").paperRemain = 1;
        printer.getTray("manual").dpxForbidden = true;
        tray2.dpxForbidden = true;
        // na_letter shows as "8.5x11"; traysChanged pushes the new tray data to the app.
        tray2.paperSize = "na_letter";
        host.service.traysChanged();
        info("currentInputTrayInfo", "name", "tray2", "isActive", true, "trayMode", "feed_tray");
        await(() -> activity.findViewById(R.id.tray_printing_anime) != null
                && activity.findViewById(R.id.tray_printing_anime).isShown());
        assertEquals(Arrays.asList("A4 Plain paper lock", "8.5x11 Recycled paper dpx", "A4 Plain paper dpx"),
                Arrays.asList(row(list.getChildAt(0)), row(list.getChildAt(1)), row(list.getChildAt(2))));
        assertSame(remain2.getDrawable(), remain1.getDrawable());
        // The feeding tray's animation must sit in the second row's animation slot, and that row
        // shows the current-tray mark.
        assertEquals(activity.findViewById(R.id.tray_list_anime_2), activity.findViewById(R.id.tray_printing_anime).getParent());
        assertTrue(list.getChildAt(1).findViewById(R.id.tray_list_current_tray).isShown());
    }

    /** Job 3's art: a drawable that is not SVG fills the bitmap made from it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plainDrawableFillsItsBitmap() {
        // NATIVE graphics mode makes real pixels; the centre pixel (4,4) of the 8x8 bitmap must
        // carry the drawable's colour.
        Bitmap bitmap = TrayInfoUtil.createResourceBitmap(app.getResources(), R.drawable.back_gray, 8, 8);
        assertEquals(0xFF78909C, bitmap.getPixel(4, 4));
    }

    /** Job 3: on a roll-tray machine the current roll's custom size is in the unit of the system parameters. */
    @Test
    public void currentRollSizeIsShownInTheUnitOfTheSystemParameters() throws Exception {
        printer.getTray("tray1").kind = "roll_tray";
        printer.setDisplayLengthUnit("inch");
        JSONObject size = PrinterModel.object("trayName", "tray1", "paperSizeCustomHorizontal", "914.0", "paperSizeCustomVertical", "1189.0");
        printer.setConfiguration("paperSizeCustomRollSettings", new JSONArray().put(size));
        printer.setPrinterInfo("emulationInfo", PrinterModel.object("emulationName", "PCL", "programId", "0", "isActiveInputTrayMenu", true));
        printer.setPrinterInfo("currentInputTrayInfo", PrinterModel.object("name", "tray1", "isActive", true,
                "trayMode", "current_tray", "cutOrient", "free"));
        launch();
        // The expected text is each value divided by 25.4 to two places, vertical first:
        // 1189.0/25.4 = 46.81, 914.0/25.4 = 35.98.
        assertEquals("46.81x35.98inch", text(R.id.tray_list_current_tray_custom_papersize));
        // Inactive, the current roll's size field is hidden and reads "-".
        info("currentInputTrayInfo", "name", "tray1", "isActive", false, "trayMode", "current_tray", "cutOrient", "free");
        await(() -> "-".equals(text(R.id.tray_list_current_tray_custom_papersize)));
    }

    /** Job 5: warning, then error: a sliding banner; tapped it collapses to a strip and reopens; unknown ids dismiss it. */
    @Test
    public void errorAndWarningShowABannerThatCollapsesAndReopens() throws Exception {
        launch();
        info("printerWarningInfo", "messageId", "40440");
        await(() -> "Add staples".equals(text(R.id.msg_2line_textview)));
        // The error arriving after the warning replaces the banner text.
        info("printerErrorInfo", "messageId", "30800");
        await(() -> "Work area error".equals(text(R.id.msg_2line_textview)));
        View banner = activity.findViewById(R.id.msg_textview);
        View strip = activity.findViewById(R.id.msg_infoview);

        // Tapping the action button collapses the banner to the strip; tapping the strip reopens
        // the banner.
        activity.findViewById(R.id.msg_action_button).performClick();
        animateUntil(() -> strip.isShown() && !banner.isShown());
        strip.performClick();
        animateUntil(() -> banner.isShown() && !strip.isShown());
        info("printerErrorInfo", "messageId", "99999");
        info("printerWarningInfo", "messageId", "99999");
        // Unknown ids for both error and warning dismiss the banner; the 300 ms run delivers the
        // events before the animation is stepped.
        host.runUntil(() -> false, 300);
        animateUntil(() -> !banner.isShown() && !strip.isShown());
    }

    /** Runs the banner's animations for up to 1.5 s until done holds. */
    private void animateUntil(BooleanSupplier done) {
        // Up to 30 steps of 50 ms give 1.5 s; each step moves the main looper clock so the
        // animations advance.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
