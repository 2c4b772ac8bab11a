/*
 * Runs the printer app's main screen. A top fragment is always present, and a job operation
 * fragment and a job detail fragment are stacked over it as the current FragmentId changes. Events
 * from UpdateReceiver reach update() through ConcreteHandler, and update() switches screens, shows
 * dialogs and passes each event on to the attached fragments. Pending dialogs are kept as bits in
 * mShowDialogType, and showBaseDialog() displays the one with the highest priority. Button ids
 * from dialogs and fragments go through onButtonClicked, which acts at once or runs an AsyncTask
 * against PrinterService. The task's HTTP-style result decides which dialogs close, which buzzer
 * sounds and whether one-shot authentication is requested.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.CompatUtils;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.screen.AccessRoleUtil;
import jp.co.velralio.advop.simpleprinter.ui.screen.BaseDialog;
import jp.co.velralio.advop.simpleprinter.ui.screen.BlueDialog;
import jp.co.velralio.advop.simpleprinter.ui.screen.ChargeDeviceStatusDialog;
import jp.co.velralio.advop.simpleprinter.ui.screen.DialogUtil;
import jp.co.velralio.advop.simpleprinter.ui.screen.ErrorWarningMessage;
import jp.co.velralio.advop.simpleprinter.ui.screen.JobInfoDetailScreenFragment;
import jp.co.velralio.advop.simpleprinter.ui.screen.JobOperationScreenFragment;
import jp.co.velralio.advop.simpleprinter.ui.screen.ManualFeedHelp;
import jp.co.velralio.advop.simpleprinter.ui.screen.OnDialogButtonClickListener;
import jp.co.velralio.advop.simpleprinter.ui.screen.PleaseWait;
import jp.co.velralio.advop.simpleprinter.ui.screen.TopScreenFragment;
import jp.co.velralio.advop.simpleprinter.ui.screen.UpdateReceiver;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventReceiver;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer.ResetStopReason;
import jp.co.velralio.advop.ssdk.function.common.impl.SDKVersion;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventListener;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService.ScreenState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ChargeDeviceStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobresetDialogInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterMessageInfo;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsJobIdRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateScreenRequestBody;

/**
 * Dialogs report their button presses through onDialogButtonClicked, which passes the same
 * resource id to this activity and to each attached fragment.
 */
public class MainActivity extends FragmentActivity implements OnDialogButtonClickListener {

    /**
     * onResume compares these against the device model name with contains(), so a model name that
     * has either string in it raises the NOT_SUPPORT event.
     */
    public static final String MODEL_NAME_C306Z = "C306Z";
    public static final String MODEL_NAME_C406Z = "C406Z";

    /**
     * Each screen is a layer over the one before it. TOP_SCREEN shows only the top fragment,
     * JOB_OPERATION_SCREEN adds the job list, and JOB_INFO_DETAIL_SCREEN adds the detail fragment
     * over the job list.
     */
    public enum FragmentId {
        TOP_SCREEN, JOB_OPERATION_SCREEN, JOB_INFO_DETAIL_SCREEN
    }

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate when the activity is
     * recreated.
     */
    private static final String DIALOG_TYPE = "DialogType";
    private static final String ERROR_WARNING_DISP_TYPE = "ErrorWarningDispType";
    private static final String FEED_HELP = "FeedHelpDispType";
    private static final String CHARGE_DEVICE_CONFIRM = "ChargeDeviceConfirm";

    private static final String KEY_DO_NOT_COUNT_UP = "DO_NOT_COUNT_UP"; // Do not count Up Key

    private TopScreenFragment mTopScreenFragment = null;
    /**
     * These are non-null only while the fragment is attached. showFragment creates them and sets
     * them back to null when it removes them.
     */
    JobOperationScreenFragment mJobOperationScreenFragment = null;
    JobInfoDetailScreenFragment mJobInfoDetailScreenFragment = null;

    /**
     * Posts UpdateReceiver events and delayed Runnables onto the UI thread. It is null after
     * onDestroy, and every use checks for that.
     */
    private ConcreteHandler mHandler;
    private SimplePrinterApplication mApplication;

    /**
     * Starts as DISP_NONE and is restored from saved state. When state is saved, the value is
     * taken from the top fragment rather than from this field.
     */
    private int mErrorWarningDispType;
    /**
     * Non-null while the manual feed help has been asked for. The value is handed to
     * ManualFeedHelp when the FEED_HELP_DIALOG bit is shown.
     */
    private String mFeedHelpDispType;
    /**
     * Holds the name given to the charge device confirm BlueDialog. It is cleared when that bit is
     * closed or when the service reports no device error.
     */
    private String mChargeDeviceConfirm;

    private FragmentId mCurrentFragmentId;
    /**
     * Last login status seen by the AUTH_DATA event. A change from this value sends the user back
     * to the top screen.
     */
    private boolean mCurrentAuthStat;

    private PleaseWait mPleaseWait = null;
    /**
     * Each task field holds the most recent task of its kind. Starting a new one cancels the
     * previous one first, so only one of each kind runs at a time.
     */
    private NotifyForegroundAppActTask mNotifyForegroundAppActTask;

    private ReqDispInfoTask mReqDispInfoTask;

    private ReqFormFeedTask mReqFormFeedTask;

    private OnButtonClickTask mOnButtonClickTask;

    /**
     * mDialog is the dialog on screen now. mPrevDialog is the one it replaced, which
     * closeDialogTask dismisses after a short delay so the screen never goes empty in between.
     */
    private BaseDialog mDialog;
    private BaseDialog mPrevDialog;
    /**
     * A bit set of the DialogUtil dialog flags that are pending. Only the highest-priority set bit
     * is displayed, and a value of 0 means no dialog.
     */
    private int mShowDialogType = 0;
    private UpdateReceiver upReceiver;
    private IntentFilter intentFilter;
    /**
     * click_button_resId is the last id passed to onButtonClicked, and the ONE_SHOT retry replays
     * it. jobreset_button_resId records a button that has already been validated or retried, so a
     * second 403 on "reset all" goes to the certification dialog instead of asking for auth again.
     */
    private int click_button_resId = 0;
    private int jobreset_button_resId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.b();
        super.onCreate(savedInstanceState);
        // The layout has to be set before the fragment transaction below, because it supplies the
        // top_base container.
        setContentView(R.layout.act_main);

        mApplication = (SimplePrinterApplication) getApplication();

        // Clean dialog state, which the saved-state block further down may overwrite when the
        // activity is recreated.
        mErrorWarningDispType = ErrorWarningMessage.DISP_NONE;
        mFeedHelpDispType = null;
        mChargeDeviceConfirm = null;
        mShowDialogType = 0;
        mDialog = null;
        mPrevDialog = null;

        // The top fragment always goes into top_base. The job list and detail fragments are added
        // later by showFragment into their own containers.
        mTopScreenFragment = TopScreenFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.top_base, mTopScreenFragment);
        ft.commit();

        setCurrentFragmentId(FragmentId.TOP_SCREEN);

        // When the launch carries the DO_NOT_COUNT_UP extra or one of the three listed start
        // reasons, the application's notify-launch flag is cleared.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            Logger.i(extras.toString());
            String startReason = extras.getString("START_REASON");
            boolean isDoNotCountUp = extras.getBoolean("DO_NOT_COUNT_UP");
            if (isDoNotCountUp || "STATE_INFO".equals(startReason) || "HIDE_ALERT_DIALOG".equals(startReason)
                    || "RETURN_FROM_REGACY".equals(startReason)) {
                mApplication.setNotifyLaunchFlag(false);
            }
        }

        if (null != savedInstanceState) {
            mFeedHelpDispType = savedInstanceState.getString(FEED_HELP);
            mShowDialogType = savedInstanceState.getInt(DIALOG_TYPE);
            // The JOBLIST_DELETE_DIALOG and JOBLIST_DIALOG bits are dropped on restore so that the delete confirm and the no-show
            // state do not come back after recreation.
            mShowDialogType &= ~(DialogUtil.JOBLIST_DELETE_DIALOG|DialogUtil.JOBLIST_DIALOG);
            mErrorWarningDispType = savedInstanceState.getInt(ERROR_WARNING_DISP_TYPE);
            mChargeDeviceConfirm = savedInstanceState.getString(CHARGE_DEVICE_CONFIRM);
        }

        // The wait indicator stays up until closePleaseWait is called. showPleaseWait reuses one
        // instance, so repeated calls do not stack indicators.
        showPleaseWait();

        // One-way event delivery is switched on only if the SDK version reports support for it.
        SDKVersion sdkversion = mApplication.getSDKVersion();
        mApplication.getSystemEventReceiver().setUsingOneway(sdkversion.isSupportedOneway());

        // The service is started explicitly before the application's PrinterService is used. If it
        // is not connected yet it is initialised; if it is already connected, print jobs are
        // resumed, because this activity starts on the top screen.
        Intent update_service = new Intent(this, PrinterService.class);
        startService(update_service);
        PrinterService printerService = mApplication.getPrinterService();
        if (printerService != null) {
            if (!printerService.getConnect()) {
                printerService.reqPrinterServiceInit();
            } else {
                //1.PrtJobSuspend
                CreateCurrentJobsRequestBody body = new CreateCurrentJobsRequestBody();
                body.setCommand("resume");
                printerService.reqPrtJobSuspend(body);
            }
        }

        // The receiver is registered here and unregistered in onDestroy. Its events reach update()
        // through mHandler, which is attached right after registration.
        upReceiver = new UpdateReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_ACTION");
        registerReceiver(upReceiver, intentFilter);

        mHandler = new ConcreteHandler(this);
        upReceiver.registerHandler(mHandler);

        // Job stop is enabled and the selected job is cleared, matching the top-screen state that
        // setCurrentFragment(TOP_SCREEN) also sets.
        mApplication.getSystemEventReceiver().getShutdownReady();
        SmartSDKApplication.setJobStopEnable(true);

        mApplication.getJobInfoDataHolder().setSelectedCurrentJobId("");
    }

    // ライフサイクル

    /** onCreate->onStart =>(Home or TaskManager)=> onDestory  */
    @Override
    public void onStart() {
        Logger.d();
        super.onStart();

    }

    /** onCreate->onResume => onPause  */
    @Override
    public void onResume() {
        Logger.d();
        super.onResume();

        // Resumes delivery of queued handler messages, which onPause stopped.
        mHandler.resume();
        mApplication.getSystemEventReceiver().reqPowerModeAct();

        // サービスコールを行う
        mApplication.sendHelpServiceAppStart();

        // The launch notification is sent only when the app moves from background to foreground.
        // onPause clears the flag, so each return to the front sends it once.
        if (!mApplication.getApliForegroundStatus()) {
            Logger.b("SimplePrinter is Top");
            mApplication.setApliForegroundStatus(true);
            mApplication.sendNotifyLaunch();
        }
        PrinterService printerService = mApplication.getPrinterService();
        // When connected and both the top fragment and the wait indicator exist, these four events
        // are replayed so the screens redraw from the data the service already holds.
        if ((printerService != null) && printerService.getConnect()) {
            if (mTopScreenFragment!=null && mPleaseWait!=null) {
                update(UpdateReceiver.INFO_ALL);
                update(UpdateReceiver.STATE);
                update(UpdateReceiver.SYSTEM_DATA);
                update(UpdateReceiver.AUTH_DATA);
            }
            String modelName = mApplication.getSystemDataHolder().getModelName();
            if (modelName != null && (modelName.contains(MODEL_NAME_C306Z) || modelName.contains(MODEL_NAME_C406Z))) {
                update(UpdateReceiver.NOT_SUPPORT);
            }
            // The foreground notification is restarted on every resume. Any earlier task is
            // cancelled so that only one result is applied.
            if (mNotifyForegroundAppActTask != null) {
                mNotifyForegroundAppActTask.cancel(false);
            }
            mNotifyForegroundAppActTask = new NotifyForegroundAppActTask();
            CompatUtils.executeTask(mNotifyForegroundAppActTask);
        }
    }

    /** onStart->onRestart => onStop  */
    @Override
    protected void onRestart() {
        Logger.d();
        super.onRestart();

        // The service is re-initialised when it has lost its connection, has no printer message
        // info or has no destination data. The top fragment is rebuilt if it is missing and the
        // wait indicator is shown again.
        PrinterService printerService = mApplication.getPrinterService();
        if (!printerService.getConnect() || (printerService.getPrinterMessageInfo() == null)
                || (mApplication.getSystemDataHolder().getDestination() == null)) {
            printerService.reqPrinterServiceInit();

            if (null == mTopScreenFragment) {
                mTopScreenFragment = TopScreenFragment.newInstance();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.top_base, mTopScreenFragment);
                ft.commit();
            }
            showPleaseWait();
        }
        if (mTopScreenFragment != null) {
            mTopScreenFragment.setAllButtonAvailable(true);
            // A one-shot auth left over from the stopped period is set back to idle. The
            // certification dialog and the confirms opened with its token (delete, reset all and
            // reset current) are closed only if no request is in flight.
            if (mApplication.getAuthSettingDataHolder().getOneShotAuthToken() != null) {
                mApplication.getAuthSettingDataHolder().setOneShotAuthState(null);  // OneShotAuth state to idle
                boolean isClicked = mApplication.getButtonClickStatus();
                if (!isClicked) {
                    closeBaseDialog(DialogUtil.CERTIFICATION_DIALOG |
                            DialogUtil.JOBLIST_DELETE_DIALOG |
                            DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
                            DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG);
                }
            }
        }
        // Coming back from a stop counts as user activity, so the auto reset timer starts again.
        mApplication.getAutoResetTimer().startTimer();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(intent.toString());

        // Applies the same rule as onCreate to intents delivered to the running activity: these
        // extras clear the notify-launch flag.
        Bundle extras = intent.getExtras();
        if (null != extras) {
            Logger.d(extras.toString());
            String startReason = extras.getString("START_REASON");
            boolean isDoNotCountUp = extras.getBoolean("DO_NOT_COUNT_UP");
            if (isDoNotCountUp || "STATE_INFO".equals(startReason)
                    || "HIDE_ALERT_DIALOG".equals(startReason)
                    || "RETURN_FROM_REGACY".equals(startReason)) {
                mApplication.setNotifyLaunchFlag(false);
            }
        }
    }

    /** onResume=>onWindowFocusChanged */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.d();
        super.onWindowFocusChanged(hasFocus);
    }
    /** onResume=> onPause  */
    @Override
    public void onPause() {
        Logger.d();
        super.onPause();

        // Handler messages are held until onResume, so UI events are not handled while the
        // activity is paused.
        mHandler.pause();

        mApplication.sendHelpServiceAppEnd();

        // Marks the app as in the background. onResume checks this flag to decide whether to send
        // the launch notification again.
        if (mApplication.getApliForegroundStatus()) {
            mApplication.setApliForegroundStatus(false);
        }
        if (mNotifyForegroundAppActTask != null) {
            mNotifyForegroundAppActTask.cancel(false);
        }
        // The display-info request runs in the background on every pause. ReqDispInfoTask itself
        // decides whether it needs to ask the service.
        if (mReqDispInfoTask != null) {
            mReqDispInfoTask.cancel(false);
        }
        mReqDispInfoTask = new ReqDispInfoTask();
        CompatUtils.executeTask(mReqDispInfoTask);

        // A one-shot auth still pending is cancelled when the screen leaves the front. onRestart
        // then puts the auth state back to idle.
        AuthEventReceiver.reqCancelOneshotAuth();
    }


    /** onPause=> onDestory  */
    @Override
    public void onStop() {
        Logger.d();
        super.onStop();

        // The foreground result is set back to -1 while stopped, and NotifyForegroundAppActTask
        // writes a new value after the next resume.
        mApplication.setNotifyForegroundAppResult(-1);

        // Top buttons stay disabled while stopped and onRestart turns them on again.
        if (mTopScreenFragment != null) {
            mTopScreenFragment.setAllButtonAvailable(false);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d();
        super.onDestroy();
        // Teardown order: wait indicator and feed help are closed first, then the handler is
        // dropped so sendMessage and showBaseDialog no longer post through it.
        closePleaseWait();

        closeManualFeedHelp();

        mHandler = null;
        if (mTopScreenFragment != null) {
            // ALL_DIALOG covers every dialog bit, so all pending dialogs are cleared before the
            // activity is torn down.
            closeBaseDialog(DialogUtil.ALL_DIALOG);
        }
        if (mNotifyForegroundAppActTask != null) {
            mNotifyForegroundAppActTask.cancel(false);
            mNotifyForegroundAppActTask = null;
        }
        // Both dialog references are dismissed directly, because closeDialogTask can no longer be
        // posted once mHandler is null.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mPrevDialog != null) {
            mPrevDialog.dismiss();
        }
        // Running tasks are cancelled and the receiver registered in onCreate is unregistered.
        if (mReqFormFeedTask != null) {
            mReqFormFeedTask.cancel(false);
            mReqFormFeedTask = null;
        }
        if (mOnButtonClickTask != null) {
            mOnButtonClickTask.cancel(false);
            mOnButtonClickTask = null;
        }
        unregisterReceiver(upReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when the top fragment is missing. The error/warning type is taken from
        // the fragment's current value rather than from mErrorWarningDispType.
        if (mTopScreenFragment != null) {
            outState.putInt(DIALOG_TYPE, mShowDialogType);
            outState.putInt(ERROR_WARNING_DISP_TYPE, mTopScreenFragment.getIsDispPrinterErrorWarningDispType());
            outState.putString(FEED_HELP, mFeedHelpDispType);
            outState.putString(CHARGE_DEVICE_CONFIRM, mChargeDeviceConfirm);
        }
        Logger.d(outState.toString());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Any key restarts the auto reset timer. The MENU key press is refused with a buzzer and
        // consumed, and all other keys go on to the default handling.
        mApplication.getAutoResetTimer().startTimer();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                Buzzer.play(Buzzer.REFUSE);
                return true;

            default:
                break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The timer restarts even when the press is refused.
        mApplication.getAutoResetTimer().startTimer();

        // check if settings allow the HW back key to be enabled
        if (!mApplication.getSystemDataHolder().getEnableBackKey()) {
            Buzzer.onBuzzer(Buzzer.REFUSE);
            return;
        }

        // Back acts like the close button of whichever job screen is current, by calling that
        // fragment's own click handler. On the top screen, or when that fragment is missing, the
        // press is refused.
        if ((FragmentId.JOB_OPERATION_SCREEN == getCurrentFragmentId()) && (mJobOperationScreenFragment != null)) {
            mJobOperationScreenFragment.onButtonClicked(R.string.txid_prt_job_operation_close);
        } else if ((FragmentId.JOB_INFO_DETAIL_SCREEN == getCurrentFragmentId()) && (mJobInfoDetailScreenFragment != null)) {
            mJobInfoDetailScreenFragment.onButtonClicked(R.string.txid_prt_job_info_detail_close);
        } else {
            Buzzer.onBuzzer(Buzzer.REFUSE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Views get the touch first. The timer is then restarted, and the value returned comes
        // from onTouchEvent rather than from the views' dispatch result.
        super.dispatchTouchEvent(event);
        mApplication.getAutoResetTimer().startTimer();
        return onTouchEvent(event);
    }

    public void deinit() {
    }

    /**
     * Called for every UpdateReceiver event. The first chain handles events that affect the whole
     * activity. The second block runs only while the top fragment exists and then forwards the
     * same event to the top and job operation fragments, including events already handled above.
     */
    public void update(int eventId) {
        Logger.d("" + eventId);
        // ONE_SHOT: a one-shot auth token has arrived, so the last clicked button is retried with
        // it. jobreset_button_resId is set first so a further 403 on "reset all" does not ask for
        // auth again.
        if (eventId == UpdateReceiver.ONE_SHOT) {
            String authToken = mApplication.getAuthSettingDataHolder().getOneShotAuthToken();
            if (null != authToken) {
                    jobreset_button_resId = click_button_resId;
                    dialogButtonDisabled();
                    onButtonClicked(click_button_resId);
            }

        } else if (eventId == UpdateReceiver.TIME_OUT) {
            // On timeout a pending form feed confirm is closed and any job screen is left for the
            // top screen.
            if ((getDialogType() & DialogUtil.FORM_FEED_DIALOG) != 0) {
                closeBaseDialog(DialogUtil.FORM_FEED_DIALOG);
            }
            if (FragmentId.TOP_SCREEN != getCurrentFragmentId()) {
                setCurrentFragment(FragmentId.TOP_SCREEN);
            }
        } else if ((eventId == UpdateReceiver.LCD_OFF) ||
                   (eventId == UpdateReceiver.LOCALE_CHANGED)) {
            if (FragmentId.TOP_SCREEN != getCurrentFragmentId()) {
                setCurrentFragment(FragmentId.TOP_SCREEN);
            }
        } else if (UpdateReceiver.AUTH_DATA == eventId) {
            // A change in login status forces the top screen, so job screens opened under the
            // previous user are closed.
            boolean authStat = mApplication.getAuthSettingDataHolder().getAuthStateBoolean("LOGIN_STATUS");
           if (mCurrentAuthStat != authStat) {
               setCurrentFragment(FragmentId.TOP_SCREEN);
           }
           mCurrentAuthStat = authStat;
        } else if (UpdateReceiver.SET_CURRENT_FRAGMENT == eventId) {
            // Posted by setCurrentFragment. The fragment transactions run here, after the id and
            // the screen state have already been changed.
            showFragment(getCurrentFragmentId());
        } else if (UpdateReceiver.JOB_OPERATION_STOP_RESULT == eventId) {
            // Acts only if requestJobOperationScreen set the state to REQUEST_JOB_OPERATION. On
            // success the job list opens. On failure the state returns to top, and the buttons
            // that were disabled are turned back on: the job reset dialog's if that dialog is
            // pending, otherwise the top fragment's.
            PrinterService printerService = mApplication.getPrinterService();
            if (printerService != null) {
                if (printerService.getScreenState() == ScreenState.STATE_REQUEST_JOB_OPERATION) {
                    if (printerService.getJobStopResult()) {
                        setCurrentFragment(FragmentId.JOB_OPERATION_SCREEN);
                    } else {
                        if ((mShowDialogType & DialogUtil.JOBRESET_DIALOG) != 0) {
                            printerService.setScreenState(ScreenState.STATE_TOP_SCREEN);
                            dialogButtonEnabled();
                        } else {
                            printerService.setScreenState(ScreenState.STATE_TOP_SCREEN);
                            mTopScreenFragment.setAllButtonAvailable(true);
                        }
                    }
                }
            }
        }

        if (mTopScreenFragment != null) {
            // TIME_OUT closes the feed help. CONNECT_ERROR flags an app error, while NOT_SUPPORT
            // shows the same dialog without the flag.
            if(eventId == UpdateReceiver.TIME_OUT) {
                closeManualFeedHelp();
            } else if (eventId == UpdateReceiver.CONNECT_ERROR) {
                ShowConnectStateErrorMessage(true);
            } else if (eventId == UpdateReceiver.NOT_SUPPORT) {
                ShowConnectStateErrorMessage(false);
            } else if (eventId == UpdateReceiver.NOT_FOREGROUND) {
                ShowNotifyForegroundAppActErrorMessage();
            } else if (eventId == UpdateReceiver.SHOW_PLEASE_WAIT) {
                showPleaseWait();
            } else if (eventId == UpdateReceiver.NOTIFY_FOREGROUND) {
                // Restarts the foreground notification on request, replacing any task still
                // running.
                if (mNotifyForegroundAppActTask != null) {
                    mNotifyForegroundAppActTask.cancel(false);
                }
                mNotifyForegroundAppActTask = new NotifyForegroundAppActTask();
                CompatUtils.executeTask(mNotifyForegroundAppActTask);
            } else if (eventId == UpdateReceiver.SHUTDOWN_READY) {
                // SHUTDOWN_READY stops the printer service and closes the app.
                Intent update_service = new Intent(this, PrinterService.class);
                stopService(update_service);
                finish();
            }

            mTopScreenFragment.update(eventId);
        }

        if (mJobOperationScreenFragment != null) {
            mJobOperationScreenFragment.update(eventId);
        }
    }

    /**
     * With a null type only the field is cleared and no dialog opens. Otherwise the top buttons
     * are disabled while the help is shown, and closeManualFeedHelp enables them again.
     */
    public void showManualFeedHelp(String dispType) {
        mFeedHelpDispType = dispType;
        if (mTopScreenFragment != null && mFeedHelpDispType != null) {
            mTopScreenFragment.setAllButtonAvailable(false);

            showBaseDialog(DialogUtil.FEED_HELP_DIALOG);
        }
        Logger.d(mFeedHelpDispType);
    }

    public void closeManualFeedHelp() {
        // The FEED_HELP_DIALOG bit is cleared only if it was set. The top buttons are enabled in
        // either case.
        if (mTopScreenFragment != null) {
            closeBaseDialog(DialogUtil.FEED_HELP_DIALOG);
            mTopScreenFragment.setAllButtonAvailable(true);
        }
        mFeedHelpDispType = null;
    }

    private void showPleaseWait() {
        // A single instance is kept, so calling this again only shows the indicator that already
        // exists.
        if (mPleaseWait == null) {
            Logger.b();
            mPleaseWait = new PleaseWait(this);
        }
        mPleaseWait.show();
    }

    public void closePleaseWait() {
        if (mPleaseWait != null) {
            Logger.b();
            mPleaseWait.dismiss();
            mPleaseWait = null;
        }
    }

    @SuppressWarnings("unused")
    private void updatePleaseWait() {
        if (mPleaseWait != null) {
            mPleaseWait.dismiss();
            mPleaseWait = null;
            mPleaseWait = new PleaseWait(this);
            mPleaseWait.show();
        }
    }

    /**
     * To show error notification or not
     */
    private void ShowNotifyForegroundAppActErrorMessage() {
        Logger.d();

        // The dialog is skipped while finishing or while in the background. The refuse buzzer
        // sounds only when the dialog is actually requested.
        if (isFinishing()) {
            Logger.d("" + isFinishing());
        } else {
            if (mApplication.getApliForegroundStatus()) {
                if (null != mTopScreenFragment) {
                    showBaseDialog(DialogUtil.NOT_USE_APPLICATION_DIALOG);
                    Buzzer.onBuzzer(Buzzer.REFUSE);
                }
            }
        }
    }

    /**
     * To show error notification or not
     */
    private void ShowConnectStateErrorMessage(boolean setAppErr) {
        Logger.d();

        // setAppErr is true for a connection error and for a failed foreground notification, and
        // false for an unsupported model. Only the true case marks the service with an app error.
        if (isFinishing()) {
            Logger.d("" + isFinishing());
        } else {
            PrinterService printerService = mApplication.getPrinterService();

            if (printerService != null) {
                if (mApplication.getApliForegroundStatus()) {
                    if (null != mTopScreenFragment) {
                        showBaseDialog(DialogUtil.CONNECT_STATE_ERROR_DIALOG);
                        Buzzer.onBuzzer(Buzzer.REFUSE);
                        // flag the application error
                        if (setAppErr) {
                            printerService.setAppError(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDialogButtonClicked(Bundle bundle) {
        // The activity handles the id first, then every attached fragment receives the same id,
        // and each one ignores the ids it does not use.
        int resId = bundle.getInt("DIALOG_BUTTON");
        Logger.d("" + resId);

        onButtonClicked(resId); // parent

        if (mTopScreenFragment != null) {
            mTopScreenFragment.onButtonClicked(resId);
        }
        if (mJobOperationScreenFragment != null) {
            mJobOperationScreenFragment.onButtonClicked(resId);
        }
        if (mJobInfoDetailScreenFragment != null) {
            mJobInfoDetailScreenFragment.onButtonClicked(resId);
        }
    }

    private void sendMessage(Bundle bundle) {
        // The message is dropped once onDestroy has set mHandler to null.
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            if (bundle != null) {

                message.setData(bundle);
            }
            mHandler.sendMessage(message);
        }
    }

    /**
     * Changes the current id and the service screen state at once, then posts SET_CURRENT_FRAGMENT
     * so showFragment runs later. On the top screen, jobs are resumed, job stop is enabled, the
     * job-list dialog bits are cleared and the selected job is reset.
     */
    public void setCurrentFragment(FragmentId fragmentId) {
        Logger.i(getCurrentFragmentId() + "->" + fragmentId);

        setCurrentFragmentId(fragmentId);

        PrinterService printerService = mApplication.getPrinterService();
        // SET_CURRENT_FRAGMENT is posted through the handler, so showFragment runs later on the UI thread
        // after the screen state has been set.
        Bundle bundle = new Bundle();
        bundle.putInt(UpdateReceiver.UI_EVENT, UpdateReceiver.SET_CURRENT_FRAGMENT);
        if (FragmentId.TOP_SCREEN == fragmentId) {

            printerService.setScreenState(ScreenState.STATE_TOP_SCREEN);
            //3.PrtJobSuspend Resume
            CreateCurrentJobsRequestBody body = new CreateCurrentJobsRequestBody();
            body.setCommand("resume");
            printerService.reqPrtJobSuspend(body);

            SmartSDKApplication.setJobStopEnable(true);
            closeBaseDialog(DialogUtil.JOBLIST_DELETE_DIALOG | DialogUtil.JOBLIST_DIALOG);
            mApplication.getJobInfoDataHolder().setSelectedCurrentJobId("");
        } else {
            // Leaving the top screen disables job stop. For the job list, any pending suspend
            // Runnable is removed before posting a new one, so only one repeating chain runs.
            // Opening the detail screen relies on the chain already started for the job list.
            SmartSDKApplication.setJobStopEnable(false);
            printerService.setScreenState(ScreenState.STATE_JOB_OPERATION);
            if (FragmentId.JOB_OPERATION_SCREEN == fragmentId) {
                 if (mHandler != null) {
                    mHandler.removeCallbacks(prtJobSuspendTask);
                    mHandler.postDelayed(prtJobSuspendTask, 0);
                }
                // JOBLIST_DIALOG shows no dialog and only marks the job screen as open in mShowDialogType.
                showBaseDialog(DialogUtil.JOBLIST_DIALOG);
            }
        }
        sendMessage(bundle);

    }

    private void showFragment(FragmentId fragmentId) {
        Logger.d("" + fragmentId);
         // TOP_SCREEN removes both job fragments and enables the top buttons. JOB_OPERATION_SCREEN
         // removes the detail fragment and refreshes the list when coming back from detail, then
         // creates the list fragment if needed and asks for the job list. Each case disables the
         // buttons of the layers underneath.
         if (FragmentId.TOP_SCREEN == fragmentId) {
            if (mJobInfoDetailScreenFragment != null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                ft.remove(mJobInfoDetailScreenFragment);
                ft.commit();
                mJobInfoDetailScreenFragment = null;
            }
            if (mJobOperationScreenFragment != null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                ft.remove(mJobOperationScreenFragment);
                ft.commit();
                mJobOperationScreenFragment = null;
            }
            if (mTopScreenFragment != null) {
                mTopScreenFragment.setAllButtonAvailable(true);
            }
       } else if (FragmentId.JOB_OPERATION_SCREEN == fragmentId) {
            if (mJobInfoDetailScreenFragment != null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                ft.remove(mJobInfoDetailScreenFragment);
                ft.commit();
                mJobInfoDetailScreenFragment = null;

                if (mJobOperationScreenFragment != null) {
                    update(UpdateReceiver.JOB_LIST);
                }
            }
            if (mJobOperationScreenFragment == null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                mJobOperationScreenFragment = JobOperationScreenFragment.newInstance();
                ft.add(R.id.job_list, mJobOperationScreenFragment);
                ft.commit();
                mApplication.getPrinterService().getCurrentJobList();

            }
            if (mTopScreenFragment != null) {
                mTopScreenFragment.setAllButtonAvailable(false);
            }
        } else if (FragmentId.JOB_INFO_DETAIL_SCREEN == fragmentId) {
            // The detail screen needs the job list under it, so the list fragment is created first
            // if it is missing. The buttons of both lower layers are then disabled.
            if (mJobOperationScreenFragment == null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                mJobOperationScreenFragment = JobOperationScreenFragment.newInstance();
                ft.add(R.id.job_list, mJobOperationScreenFragment);
                ft.commit();

                update(UpdateReceiver.JOB_LIST);
            }
            if (mJobInfoDetailScreenFragment == null) {
                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                mJobInfoDetailScreenFragment = JobInfoDetailScreenFragment.newInstance();
                ft.add(R.id.job_info_detail, mJobInfoDetailScreenFragment);
                ft.commit();
            }
            if (mJobOperationScreenFragment != null) {
                mJobOperationScreenFragment.setAllButtonAvailable(false);
            }
            if (mTopScreenFragment != null) {
                mTopScreenFragment.setAllButtonAvailable(false);
            }
        }
        // INFO_PRINTER_ERROR tells the screens that the fragment layout has changed.
        update(UpdateReceiver.INFO_PRINTER_ERROR);
    }

    /**
     * Both accessors synchronize on the activity, so the current screen id is read and written
     * under the same lock.
     */
    synchronized public void setCurrentFragmentId(FragmentId fragmentId) {
        mCurrentFragmentId = fragmentId;
    }

    synchronized public FragmentId getCurrentFragmentId() {
        return mCurrentFragmentId;
    }

    public String getFeedHelpDispType() {
        Logger.d("" + mFeedHelpDispType);
        return mFeedHelpDispType;
    }

    /**
     * get Dialog
     */
    public BaseDialog getDialog() {
        return mDialog;
    }

    /**
     * to set current dialog type Top screen (it is separated by each material status)
     */
    public void setDialogType() {
        boolean isDeviceError = false;
        boolean isDisplay = false;

        PrinterService printerService = mApplication.getPrinterService();
        PrinterMessageInfo printerMessageInfo = null;
        DialogStatusInfo dialogStatusInfo = null;
        ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;
        JobresetDialogInfo jobresetDialogInfo = null;
        if (printerService != null) {
            printerMessageInfo = printerService.getPrinterMessageInfo();
            dialogStatusInfo = printerService.getDialogStatusInfo();
            chargeDeviceStatusInfo = printerService.getChargeDeviceStatusInfo();
            jobresetDialogInfo = printerService.getJobresetDialogInfo();
        }
        if ((printerMessageInfo != null) && (MessageId.WAITING != printerMessageInfo.getMessageId())) {
            mShowDialogType &= ~DialogUtil.FORM_FEED_DIALOG;
        }
        if (dialogStatusInfo != null) {
            isDisplay = dialogStatusInfo.getIsDisplay();
            DialogId dialogId = dialogStatusInfo.getDialogId();
            // isDisplay and isDeviceError stay false when their info is null, which lets the job
            // reset check below clear the reset bits.
            if (!isDisplay || (R.layout.none != DialogUtil.getLayoutId(dialogId.toString()))) {
                mShowDialogType &= ~DialogUtil.STATUS_DIALOG;
            }
        }
        if (chargeDeviceStatusInfo != null) {
            isDeviceError = chargeDeviceStatusInfo.getIsDeviceError();
            if (!isDeviceError) {
                mShowDialogType &= ~(DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG|
                        DialogUtil.CHARGE_DEVICE_DIALOG);
                mChargeDeviceConfirm = null;
            }
        }
        if (jobresetDialogInfo != null) {
            boolean isJobresetDisplay = jobresetDialogInfo.getIsDisplay();
            if (!isJobresetDisplay && !isDisplay && !isDeviceError) {
                mShowDialogType &= ~(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG|
                        DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG|DialogUtil.JOBRESET_DIALOG);
            }
        }
        Logger.d("" + mShowDialogType);
    }

    public String getChargeDeviceConfirm() {
        Logger.d("" + mChargeDeviceConfirm);
        return mChargeDeviceConfirm;
    }

    public int getErrorWarningDispType() {
        Logger.d("" + mErrorWarningDispType);
        return mErrorWarningDispType;
    }

    /**
     * mShowDialogType is a bit set of pending dialogs. Requesting a bit already set does nothing.
     * For example, if JOBRESET_DIALOG is already set, showing it again will not stop the timer twice.
     */
    public void showBaseDialog(int dialogType) {
        Logger.d("" + dialogType);

        // If any bit of dialogType is already set, nothing happens. For example, requesting
        // JOBRESET_ALL_CONFIRM_DIALOG|JOBRESET_CURRENT_CONFIRM_DIALOG while the current-job
        // confirm is pending changes nothing.
        if ((mShowDialogType & dialogType) == 0) {
            // The job reset dialog holds the auto reset timer. Closing it restarts it
            // with the same reason.
            if ((dialogType & DialogUtil.JOBRESET_DIALOG) != 0) {
                mApplication.getAutoResetTimer().stopTimer(ResetStopReason.RESET_STOP_JOBRESET);
            }
            ArrayList<String> panelInfo = null;
            if (mApplication.getPrinterService() != null) {
                panelInfo = mApplication.getPrinterService().getPanelInfo();
            }
            // The charge device status dialog needs panel info to draw. Without it the bit
            // is not set, so it is not left pending with nothing to show.
            if ((dialogType & DialogUtil.CHARGE_DEVICE_DIALOG) == 0 || (panelInfo != null)) {
                mShowDialogType |= dialogType;

                showBaseDialog();
            }
        }
    }

    /**
     * Show Dialog. Check status of a flag then show dialog
     */
    public void showBaseDialog() {
        Logger.d("" + mShowDialogType);

        // A previous dialog still waiting for its delayed dismiss is closed at once, so at most
        // two dialogs exist at any moment.
        if (mPrevDialog != null) {
            mPrevDialog.dismiss();
            mPrevDialog = null;
        }

        mPrevDialog = mDialog;
        mDialog = null;
        int closeTime = 400;

        ArrayList<String> panelInfo = null;
        ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;
        DialogStatusInfo dialogStatusInfo = null;

        PrinterService printerService = mApplication.getPrinterService();
        if (printerService != null) {
            panelInfo = printerService.getPanelInfo();
            chargeDeviceStatusInfo = printerService.getChargeDeviceStatusInfo();
            dialogStatusInfo = printerService.getDialogStatusInfo();
        }

        if ((mShowDialogType & DialogUtil.CONNECT_STATE_ERROR_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "ConnectStateErrorMessage");
        } else if ((mShowDialogType & DialogUtil.NOT_USE_APPLICATION_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "Not Use Application");
        } else if ((mShowDialogType & DialogUtil.CERTIFICATION_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "Certification");
        } else if ((mShowDialogType & DialogUtil.JOBLIST_DELETE_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "JobList Delete Confirm");
        } else if ((mShowDialogType & DialogUtil.JOBLIST_DIALOG) != 0) {
            mDialog = null;   // no show
        } else if ((mShowDialogType & DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "Jobrese All Confirm");
        } else if ((mShowDialogType & DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "Jobrese Currnet Confirm");
        } else if ((mShowDialogType & DialogUtil.JOBRESET_DIALOG) != 0) {
            mDialog = new BlueDialog(this, "Jobrese");
        } else if ((mShowDialogType & DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG) != 0 && mChargeDeviceConfirm != null) {
            mDialog = new BlueDialog(this, mChargeDeviceConfirm);
        } else if ((mShowDialogType & DialogUtil.CHARGE_DEVICE_DIALOG) != 0
                && null != chargeDeviceStatusInfo && panelInfo != null) {
            mDialog = new ChargeDeviceStatusDialog(this, panelInfo, chargeDeviceStatusInfo.getPrintColorLimit());
        } else if ((mShowDialogType & DialogUtil.STATUS_DIALOG) != 0 && null != dialogStatusInfo) {
            mDialog = new BlueDialog(this, dialogStatusInfo.getDialogId().toString());
        } else if ((mShowDialogType & DialogUtil.FORM_FEED_DIALOG) != 0) {
            mDialog = new BlueDialog(this, DialogId.DIALOG_ID_FORMFEED_CONFIRM.toString());
        } else if ((mShowDialogType & DialogUtil.FEED_HELP_DIALOG) != 0) {
            mDialog = new ManualFeedHelp(this, mFeedHelpDispType);
            // The feed help resets the auto reset interval from the configured value times 1000.
            // For example, a configured 60 gives 60000 ms, and the timer starts again.
            AutoResetTimer resetTimer = mApplication.getAutoResetTimer();
            if (resetTimer != null) {
                resetTimer.setIntervalTime(mApplication.getConfigurationDataHolder().getAutoResetTimer() * 1000);
                resetTimer.startTimer();
            }
        }

        // The new dialog opens before the old one is dismissed. The old one is closed 400 ms
        // later, and at once if there is no new dialog or no handler.
        if (mDialog != null) {
            mDialog.show();
        } else {
            closeTime = 0;
        }
        if (mPrevDialog != null) {
            if ((mHandler != null) && (mDialog != null)) {
                mHandler.removeCallbacks(closeDialogTask);
                mHandler.postDelayed(closeDialogTask, closeTime);
            } else {
                mPrevDialog.dismiss();
                mPrevDialog = null;
            }
        }
    }

    /**
     * update dialog
     */
    public void updateBaseDialog() {
        Logger.d("" + mShowDialogType);
        if (mDialog != null) {
            mDialog.update();
        }
    }

    /**
     * Clears the given bits and shows whatever is still pending. Bits not currently set are
     * ignored. For example, closing JOBRESET_DIALOG when no job reset dialog is up does nothing.
     */
    public void closeBaseDialog(int dialogType) {
        Logger.d("" + dialogType);

        if ((mShowDialogType & dialogType) != 0) {
            if ((dialogType & DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG) != 0) {
                mChargeDeviceConfirm = null;
            }
            if ((dialogType & DialogUtil.JOBRESET_DIALOG) != 0) {
                mApplication.getAutoResetTimer().startTimer(ResetStopReason.RESET_STOP_JOBRESET);
                // setCurrentFragment(TOP_SCREEN) itself calls this method for the job-list bits,
                // so those bits are also cleared when a job reset closes.
                setCurrentFragment(FragmentId.TOP_SCREEN);
            }
            // The delete confirm and certification dialogs disabled the job screens,
            // so closing them re-enables the current one.
            if ((dialogType & (DialogUtil.CERTIFICATION_DIALOG|DialogUtil.JOBLIST_DELETE_DIALOG)) != 0) {
                currentFragmentButtonEnabled();
            }

            mShowDialogType &= ~dialogType;

            showBaseDialog();
        }
    }

    /**
     * Posted by showBaseDialog to dismiss the replaced dialog after the new one is already
     * visible.
     */
    private Runnable closeDialogTask = new Runnable() {
        @Override
        public void run() {
            if (mPrevDialog != null) {
                mPrevDialog.dismiss();
                mPrevDialog = null;
            }
        }
    };

    /**
     * every button enable on dialog
     */
    public void dialogButtonEnabled() {
        // Buttons stay disabled while OnButtonClickTask has a request in flight, which is marked
        // by the application's button-click status.
        if (mDialog != null) {
            boolean isClicked = mApplication.getButtonClickStatus();
            if (!isClicked) {
                mDialog.setAllButtonEnabled();
            }
        }
    }

    /**
     * show dialog are all button disable
     */
    public void dialogButtonDisabled() {
        if (mDialog != null) {
            mDialog.setAllButtonDisabled();
        }
    }

    /**
     * Re-enables the buttons of the job screen currently on top and leaves the top fragment as it
     * is.
     */
    public  void currentFragmentButtonEnabled() {
        if (FragmentId.JOB_OPERATION_SCREEN == getCurrentFragmentId() && mJobOperationScreenFragment != null) {
            mJobOperationScreenFragment.setAllButtonAvailable(true);
        } else if (FragmentId.JOB_INFO_DETAIL_SCREEN == getCurrentFragmentId() && mJobInfoDetailScreenFragment != null) {
            mJobInfoDetailScreenFragment.setAllButtonAvailable(true);
        }
    }

    public int getDialogType() {
        return mShowDialogType;
    }

    /**
     * Asks the service to stop jobs and marks the state as requested. The job list opens only when
     * the JOB_OPERATION_STOP_RESULT event reports success.
     */
    public void requestJobOperationScreen() {
        PrinterService printerService = mApplication.getPrinterService();
        if (printerService != null) {
            printerService.setScreenState(ScreenState.STATE_REQUEST_JOB_OPERATION);
            //1.PrtJobSuspend
            CreateCurrentJobsRequestBody body = new CreateCurrentJobsRequestBody();
            body.setCommand("stop");
            body.setStoppedPeriod(900);
            printerService.reqPrtJobSuspend(body);

        }
    }

    // keeps the print jobs suspended while a job operation screen is shown
    private Runnable prtJobSuspendTask = new Runnable(){
        @Override
        public void run() {
            PrinterService printerService = mApplication.getPrinterService();
            if (FragmentId.TOP_SCREEN != getCurrentFragmentId()) {
                if (printerService != null) {
                    CreateCurrentJobsRequestBody body = new CreateCurrentJobsRequestBody();
                    body.setCommand("stop");
                    body.setStoppedPeriod(900);
                    printerService.reqPrtJobSuspend(body);
                }

                if (mHandler != null) {
                    mHandler.removeCallbacks(prtJobSuspendTask);
                    mHandler.postDelayed(prtJobSuspendTask, 600000);
                }
            }
        }
    };

    /**
     * The id is stored before the switch so that the ONE_SHOT retry and OnButtonClickTask's result
     * handling know which button started the request.
     */
    private void onButtonClicked(int resId) {
        PrinterService printerService;

        click_button_resId = resId;
        switch (resId) {
            // Only requests the stop; the screen change waits for the stop result event.
            case R.string.txid_prt_dlg_button_joblist:
                requestJobOperationScreen();
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_jobreset_back: {
                JobresetDialogInfo jobresetDialogInfo = null;
                printerService = mApplication.getPrinterService();
                if (printerService != null) {
                    jobresetDialogInfo = printerService.getJobresetDialogInfo();
                }
                // While the service reports its job reset dialog as displayed, Back sends a screen
                // request to the service instead of closing the dialog locally.
                if ((jobresetDialogInfo != null) && (jobresetDialogInfo.getIsDisplay())) {
                    if (mOnButtonClickTask != null) {
                        mOnButtonClickTask.cancel(true);
                        mOnButtonClickTask = null;
                    }
                    mOnButtonClickTask = new OnButtonClickTask(createScreenRequestBody(resId));
                    CompatUtils.executeTask(mOnButtonClickTask);
                    break;
                }
                closeBaseDialog(DialogUtil.JOBRESET_DIALOG);
                Buzzer.play();
                break;
            }

            case R.string.txid_prt_dlg_button_charge_device_back:
                if ((getDialogType() & DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG) != 0) {
                    closeBaseDialog(DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG);
                }
                Buzzer.play();
                break;

            // Each charge device button opens a confirm dialog named after that device.
            case R.string.txid_prt_dlg_button_coin_box:
            case R.string.txid_prt_dlg_button_key_card:
            case R.string.txid_prt_dlg_button_key_counter:
                showChargeDeviceConfirmDialog(resId);
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_jobreset:
            case R.string.txid_prt_dlg_button_charge_device_jobreset:
                showBaseDialog(DialogUtil.JOBRESET_DIALOG);
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_jobreset_cancel:
                closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
                        DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG);
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_jobreset_all:         // show dialog
            case R.string.txid_prt_dlg_button_jobreset_current:     // show dialog
            case R.string.txid_prt_dlg_button_print_continue:       // close dialog
            case R.string.txid_prt_dlg_button_jobreset_all_exec:    // do command
            case R.string.txid_prt_dlg_button_jobreset_current_exec:// do command
                // These go to the service as screen requests. Any earlier click task is cancelled
                // with interruption so only the latest result is handled.
                if (mOnButtonClickTask != null) {
                    mOnButtonClickTask.cancel(true);
                    mOnButtonClickTask = null;
                }
                mOnButtonClickTask = new OnButtonClickTask(createScreenRequestBody(resId));
                CompatUtils.executeTask(mOnButtonClickTask);
                break;

            // Job operations are sent with a job-id body for the job selected in the job list.
            case R.string.txid_prt_job_operation_priority:
            case R.string.txid_prt_job_operation_delete:         // show dialog
            case R.string.txid_prt_dlg_button_job_delete_exec:
                if (mOnButtonClickTask != null) {
                    mOnButtonClickTask.cancel(true);
                    mOnButtonClickTask = null;
                }
                mOnButtonClickTask = new OnButtonClickTask(createCurrentJobsJobIdRequestBody(resId));
                CompatUtils.executeTask(mOnButtonClickTask);
                break;

            case R.string.txid_prt_dlg_button_job_delete_cancel:
                closeBaseDialog(DialogUtil.JOBLIST_DELETE_DIALOG);
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_formfeed_cancel:
                // Passing 202 toggles the form feed dialog; since the confirm is showing, this
                // closes it.
                updateFormFeedDialog(HttpURLConnection.HTTP_ACCEPTED);

                break;

            case R.string.txid_prt_dlg_button_formfeed_exec:
                // The form feed request runs in the background, and its result opens or closes the
                // dialog through updateFormFeedDialog.
                if (mReqFormFeedTask != null) {
                    mReqFormFeedTask.cancel(true);
                    mReqFormFeedTask = null;
                }
                mReqFormFeedTask = new ReqFormFeedTask();
                CompatUtils.executeTask(mReqFormFeedTask);
                break;

            case R.string.txid_prt_dlg_button_certification_confirm:
                if ((getDialogType() & DialogUtil.CERTIFICATION_DIALOG) != 0) {
                    closeBaseDialog(DialogUtil.CERTIFICATION_DIALOG);
                }
                Buzzer.play();
                break;

            case R.string.txid_prt_dlg_button_confirm:
                Buzzer.play();
                // Clears the app error, goes to the home screen with a start-failure reason, and
                // then closes both error dialogs.
                printerService = mApplication.getPrinterService();
                printerService.setAppError(false);
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.putExtra("INTENT_REASON", "APPLICATION_START_FAIL");
                startActivity(intent);
                closeBaseDialog(DialogUtil.CONNECT_STATE_ERROR_DIALOG |
                        DialogUtil.NOT_USE_APPLICATION_DIALOG);
                break;

            default:
                break;
        }
    }

    /**
     * A 202 result toggles the form feed dialog: it opens with a fresh auto reset interval when
     * not shown and closes when shown. Any other result, for example 400, sounds the refuse buzzer
     * and enables the dialog buttons again.
     */
    private void updateFormFeedDialog(int result) {
        if (mTopScreenFragment != null) {
            mTopScreenFragment.setAllButtonAvailable(true);
        }

        if (result == HttpURLConnection.HTTP_ACCEPTED) {
            Buzzer.play();
            if ((getDialogType() & DialogUtil.FORM_FEED_DIALOG) == 0) {
                showBaseDialog(DialogUtil.FORM_FEED_DIALOG);
                mApplication.getAutoResetTimer()
                        .setIntervalTime(mApplication.getConfigurationDataHolder().getAutoResetTimer() * 1000);
                mApplication.getAutoResetTimer().startTimer();
            } else {
                closeBaseDialog(DialogUtil.FORM_FEED_DIALOG);
            }
        } else {
            Buzzer.play(Buzzer.REFUSE);
            dialogButtonEnabled();
        }
        Logger.d("" + result);
    }

    private void showChargeDeviceConfirmDialog(int resId) {
        // An id not listed here logs a warning and leaves the dialog state unchanged.
        if (resId == R.string.txid_prt_dlg_button_coin_box) {
            mChargeDeviceConfirm = "Coin Box";
        } else if (resId == R.string.txid_prt_dlg_button_key_card) {
            mChargeDeviceConfirm = "Key Card";
        } else if (resId == R.string.txid_prt_dlg_button_key_counter) {
            mChargeDeviceConfirm = "Key Counter";
        } else {
            Logger.w();
            return;
        }

        showBaseDialog(DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG);
    }

    /**
     * Called after a validate-only request succeeds, to open the confirm for the button that was
     * validated.
     */
    private void showJobResetConfirmDialog(int resId) {
        if (resId == R.string.txid_prt_dlg_button_jobreset_all) {
            showBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG);
        } else if (resId == R.string.txid_prt_dlg_button_jobreset_current) {
            showBaseDialog(DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG);
        } else if (R.string.txid_prt_job_operation_delete == resId) {
            showBaseDialog(DialogUtil.JOBLIST_DELETE_DIALOG);
        }
    }

    /**
     * The priority button gives "priority" and every other id gives "job_delete". Only the delete
     * button is validate-only. For example, delete sends job_delete as a check before its confirm
     * opens, and delete exec sends the real job_delete.
     */
    private CreateCurrentJobsJobIdRequestBody createCurrentJobsJobIdRequestBody(int resId) {
        CreateCurrentJobsJobIdRequestBody body = new CreateCurrentJobsJobIdRequestBody();

        if (R.string.txid_prt_job_operation_priority == resId) {
            body.setCommand("priority");
        } else {
            body.setCommand("job_delete");
        }
        if (resId != R.string.txid_prt_job_operation_delete) {
            body.setValidateOnly(false);
        } else {
            body.setValidateOnly(true);
        }
        return body;
    }

    /**
     * The target is the service job reset dialog if it is displayed, else a pending status dialog
     * with its id, else a pending charge device alert; with none of these the target stays unset.
     * The command follows the button: for example, jobreset_all gives all_jobreset with
     * validateOnly true, and jobreset_all_exec gives the same command with validateOnly false.
     */
    private CreateScreenRequestBody createScreenRequestBody(int resId) {
        CreateScreenRequestBody body = new CreateScreenRequestBody();
        DialogStatusInfo dialogStatusInfo = null;
        ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;
        JobresetDialogInfo jobresetDialogInfo = null;
        PrinterService printerService = mApplication.getPrinterService();
        if (printerService != null) {
            dialogStatusInfo = printerService.getDialogStatusInfo();
            chargeDeviceStatusInfo = printerService.getChargeDeviceStatusInfo();
            jobresetDialogInfo = printerService.getJobresetDialogInfo();
        }
        //----Targetpara
        if ((jobresetDialogInfo != null) && (jobresetDialogInfo.getIsDisplay())) {
            body.setTargetScreen("jobreset_dialog");
        } else if (((getDialogType() & DialogUtil.STATUS_DIALOG) != 0)&& dialogStatusInfo != null) {
            body.setTargetScreen("dialog");
            body.setDialogId(dialogStatusInfo.getDialogId().toString());
        } else if (((getDialogType() & DialogUtil.CHARGE_DEVICE_DIALOG) != 0) && (chargeDeviceStatusInfo != null)) {
            body.setTargetScreen("charge_device_alert");
        } else if (((getDialogType() & DialogUtil.CHARGE_DEVICE_DIALOG) != 0) && (chargeDeviceStatusInfo != null)) {
            body.setTargetScreen("charge_device_alert");
        }

        //----Commandpara
        if (resId == R.string.txid_prt_dlg_button_jobreset_all || resId == R.string.txid_prt_dlg_button_jobreset_all_exec) {
            body.setCommand("all_jobreset");
        } else if (resId == R.string.txid_prt_dlg_button_jobreset_current
                || resId == R.string.txid_prt_dlg_button_jobreset_current_exec) {
            body.setCommand("jobreset");
            body.setUserJobId(mApplication.getJobInfoDataHolder().getUserJobId());
        } else {
            // Buttons that are not reset buttons send "confirm" for a status dialog and "continue"
            // otherwise.
            if (((getDialogType() & DialogUtil.STATUS_DIALOG) != 0) && dialogStatusInfo != null) {
                body.setCommand("confirm");
            } else {
                body.setCommand("continue");
            }
        }

        //----Validateonlypara
        if (resId == R.string.txid_prt_dlg_button_jobreset_all || resId == R.string.txid_prt_dlg_button_jobreset_current) {
            body.setValidateOnly(true);
        } else {
            body.setValidateOnly(false);
        }

        return body;
    }

    /**
     * onButtonClicked builds every instance with one of two body types, and the casts below rely
     * on that. The service reference is taken when the task is constructed.
     */
    private class OnButtonClickTask extends AsyncTask<Void, Void, Integer> {
        PrinterService printerService = mApplication.getPrinterService();
        RequestBody body;

        public OnButtonClickTask(RequestBody bodyparam) {
            body = bodyparam;
        }
        @Override
        protected Integer doInBackground(Void... arg) {

            String command;
            String authToken = mApplication.getAuthSettingDataHolder().getOneShotAuthToken();
            // 400 marks a result that has not been decided yet. A validate-only reset that already
            // has a one-shot token is checked locally against the user's role, giving 200 or 403,
            // and no request is sent.
            Integer result = HttpURLConnection.HTTP_BAD_REQUEST;
            boolean validateOnly;

            if ((body instanceof CreateScreenRequestBody)) {
                command = ((CreateScreenRequestBody)body).getCommand();
                validateOnly = ((CreateScreenRequestBody)body).getValidateOnly();
            } else {
                command = ((CreateCurrentJobsJobIdRequestBody)body).getCommand();
                validateOnly = ((CreateCurrentJobsJobIdRequestBody)body).getValidateOnly();
            }

            if ("all_jobreset".equals(command) && (authToken != null) && validateOnly) {
                if(AccessRoleUtil.jobResetAll(mApplication)) {
                    result = HttpURLConnection.HTTP_OK;
                }else {
                    result = HttpURLConnection.HTTP_FORBIDDEN;
                }

            } else if ("jobreset".equals(command) && (authToken != null) && validateOnly) {
                if(AccessRoleUtil.jobResetCurrent(mApplication)) {
                    result = HttpURLConnection.HTTP_OK;
                }else {
                    result= HttpURLConnection.HTTP_FORBIDDEN;
                }
            }
            // The token is sent only with reset and job delete commands; every other command goes
            // without one.
            if (!"all_jobreset".equals(command) && !"jobreset".equals(command) && !"job_delete".equals(command)) {
                authToken = null;
            }
            if (result == HttpURLConnection.HTTP_BAD_REQUEST) {
                // The button-click status stays true for the whole request, which blocks
                // dialogButtonEnabled and the dialog cleanup in onRestart.
                mApplication.setButtonClickStatus(true);
                if ((body instanceof CreateScreenRequestBody)) {
                    result = printerService.reqScreen((CreateScreenRequestBody)body, authToken);
                } else {
                    String selectCurrentJobId = mApplication.getJobInfoDataHolder().getSelectedCurrentJobId();
                    result = printerService.reqCurrentJobOperation((CreateCurrentJobsJobIdRequestBody)body, selectCurrentJobId, authToken);
                }
                mApplication.setButtonClickStatus(false);
            }

            Logger.d(""+result);
            return result;
        }
        @Override
        protected void onPostExecute(Integer result ) {

            String authToken = mApplication.getAuthSettingDataHolder().getOneShotAuthToken();

            boolean validateOnly;

            if ((body instanceof CreateScreenRequestBody)) {
                validateOnly = ((CreateScreenRequestBody)body).getValidateOnly();
            } else {
                validateOnly = ((CreateCurrentJobsJobIdRequestBody)body).getValidateOnly();
            }

            // Example trace: "reset all" without a token gets 403, so one-shot auth is requested.
            // When the token arrives, the ONE_SHOT event marks the button and replays it; a local
            // 403 then fails both 403 branches and opens the certification dialog.
            if (result == null) {
                Buzzer.onBuzzer(Buzzer.REFUSE);
                Logger.w();
            }
            else if(result == HttpURLConnection.HTTP_OK) {
                // A successful validation opens the matching confirm. The actual command is sent
                // later by its exec button.
                if (validateOnly) {
                    showJobResetConfirmDialog(click_button_resId);
                    jobreset_button_resId = click_button_resId;
                }
                Buzzer.play();
            } else if (result == HttpURLConnection.HTTP_ACCEPTED) {
                // 202 means the command was accepted. A job delete closes its confirm and clears
                // the selection. A screen command closes the reset dialogs, and also the charge
                // device and status bits when the service no longer shows its job reset dialog.
                if ((body instanceof CreateCurrentJobsJobIdRequestBody)) {
                    String command = ((CreateCurrentJobsJobIdRequestBody)body).getCommand();
                    if("job_delete".equals(command)) {
                        closeBaseDialog(DialogUtil.JOBLIST_DELETE_DIALOG);
                        mApplication.getJobInfoDataHolder().setSelectedCurrentJobId("");
                    }
                } else {
                    JobresetDialogInfo jobresetDialogInfo = null;
                    PrinterService printerService = mApplication.getPrinterService();
                    if (printerService != null) {
                        jobresetDialogInfo = printerService.getJobresetDialogInfo();
                    }
                    if ((jobresetDialogInfo != null) && (jobresetDialogInfo.getIsDisplay())) {
                        closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG|
                                DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG|
                                DialogUtil.JOBRESET_DIALOG);
                    } else {
                        closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG|
                                DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG|
                                DialogUtil.JOBRESET_DIALOG|DialogUtil.CHARGE_DEVICE_DIALOG|
                                DialogUtil.STATUS_DIALOG);
                    }
                }

                Buzzer.play();
            } else if (result == HttpURLConnection.HTTP_FORBIDDEN && authToken == null) {
                if (mApplication.getApliForegroundStatus()) {
                    AuthEventReceiver.reqOneshotAuth();
                    // manual time out stop
                    mApplication.getAutoResetTimer().stopTimer(ResetStopReason.RESET_STOP_ONE_SHOT);
                }
                Buzzer.play();
            } else if (result == HttpURLConnection.HTTP_FORBIDDEN
                    && click_button_resId == R.string.txid_prt_dlg_button_jobreset_all
                    && jobreset_button_resId != click_button_resId) {
                if (mApplication.getApliForegroundStatus()) {
                    AuthEventReceiver.reqOneshotAuth();
                    // manual time out stop
                    mApplication.getAutoResetTimer().stopTimer(ResetStopReason.RESET_STOP_ONE_SHOT);
                }
                Buzzer.play();
            } else {
                Buzzer.onBuzzer(Buzzer.REFUSE);
                // 403 with a token means the authenticated user lacks the role, so the
                // certification dialog opens and one-shot auth returns to idle. The CERTIFICATION_DIALOG check
                // keeps that dialog from being stacked twice.
                if (authToken != null && (getDialogType() & DialogUtil.CERTIFICATION_DIALOG) == 0) {
                    if (result == HttpURLConnection.HTTP_FORBIDDEN) {
                        showBaseDialog(DialogUtil.CERTIFICATION_DIALOG);
                        mApplication.getAuthSettingDataHolder().setOneShotAuthState(null);  // OneShotAuth for state idle
                    } else {
                        // Other failures re-enable the dialog buttons, and job operations reload
                        // the job list so the screen matches the service.
                        if ((body instanceof CreateCurrentJobsJobIdRequestBody)) {
                            mApplication.getPrinterService().getCurrentJobList();
                        }
                        dialogButtonEnabled();
                    }
                } else {
                    if ((body instanceof CreateCurrentJobsJobIdRequestBody)) {
                        mApplication.getPrinterService().getCurrentJobList();
                    }
                    dialogButtonEnabled();
                }
           }
            // The body is dropped once the result is handled, so each task instance is used only
            // once.
            body = null;
        }
    }
    private class ReqFormFeedTask extends AsyncTask<Void, Void, Integer> {
        PrinterService printerService = mApplication.getPrinterService();
        @Override
        protected Integer doInBackground(Void... arg) {
            // The form feed counter goes up only when the service accepts the request with 202.
            // The count-up runs on the background thread, before the UI update.
            Integer result = printerService.reqFormFeed("execute");

            if (result == HttpURLConnection.HTTP_ACCEPTED) {
                mApplication.sendCountUp(SimplePrinterApplication.FORM_FEED_COUNTER);    // count up if command is executed
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            updateFormFeedDialog(result);
        }
    }
    private class ReqDispInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg) {

            // Display info is requested only when the top fragment has no alert dialog shown and
            // the application does not report a stop-all display.
            if (mTopScreenFragment != null) {
                if (!mTopScreenFragment.getIsDispAlertDialog() && !mApplication.getJobStopAllDisp()) {
                    PrinterService printerService = mApplication.getPrinterService();
                    if (printerService != null) {
                        printerService.reqDispInfo(false);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Logger.d();
            super.onPostExecute(result);
        }
    }

    // Asynchronous processing
    private class NotifyForegroundAppActTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... arg) {
            int retry = 0;
            Integer result;

            // The notification is sent only in the foreground, with power mode below ENGINE_OFF
            // and panel state at or below 0; otherwise the result is -4.
            if (mApplication.getApliForegroundStatus()
                    && SystemEventListener.PowerMode.ENGINE_OFF > mApplication.getPowerMode()
                    && mApplication.getPanelState() <= 0) {
                try {
                    while (!isCancelled()) {
                        result = mApplication.getSystemEventReceiver().notifyForegroundAppRes();
                        // Busy codes are retried every 100 ms. Because retry is incremented before
                        // the check, at most 99 retries happen, and the result of the 100th call
                        // is returned whatever it is.
                        if ((++retry < 100)
                                && (result != null) && ((result == -5) || (result == -1) || (result == 1)
                                        || (result == 2))) { // busy error
                            Logger.d("retry=" + retry);
                            Thread.sleep(100L);
                        } else {
                            return result;
                        }
                    }
                } catch (InterruptedException ex) {
                    Logger.w("InterruptedException");
                }

                // An interrupted wait gives -4 if the task was cancelled and -1 otherwise.
                if (isCancelled()) {
                    result = -4;
                } else {
                    result = -1;
                }
            } else {
                result = -4;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Logger.d();
            super.onPostExecute(result);

            // The stored result is -1 when the call returned null. For the UI, null shows the
            // connection error with the app error flag, other non-zero codes except -4 show the
            // not-use dialog, and 0 shows the legacy screen and enables emulation buttons.
            if (result == null) {
                // Connection error
                mApplication.setNotifyForegroundAppResult(-1);
            } else {
                mApplication.setNotifyForegroundAppResult(result.intValue());
            }

            if (result == null) {
                // Connection error
                ShowConnectStateErrorMessage(true);
             } else if ((result != 0) && (result != -4)) {
                // show an error message
                ShowNotifyForegroundAppActErrorMessage();
            } else {
                if (result == 0) {
                    /**
                     * Show LegacyScreen
                     * In this samplay command to show legacy screen is executed at every onResume().
                     * If command "reqShowLegacyScreen" is executed frequently, request will be rejected
                     */
                    mTopScreenFragment.showLegacyScreen();
                     /**
                      *  Enable buttons
                      */
                    mTopScreenFragment.setEmulationButtonAvailable(true);
                }
                Logger.b("Notified foreground");
            }
        }
    }
}
