/*
 * Robolectric tests for the app's system-side behaviour: auth, auto reset, error dialogs,
 * connection, power and panel, counters, help, the stop key and shutdown. setUp wraps one
 * PrinterModel in an AppHost, and each test configures that model, calls launch and then pushes
 * events through the host's service object. Results are read back from the broadcasts the app sent
 * to that service (counted per action by sent), and from the activity's dialog type and fragment.
 * Played tones and the application's data holders are checked as well. All waiting is polling:
 * until must succeed within 10 s, settle runs 300 ms before a negative check, and idle moves the
 * main looper clock so that timers fire.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printerstub.SystemServiceStandIn.*;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity.FragmentId;
import jp.co.velralio.advop.simpleprinter.ui.screen.PleaseWait;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventReceiver;
import printerstub.AppHost;
import printerstub.PrinterModel;
import printerstub.SystemServiceStandIn;

/** Jobs 17-20, 22-28: auth, auto reset, app errors, connection, panel, counters, help, stop, keys. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    /**
     * The application object Robolectric provides; tests read its timer, receivers, data holders
     * and printer service through it.
     */
    private final SimplePrinterApplication app =
            (SimplePrinterApplication) RuntimeEnvironment.getApplication();
    private final Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
    /**
     * setUp hands this model to the host before any test body runs, so tests change it in place
     * and never replace it.
     */
    private final PrinterModel printer = new PrinterModel();
    private AppHost host;
    private SystemServiceStandIn service;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new host per test; tearDown stops it after every test, so no service state carries
        // over.
        host = new AppHost(printer);
        service = host.service;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The cast lets tests reach MainActivity members such as getDialogType and
     * mJobOperationScreenFragment.
     */
    private void launch() throws Exception {
        activity = (MainActivity) host.launch();
        // Start-up gets a 60 s limit, longer than the 10 s that until allows for later steps.
        assertTrue(host.runUntilTopScreen(60000));
    }

    private void until(BooleanSupplier done) throws Exception {
        // A timeout fails the test at once, so a test stops at the first wait that never comes
        // true.
        assertTrue(host.runUntil(done, 10000));
    }

    /** Lets the app work a moment, before checking what must not have happened. */
    private void settle() throws Exception {
        // The condition never holds, so this always runs the full 300 ms, and its false result is
        // ignored on purpose.
        host.runUntil(() -> false, 300);
    }

    private void idle(int seconds) throws Exception {
        // Moving the looper clock fires delayed tasks such as the auto-reset timer; settle then
        // lets the work they start finish before the test checks anything.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    /**
     * Sums how many broadcasts the service recorded for each given action; for example, 2
     * FOREGROUND_APP and 1 FOREGROUND_APP_ONE_WAY give 3. The totals run from the host's start, so
     * tests compare against a count taken earlier.
     */
    private int sent(String... actions) {
        int n = 0;
        for (String action : actions) {
            n += service.received(action).size();
        }
        return n;
    }

    private int foregrounds() {
        // Both forms are counted, so the count holds whether the app picked the one-way or the
        // two-way mode.
        return sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY);
    }

    private void pause() {
        // Only onPause is called; the activity is not stopped, so a later callActivityOnResume
        // brings it straight back.
        instrumentation.callActivityOnPause(activity);
    }

    /** Leaves and enters the foreground; returns the launch counts sent. */
    private int reenter() throws Exception {
        // The value returned is the running total of NOTIFY_LAUNCH, not the rise, so appCounters
        // asserts exact totals after each call.
        pause();
        instrumentation.callActivityOnResume(activity);
        settle();
        return sent(NOTIFY_LAUNCH);
    }

    private void press(int button) {
        // The activity's dialog callback is called directly with the button's string resource id
        // under DIALOG_BUTTON; no dialog view is touched.
        Bundle bundle = new Bundle();
        bundle.putInt("DIALOG_BUTTON", button);
        activity.onDialogButtonClicked(bundle);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void key(int code) {
        // Only ACTION_DOWN is dispatched; there is no matching ACTION_UP.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private void openJobList() throws Exception {
        click(R.id.job_operation_button);
        // The wait for the fragment field ensures that later steps act on the job list and not on
        // the top screen.
        until(() -> activity.mJobOperationScreenFragment != null);
    }

    private boolean onTop() {
        // Top means the top fragment id with no job-operation fragment held; tests use it to see
        // that auto reset, panel off or Back has returned there.
        return activity.getCurrentFragmentId() == FragmentId.TOP_SCREEN
                && activity.mJobOperationScreenFragment == null;
    }

    private static int tones() {
        // The total of tones played so far; tests take it before an action and compare it
        // afterwards.
        return ShadowToneGenerator.getPlayedTones().size();
    }

    private static boolean refused() {
        // Only the latest tone is examined, and the call fails if none has played, so callers
        // first check that the count rose.
        return ShadowToneGenerator.getPlayedTones().get(tones() - 1).type()
                == ToneGenerator.TONE_PROP_NACK;
    }

    private static boolean pleaseWait() {
        // All shown dialogs are scanned, not only the latest, so a PleaseWait opened before
        // another dialog is still found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PleaseWait && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The timer's time after a key press, which restarts it. */
    private long interval() {
        // The key press restarts the timer, and the clock does not move between these two calls,
        // so the result is the exact timer length; a 5 s setting gives 10000.
        key(KeyEvent.KEYCODE_A);
        return app.getAutoResetTimer().getTimeoutMillis() - SystemClock.uptimeMillis();
    }

    private String jobName() {
        return ((TextView) activity.findViewById(R.id.job_name)).getText().toString();
    }

    /**
     * The machine admin permission is always all, so login(true) logs in as an administrator and
     * login(false) logs out.
     */
    private static Bundle login(boolean in) {
        Bundle state = new Bundle();
        state.putBoolean(AuthSettingDataHolder.LOGIN_STATUS, in);
        state.putString(AuthSettingDataHolder.MACHINE_ADMIN_PERMISSION, "all");
        return state;
    }

    /** Job 17: auth masks the job; admin login unmasks it, goes to the top; logout closes confirms. */
    @Test
    public void loginAndLogout() throws Exception {
        PrinterModel.Job job = new PrinterModel.Job("1");
        job.documentName = "document1.pdf";
        printer.addJob(job);
        // Job 1 is the current job at a low security level; with user auth on, the name is masked
        // as eight asterisks from launch.
        printer.setPrinterInfo("currentJobInfo", PrinterModel.object("jobId", "1", "isActive", true));
        printer.setJobCertificate("scrty_level_low");
        Bundle userAuth = new Bundle();
        userAuth.putBoolean(AuthSettingDataHolder.USER_AUTH, true);
        service.setAuthSetting(userAuth);
        launch();
        assertEquals("********", jobName());

        openJobList();
        // A listener that leaves from its own callback.
        AuthEventReceiver receiver = app.getAuthEventReceiver();
        receiver.addEventListener(new AuthEventListener() {
            public void onReceiveAuthState(Bundle map) {
                receiver.removeEventListener(this);
            }
            public void onReceiveAuthSetting(Bundle map) {}
            public void onReceiveAuthSettingDetail(Bundle map) {}
            public void onReceiveLoginUserInfo(Bundle map) {}
            public void onReceiveOneShotAuth(Bundle map) {}
            public void onReceiveCancelOneShotAuth(Bundle map) {}
            public void onReceiveCancelAuth(Bundle map) {}
        });
        // The admin login must still reach the app's own listeners even though the listener above
        // removes itself during dispatch; the app then leaves the job list for the top screen and
        // shows the name.
        service.setAuthState(login(true));
        until(() -> onTop() && "document1.pdf".equals(jobName()));
        // A dialog is opened first so that the logout has something to close; the wait needs
        // dialog type 0 and the masked name together.
        activity.showBaseDialog(0x20);
        service.setAuthState(login(false));
        until(() -> activity.getDialogType() == 0 && "********".equals(jobName()));
    }

    /** Job 18: keys restart the timer; when it runs out the feed dialogs and the job list close. */
    @Test
    public void autoReset() throws Exception {
        printer.setPrinterMessage("10024");
        // The timer is 20 s, which the idle steps below are measured against.
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        click(R.id.form_feed_button);
        activity.showManualFeedHelp("free_mode");
        // 15 s, a key press, then another 15 s: 30 s in all exceed 20, but the key restarted the
        // timer, so the feed dialog is still up 15 s after it.
        idle(15);
        key(KeyEvent.KEYCODE_A);
        idle(15);
        assertEquals(0x1800, activity.getDialogType());
        // 6 more seconds bring the time since the key to 21 s, past the 20 s limit, so the dialogs
        // close.
        idle(6);
        until(() -> activity.getDialogType() == 0);

        openJobList();
        // 21 s with no key passes the 20 s limit, so the job list closes back to the top.
        idle(21);
        until(this::onTop);
    }

    /** Auto reset: the time is kept within 10 to 999 s and 0 turns it off (start-up, remote change). */
    @Test
    public void autoResetTimeIsClamped() throws Exception {
        // 5 s is below the range, so the timer comes out at 10 s, which is 10000 ms.
        printer.setConfiguration("autoResetTimer", "5");
        launch();
        assertEquals(10000, interval());
        // 1500 s is above the range and is cut to 999 s; until keeps polling because the remote
        // change is applied after the call returns.
        printer.setConfiguration("autoResetTimer", "1500");
        service.changeConfigFromRemote();
        until(() -> interval() == 999000);
        // 0 switches the timer off; the test only checks that the interval now exceeds the 999 s
        // maximum.
        printer.setConfiguration("autoResetTimer", "0");
        service.changeConfigFromRemote();
        until(() -> interval() > 999000);
    }

    /** Auto reset is held while an error or the job-reset dialog is up (stop-all: job 25). */
    @Test
    public void errorAndJobResetHoldTheTimer() throws Exception {
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        openJobList();
        // An error level makes the app send one DISPLAY_ALERT_DIALOG; 30 s later, well past the 20
        // s limit, the job list is still open because the timer is held.
        printer.setOccuredErrorLevel("error");
        service.statusChanged();
        until(() -> sent(DISPLAY_ALERT_DIALOG) == 1);
        idle(30);
        assertFalse(onTop());
        // Back to normal, the app sends HIDE_ALERT_DIALOG, and 21 s without input then reach the
        // top screen.
        printer.setOccuredErrorLevel("normal");
        service.statusChanged();
        until(() -> sent(HIDE_ALERT_DIALOG) == 1);
        idle(21);
        until(this::onTop);

        openJobList();
        // While the job-reset dialog is displayed, the test waits for dialog type 0x90, and 30 s
        // pass without a reset.
        service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", true));
        until(() -> activity.getDialogType() == 0x90);
        idle(30);
        assertFalse(onTop());
        service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", false));
        // Once the dialog is hidden, the wait expects both no dialog and the top screen.
        until(() -> activity.getDialogType() == 0 && onTop());
        openJobList();
        idle(21);
        until(this::onTop);
    }

    /**
     * Job 19: C306Z shows the connection error, a refused foreground "Not Use Application", a later
     * 0 the legacy alert; Confirm goes HOME.
     */
    @Test
    public void appErrorDialogs() throws Exception {
        printer.setDevice("MP C306Z", "japan", "full_color");
        // The foreground request is answered with 3, after which the test expects dialog type 0x3
        // on this device.
        service.setForegroundResult(3);
        launch();
        until(() -> activity.getDialogType() == 0x3);
        printer.setOccuredErrorLevel("error");
        service.statusChanged();
        settle();
        // While that dialog is up, an error status sends no alert broadcast.
        assertEquals(0, sent(DISPLAY_ALERT_DIALOG));

        service.setForegroundResult(0);
        // With the answer changed to 0, re-entering the foreground lets the alert through once.
        reenter();
        until(() -> sent(DISPLAY_ALERT_DIALOG) == 1);
        // Confirm starts a HOME intent whose INTENT_REASON is APPLICATION_START_FAIL, and it
        // clears the dialog type.
        press(R.string.txid_prt_dlg_button_confirm);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("APPLICATION_START_FAIL", home.getStringExtra("INTENT_REASON"));
        assertEquals(0, activity.getDialogType());
    }

    /** Job 20: offline to online refreshes units, security level, configuration, current job. */
    @Test
    public void backOnline() throws Exception {
        launch();
        // These model changes are made after launch, so the app can only pick them up through the
        // refresh on going online.
        printer.setDisplayLengthUnit("inch");
        printer.setJobCertificate("scrty_level_high");
        printer.setConfiguration("autoResetTimer", "30");
        PrinterModel.Job job = new PrinterModel.Job("7");
        job.documentName = "new.pdf";
        printer.addJob(job);
        // The mode goes to 1, then -1, then 0; the final 0 must refresh all four holders, and
        // until polls until every value matches.
        service.setOfflineMode(1);
        service.setOfflineMode(-1);
        service.setOfflineMode(0);
        until(() -> "inch".equals(app.getSystemDataHolder().getDisplayLengthUnit())
                && "scrty_level_high".equals(app.getSystemDataHolder().getJobCertificate())
                && app.getConfigurationDataHolder().getAutoResetTimer() == 30
                && "new.pdf".equals(app.getJobInfoDataHolder().getDocumentName()));
    }

    /** Connect state: BUSY shows nothing, INVALID the error, NO_ERROR "Please wait"; true inits once. */
    @Test
    public void connectState() throws Exception {
        launch();
        // GET_AUTH_STATE serves as a marker of one initialisation; the baseline is taken after
        // start-up.
        int inits = sent(GET_AUTH_STATE);
        // Connect state 3 shows no dialog, 1 shows dialog type 0x1, and 0 shows Please wait.
        service.setConnectState(false, 3);
        settle();
        assertEquals(0, activity.getDialogType());
        service.setConnectState(false, 1);
        until(() -> activity.getDialogType() == 0x1);
        service.setConnectState(false, 0);
        until(SystemJobsTest::pleaseWait);
        // Connecting must close Please wait and initialise exactly once; settle and the recheck
        // below catch a second initialisation that arrives late.
        service.setConnectState(true, 0);
        until(() -> !pleaseWait() && sent(GET_AUTH_STATE) == inits + 1);
        settle();
        assertEquals(inits + 1, sent(GET_AUTH_STATE));
    }

    /**
     * Job 22: resume asks the power mode; wake and panel on repeat the foreground notification and
     * the held launch count; panel off goes to the top.
     */
    @Test
    public void powerAndPanel() throws Exception {
        service.setForegroundResult(3);
        launch();
        service.setPanelState(0);
        // Baselines are taken after launch so that only the sends caused by the steps below are
        // counted.
        int power = sent(POWER_MODE_REQUEST, POWER_MODE_REQUEST_ONE_WAY);
        int foreground = foregrounds();
        // Resume sends one more power-mode request and one more foreground notification, in
        // whichever form the app uses.
        reenter();
        until(() -> sent(POWER_MODE_REQUEST, POWER_MODE_REQUEST_ONE_WAY) == power + 1
                && foregrounds() == foreground + 1);
        // Power mode 4 and then 0 repeat the foreground notification, so foreground + 2.
        service.setPowerMode(4);
        service.setPowerMode(0);
        until(() -> foregrounds() == foreground + 2);

        openJobList();
        // Panel state -1 does not leave the job list; 1 goes to the top.
        service.setPanelState(-1);
        settle();
        assertFalse(onTop());
        service.setPanelState(1);
        until(this::onTop);
        int launches = sent(NOTIFY_LAUNCH);
        // After the panel change, re-entering sends no launch count and no foreground
        // notification; both are held.
        assertEquals(launches, reenter());
        assertEquals(foreground + 2, foregrounds());
        service.setPanelState(0);
        // Panel state 0 then sends the held launch count and the foreground notification, once
        // each.
        until(() -> sent(NOTIFY_LAUNCH) == launches + 1 && foregrounds() == foreground + 3);
    }

    /** Job 23: launches count, but once not after a start reason or stop-all; form feed 0, legacy 1. */
    @Test
    public void appCounters() throws Exception {
        printer.setPrinterMessage("10024");
        launch();
        // Launch counted 1; the resume right after a START_REASON intent is not counted, so the
        // total stays 1, and the next resume makes it 2.
        instrumentation.callActivityOnNewIntent(activity,
                new Intent().putExtra("START_REASON", "STATE_INFO"));
        assertEquals(1, reenter());
        assertEquals(2, reenter());
        // The stop-all request likewise skips the next launch count (total stays 2); the resume
        // after that counts again (3).
        service.askAllJobStopScreen();
        settle();
        assertEquals(2, reenter());
        assertEquals(3, reenter());

        click(R.id.form_feed_button);
        // Executing a form feed sends COUNT_UP with COUNTER_INDEX 0; the legacy_ready transition
        // sends a second one with index 1.
        press(R.string.txid_prt_dlg_button_formfeed_exec);
        until(() -> sent(COUNT_UP) == 1);
        service.setPrinterInfo("screenTransitionInfo",
                PrinterModel.object("screenTransition", "legacy_ready"));
        until(() -> sent(COUNT_UP) == 2);
        assertEquals(0, service.received(COUNT_UP).get(0).getIntExtra("COUNTER_INDEX", -1));
        assertEquals(1, service.last(COUNT_UP).getIntExtra("COUNTER_INDEX", -1));
    }

    /** Job 24: APP_START on resume, APP_END on pause; only a HELP_INFO_ASK for this app is answered. */
    @Test
    public void helpService() throws Exception {
        launch();
        reenter();
        // One pause and two resumes (launch and re-entry) give 1 APP_END and 2 APP_START.
        assertEquals(1, sent(HELP_APP_END));
        assertEquals(2, sent(HELP_APP_START));
        // A HELP_INFO_ASK for another package ("x") gets no answer; the settle and recheck after
        // the real ask confirm that it stays unanswered.
        app.sendBroadcast(new Intent("jp.co.velralio.advop.helpservice.HELP_INFO_ASK")
                .putExtra("package_name", "x"));
        service.askHelpInfo();
        until(() -> sent(HELP_INFO_RES) == 1);
        settle();
        assertEquals(1, sent(HELP_INFO_RES));
    }

    /**
     * Job 25: the Stop button broadcasts; the stop key is accepted on top, refused with the tone on
     * the job list; the stop-all display holds the timer.
     */
    @Test
    public void stopKeyAndStopAll() throws Exception {
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        click(R.id.stop_button);
        until(() -> sent(STOP_BUTTON) == 1);
        // The Stop button's broadcast carries state 2.
        assertEquals(2, service.last(STOP_BUTTON).getIntExtra("state", 0));
        // On the top screen the stop key request is accepted, and the job-stop flag stays enabled.
        service.askJobStopKeyAccept();
        settle();
        assertTrue(SmartSDKApplication.getJobStopEnable());

        openJobList();
        int listed = tones();
        // An ask for another package plays no tone; the ask for this app while the job list is
        // open plays the refusal tone and disables job stop.
        app.sendOrderedBroadcast(new Intent(JOB_STOP_KEY_ACCEPT_ASK).putExtra("package_name", "x"),
                null);
        settle();
        assertEquals(listed, tones());
        service.askJobStopKeyAccept();
        until(() -> tones() == listed + 1 && refused());
        assertFalse(SmartSDKApplication.getJobStopEnable());

        // With stop-all shown, 30 s pass without a reset; cleared, 21 s reach the top.
        service.setStopAllScreen(true);
        idle(30);
        assertFalse(onTop());
        service.setStopAllScreen(false);
        idle(21);
        until(this::onTop);
    }

    /** Job 26: leaving the screen tells the printer disp_off, but not while stop-all is shown. */
    @Test
    public void displayOff() throws Exception {
        launch();
        // A pause while stop-all is shown leaves the display info unset.
        service.setStopAllScreen(true);
        settle();
        pause();
        settle();
        assertNull(printer.getDispInfo());
        // After resume and stop-all cleared, the next pause must send disp_off.
        instrumentation.callActivityOnResume(activity);
        service.setStopAllScreen(false);
        settle();
        pause();
        until(() -> "disp_off".equals(printer.getDispInfo()));
    }

    /**
     * Job 27: Back follows its setting, Menu is refused; HDD gates Priority, the network Job list;
     * shutdown closes the app at once.
     */
    @Test
    public void keysSettingsAndShutdown() throws Exception {
        printer.addJob(new PrinterModel.Job("1"));
        // HDD is unavailable at launch, so selecting the job leaves Priority disabled.
        service.setHddAvailable(false);
        launch();
        openJobList();
        ListView list = activity.findViewById(R.id.job_list_view);
        until(() -> list.getChildCount() > 0);
        View select = list.getChildAt(0).findViewById(R.id.job_info_list_select);
        View priority = activity.findViewById(R.id.job_operation_priority_button);
        select.performClick();
        assertFalse(priority.isEnabled());
        service.setHddAvailable(true);
        settle();
        // After HDD becomes available, the job is selected again, and only then is Priority
        // expected to be enabled.
        select.performClick();
        assertTrue(priority.isEnabled());

        service.setBackKeyEnabled(false);
        settle();
        // With Back disabled, Back and Menu each play a tone (two in all), the last one is the
        // refusal tone, and the job list stays open.
        int played = tones();
        activity.onBackPressed();
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(tones() == played + 2 && refused() && !onTop());
        service.setBackKeyEnabled(true);
        settle();
        activity.onBackPressed();
        until(this::onTop);

        View jobList = activity.findViewById(R.id.job_operation_button);
        // Without the network the Job list button is disabled; on reconnection it is enabled
        // again.
        service.setNetworkConnected(false);
        until(() -> !jobList.isEnabled());
        service.setNetworkConnected(true);
        until(jobList::isEnabled);

        // Shutdown must finish the activity and clear the printer service within 5 s of real time.
        long start = System.currentTimeMillis();
        service.shutdown();
        until(() -> activity.isFinishing() && app.getPrinterService() == null);
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    /** Job 28: panel booted: the app's receiver asks the API version, and 2.12.02 picks one-way. */
    @Test
    public void panelBootedPicksOneWay() throws Exception {
        // Booting the panel before launch makes the app ask the API version itself, and the reply
        // makes its SDK version support one-way.
        service.bootPanel();
        until(() -> app.getSDKVersion().isSupportedOneway());
        launch();
        assertTrue(app.getSystemEventReceiver().getUsingOneway());
        until(() -> sent(FOREGROUND_APP_ONE_WAY) > 0 && sent(POWER_MODE_REQUEST_ONE_WAY) > 0);
        // Exactly one API version request is sent, and none of the two-way actions are sent.
        assertEquals(1, sent(GET_API_VERSION));
        assertEquals(0, sent(FOREGROUND_APP, POWER_MODE_REQUEST, RECEIVE_TRAY_EVENT, RECEIVE_APP_STATE));
    }

    /** SDK version: without a panel boot the start-up asks it; an older service works two-way. */
    @Test
    public void olderServiceWorksTwoWay() throws Exception {
        // This API version keeps the app two-way: no one-way actions are sent, no dialog appears,
        // and shutdown still closes the app.
        service.setApiVersion("2.12.01");
        launch();
        assertEquals(1, sent(GET_API_VERSION));
        assertFalse(app.getSystemEventReceiver().getUsingOneway());
        assertEquals(0, sent(FOREGROUND_APP_ONE_WAY, ASYNC_RECEIVE_TRAY_EVENT, RECEIVE_PRINT_EVENT));
        assertEquals(0, activity.getDialogType());
        service.shutdown();
        until(() -> activity.isFinishing() && app.getPrinterService() == null);
    }
}
