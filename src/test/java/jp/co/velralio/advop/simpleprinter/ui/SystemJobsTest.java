package jp.co.velralio.advop.simpleprinter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static printerstub.SystemServiceStandIn.*;

import android.app.Dialog;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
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
import printerstub.AppHost;
import printerstub.PrinterModel;
import printerstub.SystemServiceStandIn;

/** Jobs 17 to 20 and 22 to 28: auth, auto reset, foreground, connection, panel, counters, help, stop, keys, SDK. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private final SimplePrinterApplication app = (SimplePrinterApplication) RuntimeEnvironment.getApplication();
    private final PrinterModel printer = new PrinterModel();
    private AppHost host;
    private SystemServiceStandIn service;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        clearAuth();
        host = new AppHost(printer);
        service = host.service;
    }

    @After
    public void tearDown() {
        host.stop();
        clearAuth();
    }

    /** The auth data are static, so they outlive the application of a test. */
    private void clearAuth() {
        AuthSettingDataHolder auth = app.getAuthSettingDataHolder();
        auth.setAuthSetting(null);
        auth.setAuthState(null);
        auth.setOneShotAuthState(null);
    }

    private void launch() throws Exception {
        activity = (MainActivity) host.launch();
        assertTrue(host.runUntilTopScreen(60000));
    }

    private void until(BooleanSupplier done) throws Exception {
        assertTrue(host.runUntil(done, 10000));
    }

    /** Lets the app work a moment, before checking what must not have happened. */
    private void settle() throws Exception {
        host.runUntil(() -> false, 300);
    }

    private void idle(int seconds) throws Exception {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    private int sent(String... actions) {
        int n = 0;
        for (String action : actions) {
            n += service.received(action).size();
        }
        return n;
    }

    private void pause() {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
    }

    private void resume() {
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
    }

    /** Leaves and enters the foreground; returns the launch counts sent. */
    private int enterForeground() throws Exception {
        pause();
        resume();
        settle();
        return sent(NOTIFY_LAUNCH);
    }

    private void press(int button) {
        Bundle bundle = new Bundle();
        bundle.putInt("DIALOG_BUTTON", button);
        activity.onDialogButtonClicked(bundle);
    }

    private void openJobList() throws Exception {
        activity.findViewById(R.id.job_operation_button).performClick();
        until(() -> activity.mJobOperationScreenFragment != null);
    }

    private boolean onTop() {
        return activity.getCurrentFragmentId() == FragmentId.TOP_SCREEN && activity.mJobOperationScreenFragment == null;
    }

    private static List<ShadowToneGenerator.Tone> tones() {
        return ShadowToneGenerator.getPlayedTones();
    }

    private static boolean refusalToneLast() {
        return tones().get(tones().size() - 1).type() == ToneGenerator.TONE_PROP_NACK;
    }

    private static Bundle bundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /** The timer's time after a key press, which restarts it. */
    private long interval() {
        key(KeyEvent.KEYCODE_A);
        return app.getAutoResetTimer().getTimeoutMillis() - SystemClock.uptimeMillis();
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private String jobName() {
        return ((TextView) activity.findViewById(R.id.job_name)).getText().toString();
    }

    /** Job 17: auth setting and state mask the job; a login goes to the top, a logout closes the reset confirms. */
    @Test
    public void loginUnmasksTheJobAndGoesToTheTopAndLogoutClosesTheResetConfirms() throws Exception {
        PrinterModel.Job job = new PrinterModel.Job("1");
        job.documentName = "document1.pdf";
        job.jobStatus = "printing";
        printer.addJob(job);
        printer.setPrinterInfo("currentJobInfo", PrinterModel.object("jobId", "1", "isActive", true));
        printer.setJobCertificate("scrty_level_low");
        service.setAuthSetting(bundle(AuthSettingDataHolder.USER_AUTH, true));
        launch();
        assertEquals("********", jobName());

        openJobList();
        Bundle admin = bundle(AuthSettingDataHolder.LOGIN_STATUS, true);
        admin.putString(AuthSettingDataHolder.MACHINE_ADMIN_PERMISSION, "all");
        service.setAuthState(admin);
        until(() -> onTop() && "document1.pdf".equals(jobName()));

        activity.showBaseDialog(0x20);
        service.setAuthState(bundle(AuthSettingDataHolder.LOGIN_STATUS, false));
        until(() -> activity.getDialogType() == 0 && "********".equals(jobName()));
    }

    /** Job 18: keys restart the timer; when it runs out the feed dialogs close and the job list goes. */
    @Test
    public void inactivityClosesTheFeedDialogsAndReturnsToTheTop() throws Exception {
        printer.setPrinterMessage("10024");
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        activity.findViewById(R.id.form_feed_button).performClick();
        activity.showManualFeedHelp("free_mode");
        idle(15);
        key(KeyEvent.KEYCODE_A);
        idle(15);
        assertEquals(0x1800, activity.getDialogType());
        idle(6);
        until(() -> activity.getDialogType() == 0);

        openJobList();
        idle(21);
        until(this::onTop);
    }

    /** The configured time is kept within 10 to 999 s and 0 turns the timer off (start-up, then remote changes). */
    @Test
    public void autoResetTimeIsClampedAndZeroTurnsItOff() throws Exception {
        printer.setConfiguration("autoResetTimer", "5");
        launch();
        assertEquals(10000, interval());
        printer.setConfiguration("autoResetTimer", "1500");
        service.changeConfigFromRemote();
        until(() -> interval() == 999000);
        printer.setConfiguration("autoResetTimer", "0");
        service.changeConfigFromRemote();
        until(() -> interval() > 999000);
    }

    /** The timer is held while an error or the job-reset dialog is up, and runs out once they end. */
    @Test
    public void errorAndJobResetDialogHoldTheTimer() throws Exception {
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        openJobList();
        printer.setOccuredErrorLevel("error");
        service.statusChanged();
        until(() -> sent(DISPLAY_ALERT_DIALOG) == 1);
        idle(30);
        assertFalse(onTop());
        printer.setOccuredErrorLevel("normal");
        service.statusChanged();
        until(() -> sent(HIDE_ALERT_DIALOG) == 1);
        idle(21);
        until(this::onTop);

        openJobList();
        service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", true));
        until(() -> activity.getDialogType() == 0x90);
        idle(30);
        assertFalse(onTop());
        service.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", false));
        until(() -> activity.getDialogType() == 0 && onTop());
        openJobList();
        idle(21);
        until(this::onTop);
    }

    /** Job 19: a refused foreground shows "Not Use Application", a later 0 raises the legacy alert, Confirm goes HOME. */
    @Test
    public void refusedForegroundShowsNotUseApplicationAndConfirmGoesHome() throws Exception {
        service.setForegroundResult(3);
        launch();
        until(() -> activity.getDialogType() == 0x2);
        printer.setOccuredErrorLevel("error");
        service.statusChanged();
        settle();
        assertEquals(0, sent(DISPLAY_ALERT_DIALOG));

        service.setForegroundResult(0);
        pause();
        resume();
        until(() -> sent(DISPLAY_ALERT_DIALOG) == 1);
        press(R.string.txid_prt_dlg_button_confirm);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("APPLICATION_START_FAIL", home.getStringExtra("INTENT_REASON"));
        assertEquals(0, activity.getDialogType());
    }

    /** Job 19: the models C306Z and C406Z show the connection-error dialog. */
    @Test
    public void unsupportedModelShowsTheConnectionError() throws Exception {
        printer.setDevice("MP C306Z", "japan", "full_color");
        launch();
        until(() -> activity.getDialogType() == 0x1);
    }

    /** Job 20: offline to online refreshes units, security level, configuration and the current job. */
    @Test
    public void backOnlineRefreshesUnitsSecurityConfigurationAndCurrentJob() throws Exception {
        launch();
        printer.setDisplayLengthUnit("inch");
        printer.setJobCertificate("scrty_level_high");
        printer.setConfiguration("autoResetTimer", "30");
        PrinterModel.Job job = new PrinterModel.Job("7");
        job.documentName = "new.pdf";
        printer.addJob(job);
        service.setOfflineMode(1);
        service.setOfflineMode(-1);
        service.setOfflineMode(0);
        until(() -> "inch".equals(app.getSystemDataHolder().getDisplayLengthUnit())
                && "scrty_level_high".equals(app.getSystemDataHolder().getJobCertificate())
                && app.getConfigurationDataHolder().getAutoResetTimer() == 30
                && "new.pdf".equals(app.getJobInfoDataHolder().getDocumentName()));
    }

    /** Connect state: other errors change nothing shown, INVALID the connection error, NO_ERROR "Please wait", true the init again. */
    @Test
    public void connectStateShowsTheErrorOrPleaseWaitAndReconnectInitsAgain() throws Exception {
        launch();
        int inits = sent(GET_AUTH_STATE);
        service.setConnectState(false, 3);
        settle();
        assertEquals(0, activity.getDialogType());
        service.setConnectState(false, 1);
        until(() -> activity.getDialogType() == 0x1);
        service.setConnectState(false, 0);
        until(() -> pleaseWait());
        service.setConnectState(true, 0);
        until(() -> !pleaseWait() && sent(GET_AUTH_STATE) == inits + 1);
    }

    /** Job 22: resume asks the power mode; wake and panel on repeat the foreground notification; panel off goes to the top. */
    @Test
    public void wakeAndPanelOnNotifyAgainAndPanelOffGoesToTheTop() throws Exception {
        service.setForegroundResult(3);
        launch();
        service.setPanelState(0);
        int power = sent(POWER_MODE_REQUEST, POWER_MODE_REQUEST_ONE_WAY);
        int foreground = sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY);
        pause();
        resume();
        until(() -> sent(POWER_MODE_REQUEST, POWER_MODE_REQUEST_ONE_WAY) == power + 1
                && sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY) == foreground + 1);
        service.setPowerMode(4);
        service.setPowerMode(0);
        until(() -> sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY) == foreground + 2);

        openJobList();
        service.setPanelState(-1);
        settle();
        assertFalse(onTop());
        service.setPanelState(1);
        until(this::onTop);
        int launches = sent(NOTIFY_LAUNCH);
        assertEquals(launches, enterForeground());
        assertEquals(foreground + 2, sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY));
        service.setPanelState(0);
        until(() -> sent(NOTIFY_LAUNCH) == launches + 1 && sent(FOREGROUND_APP, FOREGROUND_APP_ONE_WAY) == foreground + 3);
    }

    /** Job 23: entering the foreground is counted, and so are a form feed (0) and an emulation transition (1). */
    @Test
    public void launchFormFeedAndEmulationAreCounted() throws Exception {
        printer.setPrinterMessage("10024");
        launch();
        assertEquals(1, sent(NOTIFY_LAUNCH));
        activity.findViewById(R.id.form_feed_button).performClick();
        press(R.string.txid_prt_dlg_button_formfeed_exec);
        until(() -> sent(COUNT_UP) == 1);
        service.setPrinterInfo("screenTransitionInfo", PrinterModel.object("screenTransition", "legacy_ready"));
        until(() -> sent(COUNT_UP) == 2);
        List<Intent> counts = service.received(COUNT_UP);
        assertEquals(0, counts.get(0).getIntExtra("COUNTER_INDEX", -1));
        assertEquals(1, counts.get(1).getIntExtra("COUNTER_INDEX", -1));
    }

    /** The launch count is left out once after a start reason that MainActivity lists, and once after stop-all. */
    @Test
    public void launchCountIsLeftOutOnceAfterAStartReasonAndAfterStopAll() throws Exception {
        launch();
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent().putExtra("START_REASON", "STATE_INFO"));
        assertEquals(1, enterForeground());
        assertEquals(2, enterForeground());
        service.askAllJobStopScreen();
        settle();
        assertEquals(2, enterForeground());
        assertEquals(3, enterForeground());
    }

    /** Job 24: the help service hears APP_START on resume and APP_END on pause; only its ask for this app is answered. */
    @Test
    public void helpServiceHearsStartAndEndAndItsAskIsAnswered() throws Exception {
        launch();
        enterForeground();
        assertEquals(1, sent(HELP_APP_END));
        assertEquals(2, sent(HELP_APP_START));
        assertEquals(app.getPackageName(), service.last(HELP_APP_START).getStringExtra("package_name"));
        app.sendBroadcast(new Intent("jp.co.velralio.advop.helpservice.HELP_INFO_ASK").putExtra("package_name", "other.app"));
        service.askHelpInfo();
        until(() -> sent(HELP_INFO_RES) == 1);
        settle();
        assertEquals(1, sent(HELP_INFO_RES));
    }

    /** Job 25: the Stop button's broadcast; the stop key accepted on top, refused with the refusal tone on the job list; stop-all holds the timer. */
    @Test
    public void stopButtonStopKeyAndStopAllDisplay() throws Exception {
        printer.setConfiguration("autoResetTimer", "20");
        launch();
        activity.findViewById(R.id.stop_button).performClick();
        until(() -> sent(STOP_BUTTON) == 1);
        assertEquals(2, service.last(STOP_BUTTON).getIntExtra("state", 0));
        int played = tones().size();
        service.askJobStopKeyAccept();
        settle();
        assertTrue(SmartSDKApplication.getJobStopEnable());
        assertEquals(played, tones().size());

        openJobList();
        int beforeAsks = tones().size();
        app.sendOrderedBroadcast(new Intent(JOB_STOP_KEY_ACCEPT_ASK).putExtra("package_name", "other.app"), null);
        settle();
        assertEquals(beforeAsks, tones().size());
        service.askJobStopKeyAccept();
        until(() -> tones().size() == beforeAsks + 1);
        assertFalse(SmartSDKApplication.getJobStopEnable());
        assertTrue(refusalToneLast());

        service.setStopAllScreen(true);
        idle(30);
        assertFalse(onTop());
        service.setStopAllScreen(false);
        idle(21);
        until(this::onTop);
    }

    /** Job 26: leaving the screen tells the printer disp_off, but not while stop-all is shown. */
    @Test
    public void pauseSendsDispOffUnlessStopAllIsShown() throws Exception {
        launch();
        service.setStopAllScreen(true);
        settle();
        pause();
        settle();
        assertNull(printer.getDispInfo());
        resume();
        service.setStopAllScreen(false);
        settle();
        pause();
        until(() -> "disp_off".equals(printer.getDispInfo()));
    }

    /** Job 27: Back follows the back-key setting, Menu is refused; HDD gates Priority, the network Job list; shutdown closes the app quickly. */
    @Test
    public void backMenuHddNetworkAndShutdown() throws Exception {
        printer.addJob(new PrinterModel.Job("1"));
        launch();
        openJobList();
        app.getJobInfoDataHolder().setSelectedCurrentJobId("1");
        View priority = activity.findViewById(R.id.job_operation_priority_button);
        activity.mJobOperationScreenFragment.setAllButtonAvailable(true);
        assertTrue(priority.isEnabled());
        service.setHddAvailable(false);
        settle();
        activity.mJobOperationScreenFragment.setAllButtonAvailable(true);
        assertFalse(priority.isEnabled());

        service.setBackKeyEnabled(false);
        settle();
        int played = tones().size();
        activity.onBackPressed();
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(played + 2, tones().size());
        assertTrue(refusalToneLast());
        assertFalse(onTop());
        service.setBackKeyEnabled(true);
        settle();
        activity.onBackPressed();
        until(this::onTop);

        View jobList = activity.findViewById(R.id.job_operation_button);
        service.setNetworkConnected(false);
        until(() -> !jobList.isEnabled());
        service.setNetworkConnected(true);
        until(jobList::isEnabled);

        long start = System.currentTimeMillis();
        service.shutdown();
        until(() -> activity.isFinishing() && app.getPrinterService() == null);
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    /** Job 28: the panel-booted broadcast reaches the app's receiver, which asks the API version; 2.12.02 picks one-way. */
    @Test
    public void panelBootedAsksTheApiVersionAndPicksOneWay() throws Exception {
        service.bootPanel();
        until(() -> app.getSDKVersion().isSupportedOneway());
        launch();
        assertTrue(app.getSystemEventReceiver().getUsingOneway());
        until(() -> sent(FOREGROUND_APP_ONE_WAY) > 0 && sent(POWER_MODE_REQUEST_ONE_WAY) > 0);
        assertEquals(1, sent(GET_API_VERSION));
        assertEquals(0, sent(FOREGROUND_APP, POWER_MODE_REQUEST, RECEIVE_TRAY_EVENT, RECEIVE_APP_STATE));
    }

    /** An older service without a panel boot: the app asks the version at start-up and works two-way to the end. */
    @Test
    public void olderServiceWorksTwoWay() throws Exception {
        service.setApiVersion("2.12.01");
        launch();
        assertFalse(app.getSystemEventReceiver().getUsingOneway());
        assertEquals(0, sent(FOREGROUND_APP_ONE_WAY, ASYNC_RECEIVE_TRAY_EVENT, RECEIVE_PRINT_EVENT));
        assertEquals(0, activity.getDialogType());
        service.shutdown();
        until(() -> activity.isFinishing() && app.getPrinterService() == null);
    }

    private static boolean pleaseWait() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PleaseWait && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
