/*
 * Connects the app to the device's printer services, mostly through FunctionMessageDispatcher,
 * caches the printer attributes they report, and tells the UI about each change by broadcasting an
 * UPDATE_ACTION intent that carries an event code. onCreate and reqPrinterServiceInit launch
 * PrinterServiceInitTask, which runs SystemRestThread and PrinterRestThread side by side and joins
 * them. Only if both succeed does it mark the service connected and register the auth, auto-reset
 * and config-change receivers. After that, listener callbacks enter through attributeUpdate and
 * connectStateUpdate, and a returning connection restarts init unless one is already running. The
 * caches and flags are shared by the main, worker, listener and command threads under this
 * instance's monitor, and setAppState turns them into the indicator message pushed to the
 * application; job-list refreshes and stop requests run on a dedicated HandlerThread.
 */
package jp.co.velralio.advop.ssdk.function.printer;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.application.SystemDataHolder;
import jp.co.velralio.advop.simpleprinter.common.CompatUtils;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.screen.TrayInfoUtil;
import jp.co.velralio.advop.simpleprinter.ui.screen.UpdateReceiver;
import jp.co.velralio.advop.simpleprinter.ui.screen.Util;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.ERROR_CODE;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.STATE;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer.ResetStopReason;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimerEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.ConfigChangeEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.ConfigChangeEventReceiver;
import jp.co.velralio.advop.ssdk.function.common.impl.SDKVersion;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventListener;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventReceiver;
import jp.co.velralio.advop.ssdk.function.printer.attribute.HashPrinterServiceAttributeSet;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttributeSet;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ChargeDeviceStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentInputTrayInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentJobInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EmulationInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ErrorKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EventDetail;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.FreeMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobCopiesInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobresetDialogInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.OccuredErrorLevel;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperAlertInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterErrorInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTraysInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterStateReasons;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterWarningInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ScreenTransitionInfo;
import jp.co.velralio.advop.ssdk.function.printer.event.PrinterServiceAttributeEvent;
import jp.co.velralio.advop.ssdk.function.printer.event.PrinterServiceAttributeListener;
import jp.co.velralio.advop.ssdk.function.printer.impl.service.FunctionMessageDispatcher;
import jp.co.velralio.advop.ssdk.function.printer.impl.service.ServiceListener;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.Capability;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsJobIdRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateCurrentJobsRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.CreateScreenRequestBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCapabilityResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetConfigurationResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetStartUpInfoResponseBody;

/**
 * Runs as an Android service whose onCreate hands this instance to the application, so code that
 * reaches it through the application and code bound through LocalBinder share the same caches and
 * flags.
 */
public final class PrinterService extends Service {
    private SimplePrinterApplication mApplication;
    private Handler mHandler;

    /**
     * Bounds the attempt loops that fetch startup info, device info and the online-init data; the
     * listener-registration loops in PrinterRestThread and SystemRestThread are not limited by it
     * and stop only on success, cancel or an error they do not retry.
     */
    private static final int API_RETRY_COUNT = 100;	//API最大リトライ回数
    /**
     * Pause in milliseconds between attempts; a bounded loop that fails every time sleeps 100
     * times 100 ms, about 10 seconds in all, plus the time the calls themselves take.
     */
    private static final int API_RETRY_TIME = 100;	//APIリトライ間隔

    /**
     * Connection flag read and written only under this instance's monitor; init success sets it
     * true and connectStateUpdate sets it from each reported state, so OnlineInitTask can tell
     * whether to fetch or to wait.
     */
    private boolean mConnected;
    /**
     * True from the start of PrinterServiceInitTask.doInBackground until onPostExecute or
     * onCancelled; connectStateUpdate reads it to avoid starting a second init and to hold back
     * SHOW_PLEASE_WAIT.
     */
    private boolean mIsInitTaskExec;

    private SystemEventListener mSystemEventListener;
    private AuthEventListener mAuthEventListener;
    private AutoResetTimerEventListener mAutoResetTimerEventListener;
    private ConfigChangeEventListener mConfigChangeEventListener;

    private ConfigChangeEventReceiver mConfigChangeEventReceiver;

    /**
     * Worker references are kept so that onDestroy, reqPrinterServiceInit, shutdown handling and
     * the init task's onCancelled can cancel whatever is running; a null field means no worker of
     * that kind is tracked.
     */
    private OnlineInitTask mOnlineInitTask = null;
    private PrinterRestThread mPrinterRestThread = null;
    private SystemRestThread mSystemRestThread = null;
    private DeviceInfoRestThread mDeviceInfoRestThread = null;
    private PrinterServiceInitTask mPrinterServiceInitTask;

    /**
     * Last offline-extension count from a remote config event; -1 means none seen yet, so the
     * first count is only recorded and only a later, different count starts OnlineInitTask.
     */
    private int mOfflineExCount = -1;

    /**
     * Attribute cache from here to mPaperAlertInfo: written by getStartUpInfo and attributeUpdate
     * under this monitor and read through the synchronized getters below; each field stays null
     * until the printer first reports it.
     */
    private PrinterMessageInfo mPrinterMessageInfo = null;
    private PrinterErrorInfo mPrinterErrorInfo = null;
    private PrinterWarningInfo mPrinterWarningInfo = null;
    private CurrentJobInfo mCurrentjobInfo = null;
    private EmulationInfo mEmulationInfo = null;
    private JobCopiesInfo mJobCopiesInfo = null;
    private FreeMessageInfo mFreeMessageInfo = null;
    private CurrentInputTrayInfo mCurrentInputTrayInfo = null;
    private PrinterInputTraysInfo mInputTraysInfo = null;
    private DialogStatusInfo mDialogStatusInfo = null;
    private ChargeDeviceStatusInfo mChargeDeviceStatusInfo = null;
    private JobresetDialogInfo mJobresetDialogInfo = null;
    private ScreenTransitionInfo mScreenTransitionInfo = null;
    private PrinterState mPrinterState = null;
    private PrinterStateReasons mPrinterStateReasons = null;
    private OccuredErrorLevel mOccuredErrorLevel = null;
    private PaperAlertInfo mPaperAlertInfo = null;
    /**
     * Panel ids rebuilt by getPrintRestrictPanel when the charge device reports an error and
     * cleared when it reports none; getPanelInfo hands out a copy.
     */
    private ArrayList<String> panelInfo=null;

    /**
     * Parts of the last startup response; setAppState computes nothing while printerStatus is
     * still null.
     */
    private GetPrinterInfoResponseBody printerInfo;
    private GetPrinterStatusResponseBody printerStatus;

    /**
     * Indicator values last pushed to the application by setAppState; each new computation is
     * compared with them, so setAppStat is called only when one of the three changes or the locale
     * changed.
     */
    int mCurrentResId;
    int mCurrentStat;
    int mCurrentErrType;
    boolean mAppError=false;

    /**
     * Outcome of the resume probe in getStartUpInfo, exposed through getJobOperation; UNKNOWN
     * holds from onCreate until the first startup info arrives.
     */
    public final static int	JOB_OPERATION_NOT_SUPPORT = 0;
    public final static int	JOB_OPERATION_SUPPORT = 1;
	public final static int	JOB_OPERATION_UNKNOWN = -1;

    private final List<PrinterServiceAttributeListener> mPrinterServiceListeners = new ArrayList<PrinterServiceAttributeListener>();
    /**
     * Static, so a new instance's onCreate replaces the thread and handler of any earlier
     * instance; onDestroy quits the looper but leaves the references set.
     */
    private static HandlerThread mCommandExecutor = null;
    private static Handler mCommandHandler;
    private int mJobOperation = JOB_OPERATION_UNKNOWN;
    /**
     * Result of the last "stop" request sent through reqPrtJobSuspend, read by getJobStopResult.
     */
    private boolean mIsJobStopped = false;

	/**
	 * Error type passed to setAppStat: JOB_ERROR when the indicator is on and a user job id is
	 * present, OTHER_ERROR otherwise.
	 */
	final static int JOB_ERROR = 0;
	final static int OTHER_ERROR = 1;
	/**
	 * Fixed key under which setAppState reports indicator state to the application.
	 */
	final static String ACTIVITY_NAME = "jp.co.velralio.advop.simpleprinter.ui.MainActivity";

    /**
     * Screen phase reported by the UI through setScreenState; reqPrtJobSuspend broadcasts a stop
     * result only while the phase is STATE_REQUEST_JOB_OPERATION.
     */
    public static enum ScreenState {
        STATE_TOP_SCREEN,
        STATE_REQUEST_JOB_OPERATION,
        STATE_JOB_OPERATION,
    }

    private ScreenState mScreenState = ScreenState.STATE_TOP_SCREEN;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.b();

        // The flags are reset before any worker starts, because the init task and the listeners
        // read them from other threads.
        setConnect(false);
        setJobOperation(JOB_OPERATION_UNKNOWN);
        setIsInitTaskExec(false);

        // The cast requires the SDK application context to be a SimplePrinterApplication;
        // registering this instance lets other components reach the service without binding.
        mApplication = (SimplePrinterApplication) SmartSDKApplication.getContext();
        mApplication.setPrinterService(this);

        mSystemEventListener = new SystemEventListenerImpl();
        mAuthEventListener = new AuthEventListenerImpl();
        mAutoResetTimerEventListener = new AutoResetTimerEventListenerImpl();
        // Handles config-change broadcasts: the bundle carries JSON text, and only an event named
        // "config_change_from_remote" whose data map is present reaches onOfflineEx.
        mConfigChangeEventListener = new ConfigChangeEventListener() {
            @SuppressWarnings("unchecked")
            public void onConfigChangeEvent(Bundle bundle) {
                String strValue = bundle.getString("CONFIG_CHANGE_EVENT");
                Logger.i(":" + strValue);
                if (strValue != null) {
                    Map<String, Object> jsonValue = GenericJsonDecoder.decodeToMap(strValue);
                    if (jsonValue != null) {
                        if ("config_change_from_remote".equals(jsonValue.get("event"))) {
                            Map<String, Object> dataValue = (Map<String, Object>) jsonValue.get("data");
                            if (dataValue != null) {
                                int offlineex = -1;
                                Object value = dataValue.get("count");
                                // The JSON decoder may give the number as an Integer or a
                                // BigDecimal; any other type, or a missing count, logs a warning
                                // and passes -1 on.
                                if (value instanceof java.lang.Integer) {
                                    offlineex = (int) value;
                                } else if (value instanceof java.math.BigDecimal) {
                                    offlineex = ((BigDecimal) value).intValue();
                                } else {
                                    Logger.w("Unknown type data: " + value);
                                }
                                Logger.d("get CONFIG_DATA_EVENT count: " + offlineex);
                                onOfflineEx(offlineex);
                            }
                        }
                    }
                }
            }

            // Example: counts 5, 5, 6 arrive in turn. The first 5 is only stored because the field
            // was -1, the second 5 changes nothing, and 6 cancels any running OnlineInitTask and
            // starts a fresh one. A -1 from an unreadable count is also a change and, unless the
            // field is already -1, causes the same restart.
            private void onOfflineEx(int count) {
                if (mOfflineExCount != count) {
                    if (-1 == mOfflineExCount) {
                        mOfflineExCount = count;
                    } else {
                        mOfflineExCount = count;
                        if (mOnlineInitTask != null) {
                            Logger.i("Offline->Online");
                            mOnlineInitTask.cancel(false);
                            mOnlineInitTask = null;
                        }
                        mOnlineInitTask = new OnlineInitTask();
                        CompatUtils.executeTask(mOnlineInitTask);
                    }
                }
            }
        };

        // Created here but started only once init has succeeded; the init task creates a new
        // receiver if it finds this field null.
        mConfigChangeEventReceiver = new ConfigChangeEventReceiver(mConfigChangeEventListener);

        // Added before init starts, so system events such as SHUTDOWN_READY are handled while the
        // REST threads are still connecting.
        mApplication.getSystemEventReceiver().addEventListener(mSystemEventListener);

        mApplication.getSystemEventReceiver().getShutdownReady();

        if (mPrinterServiceInitTask != null) {
            mPrinterServiceInitTask.cancel(false);
            mPrinterServiceInitTask = null;
        }
        mPrinterServiceInitTask = new PrinterServiceInitTask();
        CompatUtils.executeTask(mPrinterServiceInitTask);

        // The command thread starts after the init task is queued; runOnCommandThread posts
        // job-list and stop requests to it through mCommandHandler.
        mCommandExecutor = new HandlerThread("CommandExecutorThread");
        mCommandExecutor.start();
        mCommandHandler = new CommandHandler(this, mCommandExecutor.getLooper());

        mCurrentResId  = R.string.txid_prt_condconfirm_none;
        // setAppState only ever computes 0 or 1, so -1 differs on its first pass: that pass always
        // pushes, and with the indicator off it also restarts the auto-reset timer.
        mCurrentStat = -1;	//最初は、ステータスを無条件でセットしたいため
        mCurrentErrType = OTHER_ERROR;	//最初は、ステータスを無条件でセットしたいため
        mAppError = false;
    }

    public void registerHandler(Handler UpdateHandler){
        mHandler = UpdateHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.b();

        // Cancelling opens each worker's cancel condition; the threads stop at their next check,
        // and the fields are cleared so later code does not touch them.
        if (mPrinterServiceInitTask != null) {
            mPrinterServiceInitTask.cancel(false);
            mPrinterServiceInitTask = null;
        }

        if (mPrinterRestThread != null) {
            mPrinterRestThread.cancel();
            mPrinterRestThread = null;
        }

        if (mSystemRestThread != null) {
            mSystemRestThread.cancel();
            mSystemRestThread = null;
        }

        if (mDeviceInfoRestThread != null) {
            mDeviceInfoRestThread.cancel();
            mDeviceInfoRestThread = null;
        }

        AutoResetTimer resetTimer = mApplication.getAutoResetTimer();
        SystemEventReceiver sysReceiver = mApplication.getSystemEventReceiver();

        // Which listeners to remove has to match how PrinterRestThread registered them, and that
        // depends on the oneway flag the init task set from the SDK version.
        if(sysReceiver.getUsingOneway()){
            removePrinterServiceAttributeListener();
        }
        else{
            removePrinterInfoServiceAttributeListener();
            removePrinterStateServiceAttributeListener();
        }

        // The service is marked disconnected and detached from the application before its event
        // listeners are removed.
        setConnect(false);

        mApplication.setPrinterService(null);

        sysReceiver.removeEventListener(mSystemEventListener);
        mApplication.getAuthEventReceiver().removeEventListener(mAuthEventListener);
        // In one-way mode the reply comes to the main thread, so it is not waited for here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sysReceiver.receiveTrayEvent(false);
            }
        }).start();
        resetTimer.removeAutoResetTimerEventListener(mAutoResetTimerEventListener);

        // Ends the config-change receiver and clears the field; the init task creates a new
        // receiver when it finds null.
        if (mConfigChangeEventReceiver != null) {
            mConfigChangeEventReceiver.endReceiver();
            mConfigChangeEventReceiver = null;
        }

        // HandlerThread.quit stops the looper and drops any runnables still queued, so pending
        // job-list or stop requests are not run.
        if (mCommandExecutor != null) {
            mCommandExecutor.quit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService gives callers in the same process a
        // direct reference to this instance.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public PrinterService getService() {
            return PrinterService.this;
        }
    }

    /**
     * Restarts initialisation from scratch: the running init task and all three workers are
     * cancelled before a new task is launched. connectStateUpdate calls this when a connection
     * comes back and no init is running.
     */
    public void reqPrinterServiceInit() {
        if (mPrinterServiceInitTask != null) {
            mPrinterServiceInitTask.cancel(false);
            mPrinterServiceInitTask = null;
        }

        if (mPrinterRestThread != null) {
            mPrinterRestThread.cancel();
            mPrinterRestThread = null;
        }

        if (mSystemRestThread != null) {
            mSystemRestThread.cancel();
            mSystemRestThread = null;
        }

        if (mDeviceInfoRestThread != null) {
            mDeviceInfoRestThread.cancel();
            mDeviceInfoRestThread = null;
        }

        mPrinterServiceInitTask = new PrinterServiceInitTask();
        CompatUtils.executeTask(mPrinterServiceInitTask);
    }

    /**
     * Initialises the connection off the main thread; doInBackground returns 0 when both REST
     * threads succeed and null otherwise, and onPostExecute turns a null into a NOT_FOREGROUND
     * broadcast.
     */
    class PrinterServiceInitTask extends AsyncTask<Bundle, Void, Integer> {
        private final int ERROR_CONNECT_STATE = -102;

        @Override
        protected Integer doInBackground(Bundle... args) {
            Logger.b("Service init start");

            setIsInitTaskExec(true);

            Integer result = null;

            AutoResetTimer resetTimer = mApplication.getAutoResetTimer();
            SDKVersion sdkversion = mApplication.getSDKVersion();

            sdkversion.getAPIVersion();
            // The oneway flag decides whether PrinterRestThread registers one combined listener or
            // separate state and info listeners, and which removal path onDestroy takes, so it is
            // set before the threads start.
            mApplication.getSystemEventReceiver().setUsingOneway(sdkversion.isSupportedOneway());
            // The threads are kept in locals too, because a shutdown or a new init may clear the
            // fields while this task waits for them.
            SystemRestThread systemRestThread = mSystemRestThread = new SystemRestThread();
            systemRestThread.start();

            PrinterRestThread printerRestThread = mPrinterRestThread = new PrinterRestThread();
            printerRestThread.start();

            // Both joins must finish before success is checked; an interrupt skips the rest of the
            // waiting, and the checks below then see whatever state the threads had reached.
            try {
                systemRestThread.join();
                printerRestThread.join();
            } catch (InterruptedException e) {
                Logger.w("thread join Error");
            }

            // Printer ServiceとStateServiceにリスナー登録に成功しているか判定
            if (printerRestThread.isSuccess() && systemRestThread.isSuccess()) {
                // ネットワーク接続確認フラグの設定
                mApplication.getSystemDataHolder().setNetworkConnected(true);
                // Both utilities are set up from SystemDataHolder values, read only after both
                // threads have reported success.
                TrayInfoUtil.init(mApplication.getSystemDataHolder().getDestination());
                Util.init(mApplication.getSystemDataHolder().getIsRollTrayMachine() );

                sendBroadCast(UpdateReceiver.INFO_ALL);
                sendBroadCast(UpdateReceiver.SYSTEM_DATA);
                // The service is marked connected only after the INFO_ALL and SYSTEM_DATA
                // broadcasts have been sent.
                setConnect(true);

                if (mConfigChangeEventReceiver == null) {
                    mConfigChangeEventReceiver = new ConfigChangeEventReceiver(mConfigChangeEventListener);
                }
                // A receiver that fails to start only logs a warning; init still counts as
                // successful.
                if (!mConfigChangeEventReceiver.startReceiver()) {
                    Logger.w("ConfigChangeEventReceiver start error.");
                }
                Logger.b("Regist ConfigChangeEvent receiver");

                // The device-info worker starts only when the model name is unknown, and it is not
                // joined, so init completes without waiting for it.
                String modelName = mApplication.getSystemDataHolder().getModelName();
                if (modelName == null) {
                    mDeviceInfoRestThread = new DeviceInfoRestThread();
                    mDeviceInfoRestThread.start();
                }

                resetTimer.addAutoResetTimerEventListener(mAutoResetTimerEventListener);

                // The auth listener is added before the three auth queries so that their answers
                // reach AuthEventListenerImpl, which relays them as AUTH_DATA broadcasts.
                mApplication.getAuthEventReceiver().addEventListener(mAuthEventListener);
                mApplication.getAuthEventReceiver().getAuthSetting();
                mApplication.getAuthEventReceiver().getAuthSettingDetail();
                mApplication.getAuthEventReceiver().getAuthState();

                mApplication.getSystemEventReceiver().getHddAvailability();
                mApplication.getSystemEventReceiver().getEnableBackKey();

                result = 0;
            } else {
                Logger.w("Rest thread Failer");
            }

            return result;
        }

        /**
         * Runs on the main thread only when the task was not cancelled, and clears the in-progress
         * flag; a result of 0 sends nothing more.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            setIsInitTaskExec(false);
            if (result != null && result == ERROR_CONNECT_STATE) {
                // 接続エラーダイアログを表示
                sendBroadCast(UpdateReceiver.CONNECT_ERROR);
            } else if (result != null && result == 0) {

            } else {
                // API初期化エラーダイアログを表示
                sendBroadCast(UpdateReceiver.NOT_FOREGROUND);
            }
        }

        private void sleep(long time) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                Logger.w();
            }
        }

        /**
         * AsyncTask calls this instead of onPostExecute once a cancelled doInBackground returns;
         * it clears the in-progress flag and cancels any workers the fields still reference.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            setIsInitTaskExec(false);

            if (mSystemRestThread != null) {
                mSystemRestThread.cancel();
            }

            if (mPrinterRestThread != null) {
                mPrinterRestThread.cancel();
            }

            if (mDeviceInfoRestThread != null) {
                mDeviceInfoRestThread.cancel();
            }
        }
    }

    /**
     * Relays system events: each case updates SystemDataHolder or application state and, for some
     * events, broadcasts to the UI.
     */
    class SystemEventListenerImpl implements SystemEventListener {

        /**
         * Last offline mode seen; -1 until the first OFFLINE_MODE_RESULT arrives.
         */
        private int mOfflineMode = -1;

        public void onReceiveSystemEvent(SystemEvent systemEvent, Bundle bundle) {
            Logger.i("" + systemEvent);

            switch (systemEvent) {
            case HDD_AVAILABILITY_RESULT:
                onSystemHddAvailabilityEvent(bundle.getBoolean("HDD_AVAILABLE"));
                break;
            case OFFLINE_MODE_RESULT:
                // SYSTEM_DATA is broadcast after every offline-mode and tray event, whether or not
                // anything changed.
                onReceiveOfflineMode(bundle.getInt("OFFLINE_MODE", -1));
                sendBroadCast(UpdateReceiver.SYSTEM_DATA);
                break;
            case POWER_MODE_RESULT:
                onReceivePowerMode(bundle.getInt("POWER_MODE", -1));
                break;
            case TRAY_EVENT:
                onTrayEvent(bundle.getString("TRAY_EVENT"));
                sendBroadCast(UpdateReceiver.SYSTEM_DATA);
                break;
            case PANEL_STATE_RESULT:
                onReceivePanelState(bundle.getInt("PANEL_STATE", -1));
                break;
            case LOCALE_CHANGED:
                onReceiveLocaleChanged();
                break;
            case NETWORK_CONNECTED:
                onReceiveNetworkConnected(bundle.getBoolean("CONNECTED", false));
                break;
            case SHUTDOWN_READY:
                onReceiveShutdownReady();
                break;
            case ENABLE_BACKKEY:
                onReceiveEnableBackKey(bundle.getBoolean("ENABLE", false));
                break;
            case HELP_INFO_ASK:
                onReceiveHelpInfoAsk();
                break;
            default:
                break;
            }
        }

        private void onSystemHddAvailabilityEvent(boolean available) {
            Logger.i("available=" + available);
            mApplication.getSystemDataHolder().setHddAvailable(available);
        }

        /**
         * Example: mode 2 and then ONLINE arrive. The 2 cancels any running OnlineInitTask; ONLINE
         * then starts a new one because the stored mode 2 is above zero. An ONLINE right after the
         * initial -1 starts nothing.
         */
        private void onReceiveOfflineMode(int offlineMode) {
            if (offlineMode == SystemEventListener.OfflineMode.ONLINE) {
                if (mOfflineMode > 0) {
                    if (mOnlineInitTask != null) {
                        Logger.i("Offline->Online");
                        mOnlineInitTask.cancel(false);
                        mOnlineInitTask = null;
                    }
                    mOnlineInitTask = new OnlineInitTask();
                    CompatUtils.executeTask(mOnlineInitTask);
                }
            } else if (offlineMode > 0) {
                if (mOnlineInitTask != null) {
                    Logger.i("Offline->Online");
                    mOnlineInitTask.cancel(false);
                    mOnlineInitTask = null;
                }
            }
            mOfflineMode = offlineMode;
        }

        private void onReceivePowerMode(int powerMode) {
            int prePowerMode = mApplication.getPowerMode();

            // NOTIFY_FOREGROUND is sent only on a change from ENGINE_OFF or above to below it, and
            // only while the app is in the foreground, the last foreground notification result was
            // not 0 and the panel is ON; the new mode is stored in every case.
            if (prePowerMode >= SystemEventListener.PowerMode.ENGINE_OFF) {
                if (powerMode < SystemEventListener.PowerMode.ENGINE_OFF) {
                    if (mApplication.getApliForegroundStatus()==true) {
                        if (mApplication.getNotifyForegroundAppResult() != 0) {
                            if (mApplication.getPanelState() == SystemEventListener.PanelState.ON) { // 0:画面点灯
                                sendBroadCast(UpdateReceiver.NOTIFY_FOREGROUND);
                            }
                        }
                    }
                }
            }
            mApplication.setPowerMode(powerMode);
        }

        @SuppressWarnings("unused")
        private void onNotifyForegroundApp(int result) {
            Logger.i("result=" + result);
            if (result != 0) {
                if (result != -4) {
                    sendBroadCast(UpdateReceiver.NOT_FOREGROUND);
                }
            }
        }

        private void onTrayEvent(String trayEvent) {
            mApplication.getSystemDataHolder().handleTrayEvent(trayEvent);
        }

        /**
         * Compares with the stored panel state before replacing it. Moving to ON from a state
         * above 0 sends NOTIFY_FOREGROUND when the app is in the foreground, the last notify
         * result was not 0 and the power mode is below ENGINE_OFF. Moving from a state below 1 to
         * one above 0 sends LCD_OFF.
         */
        private void onReceivePanelState(int panelState) {
            int prepanelState = mApplication.getPanelState();

            if (panelState == SystemEventListener.PanelState.ON && prepanelState > 0) {
                if (mApplication.getApliForegroundStatus() == true) {
                    if (mApplication.getNotifyForegroundAppResult() != 0) {
                      //スリープ中でなければ画面初期化
                        if (mApplication.getPowerMode() < SystemEventListener.PowerMode.ENGINE_OFF) {
                            sendBroadCast(UpdateReceiver.NOTIFY_FOREGROUND);
                        }
                    }
                }
            }

            if (1 > prepanelState && panelState > 0) {
                sendBroadCast(UpdateReceiver.LCD_OFF);
            }
            mApplication.setPanelState(panelState);
            // isCountPanelOn asks for a single launch notice on the next panel-on; the flag is
            // cleared first, so sendNotifyLaunch is called once.
            if (panelState == SystemEventListener.PanelState.ON && mApplication.isCountPanelOn()) {
                mApplication.setIsCountPanelOn(false);
                mApplication.sendNotifyLaunch();
            }
        }

        /**
         * Passing true forces setAppState to resend the indicator text even when its resource id
         * is unchanged, because the text resolves differently in the new locale.
         */
        private void onReceiveLocaleChanged() {
            setAppState(true);
            sendBroadCast(UpdateReceiver.LOCALE_CHANGED);
        }

        private void onReceiveNetworkConnected(boolean connected) {
            Logger.i("" + connected);
            mApplication.getSystemDataHolder().setNetworkConnected(connected);
            sendBroadCast(UpdateReceiver.NETWORK_CONNECTED);
        }

        /**
         * Workers are cancelled only when an init task is tracked; SHUTDOWN_READY is broadcast
         * either way.
         */
        private void onReceiveShutdownReady() {
            if (mPrinterServiceInitTask != null) {
                mPrinterServiceInitTask.cancel(false);

                if (mPrinterRestThread != null) {
                    mPrinterRestThread.cancel();
                    mPrinterRestThread = null;
                }

                if (mSystemRestThread != null) {
                    mSystemRestThread.cancel();
                    mSystemRestThread = null;
                }

                if (mDeviceInfoRestThread != null) {
                    mDeviceInfoRestThread.cancel();
                    mDeviceInfoRestThread = null;
                }

                mPrinterServiceInitTask = null;
            }
            sendBroadCast(UpdateReceiver.SHUTDOWN_READY);
        }

        private void onReceiveEnableBackKey(boolean enable) {
            Logger.i("" + enable);
            mApplication.getSystemDataHolder().setEnableBackKey(enable);
        }

        private void onReceiveHelpInfoAsk() {
            mApplication.sendHelpServiceHelpInfoRes();
        }
    }

    /**
     * The auth answers are not read here; each result is relayed as an AUTH_DATA broadcast, and
     * one-shot auth is split by its RESULT flag into ONE_SHOT or ONE_SHOT_CANCEL.
     */
    class AuthEventListenerImpl implements AuthEventListener {

        public void onReceiveAuthSetting(Bundle bundle) {
            Logger.i();
            sendBroadCast(UpdateReceiver.AUTH_DATA);
        }

        public void onReceiveAuthSettingDetail(Bundle bundle) {
            Logger.i();
            sendBroadCast(UpdateReceiver.AUTH_DATA);
        }

        public void onReceiveAuthState(Bundle bundle) {
            Logger.i();
            sendBroadCast(UpdateReceiver.AUTH_DATA);
        }

        public void onReceiveOneShotAuth(Bundle bundle) {
            Logger.i();
            if (bundle.getBoolean("RESULT") == true) {
                sendBroadCast(UpdateReceiver.ONE_SHOT);
            } else {
                sendBroadCast(UpdateReceiver.ONE_SHOT_CANCEL);
            }
        }

        public void onReceiveCancelOneShotAuth(Bundle bundle) {
        }

        public void onReceiveLoginUserInfo(Bundle bundle) {
            Logger.i();
            sendBroadCast(UpdateReceiver.AUTH_DATA);
        }

        public void onReceiveCancelAuth(Bundle bundle) {
        }
    }

    class AutoResetTimerEventListenerImpl implements AutoResetTimerEventListener {

        public void onAutoResetTimer() {
            Logger.i("time out");

            sendBroadCast(UpdateReceiver.TIME_OUT);
        }

        /**
         * The one-shot state is cleared before the broadcast, so receivers that read it see null.
         */
        public void onOneShotTimer() {
            Logger.i("time out");

            mApplication.getAuthSettingDataHolder().setOneShotAuthState(null);
            sendBroadCast(UpdateReceiver.ONE_SHOT_TIME_OUT);
        }
    }

    /**
     * Registers the printer listeners and then loads startup info. cancel opens mCanceled, which
     * each loop polls; mSuccess is opened at the end unless the thread was cancelled, and the init
     * task reads it through isSuccess after join.
     */
    private class PrinterRestThread extends Thread {

        /**
         * ConditionVariable.block(-1) returns at once and reports whether the condition has been
         * opened, so these two act as thread-safe one-way flags rather than waits.
         */
        private ConditionVariable mCanceled = new ConditionVariable(false);
        private ConditionVariable mSuccess = new ConditionVariable(false);

        @Override
        public void run() {
            boolean isPrinterServiceInvalidRetry = false;
            boolean isNetworkConnected = false;
            AsyncConnectState result;

            // Oneway mode registers one combined listener for both services; otherwise the state
            // listener and then the info listener are registered in separate loops.
            if (mApplication.getSystemEventReceiver().getUsingOneway()) {
                while (true) {
                    if (mCanceled.block(-1)) {
                        return;
                    }

                    result = addPrinterServiceAttributeListener();

                    // Every oneway attempt pauses 100 ms before its result is checked, so a
                    // retried failure waits about twice API_RETRY_TIME per round.
                    try {
                        // Printer ServiceとStateServiceにリスナー登録に成功したか判定
                        Thread.sleep(100);
                        if (result == null) {
                            Thread.sleep(API_RETRY_TIME);
                            continue;
                        }

                        Logger.d(result.getErrorCode().toString());
                        // Retry policy shared by all three loops: NO_ERROR, BUSY and TIMEOUT retry
                        // without limit. INVALID retries without limit while the network is
                        // reported down and once while it is up. Any other code, or a second
                        // INVALID while the network is up, returns without opening mSuccess.
                        if (result.getState() != STATE.CONNECTED) {
                            if (result.getErrorCode() == ERROR_CODE.NO_ERROR) {
                                // 本来あってはならないエラーなので時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.BUSY) {
                                // Busyは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.TIMEOUT) {
                                // タイムアウトは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.INVALID) {
                                // Invalidの場合、ネットワーク接続直後かフラグをチェックし、必要があれば時間をおいて再度接続を試みる
                                isNetworkConnected = mApplication.getSystemDataHolder().getNetworkConnected();
                                if (isNetworkConnected) {
                                    if (!isPrinterServiceInvalidRetry) {
                                        isPrinterServiceInvalidRetry = true;
                                        Thread.sleep(API_RETRY_TIME);
                                        continue;
                                    }
                                } else {
                                    Thread.sleep(API_RETRY_TIME);
                                    continue;
                                }
                            }
                            // Returning here leaves mSuccess closed, so the init task treats the
                            // init as failed.
                            return;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt or a ClassCastException is only logged; the loop goes back
                        // to the cancel check and a new attempt, skipping any pending sleep.
                        Logger.w(e.toString());
                        continue;
                    } catch (ClassCastException e) {
                        Logger.w(e.toString());
                        continue;
                    }

                    Logger.b("Regist printer service listener");

                    break;
                }
            } else {
                while (true) {
                    if (mCanceled.block(-1)) {
                        return;
                    }

                    result = addPrinterStateServiceAttributeListener();

                    try {
                        // Printer Stateに接続できたか判定
                        if (result == null) {
                            Thread.sleep(API_RETRY_TIME);
                            continue;
                        }

                        Logger.d(result.getErrorCode().toString());
                        if (result.getState() == STATE.CONNECTED) {
                            break;
                        } else {
                            if (result.getErrorCode() == ERROR_CODE.NO_ERROR) {
                                // 本来あってはならないエラーなので時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.BUSY) {
                                // Busyは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.TIMEOUT) {
                                // タイムアウトは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.INVALID) {
                                // Invalidの場合、ネットワーク接続直後かフラグをチェックし、必要があれば時間をおいて再度接続を試みる
                                isNetworkConnected = mApplication.getSystemDataHolder().getNetworkConnected();
                                if (isNetworkConnected) {
                                    if (!isPrinterServiceInvalidRetry) {
                                        isPrinterServiceInvalidRetry = true;
                                        Thread.sleep(API_RETRY_TIME);
                                        continue;
                                    }
                                } else {
                                    Thread.sleep(API_RETRY_TIME);
                                    continue;
                                }
                            }
                        }

                        return;
                    } catch (InterruptedException e) {
                        Logger.w(e.toString());
                        continue;
                    } catch (ClassCastException e) {
                        Logger.w(e.toString());
                        continue;
                    }
                }

                Logger.b("Regist state service listener");

                // Reset so that the info registration gets its own single INVALID retry,
                // independent of the state registration's.
                isPrinterServiceInvalidRetry = false;
                while (true) {
                    if (mCanceled.block(-1)) {
                        return;
                    }

                    result = addPrinterInfoServiceAttributeListener();

                    try {
                        // Printer Infoに接続できたか判定
                        if (result == null) {
                            Thread.sleep(API_RETRY_TIME);
                            continue;
                        }
                        Logger.d(result.getState().toString() + ":" + result.getErrorCode().toString());
                        if (result.getState() == STATE.CONNECTED) {
                            break;
                        } else {
                            if (result.getErrorCode() == ERROR_CODE.NO_ERROR) {
                                // 本来あってはならないエラーなので時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.BUSY) {
                                // Busyは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.TIMEOUT) {
                                // タイムアウトは時間をおいて再度接続を試みる
                                Thread.sleep(API_RETRY_TIME);
                                continue;
                            } else if(result.getErrorCode() == ERROR_CODE.INVALID) {
                                // Invalidの場合、ネットワーク接続直後かフラグをチェックし、必要があれば時間をおいて再度接続を試みる
                                isNetworkConnected = mApplication.getSystemDataHolder().getNetworkConnected();
                                if (isNetworkConnected) {
                                    if (!isPrinterServiceInvalidRetry) {
                                        isPrinterServiceInvalidRetry = true;
                                        Thread.sleep(API_RETRY_TIME);
                                        continue;
                                    }
                                } else {
                                    Thread.sleep(API_RETRY_TIME);
                                    continue;
                                }
                            }
                        }

                        return;
                    } catch (InterruptedException e) {
                        Logger.w(e.toString());
                        continue;
                    } catch (ClassCastException e) {
                        Logger.w(e.toString());
                        continue;
                    }
                }

                Logger.b("Regist info service listener");
            }

            // キャンセルされなければ、取得の成否に関わらず成功とする
            boolean isCanceled = false;
            // A 404 sets retry to 0, and continue raises it to 1 without sleeping, so repeated
            // 404s keep retrying with no pause. Any other InvalidResponseException ends the loop,
            // which the rule above still counts as success.
            for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                if (mCanceled.block(-1)) {
                    isCanceled = true;
                    break;
                }
                try {
                    GetStartUpInfoResponseBody startUpInfo = getStartUpInfo();
                    if (startUpInfo != null) {
                        Logger.d();
                        break;
                    }
                } catch (InvalidResponseException e) {
                    if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
                        retry = 0;
                        continue;
                    }
                    break;
                }

                try {
                    Thread.sleep(API_RETRY_TIME);
                } catch (InterruptedException e) {
                    Logger.w(e.toString());
                } catch (ClassCastException e) {
                    Logger.w(e.toString());
                }
            }
            // At this point only cancellation keeps mSuccess closed; an exhausted or failed fetch
            // still opens it.
            if (!isCanceled) {
                mSuccess.open();
            }
        }

        /**
         * Opening is one-way: a cancelled thread stays cancelled, so a restart needs a new thread
         * object.
         */
        public void cancel() {
            mCanceled.open();
        }

        /**
         * Does not block; it returns false while the thread is still running, so callers read it
         * after join.
         */
        public boolean isSuccess() {
            return mSuccess.block(-1);
        }
    }

    /**
     * Loads one startup response and spreads it over the caches: printer info attributes, status
     * attributes, the current job, the configuration and the capability. It then probes
     * job-operation support and recomputes the indicator. A null response changes nothing and is
     * returned so the caller retries.
     */
    private GetStartUpInfoResponseBody getStartUpInfo() throws InvalidResponseException {
        GetStartUpInfoResponseBody startupInfo = FunctionMessageDispatcher.getInstance().getStartUpInfo();
        // PrinterInfoResponseボディからPrinterAttributeセットの保存
        PrinterServiceAttributeSet attributesInfo = new HashPrinterServiceAttributeSet();
        PrinterServiceAttributeSet attributesStatus = new HashPrinterServiceAttributeSet();
        Logger.d();
        // The attribute sets are filled by the dispatcher from the response bodies and then read
        // by class key.
        if (startupInfo != null ){
            printerInfo = startupInfo.getPrinterInfo();
            if (printerInfo != null) {
                FunctionMessageDispatcher.addAttributesByResponse( attributesInfo, printerInfo);
                // All info fields are replaced together under the monitor, so any field the
                // response lacks becomes null.
                synchronized(this) {
                    mPrinterMessageInfo = (PrinterMessageInfo) attributesInfo.get( PrinterMessageInfo.class );
                    mPrinterErrorInfo = (PrinterErrorInfo) attributesInfo.get( PrinterErrorInfo.class );
                    mPrinterWarningInfo = (PrinterWarningInfo) attributesInfo.get( PrinterWarningInfo.class );
                    mInputTraysInfo = (PrinterInputTraysInfo) attributesInfo.get( PrinterInputTraysInfo.class );
                    mCurrentInputTrayInfo = (CurrentInputTrayInfo) attributesInfo.get( CurrentInputTrayInfo.class );
                    mCurrentjobInfo = (CurrentJobInfo) attributesInfo.get( CurrentJobInfo.class );
                    mEmulationInfo = (EmulationInfo) attributesInfo.get( EmulationInfo.class );
                    mJobCopiesInfo = (JobCopiesInfo) attributesInfo.get( JobCopiesInfo.class );
                    mFreeMessageInfo = (FreeMessageInfo) attributesInfo.get( FreeMessageInfo.class );
                    mDialogStatusInfo = (DialogStatusInfo) attributesInfo.get( DialogStatusInfo.class );
                    mPaperAlertInfo = (PaperAlertInfo) attributesInfo.get( PaperAlertInfo.class );
                    mChargeDeviceStatusInfo = (ChargeDeviceStatusInfo) attributesInfo.get( ChargeDeviceStatusInfo.class );
                    // On a charge-device error the restriction panels are fetched now;
                    // getPrintRestrictPanel re-enters this monitor, which Java allows.
                    if (mChargeDeviceStatusInfo != null) {
                        if (mChargeDeviceStatusInfo.getIsDeviceError() == true) {
                            getPrintRestrictPanel(mChargeDeviceStatusInfo.getRestrictionPanelId());
                        }
                    }
                    mJobresetDialogInfo = (JobresetDialogInfo) attributesInfo.get( JobresetDialogInfo.class );
                    mScreenTransitionInfo = (ScreenTransitionInfo) attributesInfo.get( ScreenTransitionInfo.class );
                }

                // NOTIFY_FOREGROUND follows fresh printer info only while the app is in the
                // foreground.
                if (mApplication.getApliForegroundStatus()==true){
                    sendBroadCast(UpdateReceiver.NOTIFY_FOREGROUND);
                }
            }

            synchronized(this) {
                printerStatus = startupInfo.getPrinterStatus();
                if (printerStatus != null){
                    FunctionMessageDispatcher.addAttributesByResponse( attributesStatus, printerStatus);
                    // The status fields are replaced only when the response holds a PrinterState;
                    // the level and reasons are then taken as they are, even when null.
                    PrinterState state =  ( ( PrinterState )attributesStatus.get( PrinterState.class ) );
                    if (state != null) {
                        mPrinterState = state;
                        mOccuredErrorLevel = ( ( OccuredErrorLevel )attributesStatus.get( OccuredErrorLevel.class ) );
                        mPrinterStateReasons =  ( (PrinterStateReasons )attributesStatus.get( PrinterStateReasons.class ) );
                        sendBroadCast(UpdateReceiver.STATE);
                    }
                }
            }

            GetCurrentJobsResponseBody jobsBody =  startupInfo.getPrintCurrentJob();
            if(jobsBody != null ){
                Logger.d( "totalCurrentJob:" + jobsBody.getTotalCurrentJob() );
                GetCurrentJobsResponseBody.CurrentJobListArray currenJobListArray = jobsBody.getCurrentJobList();
                if( currenJobListArray != null) {
                    // Only the first entry of the job list is kept as the current job; a missing
                    // list or body clears it.
                    GetCurrentJobsResponseBody.CurrentJobList currenJobList = currenJobListArray.get(0);
                    mApplication.getJobInfoDataHolder().setCurrentJob(currenJobList);
                } else {
                    mApplication.getJobInfoDataHolder().setCurrentJob(null);
                }

            } else {
                mApplication.getJobInfoDataHolder().setCurrentJob(null);
            }

            GetConfigurationResponseBody config = startupInfo.getConfiguration();
            if (config != null) {
                mApplication.getConfigurationDataHolder().setConfigurationData(config);
                // The configured auto-reset value is multiplied by 1000 before setIntervalTime, so
                // 60 becomes 60000, and the timer is then started.
                mApplication.getAutoResetTimer().setIntervalTime(mApplication.getConfigurationDataHolder().getAutoResetTimer() * 1000);
                mApplication.getAutoResetTimer().startTimer();
            }
            getCapability();
            // レジューム要求の結果でジョブオペレーションの可否を判定
            CreateCurrentJobsRequestBody reqBody = new CreateCurrentJobsRequestBody();
            // A "resume" request serves as a probe: HTTP 200 records JOB_OPERATION_SUPPORT and any
            // other code records JOB_OPERATION_NOT_SUPPORT.
            reqBody.setCommand("resume");
            int result = FunctionMessageDispatcher.getInstance().reqPrtJobSuspend(reqBody);
            if( HttpURLConnection.HTTP_OK != result) {
                setJobOperation(JOB_OPERATION_NOT_SUPPORT);
            } else {
                setJobOperation(JOB_OPERATION_SUPPORT);
            }

            // Runs after printerStatus is set, so this is where setAppState first computes and
            // pushes the indicator.
            setAppState(false);
        }
        return startupInfo;
    }

    /**
     * Capability is fetched only while the supported paper list is still null; a null response or
     * capability leaves it null, so the next startup fetch tries again.
     */
    private void getCapability() {
        if (mApplication.getSystemDataHolder().getSupportedPaperKindList() == null) {
            GetCapabilityResponseBody resp = FunctionMessageDispatcher.getInstance().getCapability();
            Logger.d();
            if (resp != null) {
                Capability capability = resp.getJobSettingCapability();
                if (capability != null) {
                    mApplication.getSystemDataHolder().setSupportedPaperKindList(
                            PaperKind.getSupportedValue(capability.getPaperKindList()));
                }
            }
        }
    }

    /**
     * Registers for tray events and then loads startup info through SystemDataHolder. Success
     * needs a CONNECTED registration and a startUpInfo call that returns true within the retry
     * bound. A null receiver or result, an error not handled below, or a failed fetch ends the
     * thread with mSuccess closed.
     */
    private class SystemRestThread extends Thread {

        private ConditionVariable mCanceled = new ConditionVariable(false);
        private ConditionVariable mSuccess = new ConditionVariable(false);

        @Override
        public void run() {
            boolean isSystemServiceInvalidRetry = false;
            boolean isNetworkConnected = false;

            SystemDataHolder sysDataHolder = mApplication.getSystemDataHolder();
            while (true) {
                if (mCanceled.block(-1)) {
                    break;
                }

                SystemEventReceiver receiver = mApplication.getSystemEventReceiver();
                if (receiver == null) {
                    break;
                }
                AsyncConnectState result = receiver.receiveTrayEvent(true);
                if (result == null) {
                    break;
                }
                // SystemStateServiceにリスナー登録に接続できたか判定
                if (result.getState() == STATE.CONNECTED) {
                    Logger.b("Regist tray state listener");
                    boolean startUpInfoFetched = false;
                    for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                        if (mCanceled.block(-1)) {
                            break;
                        }
                        try {
                            if (sysDataHolder.startUpInfo() == true) {
                                startUpInfoFetched = true;
                                break;
                            }
                        } catch (InvalidResponseException e) {
                            // A 404 restarts the retry count and skips the sleep. Any other
                            // InvalidResponseException ends the loop with startUpInfoFetched still false, so
                            // mSuccess is never opened.
                            if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
                                retry = 0;
                                continue;
                            }
                            break;
                        }
                        try {
                            Thread.sleep(API_RETRY_TIME);
                        } catch (InterruptedException e) {
                            Logger.w(e.toString());
                        } catch (ClassCastException e) {
                            Logger.w(e.toString());
                        }
                    }

                    if (startUpInfoFetched) {
                        mSuccess.open();

                        return;
                    }

                    // A failed or cancelled fetch also leaves the connect loop, without a new
                    // registration attempt.
                    break;
                } else {
                    Logger.d(result.getErrorCode().toString());
                    // リトライするかの簡単な判定
                    try {
                        // The error handling mirrors PrinterRestThread, except that a code not
                        // listed here, or a second INVALID while the network is up, breaks out of
                        // the loop instead of returning; both end the thread without success.
                        if (result.getErrorCode() == ERROR_CODE.BUSY) {
                            // Busyの場合、時間をおいて再度接続を試みる
                            Thread.sleep(API_RETRY_TIME);
                        } else if (result.getErrorCode() == ERROR_CODE.TIMEOUT) {
                            // Timeoutの場合、時間をおいて再度接続を試みる
                            Thread.sleep(API_RETRY_TIME);
                        } else if (result.getErrorCode() == ERROR_CODE.NO_ERROR) {
                            // 本来あってはならないエラーなので時間をおいて再度接続を試みる
                            Thread.sleep(API_RETRY_TIME);
                        } else if (result.getErrorCode() == ERROR_CODE.INVALID) {
                            // Invalidの場合、ネットワーク接続直後かフラグをチェックし、必要があれば時間をおいて再度接続を試みる
                            isNetworkConnected = mApplication.getSystemDataHolder().getNetworkConnected();
                            if (isNetworkConnected == true) {
                                if (isSystemServiceInvalidRetry == false) {
                                    isSystemServiceInvalidRetry = true;
                                    Thread.sleep(API_RETRY_TIME);
                                } else {
                                    break;
                                }
                            } else {
                                Thread.sleep(API_RETRY_TIME);
                            }
                        } else {
                            break;
                        }
                    } catch (InterruptedException e) {
                        // Interrupts and ClassCastException are logged, and the loop goes straight
                        // back to the cancel check.
                        Logger.w(e.toString());
                    } catch (ClassCastException e) {
                        Logger.w(e.toString());
                    }
                }
            }
        }

        public void cancel() {
            mCanceled.open();
        }

        public boolean isSuccess() {
            return mSuccess.block(-1);
        }
    }

    /**
     * Fetches device info until the model name is known. A 404 resets the count as in the other
     * loops, and any other InvalidResponseException ends the thread quietly.
     */
    private class DeviceInfoRestThread extends Thread {

        private ConditionVariable mCanceled = new ConditionVariable(false);
        private ConditionVariable mSuccess = new ConditionVariable(false);

        @Override
        public void run() {
            SystemDataHolder sysDataHolder = mApplication.getSystemDataHolder();

            for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                if (mCanceled.block(-1)) {
                    break;
                }

                try {
                    sysDataHolder.reqDeviceInfo();

                    String modelName = sysDataHolder.getModelName();
                    if (modelName != null) {
                        // Models whose name contains "C306Z" or "C406Z" get a NOT_SUPPORT
                        // broadcast; setAppState then keeps the indicator off for them.
                        if (modelName.contains("C306Z")
                                || modelName.contains("C406Z")) {
                            sendBroadCast(UpdateReceiver.NOT_SUPPORT);
							setAppState(false);
                        }
                        // Success is opened once any model name is known, supported or not.
                        mSuccess.open();
                        return;
                    }
                } catch (InvalidResponseException e) {
                    if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
                        retry = 0;
                        continue;
                    }
                    return;
                }
                try {
                    Thread.sleep(API_RETRY_TIME);
                } catch (InterruptedException e) {
                    Logger.w(e.toString());
                } catch (ClassCastException e) {
                    Logger.w(e.toString());
                }
            }
        }

        public void cancel() {
            mCanceled.open();
        }

        public boolean isSuccess() {
            return mSuccess.block(-1);
        }
    }

    /**
     * Loads the display length unit, extended security and configuration in that order, then
     * refreshes the current job. Each step tries up to API_RETRY_COUNT times, and an error marked
     * not-retry ends that step and moves on to the next. Cancellation is checked before each
     * attempt and returns at once.
     */
    private class OnlineInitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // When not connected nothing is fetched; the application is flagged to wait, and
            // connectStateUpdate clears that flag when a connection comes back.
            if (getConnect() == true) {
                // ディスプレイ長さ単位の取得
                for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                    if (isCancelled()) {
                        return null;
                    }
                    try {
                        mApplication.getSystemDataHolder().reqDisplayLengthUnit();
                        break;
                    } catch (InvalidResponseException e) {
                        Logger.w("InvalidResponseException");
                        if( e.isNotRetryStatus() ){
                            // リトライ不要なエラー
                            break;
                        }
                    }
                    try {
                        Thread.sleep(API_RETRY_TIME);
                    } catch (InterruptedException e) {
                        Logger.w("InterruptedException");
                    }
                }

                // 拡張セキュリティの取得
                for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                    if (isCancelled()) {
                        return null;
                    }
                    try {
                        mApplication.getSystemDataHolder().reqExtendedSecurity();
                        break;
                    } catch (InvalidResponseException e) {
                        Logger.w("InvalidResponseException");
                        if( e.isNotRetryStatus() ){
                            // リトライ不要なエラー
                            break;
                        }
                    }
                    try {
                        Thread.sleep(API_RETRY_TIME);
                    } catch (InterruptedException e) {
                        Logger.w("InterruptedException");
                    }
                }

                // コンフィグレーションの取得
                for (int retry = 0; retry < API_RETRY_COUNT; retry++) {
                    if (isCancelled()) {
                        return null;
                    }
                    try {
                        GetConfigurationResponseBody resp = getPrintConfiguration();
                        // A null configuration counts as a failed attempt and is retried after the
                        // pause.
                        if (resp != null) {
                            mApplication.getConfigurationDataHolder().setConfigurationData(resp);
                            mApplication.getAutoResetTimer().setIntervalTime(mApplication.getConfigurationDataHolder().getAutoResetTimer() * 1000);
                            mApplication.getAutoResetTimer().startTimer();
                            break;
                        }
                    } catch (InvalidResponseException e) {
                        Logger.w("InvalidResponseException");
                        if(e.isNotRetryStatus()) {
                            break;           //リトライしない
                        }
                    }
                    try {
                        Thread.sleep(API_RETRY_TIME);
                    } catch (InterruptedException e) {
                        Logger.w("InterruptedException");
                    }
                }

                // カレントジョブの取得
                getCurrentJob(true);
            } else {
                mApplication.setWaitOnLineTask(true);
            }
            return null;
        }

        /**
         * onPostExecute runs only when the task was not cancelled; it clears the field and
         * broadcasts SYSTEM_DATA so the UI rereads what was loaded.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mOnlineInitTask = null;
            sendBroadCast(UpdateReceiver.SYSTEM_DATA);
        }
    }

    /**
     * These request methods forward to the dispatcher on the caller's thread and return its result
     * unchanged.
     */
    public boolean reqLegacyScreen() {
        return FunctionMessageDispatcher.getInstance().reqLegacyScreen();
    }

    public int reqFormFeed(String command) {
        return FunctionMessageDispatcher.getInstance().reqFormFeed(command);
    }

    public int reqScreen(CreateScreenRequestBody body, String authToken) {
        return FunctionMessageDispatcher.getInstance().reqScreen(body,authToken);
    }

    /**
     * The dispatcher is called only when the requested display state equals the app's foreground
     * status; otherwise true is returned without a request. Example: display true while the app is
     * in the background returns true and sends nothing.
     */
    public boolean reqDispInfo(boolean display) {
        if(mApplication.getApliForegroundStatus() == display ) {
            return FunctionMessageDispatcher.getInstance().reqDispInfo(display);
        }

        return true;
    }

    public AsyncConnectState addPrinterServiceAttributeListener() {
        // Holding the listener-list monitor keeps registration and removal on different threads
        // from overlapping.
        synchronized(mPrinterServiceListeners){
            //Service2つに一括でリスナー登録
            AsyncConnectState result = FunctionMessageDispatcher.getInstance().addServiceListener(
                    new ServiceListener() {
                        // Attribute changes from either service go to
                        // changePrinterServiceAttributes; only this first listener passes connect
                        // changes on to connectStateUpdate.
                        public void onChangePrinterServiceAttributes( PrinterServiceAttributeSet set ) {
                            changePrinterServiceAttributes( set );
                        }

                        public void onChangeConnectState( AsyncConnectState state ) {
                            notifyConnectStateListeners( state );
                        }
                    },
                    new ServiceListener(){

                        // The same connect change comes to both listeners; as in separate mode,
                        // only the state listener passes it on, so the init starts once.
                        @Override
                        public void onChangeConnectState(AsyncConnectState state) {
                        }

                        @Override
                        public void onChangePrinterServiceAttributes( PrinterServiceAttributeSet set ) {
                            changePrinterServiceAttributes( set );
                        }});

            // リトライするかの判定
            if ((result != null) && (result.getState() == AsyncConnectState.STATE.CONNECTED)) {
                // 接続に成功している
                Logger.i("SDKService RECEIVE_PRINTER_INFO : end");
            } else {
                // 接続に失敗している
                Logger.d("(3) SDKService RECEIVE_PRINTER_STATE : retry");
            }

            // A null or non-CONNECTED result is returned as is; PrinterRestThread decides whether
            // to retry.
            return result;
        }
    }

    public AsyncConnectState addPrinterStateServiceAttributeListener() {
        synchronized(mPrinterServiceListeners){
            // In separate mode this state listener is the one that forwards connect changes.
            AsyncConnectState result = FunctionMessageDispatcher.getInstance().addStateServiceListener(
                new ServiceListener() {
                    public void onChangePrinterServiceAttributes( PrinterServiceAttributeSet set ) {
                        changePrinterServiceAttributes( set );
                    }

                    public void onChangeConnectState( AsyncConnectState state ) {
                        notifyConnectStateListeners( state );
                    }
                });

            // リトライするかの判定
            if ((result != null) && (result.getState() == AsyncConnectState.STATE.CONNECTED)) {
                // 接続に成功している
                Logger.i("SDKService RECEIVE_PRINTER_STATE : end");
            } else {
                // 接続に失敗している
                Logger.d("(3) SDKService RECEIVE_PRINTER_STATE : retry");
                if(result!=null)	Logger.d( result.getState().toString());
            }

            return result;
        }
    }

    public AsyncConnectState addPrinterInfoServiceAttributeListener() {
        synchronized(mPrinterServiceListeners){

            AsyncConnectState result = FunctionMessageDispatcher.getInstance().addInfoServiceListener(
                    new ServiceListener() {
                        public void onChangePrinterServiceAttributes( PrinterServiceAttributeSet set ) {
                            changePrinterServiceAttributes( set );
                        }

                        // Connect changes from the info service are ignored, so the state listener
                        // alone drives connectStateUpdate.
                        public void onChangeConnectState( AsyncConnectState state ) {

                        }
                    });

            // リトライするかの判定
            if ((result != null) && (result.getState() == AsyncConnectState.STATE.CONNECTED)) {
                // 接続に成功している
                Logger.i("SDKService RECEIVE_PRINTER_INFO : end");
            } else {
                // 接続に失敗している
                Logger.d("(3) SDKService RECEIVE_PRINTER_STATE : retry");
            }

            return result;
        }
    }

    // 個別登録用該当サービスからのリスナー削除
    public boolean removePrinterStateServiceAttributeListener() {
        // Always returns true; the outcome of the dispatcher call is not checked.
        synchronized(mPrinterServiceListeners){
            FunctionMessageDispatcher.getInstance().removeStateServiceListener();
            return true;
        }
    }

    // 個別登録用該当サービスからのリスナー削除
    public boolean removePrinterInfoServiceAttributeListener() {
        synchronized(mPrinterServiceListeners){
            FunctionMessageDispatcher.getInstance().removeInfoServiceListener();
            return true;
        }
    }

    // 一括登録用両サービスからのリスナー削除
    public boolean removePrinterServiceAttributeListener() {
        synchronized(mPrinterServiceListeners){
            FunctionMessageDispatcher.getInstance().removeServiceListener();
            return true;
        }
    }

    /**
     * An empty set is dropped before any event is built.
     */
    private void changePrinterServiceAttributes(PrinterServiceAttributeSet set) {
        if(set.size()>0) {
            notifyAttributeListeners( set );
        }
    }

    public GetConfigurationResponseBody getPrintConfiguration() throws InvalidResponseException {
        return FunctionMessageDispatcher.getInstance().getPrintConfiguration();
    }

    /**
     * Wraps the set in an event and hands it straight to attributeUpdate on the calling thread.
     */
    private void notifyAttributeListeners(PrinterServiceAttributeSet set) {
        PrinterServiceAttributeEvent event = new PrinterServiceAttributeEvent(set);
        attributeUpdate( event );
    }

    private void notifyConnectStateListeners( AsyncConnectState state ){
        //コネクトステートの通知
        connectStateUpdate(state);
    }

    /**
     * Called from the state listener. A CONNECTED state marks the service connected and, unless an
     * init is already running, restarts init, clears the wait-online flag and sends
     * NOTIFY_FOREGROUND when in the foreground. Any other state marks it disconnected; in the
     * foreground, INVALID sends CONNECT_ERROR, and NO_ERROR sends SHOW_PLEASE_WAIT when no init is
     * running and cancels any OnlineInitTask.
     */
    public void connectStateUpdate( AsyncConnectState state){

        // connectステートの変更
        setConnect( (AsyncConnectState.STATE.CONNECTED).equals(state.getState() ));
        boolean connect = getConnect();
        Logger.i(""+connect);
        if (connect == true) {
            // A connect while an init is already running does nothing more here.
            if (getIsInitTaskExec() == false) {
                reqPrinterServiceInit();
                if (mApplication.getWaitOnLineTask()) {
                    mApplication.setWaitOnLineTask(false);
                }
                //コネクト再接続通知
                if(mApplication.getApliForegroundStatus()==true){
                    sendBroadCast(UpdateReceiver.NOTIFY_FOREGROUND);
                }
            }
        } else {
            if(mApplication.getApliForegroundStatus()==true
                &&  state.getErrorCode() == ERROR_CODE.INVALID ){
                sendBroadCast(UpdateReceiver.CONNECT_ERROR);
            }
            else if(mApplication.getApliForegroundStatus()==true
                    &&  state.getErrorCode() == ERROR_CODE.NO_ERROR ){
                if( getIsInitTaskExec() == false ){
                    sendBroadCast(UpdateReceiver.SHOW_PLEASE_WAIT);
                }
                if(mOnlineInitTask != null){
                    mOnlineInitTask.cancel( false );
                }
            }
        }
    }

    /**
     * Sets that carry a PrinterState are status updates and replace the state, error level and
     * reasons. Other sets are routed by EventDetail into the matching cache field, each with its
     * own broadcast. Both paths end with setAppState.
     */
    public void attributeUpdate( PrinterServiceAttributeEvent event ){
        PrinterServiceAttributeSet set = event.getAttributes();

        PrinterState state =  (PrinterState)set.get( PrinterState.class );
        EventDetail eventDetail = ( EventDetail ) set.get( EventDetail.class );
        if (state != null) {
            // プリンタ状態の変更通知サービスから
            synchronized(this) {
                mPrinterState = state;
                mOccuredErrorLevel = ( (OccuredErrorLevel)set.get( OccuredErrorLevel.class ) );
                mPrinterStateReasons =  ((PrinterStateReasons)set.get( PrinterStateReasons.class ) );
                // While the job-reset dialog is shown, each status change also refreshes the
                // current job; that network call runs while this monitor is held, so getters on
                // other threads wait for it.
                if( mJobresetDialogInfo != null
                        && mJobresetDialogInfo.getIsDisplay()== true) {
                    getCurrentJob( true );
                }
            }
            // The STATE broadcast is sent after the monitor is released.
            sendBroadCast(UpdateReceiver.STATE);
			setAppState(false);
        } else {
            if (eventDetail != null) {
                synchronized(this) {
                    switch(eventDetail) {
                    case PRINTER_MESSAGE:
                        mPrinterMessageInfo = (PrinterMessageInfo)set.get( PrinterMessageInfo.class );
                        // A READY message clears the cached current job.
                        if((mPrinterMessageInfo != null)
                                && (MessageId.READY == mPrinterMessageInfo.getMessageId())){
                            //ジョブが正常終了したとき
                            mApplication.getJobInfoDataHolder().setCurrentJob(null);
                        }
                        sendBroadCast(UpdateReceiver.INFO_PRINTER_MESSAGE);
                        break;
                    case PRINTER_ERROR:
                        mPrinterErrorInfo = (PrinterErrorInfo)set.get( PrinterErrorInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_PRINTER_ERROR);
                        break;
                    case PRINTER_WARNING:
                        mPrinterWarningInfo = (PrinterWarningInfo)set.get( PrinterWarningInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_PRINTER_WARNING);
                        break;
                    case INPUT_TRAYS:
                        mInputTraysInfo = (PrinterInputTraysInfo)set.get( PrinterInputTraysInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_INPUT_TRAYS);
                        break;
                    case CURRENT_INPUT_TRAY:
                        mCurrentInputTrayInfo = (CurrentInputTrayInfo)set.get( CurrentInputTrayInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_CURRENT_INPUT_TRAY);
                        break;
                    case CURRENT_JOB:
                        mCurrentjobInfo = (CurrentJobInfo)set.get( CurrentJobInfo.class );
                        // An active current job is refreshed from the printer before
                        // INFO_CURRENT_JOB is sent.
                        if(mCurrentjobInfo != null && mCurrentjobInfo.getIsActive()) {
                            getCurrentJob( true );
                        }
                        sendBroadCast(UpdateReceiver.INFO_CURRENT_JOB);
                        break;
                    case EMULATION:
                        mEmulationInfo = (EmulationInfo)set.get( EmulationInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_EMULATION);
                        break;
                    case JOB_COPIES:
                        mJobCopiesInfo = (JobCopiesInfo)set.get( JobCopiesInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_JOB_COPIES);
                        break;
                    case FREE_MESSAGE:
                        mFreeMessageInfo = (FreeMessageInfo)set.get( FreeMessageInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_FREE_MESSAGE);
                        break;
                    case DIALOG_STATUS:
                        if( mJobresetDialogInfo != null
                                && mJobresetDialogInfo.getIsDisplay()== true) {
                            getCurrentJob( true );
                        }
                        mDialogStatusInfo = (DialogStatusInfo)set.get( DialogStatusInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_DIALOG_STATUS);
                        break;
                    case PAPER_ALERT:
                        if( mJobresetDialogInfo != null
                                && mJobresetDialogInfo.getIsDisplay()== true) {
                            getCurrentJob( true );
                        }
                        mPaperAlertInfo = (PaperAlertInfo)set.get( PaperAlertInfo.class );
                        sendBroadCast(UpdateReceiver.INFO_PAPER_ALERT);
                        break;

                    case CHARGE_DEVICE_STATUS:
                        mChargeDeviceStatusInfo = (ChargeDeviceStatusInfo)set.get( ChargeDeviceStatusInfo.class );
                        // On an error the restriction panels are fetched, which broadcasts
                        // INFO_CHARGE_DEVICE_STATUS, and the current job is refreshed; with no
                        // error the panel list is cleared and the same broadcast is sent directly.
                        boolean isDeviceError = mChargeDeviceStatusInfo.getIsDeviceError();
                        if(isDeviceError) {
                            getPrintRestrictPanel(mChargeDeviceStatusInfo.getRestrictionPanelId());
                            getCurrentJob( true );
                        } else {
                            panelInfo = null;
                            sendBroadCast(UpdateReceiver.INFO_CHARGE_DEVICE_STATUS);
                        }

                        break;

                    case JOBRESET_DIALOG:
                        // The new value is stored first, so the display check below reads this
                        // update.
                        mJobresetDialogInfo = (JobresetDialogInfo)set.get(JobresetDialogInfo.class);

                        if( mJobresetDialogInfo != null
                                && mJobresetDialogInfo.getIsDisplay()== true) {
                            getCurrentJob(true);
                        }
                        sendBroadCast(UpdateReceiver.INFO_JOBRESET_DIALOG);
                        break;

                    case SCREEN_TRANSITION:
                        mScreenTransitionInfo = (ScreenTransitionInfo)set.get(ScreenTransitionInfo.class);
                        sendBroadCast(UpdateReceiver.INFO_SCREEN_TRANSITION);
                        break;

                    default:
                        break;
                    }
                }
				// Unknown event details still trigger setAppState; a set with neither a
				// PrinterState nor an EventDetail does not.
				setAppState(false);
            }
        }
    }

    /**
     * These flag accessors share this instance's monitor with the attribute caches.
     */
    private void setConnect(boolean connect) {
        synchronized(this){
            mConnected = connect;
        }
    }

    public boolean getConnect() {
        synchronized(this){
            return mConnected;
        }
    }

    private void setJobOperation(int jobOperation) {
        synchronized (this) {
            mJobOperation = jobOperation;
        }
    }

    public int getJobOperation() {
        synchronized (this) {
            return mJobOperation;
        }
    }

    private void setIsInitTaskExec(boolean enable) {
        synchronized (this) {
            mIsInitTaskExec = enable;
        }
    }

    public boolean getIsInitTaskExec() {
        synchronized (this) {
            return mIsInitTaskExec;
        }
    }
    /**
     * Each getter reads its field under the monitor, so it sees the latest value written by the
     * worker or listener threads; a field is null until that attribute has been reported.
     */
    public PrinterMessageInfo getPrinterMessageInfo() {
        synchronized(this){
            return mPrinterMessageInfo;
        }
    }
    public PrinterErrorInfo getPrinterErrorInfo() {
        synchronized(this){
            return mPrinterErrorInfo;
        }
    }
    public PrinterWarningInfo getPrinterWarningInfo() {
        synchronized(this){
            return mPrinterWarningInfo;
        }
    }
    public CurrentJobInfo getCurrentJobInfo() {
        synchronized(this){
            return mCurrentjobInfo;
        }
    }
    public EmulationInfo getEmulationInfo() {
        synchronized(this){
            return mEmulationInfo;
        }
    }
    public JobCopiesInfo getJobCopiesInfo() {
        synchronized(this){
            return mJobCopiesInfo;
        }
    }
    public FreeMessageInfo getFreeMessageInfo() {
        synchronized(this){
            return mFreeMessageInfo;
        }
    }
    public CurrentInputTrayInfo getCurrentInputTrayInfo() {
        synchronized(this){
            return mCurrentInputTrayInfo;
        }
    }
    public PrinterInputTraysInfo getPrinterInputTraysInfo() {
        synchronized(this){
            return mInputTraysInfo;
        }
    }
    public DialogStatusInfo getDialogStatusInfo() {
        synchronized(this){
            return mDialogStatusInfo;
        }
    }
    public ChargeDeviceStatusInfo getChargeDeviceStatusInfo() {
        synchronized(this){
            return mChargeDeviceStatusInfo;
        }
    }
    public ScreenTransitionInfo getScreenTransitionInfo() {
        synchronized(this){
            return mScreenTransitionInfo;
        }
    }
    public PrinterState getPrinterState(){
        synchronized(this){
            return mPrinterState;
        }
    }
    public PrinterStateReasons getPrinterStateReasons(){
        synchronized(this){
            return mPrinterStateReasons;
        }
    }
    public OccuredErrorLevel getOccuredErrorLevel(){
        synchronized(this){
            return mOccuredErrorLevel;
        }
    }
    public PaperAlertInfo getPaperAlertInfo(){
        synchronized(this){
            return mPaperAlertInfo;
        }
    }
    /**
     * Copies the list under the monitor, so the caller can neither change the cached ids nor see
     * getPrintRestrictPanel rebuild them; null means no restriction panels.
     */
    public ArrayList<String> getPanelInfo() {
        ArrayList<String> info = null;
        synchronized(this){
            if(panelInfo!=null){
                info = new ArrayList<String>();
                Logger.d(panelInfo.toString());
                for(String id :panelInfo){
                    info.add(id);
                }
            }
            else{
                Logger.d("null");
            }
        }
        return info;
    }
    public JobresetDialogInfo getJobresetDialogInfo(){
        synchronized(this){
            return mJobresetDialogInfo;
        }
    }

    /**
     * The flag is set under the monitor and the indicator is recomputed at once; setAppState gives
     * it the highest priority.
     */
    public void setAppError(boolean error){
        synchronized(this){
            mAppError = error;
        }
        setAppState(false);
    }
    /**
     * Works out the indicator message from the caches in priority order: app error, then an ERROR
     * or FATAL_ERROR level, then a shown dialog, then a shown paper alert, then a charge-device
     * error. It pushes the result to the application only when it differs from the last push or
     * isLocale is true, and starts or stops the auto-reset timer to match.
     */
    private void setAppState(boolean isLocale){
        boolean stat=false;
        int resId = R.string.txid_prt_condconfirm_none;
        int intStat=0;
        int errType = OTHER_ERROR;
        // Read before the monitor is taken; an empty id means there is no user job to reset.
        String userJobResetID  = mApplication.getJobInfoDataHolder().getUserJobId();
        String modelName = mApplication.getSystemDataHolder().getModelName();

        synchronized(this){
            if(printerStatus!=null){
                if (mAppError) {
                    resId = R.string.txid_cmn_g_012;
                } else if(mOccuredErrorLevel != null
                        && (mOccuredErrorLevel == OccuredErrorLevel.ERROR
                        || mOccuredErrorLevel == OccuredErrorLevel.FATAL_ERROR)) {
                    resId = R.string.txid_prt_condconfirm_error;
                } else if( mDialogStatusInfo != null
                        && mDialogStatusInfo.getIsDisplay()== true ) {
                    resId = Util.getDialogErrMsgResId(mDialogStatusInfo.getDialogId().toString());
                } else if(mPaperAlertInfo != null
                        && mPaperAlertInfo.getIsDisplay()== true ){
                    //説明文
                    resId = R.string.txid_prt_condconfirm_error;
                    // The first error kind in the list that matches wins: with
                    // [MANUAL_TRAY_CONFIRM, NONE_PAPER] the result is the manual-tray message, and
                    // a list that matches neither keeps the generic error text.
                    List <String> errStrings = mPaperAlertInfo.getErrorKind();
                    for( String errString : errStrings){
                        if(errString.equals(ErrorKind.NONE_PAPER.toString() ) ){
                            resId = R.string.txid_prt_condconfirm_paper_end;
                            break;
                        }
                        if(errString.equals(ErrorKind.MANUAL_TRAY_CONFIRM.toString() ) ){
                            resId = R.string.txid_prt_condconfirm_mtray_feed_confirm;
                            break;
                        }
                    }
                } else if( mChargeDeviceStatusInfo != null
                        && mChargeDeviceStatusInfo.getIsDeviceError() == true ){
                    resId = R.string.txid_prt_condconfirm_error;
                }

                // インジケータ表示の有無
                if (resId != R.string.txid_prt_condconfirm_none) {
                    // Any message other than "none" turns the indicator on with intStat 1.
                    stat = true;
                    intStat = 1;

                } else {
                    stat = false;
                    intStat = 0;
                }

                // 中止項目なし = 1、中止項目あり = 0
                if(!userJobResetID.equals("") && stat == true){
                   // Example: with the indicator on and a non-empty user job id the type is
                   // JOB_ERROR; the same error with an empty id gives OTHER_ERROR.
                   errType = JOB_ERROR;
                } else
                    errType = OTHER_ERROR;


                // These two models override everything above with the indicator off, whatever the
                // printer reports.
                if(modelName != null){
                    if(modelName.contains("C306Z")
                            || modelName.contains("C406Z")) {
                        //C306Z 或いはC406Zの時は、インジケータは常に解除状態。
                        resId  = R.string.txid_prt_condconfirm_none;
                        stat = false;
                        intStat = 0;
                        errType = OTHER_ERROR;
                    }
               }


                //AutoReset
                if(stat == true){
                    // While the indicator is on, the auto-reset timer is held with the error
                    // reason.
                    mApplication.getAutoResetTimer().stopTimer(ResetStopReason.RESET_STOP_ERROR);
                }else{
                    // Restarted only when intStat changes, for example from 1 to 0 when an error
                    // clears, or from -1 to 0 on the first pass after onCreate.
                    if(mCurrentStat != intStat){
                        mApplication.getAutoResetTimer().startTimer(ResetStopReason.RESET_STOP_ERROR);
                    }
                }

                boolean change =false;
                if( (mCurrentResId != resId)
                        || (mCurrentStat != intStat)
                        || (mCurrentErrType != errType) )
                {
                    //インジケータメッセージ変更
                    change = true;
                }

                // The current values change only when a push happens, so a skipped push keeps
                // comparing against the last state actually sent.
                if(isLocale || change){
                    //言語切替か,インジケータメッセージ変更
                    mCurrentResId = resId;
                    mCurrentStat = intStat;
                    mCurrentErrType = errType;

                    // The text is resolved at push time, so a locale push sends it in the new
                    // language.
                    String msg = getResources().getString(resId);
                    mApplication.setAppStat(ACTIVITY_NAME, intStat, msg, errType);
                    Logger.i(resId + ":" + intStat );
                }
            }
        }
    }

    // カレントジョブの取得
    public void getCurrentJobList() {
        // Returns at once; the full list is fetched on the command thread and announced with a
        // JOB_LIST broadcast.
        runOnCommandThread( new Runnable() {
            public void run() {
                getCurrentJob(false);
            }
        });
    }

    /**
     * On an InvalidResponseException the job list or the current job, depending on the mode, is
     * set to null, and in list mode the JOB_LIST broadcast still follows.
     */
    private void getCurrentJob( boolean onlyCurrentJob ){
        Logger.i( "" + onlyCurrentJob );
        try {
            GetCurrentJobsResponseBody jobsBody = FunctionMessageDispatcher.getInstance()
                    .getPrintCurrentJob( onlyCurrentJob );
            // onlyCurrentJob false fetches the whole job list and always broadcasts JOB_LIST afterwards. onlyCurrentJob true
            // refreshes only the current job and sends no broadcast.
            if( onlyCurrentJob == false ) {
                mApplication.getJobInfoDataHolder().setJobList(jobsBody);
            } else if(jobsBody != null ){
                Logger.d( "totalCurrentJob:" + jobsBody.getTotalCurrentJob() );
                GetCurrentJobsResponseBody.CurrentJobListArray currenJobListArray = jobsBody.getCurrentJobList();
                if( currenJobListArray != null ) {
                    // Only the first entry is kept as the current job.
                    GetCurrentJobsResponseBody.CurrentJobList currenJobList = currenJobListArray.get(0);
                    mApplication.getJobInfoDataHolder().setCurrentJob(currenJobList);
                } else {
                    mApplication.getJobInfoDataHolder().setCurrentJob(null);
                }
            } else {
                mApplication.getJobInfoDataHolder().setCurrentJob(null);
            }
        } catch(InvalidResponseException e) {
            Logger.d("InvalidResponseException");
            if( onlyCurrentJob == false ) {
                mApplication.getJobInfoDataHolder().setJobList(null);
            } else {
                mApplication.getJobInfoDataHolder().setCurrentJob(null);
            }
        }
        // ジョブリスト取得後に通知
        if(onlyCurrentJob == false) {
            sendBroadCast(UpdateReceiver.JOB_LIST);
        }
    }

    /**
     * Runs on the caller's thread. Unless the request is validate-only, the full job list is
     * fetched right after and JOB_LIST is broadcast; the returned code is the operation's, not the
     * refresh's.
     */
    public int reqCurrentJobOperation(CreateCurrentJobsJobIdRequestBody requestBody
                                                        , String currentJobId, String authToken) {
        int result = FunctionMessageDispatcher.getInstance().reqCurrentJobOperation(requestBody, currentJobId, authToken);
        if ( requestBody.getValidateOnly() == false ) {
            // カレントジョブの更新
            getCurrentJob(false);
        }
        return result;
    }

    // ジョブオペレーションのレジューム/ストップ実行を行う
    public void reqPrtJobSuspend(CreateCurrentJobsRequestBody requestBody) {
        // Sent on the command thread, so this method returns before the request completes. Only a
        // "stop" command records its result: HTTP 200 sets mIsJobStopped and anything else clears
        // it. The result of a "resume" is dropped.
        runOnCommandThread( new Runnable() {
            public void run(){
                int result = FunctionMessageDispatcher.getInstance().reqPrtJobSuspend(requestBody);
                synchronized (PrinterService.this) {
                    if( "stop".equals(requestBody.getCommand().toString()) ) {
                        // 「プリントを中止しますか？はい」の場合
                        if( result == HttpURLConnection.HTTP_OK ) {
                            mIsJobStopped = true;
                        } else {
                            mIsJobStopped = false;
                        }
                        // 「プリントを中止しています...」ダイアログ表示中のみ通知
                        if( mScreenState == ScreenState.STATE_REQUEST_JOB_OPERATION ) {
                            sendBroadCast(UpdateReceiver.JOB_OPERATION_STOP_RESULT);
                        }
                    }
                }
            }});
    }

    /**
     * False until a stop request has completed; after that it returns the outcome of the latest
     * one.
     */
    public boolean getJobStopResult() {
        synchronized (this) {
            return mIsJobStopped;
        }
    }

    /**
     * Read by reqPrtJobSuspend on the command thread, so it is guarded by the monitor.
     */
    public void setScreenState(ScreenState state) {
        synchronized (this) {
            Logger.i(mScreenState + "->" + state);
            mScreenState = state;
        }
    }

    public ScreenState getScreenState() {
        synchronized (this) {
            return mScreenState;
        }
    }

    /**
     * Rebuilds the restricted-panel list under the monitor with one dispatcher lookup per id; null
     * results and the ids "user_code" and "user_code_func" are left out. INFO_CHARGE_DEVICE_STATUS
     * is sent afterwards, while any monitor the caller holds is still held.
     */
    public void getPrintRestrictPanel(List<String> restrictionPanelId){
        synchronized(this) {
            panelInfo = new ArrayList<String>();
            for( String pId : restrictionPanelId ){
                String result = FunctionMessageDispatcher.getInstance().createPrintRestrictionPanelInfo(pId);
                if(result != null ){
                    if(!(result.equals("user_code"))
                            && ! (result.equals("user_code_func")) ){
                        panelInfo.add(result);
                    }

                }
            }
            Logger.d(panelInfo.toString());
        }

       sendBroadCast(UpdateReceiver.INFO_CHARGE_DEVICE_STATUS);
    }

    /**
     * Holds the service weakly, so the static handler does not keep a destroyed service alive.
     * Runnables posted through post run directly and never reach handleMessage, which is why it
     * can be empty.
     */
    private static class CommandHandler extends Handler {
        private final WeakReference<PrinterService> mService;
        public CommandHandler(PrinterService service, Looper looper) {
            super(looper);
            mService = new WeakReference<PrinterService>(service);
        }

        public void handleMessage(Message msg) {
        }
    }

    // 暗黙的IntentによりUIイベントをMainActivityに通知
    private void sendBroadCast(int uiEvent) {
        // Implicit broadcast with action "UPDATE_ACTION" and the event code under "Ui Event";
        // receivers must filter on that action, and it is sent from whichever thread calls.
        Intent intent = new Intent();
        intent.putExtra("Ui Event", uiEvent);
        intent.setAction("UPDATE_ACTION");
        getBaseContext().sendBroadcast(intent);
    }

    private void runOnCommandThread(Runnable r) {
        // On the command thread itself the runnable runs inline; from any other thread it is
        // queued. After onDestroy has quit the looper, Handler.post returns false and the runnable
        // is not run.
        if (mCommandExecutor == Thread.currentThread()) {
            //    Require to run on Command-Thread
            r.run();
        } else {
            //    Require to be posted on Command-Thread
            mCommandHandler.post(r);
        }
    }
}
