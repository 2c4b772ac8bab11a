package jp.co.velralio.advop.ssdk.function.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventReceiver;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer;
import jp.co.velralio.advop.ssdk.function.common.impl.SDKVersion;
import jp.co.velralio.advop.ssdk.function.common.impl.SystemEventReceiver;

/**
 * Base application of an SDK app: the process-wide context, the product id, the receivers shared
 * by the function layer, and the app's requests to the panel of the printer's system service.
 */
public class SmartSDKApplication extends Application {
    /** App status for the panel's indicator: APP_TYPE (int), ACTIVITY_NAME, STAT, ERROR_MESSAGE, ERROR_TYPE. */
    public static final String ACTION_SET_APP_STATE = "jp.co.velralio.isdk.sdkservice.panel.SET_APP_STATE";
    /** Asks the panel for its alert screen: APP_TYPE (String), STATE, SUB_STATE. */
    public static final String ACTION_DISPLAY_ALERT_DIALOG = "jp.co.velralio.isdk.sdkservice.panel.DISPLAY_ALERT_DIALOG";
    /** Closes the alert screen and brings back ACTIVITY_NAME: APP_TYPE (String), ACTIVITY_NAME. */
    public static final String ACTION_HIDE_ALERT_DIALOG = "jp.co.velralio.isdk.sdkservice.panel.HIDE_ALERT_DIALOG";
    /** Every request also carries the sender's PACKAGE_NAME. */
    public static final String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";
    public static final String EXTRA_APP_TYPE = "APP_TYPE";
    public static final String EXTRA_ACTIVITY_NAME = "ACTIVITY_NAME";
    public static final String EXTRA_STAT = "STAT";
    public static final String EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final String EXTRA_ERROR_TYPE = "ERROR_TYPE";
    public static final String EXTRA_STATE = "STATE";
    public static final String EXTRA_SUB_STATE = "SUB_STATE";

    /**
     * Only receivers holding this permission get the panel requests sent below.
     */
    private static final String PRIVATE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";
    /** Manifest meta-data of the application holding the decimal product id. */
    private static final String META_PRODUCT_ID = "product_id";

    private static SmartSDKApplication sApplication = null;
    private static String sProductId = null;
    /**
     * Volatile because one thread sets it and others read it; it starts true, so the stop key is
     * accepted until an app turns it off.
     */
    private static volatile boolean sJobStopEnable = true;

    /** Handler on the main looper. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private AuthEventReceiver mAuthEventReceiver;
    private SDKVersion mSDKVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the receivers made below register through getContext().
        sApplication = this;
        mAuthEventReceiver = new AuthEventReceiver();
    }

    /**
     * @return the application itself, null before onCreate
     */
    public static Context getContext() {
        return sApplication;
    }

    /**
     * @return the product id from the manifest meta-data, as a decimal string
     */
    public static synchronized String getProductId() {
        // The id is cached only once it is found, so while it is missing each call reads the
        // manifest again. Before onCreate this returns null.
        if (sProductId == null && sApplication != null) {
            try {
                Bundle metaData = sApplication.getPackageManager().getApplicationInfo(
                        sApplication.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null && metaData.containsKey(META_PRODUCT_ID)) {
                    // String.valueOf gives the text of the stored value, so integer meta-data 1234
                    // becomes "1234".
                    sProductId = String.valueOf(metaData.get(META_PRODUCT_ID));
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w("NameNotFoundException");
            }
        }
        return sProductId;
    }

    /** Whether the stop key is accepted now. */
    public static boolean getJobStopEnable() {
        return sJobStopEnable;
    }

    public static void setJobStopEnable(boolean enable) {
        sJobStopEnable = enable;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public AuthEventReceiver getAuthEventReceiver() {
        return mAuthEventReceiver;
    }

    public synchronized SDKVersion getSDKVersion() {
        // Created on the first request and reused afterwards; synchronized so that concurrent
        // callers share one instance.
        if (mSDKVersion == null) {
            mSDKVersion = new SDKVersion(this);
        }
        return mSDKVersion;
    }

    /** The app's system event receiver; none here, apps override. */
    public SystemEventReceiver getSystemEventReceiver() {
        return null;
    }

    /** The app's auto reset timer; none here, apps override. */
    public AutoResetTimer getAutoResetTimer() {
        return null;
    }

    /**
     * Tells the panel the app's status.
     *
     * @param appType type of the app
     * @param activityName activity that shows the status
     * @param stat 1: the indicator is on, 0: off
     * @param errMessage text of the status
     * @param errType 0: there are jobs to reset, 1: none
     */
    public void setAppStat(int appType, String activityName, int stat, String errMessage, int errType) {
        // APP_TYPE goes as an int extra here but as a String in displayAlertDialog and
        // hideAlertDialog; putExtra keeps the type it is given.
        Intent intent = newPanelRequest(ACTION_SET_APP_STATE);
        intent.putExtra(EXTRA_APP_TYPE, appType);
        intent.putExtra(EXTRA_ACTIVITY_NAME, activityName);
        intent.putExtra(EXTRA_STAT, stat);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errMessage);
        intent.putExtra(EXTRA_ERROR_TYPE, errType);
        // Sent without waiting for any reply, and only receivers holding the command permission
        // get it.
        sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
    }

    /**
     * Asks the panel to show its alert screen for the printer's state.
     */
    public void displayAlertDialog(String appType, String state, String subState) {
        Intent intent = newPanelRequest(ACTION_DISPLAY_ALERT_DIALOG);
        intent.putExtra(EXTRA_APP_TYPE, appType);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_SUB_STATE, subState);
        sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
    }

    /**
     * Asks the panel to close its alert screen and to bring back the activity.
     */
    public void hideAlertDialog(String appType, String activityName) {
        Intent intent = newPanelRequest(ACTION_HIDE_ALERT_DIALOG);
        intent.putExtra(EXTRA_APP_TYPE, appType);
        intent.putExtra(EXTRA_ACTIVITY_NAME, activityName);
        sendBroadcast(intent, PRIVATE_SEND_CMD_PERMISSION);
    }

    private Intent newPanelRequest(String action) {
        Intent intent = new Intent(action);
        // Added before the caller's extras, so every panel request carries the sender's package
        // name.
        intent.putExtra(EXTRA_PACKAGE_NAME, getPackageName());
        Logger.d(action);
        return intent;
    }
}
