/*
 * Reacts to two broadcasts. The resident-start action starts PrinterService. The panel-booted
 * action is handed to the SDK version object held by the application. Any other action is only
 * logged.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.common.impl.SDKVersion;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;

/**
 * ブロードキャストを受け取ります
 *
 */
public class SimplePrinterReceiver extends BroadcastReceiver {
    // 起動イベントを受け取る設定の際に必要な定数です。
    private static final String ACTION_NOTIFY_PANEL_BOOTED = "jp.co.velralio.isdk.sdkservice.system.SystemManager.NOTIFY_PANEL_BOOTED";

    // 常駐イベントを受け取る設定の際に必要な定数です。
    public static final String START_SERVICE_SMARTPRINTER =
            "jp.co.velralio.isdk.sdkservice.system.START_SERVICE_SMARTPRINTER";

    // 常駐イベントを受け取る設定の際にIntentから取り出すのに必要な定数です。
    public static final String START_REASON = "START_REASON";
    public static final String STATE_INFO = "STATE_INFO";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 受け取ったIntentのアクションを取得し記録します
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // The action is logged before any check, so unmatched actions are recorded too.
        Logger.i(action);

        // 常駐起動契機のIntentを受け取った場合の処理です。
        if (START_SERVICE_SMARTPRINTER.equals(action) && bundle != null) {
            // The start action is acted on only when the intent carries extras, yet those extras
            // are not passed to the service.
            Intent startIntent = new Intent(context, PrinterService.class);
            context.startService(startIntent);

        } else if (ACTION_NOTIFY_PANEL_BOOTED.equals(action)) {

            // NOTIFY_PANEL_BOOTEDを受け取った場合は、SDKVersionへ通知します。
            SmartSDKApplication application = (SmartSDKApplication)SmartSDKApplication.getContext();
            // The object returned by getContext must be a SmartSDKApplication, or the cast throws
            // ClassCastException.
            SDKVersion sdkversion = application.getSDKVersion();
            // The receiver's context and the received intent are passed on as they came.
            sdkversion.doNotifyPanelBooted(context, intent);
        }
    }
}
