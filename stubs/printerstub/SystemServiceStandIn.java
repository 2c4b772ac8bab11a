/*
 * Stand-in for the printer's system service: the part of the device (the multifunction printer the
 * app runs on) that talks to the app by broadcast. It is a plain stand-in, not the device. It runs
 * inside Robolectric beside the app, on a thread of its own, and:
 * - answers the app's requests from the state it holds and from the PrinterModel that the REST
 *   stand-in serves (ordered requests by result extras, the others by a reply broadcast);
 * - records every broadcast the app sends it (received(action), last(action));
 * - sends the printer's events when a test or the start command changes its state.
 */
package printerstub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;

public class SystemServiceStandIn {
    private static final String SYS = "jp.co.velralio.isdk.sdkservice.system.";
    private static final String PRINT = "jp.co.velralio.isdk.sdkservice.function.print.";
    private static final String AUTH = "jp.co.velralio.isdk.sdkservice.auth.";
    private static final String PANEL = "jp.co.velralio.isdk.sdkservice.panel.";
    private static final String ADVOP = "jp.co.velralio.advop.";

    // Requests of the app.
    public static final String POWER_MODE_REQUEST = SYS + "PowerMode.CONTROLLER_STATE_REQUEST";
    public static final String POWER_MODE_REQUEST_ONE_WAY = SYS + "PowerMode.CONTROLLER_STATE_REQUEST_ONE_WAY";
    public static final String FOREGROUND_APP = PANEL + "NOTIFY_FOREGROUND_APP";
    public static final String FOREGROUND_APP_ONE_WAY = PANEL + "NOTIFY_FOREGROUND_APP_ONE_WAY";
    public static final String RECEIVE_TRAY_EVENT = SYS + "AsyncTrayEvent.RECEIVE_TRAY_EVENT";
    public static final String ASYNC_RECEIVE_TRAY_EVENT = SYS + "AsyncTrayEvent.ASYNC_RECEIVE_TRAY_EVENT";
    public static final String RECEIVE_CONFIG_CHANGE_EVENT = SYS + "AsyncConfigChangeEvent.RECEIVE_CONFIG_CHANGE_EVENT";
    public static final String RECEIVE_APP_STATE = PRINT + "AsyncAppState.RECEIVE_APP_STATE";
    public static final String RECEIVE_PRINTER_INFO = PRINT + "AsyncPrinterInfoEvent.RECEIVE_PRINTER_INFO";
    public static final String RECEIVE_PRINT_EVENT = PRINT + "AsyncEvent.RECEIVE_EVENT";
    public static final String GET_SHUTDOWN_READY = SYS + "SystemManager.GET_SHUTDOWN_READY";
    public static final String GET_BACKKEY = ADVOP + "settings2.GET_ENABLE_BACKKEY";
    public static final String GET_HDD_AVAILABILITY = SYS + "Hdd.GET_CTL_HDD_AVAILABILITY";
    public static final String GET_API_VERSION = "jp.co.velralio.isdk.sdkservice.common.GET_API_VERSION";
    public static final String GET_AUTH_SETTING = AUTH + "GET_AUTH_SETTING";
    public static final String GET_AUTH_SETTING_DETAIL = AUTH + "GET_AUTH_SETTING_DETAIL";
    public static final String GET_AUTH_STATE = AUTH + "GET_AUTH_STATE";
    public static final String REQ_ONESHOT_AUTH = AUTH + "REQ_ONESHOT_AUTH";
    public static final String REQ_CANCEL_ONESHOT_AUTH = AUTH + "REQ_CANCEL_ONESHOT_AUTH";
    // What the app tells, only recorded.
    public static final String NOTIFY_LAUNCH = SYS + "AppCounter.NOTIFY_LAUNCH";
    public static final String COUNT_UP = SYS + "AppCounter.COUNT_UP";
    public static final String HELP_APP_START = ADVOP + "helpservice.APP_START";
    public static final String HELP_APP_END = ADVOP + "helpservice.APP_END";
    public static final String HELP_INFO_RES = ADVOP + "helpservice.HELP_INFO_RES";
    public static final String STOP_BUTTON = ADVOP + "banner.PRESSED_STOP_BUTTON";
    public static final String SET_APP_STATE = SmartSDKApplication.ACTION_SET_APP_STATE;
    public static final String DISPLAY_ALERT_DIALOG = SmartSDKApplication.ACTION_DISPLAY_ALERT_DIALOG;
    public static final String HIDE_ALERT_DIALOG = SmartSDKApplication.ACTION_HIDE_ALERT_DIALOG;
    // Asks to the app.
    public static final String JOB_STOP_KEY_ACCEPT_ASK = ADVOP + "monitorservice.JOB_STOP_KEY_ACCEPT_ASK";
    public static final String ALL_JOB_STOP_SCREEN_ASK = ADVOP + "legacyappmanager.ALL_JOB_STOP_SCREEN_ASK";

    private static final String[] REQUESTS = {POWER_MODE_REQUEST, POWER_MODE_REQUEST_ONE_WAY, FOREGROUND_APP,
            FOREGROUND_APP_ONE_WAY, RECEIVE_TRAY_EVENT, ASYNC_RECEIVE_TRAY_EVENT, RECEIVE_CONFIG_CHANGE_EVENT,
            RECEIVE_APP_STATE, RECEIVE_PRINTER_INFO, RECEIVE_PRINT_EVENT, GET_SHUTDOWN_READY, GET_BACKKEY,
            GET_HDD_AVAILABILITY, GET_API_VERSION, GET_AUTH_SETTING, GET_AUTH_SETTING_DETAIL, GET_AUTH_STATE,
            REQ_ONESHOT_AUTH, REQ_CANCEL_ONESHOT_AUTH, NOTIFY_LAUNCH, COUNT_UP, HELP_APP_START, HELP_APP_END,
            HELP_INFO_RES, STOP_BUTTON, SET_APP_STATE, DISPLAY_ALERT_DIALOG, HIDE_ALERT_DIALOG};

    private final Context mContext;
    private final PrinterModel mPrinter;
    private final HandlerThread mThread = new HandlerThread("SystemServiceStandIn");
    private final List<Receiver> mReceivers = new ArrayList<Receiver>();
    private final List<Intent> mReceived = new ArrayList<Intent>();

    private boolean mConnected = true;
    private int mConnectError = 0;
    private boolean mAppStateOn, mPrinterInfoOn, mTrayOn, mConfigOn;
    private int mConfigChangeCount = 0;
    private int mPowerMode = 0;
    private boolean mHddAvailable = true;
    private boolean mBackKeyEnabled = true;
    private boolean mShutdownReady = false;
    private String mApiVersion = "2.12.02";
    private int mForegroundResult = 0;
    private final Bundle mAuthSetting = new Bundle();
    private final Bundle mAuthState = new Bundle();
    private Bundle mOneShotUser;
    private int mTokens = 0;
    private String mOneShotToken;

    /** The service on the given (application) context, serving from the given printer state. */
    public SystemServiceStandIn(Context context, PrinterModel printer) {
        mContext = context;
        mPrinter = printer;
    }

    /**
     * Starts its thread and its receivers, which answer on that thread. Each action has a receiver
     * of its own: Robolectric keeps an ordered broadcast's pending result on the receiver object, so
     * two requests sent at once from two app threads must not meet on one receiver.
     */
    public void start() {
        mThread.start();
        Handler handler = new Handler(mThread.getLooper());
        for (String action : REQUESTS) {
            Receiver receiver = new Receiver();
            mReceivers.add(receiver);
            mContext.registerReceiver(receiver, new IntentFilter(action), null, handler);
        }
    }

    public void stop() {
        for (Receiver receiver : mReceivers) {
            mContext.unregisterReceiver(receiver);
        }
        mThread.quitSafely();
    }

    // ---- what the app told

    /** The broadcasts received with this action, oldest first. */
    public synchronized List<Intent> received(String action) {
        List<Intent> list = new ArrayList<Intent>();
        for (Intent intent : mReceived) {
            if (action.equals(intent.getAction())) {
                list.add(intent);
            }
        }
        return list;
    }

    /** The latest of received(action), or null. */
    public synchronized Intent last(String action) {
        List<Intent> list = received(action);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The panel's answer to the foreground requests: 0 brings the app to the front, others refuse. */
    public synchronized void setForegroundResult(int result) {
        mForegroundResult = result;
    }

    // ---- answers

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle in = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            synchronized (SystemServiceStandIn.this) {
                mReceived.add(new Intent(intent));
                Bundle reply = answer(intent.getAction(), in);
                if (reply != null) {
                    setResultExtras(reply);
                }
            }
        }
    }

    /** Applies a request to the state; returns the result extras of an ordered request, else null. */
    private Bundle answer(String action, Bundle in) {
        String pkg = in.getString("PACKAGE_NAME");
        boolean setting = in.getBoolean("RECEIVE_SETTING");
        switch (action) {
            case POWER_MODE_REQUEST:
                return powerRequest(in.getInt("STATE"), pkg);
            case POWER_MODE_REQUEST_ONE_WAY:
                Bundle res = powerRequest(in.getInt("STATE"), pkg);
                res.putInt("REQUEST_ID", in.getInt("REQUEST_ID"));
                send(new Intent(SYS + "PowerMode.CONTROLLER_STATE_REQUEST_ONE_WAY_RES").putExtras(res));
                return null;
            case FOREGROUND_APP:
            case FOREGROUND_APP_ONE_WAY:
                String cmp = in.getString("REQUEST_CMP");
                send(new Intent(PANEL + "NOTIFY_FOREGROUND_APP_RES").putExtra("REQUEST_CMP", cmp)
                        .putExtra("RESULT", mForegroundResult));
                return FOREGROUND_APP.equals(action) ? bundle("RESULT", mForegroundResult) : null;
            case RECEIVE_TRAY_EVENT:
                mTrayOn = mConnected ? setting : mTrayOn;
                return connectReply();
            case ASYNC_RECEIVE_TRAY_EVENT:
                mTrayOn = mConnected ? setting : mTrayOn;
                sendSystemConnectState();
                return null;
            case RECEIVE_CONFIG_CHANGE_EVENT:
                mConfigOn = mConnected ? setting : mConfigOn;
                sendSystemConnectState();
                sendConfigChange();
                return null;
            case RECEIVE_APP_STATE:
                mAppStateOn = mConnected ? setting : mAppStateOn;
                return connectReply();
            case RECEIVE_PRINTER_INFO:
                mPrinterInfoOn = mConnected ? setting : mPrinterInfoOn;
                return connectReply();
            case RECEIVE_PRINT_EVENT:
                if (mConnected) {
                    mAppStateOn = in.getBoolean("RECEIVE_APP_STATE");
                    mPrinterInfoOn = in.getBoolean("RECEIVE_PRINTER_INFO_EVENT");
                }
                send(new Intent(PRINT + "AsyncEvent.RECEIVE_EVENT_RESULT").putExtras(connectReply()));
                return null;
            case GET_SHUTDOWN_READY:
                return bundle("RESULT", mShutdownReady);
            case GET_BACKKEY:
                return bundle("ENABLE", mBackKeyEnabled);
            case GET_HDD_AVAILABILITY:
                sendHddAvailability();
                return null;
            case GET_API_VERSION:
                return bundle("VERSION", mApiVersion);
            case GET_AUTH_SETTING:
                return authReply(mAuthSetting);
            case GET_AUTH_SETTING_DETAIL:
                return authReply(new Bundle()); // no setting details
            case GET_AUTH_STATE:
                return authReply(mAuthState);
            case REQ_ONESHOT_AUTH:
                send(new Intent(AUTH + "SYS_RES_ONESHOT_AUTH").putExtras(oneShotAuth()));
                return null;
            case REQ_CANCEL_ONESHOT_AUTH:
                boolean open = mOneShotToken != null;
                mOneShotToken = null;
                mPrinter.setAuthToken(null);
                send(new Intent(AUTH + "SYS_RES_CANCEL_ONESHOT_AUTH").putExtra("RESULT", open));
                return null;
            default:
                return null;
        }
    }

    private Bundle powerRequest(int state, String pkg) {
        Bundle res = bundle("RESULT", true);
        res.putString("PACKAGE_NAME", pkg);
        if (mPowerMode != state) {
            setPowerMode(state);
        }
        res.putInt("CURRENT_POWER_MODE", mPowerMode);
        return res;
    }

    private Bundle connectReply() {
        Bundle res = bundle("RESULT", mConnected);
        res.putInt("ERROR_CODE", mConnected ? 0 : mConnectError);
        return res;
    }

    private Bundle authReply(Bundle values) {
        Bundle res = new Bundle(values);
        res.putBoolean("RESULT", true);
        return res;
    }

    /** The panel's one-shot login: the user set by setOneShotUser logs in, or cancels when none. */
    private Bundle oneShotAuth() {
        if (mOneShotUser == null) {
            Bundle res = bundle("RESULT", false);
            res.putString("REASON", "CANCEL");
            return res;
        }
        Bundle res = new Bundle(mOneShotUser);
        mOneShotToken = "oneshot-" + (++mTokens);
        mPrinter.setAuthToken(mOneShotToken);
        res.putBoolean("RESULT", true);
        res.putString("AUTH_TOKEN", mOneShotToken);
        return res;
    }

    // ---- state changes and the events they send

    /** Connection of the service to the printer controller; errorCode as SystemEventListener.ErrorCode. */
    public synchronized void setConnectState(boolean connected, int errorCode) {
        mConnected = connected;
        mConnectError = errorCode;
        if (mAppStateOn || mPrinterInfoOn) {
            send(new Intent(PRINT + "AsyncConnection.CONNECT_STATE").putExtra("STATE", connected)
                    .putExtra("ERROR_CODE", connected ? 0 : errorCode));
        }
        if (mTrayOn || mConfigOn) {
            sendSystemConnectState();
        }
    }

    /** Sets a section of the printer info in the model (null removes it) and sends its event. */
    public synchronized void setPrinterInfo(String section, JSONObject value) {
        mPrinter.setPrinterInfo(section, value);
        sendPrinterInfo(section);
    }

    /** Sends the printer status event for the model's current status. */
    public synchronized void statusChanged() {
        if (mAppStateOn && mConnected) {
            send(new Intent(PRINT + "AsyncAppState.STATE_EVENT").putExtra("APP_STATE",
                    PrinterModel.object("data", mPrinter.statusJson()).toString()));
        }
    }

    /** Sends the tray event and the input-trays info event for the model's current trays. */
    public synchronized void traysChanged() {
        if (mTrayOn && mConnected) {
            send(new Intent(SYS + "AsyncTrayEvent.TRAY_EVENT").putExtra("TRAY_EVENT",
                    PrinterModel.object("data", mPrinter.traysJson()).toString()));
        }
        sendPrinterInfo("inputTraysInfo");
    }

    private void sendPrinterInfo(String section) {
        if (mPrinterInfoOn && mConnected) {
            // The event detail names the section: "printerMessageInfo" -> "printer_message".
            String detail = section.replaceAll("Info$", "").replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
            JSONObject data = PrinterModel.object("eventDetail", detail, section,
                    mPrinter.printerInfoJson().opt(section));
            send(new Intent(PRINT + "AsyncPrinterInfoEvent.PRINTER_INFO_EVENT").putExtra("PRINTER_INFO_EVENT",
                    PrinterModel.object("data", data).toString()));
        }
    }

    /** A setting changed from remote: the config change count goes up and is sent. */
    public synchronized void changeConfigFromRemote() {
        mConfigChangeCount++;
        sendConfigChange();
    }

    private void sendConfigChange() {
        if (mConfigOn && mConnected) {
            JSONObject event = PrinterModel.object("event", "config_change_from_remote", "data",
                    PrinterModel.object("count", mConfigChangeCount));
            send(new Intent(SYS + "AsyncConfigChangeEvent.CONFIG_CHANGE_EVENT")
                    .putExtra("CONFIG_CHANGE_EVENT", event.toString()));
        }
    }

    private void sendSystemConnectState() {
        send(new Intent(SYS + "AsyncConnection.CONNECT_STATE").putExtra("STATE", mConnected)
                .putExtra("ERROR_CODE", mConnected ? 0 : mConnectError));
    }

    /** Power mode as SystemEventListener.PowerMode. */
    public synchronized void setPowerMode(int mode) {
        mPowerMode = mode;
        send(new Intent(SYS + "PowerMode.POWER_MODE_RESULT").putExtra("POWER_MODE", mode));
    }

    /** Panel state as SystemEventListener.PanelState. */
    public synchronized void setPanelState(int state) {
        send(new Intent(PANEL + "PANEL_STATE_RESULT").putExtra("PANEL_STATE", state));
    }

    /** Offline mode as SystemEventListener.OfflineMode; 0 is online. */
    public synchronized void setOfflineMode(int mode) {
        send(new Intent(SYS + "OfflineManager.OFFLINE_RESULT").putExtra("OFFLINE_MODE", mode));
    }

    public synchronized void setNetworkConnected(boolean connected) {
        send(new Intent(SYS + "SystemManager.NETWORK_CONNECTED").putExtra("CONNECTED", connected));
    }

    public synchronized void setHddAvailable(boolean available) {
        mHddAvailable = available;
        sendHddAvailability();
    }

    private void sendHddAvailability() {
        send(new Intent(SYS + "Hdd.CTL_HDD_AVAILABILITY").putExtra("HDD_AVAILABLE", mHddAvailable));
    }

    public synchronized void setBackKeyEnabled(boolean enabled) {
        mBackKeyEnabled = enabled;
        send(new Intent(ADVOP + "settings2.ENABLE_BACKKEY").putExtra("ENABLE", enabled));
    }

    /** The device gets ready to shut down. */
    public synchronized void shutdown() {
        mShutdownReady = true;
        send(new Intent(SYS + "SystemManager.SHUTDOWN_READY").putExtra("RESULT", true));
    }

    public synchronized void setApiVersion(String version) {
        mApiVersion = version;
    }

    /** The panel has booted: the app's manifest receiver hears it. */
    public void bootPanel() {
        send(new Intent(SYS + "SystemManager.NOTIFY_PANEL_BOOTED"));
    }

    /** Starts the app's resident service for the state info, through its manifest receiver. */
    public void startResidentService() {
        send(new Intent(SYS + "START_SERVICE_SMARTPRINTER").putExtra("START_REASON", "STATE_INFO"));
    }

    /** Changes the device's locale and tells the apps. */
    public void changeLocale(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = mContext.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        send(new Intent(Intent.ACTION_LOCALE_CHANGED));
    }

    /** The help service asks the app for its help info. */
    public void askHelpInfo() {
        send(new Intent(ADVOP + "helpservice.HELP_INFO_ASK").putExtra("package_name", mContext.getPackageName()));
    }

    /** Auth settings, e.g. USER_AUTH, MACHINE_ADMIN_AUTH (booleans); sends the change. */
    public synchronized void setAuthSetting(Bundle setting) {
        mAuthSetting.putAll(setting);
        send(new Intent(AUTH + "SYS_NOTIFY_AUTH_SETTING_CHANGED").putExtras(mAuthSetting));
    }

    /** Login state: LOGIN_STATUS, USER_NAME, USER_ID and the *_PERMISSION values; sends the change. */
    public synchronized void setAuthState(Bundle state) {
        mAuthState.clear();
        mAuthState.putAll(state);
        send(new Intent(AUTH + "SYS_NOTIFY_AUTH_STATE_CHANGED").putExtras(mAuthState));
    }

    /** The user who logs in when the app asks for one-shot auth (USER_ID, *_PERMISSION); null cancels. */
    public synchronized void setOneShotUser(Bundle user) {
        mOneShotUser = user;
    }

    /**
     * The stop key: asks the app whether it accepts it. The app answers by result extras and aborts
     * the broadcast, and Robolectric then skips the final receiver, so the answer is not recorded.
     */
    public void askJobStopKeyAccept() {
        mContext.sendOrderedBroadcast(new Intent(JOB_STOP_KEY_ACCEPT_ASK)
                .putExtra("package_name", mContext.getPackageName()), null);
    }

    /** Stop-all: asks the app to show its stop-all screen; its answer is not recorded either. */
    public void askAllJobStopScreen() {
        mContext.sendOrderedBroadcast(new Intent(ALL_JOB_STOP_SCREEN_ASK)
                .putExtra("enable_screen_package_name", mContext.getPackageName()), null);
    }

    /** The stop-all screen is shown or closed. */
    public void setStopAllScreen(boolean on) {
        send(new Intent(ADVOP + "legacyappmanager.DISP_STOP_INFO").putExtra("disp", on ? "on" : "off"));
    }

    private void send(Intent intent) {
        mContext.sendBroadcast(intent);
    }

    private static Bundle bundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }
}
