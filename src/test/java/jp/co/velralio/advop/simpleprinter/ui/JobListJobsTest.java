/*
 * Drives the job-list screens of MainActivity end to end under Robolectric, against a PrinterModel
 * printer stub served through AppHost. Each test builds a printer with numbered jobs and launches
 * the app until the top screen shows. It then clicks views and waits with run, which asserts that
 * host.runUntil sees the condition within its limit. Finally it checks the visible texts, the
 * button states, the dialog bits and the requests the stub recorded. tearDown stops the host after
 * each test that launched one.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToneGenerator;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity.FragmentId;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import printerstub.AppHost;
import printerstub.PrinterModel;

@RunWith(RobolectricTestRunner.class)
public class JobListJobsTest {
    /**
     * Set by launch; a test that never launches leaves host null, which tearDown checks.
     */
    private AppHost host;
    private MainActivity activity;

    /** Jobs "1".."n", waiting, normal print, named doc<i>.pdf by user<i>, i pages, 2 copies. */
    private static PrinterModel printer(int jobs) {
        // Job IDs are the loop index as a string, so tests look jobs up with getJob("2") and so
        // on. jobStatus and jobMode are left as the stub's Job sets them.
        PrinterModel printer = new PrinterModel();
        for (int i = 1; i <= jobs; i++) {
            PrinterModel.Job job = new PrinterModel.Job("" + i);
            job.jobId = "doc" + i + ".pdf";
            job.userId = "user" + i;
            job.userName = "User " + i;
            job.page = i;
            job.copies = 2;
            printer.addJob(job);
        }
        return printer;
    }

    private void launch(PrinterModel printer) throws Exception {
        host = new AppHost(printer);
        activity = (MainActivity) host.launch();
        // Fails the test if the top screen does not come up within the limit, so later steps can
        // rely on the app being ready.
        assertTrue(host.runUntilTopScreen(60000));
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    private void run(BooleanSupplier done) throws Exception {
        // Wraps the wait in an assertion, so a condition that never holds fails the test instead
        // of letting it continue.
        assertTrue(host.runUntil(done, 10000));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private ListView list() {
        return activity.findViewById(R.id.job_list_view);
    }

    private void openJobList(int rows) throws Exception {
        view(R.id.job_operation_button).performClick();
        // Waits both for the list to exist and for it to show exactly that many rows; ListView
        // children are only the rows laid out, so this also relies on all rows fitting on screen.
        run(() -> list() != null && list().getChildCount() == rows);
    }

    private void select(int row) {
        // Clicks the row's select control rather than the row itself; row is a child index counted
        // from 0.
        list().getChildAt(row).findViewById(R.id.job_info_list_select).performClick();
    }

    /** Priority, Detail and Delete: T enabled, F disabled. */
    private String buttons() {
        String buttons = "";
        for (int id : new int[] {R.id.job_operation_priority_button, R.id.job_operation_detail_button,
                R.id.job_operation_delete_button}) {
            // For example, Priority disabled with Detail and Delete enabled gives "FTT".
            buttons += view(id).isEnabled() ? "T" : "F";
        }
        return buttons;
    }

    private int dialogs() {
        // Tests treat this value as bits: they mask single bits such as 0x8 or 0x80, and compare
        // with 0 when every dialog must be gone.
        return activity.getDialogType();
    }

    private void clickInDialog(int id) {
        // Acts only on the most recently shown dialog, so it must be called after waiting for that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Collects the texts of the whole dialog window through its decor view.
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    /** Job 9. */
    @Test
    public void jobListHoldsTheJobsListsThemRefreshesAndResumesOnClose() throws Exception {
        PrinterModel printer = printer(2);
        // With "stop" refused, the first click only has to leave the button enabled again; no list
        // is awaited.
        printer.refuse("stop");
        launch(printer);
        View jobList = view(R.id.job_operation_button);
        jobList.performClick();
        run(jobList::isEnabled);

        printer.allow("stop");
        openJobList(2);
        // Opening the list holds the printer's jobs, and the held period the stub records must be
        // 900.
        assertTrue(printer.areJobsHeld());
        assertEquals(900, printer.getHeldPeriod());
        // Each row gives status, user ID, document, pages and copies; job 1 has 1 page and 2
        // copies, so its row ends "1", "2".
        assertEquals(Arrays.asList("Waiting", "user1", "doc1.pdf", "1", "2", "Waiting", "user2", "doc2.pdf", "2", "2"),
                AppHost.texts(list()));
        assertTrue(list().getChildAt(0).findViewById(R.id.job_info_list_jobmode).isShown());

        // A job added on the printer side shows up only after Refresh, which the wait for three
        // rows checks.
        printer.addJob(new PrinterModel.Job("3"));
        view(R.id.job_operation_refresh_button).performClick();
        run(() -> list().getChildCount() == 3);

        // Close must resume the held jobs and enable the Job list button again.
        view(R.id.job_operation_close_button).performClick();
        run(() -> !printer.areJobsHeld() && jobList.isEnabled());
        // Losing the network must disable the button.
        host.service.setNetworkConnected(false);
        run(() -> !jobList.isEnabled());
    }

    /** Job 9: refresh without the printer service hides the overlay at once. */
    @Test
    public void refreshWithoutThePrinterServiceHidesTheOverlay() throws Exception {
        launch(printer(1));
        openJobList(1);
        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        PrinterService service = app.getPrinterService();
        // Taking the service out of the application makes the refresh run without a service; the
        // service is put back at the end.
        app.setPrinterService(null);
        view(R.id.job_operation_refresh_button).performClick();
        // The check follows the click without run, so the overlay must already be hidden when
        // performClick returns.
        assertFalse(view(R.id.job_operation_progress).isShown());
        app.setPrinterService(service);
    }

    /** Job 9: the Job-list button needs a resume probe of 200. */
    @Test
    public void noJobListButtonWhenTheResumeProbeIsRefused() throws Exception {
        PrinterModel printer = printer(1);
        // With "resume" refused, the Job list button never shows, even though a job exists.
        printer.refuse("resume");
        launch(printer);
        assertFalse(view(R.id.job_operation_button).isShown());
    }

    /** Job 10, with a job whose month is out of range. */
    @Test
    public void detailShowsTheSelectedJobAndCloseReturnsToTheList() throws Exception {
        PrinterModel printer = printer(3);
        printer.setDevice("MFP", "europe", "full_color");
        printer.getJob("2").priority = true;
        printer.getJob("2").date = "2024/02/05";
        printer.getJob("2").time = "13:30";
        // Job 3's date has month 13, outside 1 to 12; the test checks only that its detail still
        // opens.
        printer.getJob("3").date = "2024/13/05";
        launch(printer);
        openJobList(3);
        select(1);
        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        // Waits for the application's back-key flag before the detail click and the early back
        // press.
        run(() -> app.getSystemDataHolder().getEnableBackKey());
        view(R.id.job_operation_detail_button).performClick();
        activity.onBackPressed(); // before the detail screen is made
        // The detail screen must still come up after that early back press.
        run(() -> view(R.id.job_info_detail_close_button) != null && view(R.id.job_info_detail_close_button).isShown());
        // Labels and values appear in screen order; priority true shows as "On", and the received
        // date and time are joined into one string.
        assertEquals(Arrays.asList("Job details", "User name", "User 2", "User ID", "user2", "Document name", "doc2.pdf",
                "Job type", "Normal print", "Pages", "2", "Copies", "2", "Received", "05 Feb 13:30", "Priority", "On",
                "Close"), AppHost.texts(view(R.id.job_info_detail)));

        view(R.id.job_info_detail_close_button).performClick();
        // Closing returns to the list with the selection kept, so Detail and Delete stay enabled
        // and Priority disabled.
        run(() -> view(R.id.job_info_detail_close_button) == null && buttons().equals("FTT"));
        // Job 3, whose date is out of range, must still show its detail.
        select(2);
        view(R.id.job_operation_detail_button).performClick();
        run(() -> view(R.id.job_info_detail_close_button) != null
                && AppHost.texts(view(R.id.job_info_detail)).contains("doc3.pdf"));
    }

    /** Job 11, with the rules of the Priority, Detail and Delete buttons. */
    @Test
    public void jobButtonsFollowTheSelectedJobAndPriorityIsSentAndRefreshed() throws Exception {
        PrinterModel printer = printer(6);
        // A stored configuration value set before launch, forming part of the setup under which
        // the expected button states hold.
        printer.setConfiguration("forceStoredPrintMode", "auto");
        // Status, mode and the buttons expected; job 5 has priority already.
        String[] jobs = {"print_que normal FTT", "print_que mail TTT", "print_que ipds FFF",
                "print_que secure_stored FTT", "print_que mail FTT", "jobreset mail FTF"};
        // Each entry reads "status mode buttons"; for example, "print_que mail TTT" makes job 2
        // waiting in mail mode and expects all three buttons enabled.
        for (int i = 0; i < jobs.length; i++) {
            printer.getJob("" + (i + 1)).jobStatus = jobs[i].split(" ")[0];
            printer.getJob("" + (i + 1)).jobMode = jobs[i].split(" ")[1];
        }
        printer.getJob("5").priority = true;
        launch(printer);
        openJobList(6);
        // Nothing is selected yet, so all three buttons are disabled.
        assertEquals("FFF", buttons());
        for (int row = 0; row < jobs.length; row++) {
            select(row);
            // The entry itself is the failure message, naming the row that did not match.
            assertEquals(jobs[row], jobs[row].split(" ")[2], buttons());
        }
        select(1);
        // Priority on job 2 is sent to the printer, and the row's priority mark appears once the
        // list refreshes.
        view(R.id.job_operation_priority_button).performClick();
        run(() -> list().getChildAt(1).findViewById(R.id.job_info_list_priority).isShown());
        assertTrue(printer.getJob("2").priority);
        // Job 5's row shows no mark, even though its priority was set before launch.
        assertFalse(list().getChildAt(4).findViewById(R.id.job_info_list_priority).isShown());
        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        // With the HDD reported unavailable, job 5 must still give "FTT", as it did before.
        host.service.setHddAvailable(false);
        run(() -> !app.getSystemDataHolder().getHddAvailable());
        select(4);
        assertEquals("FTT", buttons());
    }

    /** Job 12, and a delete of a job that is gone from the printer. */
    @Test
    public void deleteValidatesConfirmsDeletesAndRefreshes() throws Exception {
        PrinterModel printer = printer(3);
        launch(printer);
        openJobList(3);
        select(1);
        // Delete first raises the dialog under bit 0x8, and the job stays on the printer until the
        // delete is confirmed.
        view(R.id.job_operation_delete_button).performClick();
        run(() -> (dialogs() & 0x8) != 0);
        assertNotNull(printer.getJob("2"));
        assertTrue(dialogTexts().contains("Delete the selected job?"));
        // Confirming with the right button deletes job 2; the list refreshes to two rows with
        // nothing selected, hence "FFF".
        clickInDialog(R.id.dialog_right_button);
        run(() -> (dialogs() & 0x8) == 0 && list().getChildCount() == 2);
        assertNull(printer.getJob("2"));
        assertEquals("FFF", buttons());

        select(1);
        // Job 3 is removed on the printer side only. Deleting it then refreshes the list to one
        // row and plays the NACK tone, with no confirm bit left.
        printer.removeJob("3");
        view(R.id.job_operation_delete_button).performClick();
        run(() -> list().getChildCount() == 1 && view(R.id.job_operation_delete_button).isEnabled());
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        assertEquals(ToneGenerator.TONE_PROP_NACK, tones.get(tones.size() - 1).type());
        assertEquals(0, dialogs() & 0x8);
    }

    /** Job 13. */
    @Test
    public void jobResetDialogResetsTheCurrentJobAfterConfirmAndBackAnswersTheDevice() throws Exception {
        PrinterModel printer = printer(2);
        // Job 1 printing makes it the job that the reset targets.
        printer.getJob("1").jobStatus = "printing";
        launch(printer);
        // The device asks for the job-reset dialog by setting isDisplay in jobresetDialogInfo.
        host.service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", true));
        run(() -> (dialogs() & 0x80) != 0);
        assertTrue(dialogTexts().containsAll(Arrays.asList("Job list", "Back", "Reset all jobs", "Reset current job")));
        // The right button of the first dialog (bit 0x80) opens the next one (bit 0x40) without
        // touching the jobs.
        clickInDialog(R.id.dialog_right_button);
        run(() -> (dialogs() & 0x40) != 0);
        assertEquals(2, printer.getJobs().size());
        // Its right button sends the reset and closes every dialog.
        clickInDialog(R.id.dialog_right_button);
        run(() -> dialogs() == 0);
        assertEquals(FragmentId.TOP_SCREEN, activity.getCurrentFragmentId());
        // The request must carry the printing job's userJobId, with validateOnly false.
        assertEquals("{\"validateOnly\":false,\"targetScreen\":\"jobreset_dialog\",\"command\":\"jobreset\","
                + "\"userJobId\":\"1\"}", printer.getScreenRequests().get(0).toString());
        assertNull(printer.getJob("1"));

        host.service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", true));
        run(() -> (dialogs() & 0x80) != 0);
        // The left button answers the device with command "continue" and no job ID.
        clickInDialog(R.id.dialog_left_button);
        run(() -> printer.getScreenRequests().size() == 2);
        assertEquals("{\"validateOnly\":false,\"targetScreen\":\"jobreset_dialog\",\"command\":\"continue\"}",
                printer.getScreenRequests().get(1).toString());
    }

    /** Job 16: a 403 asks for one-shot auth and retries with the token; a role missing shows Certification. */
    @Test
    public void oneShotAuthRetriesWithTheTokenAndAMissingRoleShowsCertification() throws Exception {
        PrinterModel printer = printer(2);
        // The printer demands authentication for all_jobreset, so the first attempt is refused.
        printer.requireAuth("all_jobreset");
        launch(printer);
        SimplePrinterApplication app = (SimplePrinterApplication) activity.getApplication();
        // User authentication is switched on, and the one-shot login returns user bob without an
        // admin permission.
        Bundle setting = new Bundle();
        setting.putBoolean("USER_AUTH", true);
        host.service.setAuthSetting(setting);
        Bundle user = new Bundle();
        user.putString("USER_ID", "bob");
        host.service.setOneShotUser(user);
        host.service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", true));
        run(() -> (dialogs() & 0x80) != 0 && app.getAuthSettingDataHolder().isUserAuthSetting());
        // The center button asks to reset all jobs; bob lacks the role, so bit 0x4 shows and no
        // token is stored.
        clickInDialog(R.id.dialog_center_button);
        run(() -> (dialogs() & 0x4) != 0);
        assertNull(app.getAuthSettingDataHolder().getOneShotAuthToken());
        // Its right button returns to the reset dialog alone.
        clickInDialog(R.id.dialog_right_button);
        run(() -> dialogs() == 0x80);
        // Certification again; back from a stop with a token left over, it closes.
        clickInDialog(R.id.dialog_center_button);
        run(() -> (dialogs() & 0x4) != 0);
        // Simulates coming back from a stop with a successful one-shot result and a token still in
        // the holder. The restart must close that dialog and leave only the reset dialog.
        Bundle leftover = new Bundle();
        leftover.putBoolean(AuthSettingDataHolder.RESULT, true);
        leftover.putString(AuthSettingDataHolder.AUTH_TOKEN, "left");
        app.getAuthSettingDataHolder().setOneShotAuthState(leftover);
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(activity);
        run(() -> dialogs() == 0x80);

        // With MACHINE_ADMIN_PERMISSION set to "all", the center button leads to the bit 0x20
        // confirm, and confirming resets every job.
        Bundle admin = new Bundle(user);
        admin.putString("MACHINE_ADMIN_PERMISSION", "all");
        host.service.setOneShotUser(admin);
        clickInDialog(R.id.dialog_center_button);
        run(() -> (dialogs() & 0x20) != 0);
        clickInDialog(R.id.dialog_right_button);
        run(() -> dialogs() == 0 && printer.getJobs().isEmpty());
        assertEquals("all_jobreset", printer.getScreenRequests().get(0).optString("command"));
        // The token is kept right after the reset and is cleared once the main looper has idled
        // for 15 seconds.
        assertNotNull(app.getAuthSettingDataHolder().getOneShotAuthToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(app.getAuthSettingDataHolder().getOneShotAuthToken());
    }
}
