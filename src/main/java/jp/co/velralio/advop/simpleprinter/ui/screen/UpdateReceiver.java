/*
 * Receives broadcasts and passes each intent's extras on as a Message to one registered Handler.
 * The intent action is never checked. The string key and int codes are declared here, but
 * onReceive reads none of them.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class UpdateReceiver extends BroadcastReceiver {

	public static final String UI_EVENT = "Ui Event";
	public static final int STATE =					0;
	public static final int INFO_ALL =				1;
	public static final int INFO_PRINTER_MESSAGE =	2;
	public static final int INFO_PRINTER_ERROR =	3;
	public static final int INFO_PRINTER_WARNING =	4;
	public static final int INFO_INPUT_TRAYS =		5;

	public static final int INFO_CURRENT_INPUT_TRAY = 6;
	public static final int INFO_CURRENT_JOB =		7;
	public static final int INFO_EMULATION =		8;
	public static final int INFO_JOB_COPIES =		9;
	public static final int INFO_FREE_MESSAGE =		10;
	public static final int INFO_DIALOG_STATUS =	11;
	public static final int INFO_PAPER_ALERT =		12;
	public static final int INFO_CHARGE_DEVICE_STATUS =	13;
	public static final int INFO_SCREEN_TRANSITION = 14;
	public static final int CONNECT_ERROR =			15;
	public static final int NOT_FOREGROUND =		16;
	public static final int SYSTEM_DATA =			17;
	public static final int SHOW_PLEASE_WAIT =		18;
	public static final int TIME_OUT =				19;
	public static final int ONE_SHOT_TIME_OUT =		20;
	public static final int AUTH_DATA =				21;
	public static final int INFO_JOBRESET_DIALOG =	22;
	public static final int ONE_SHOT =				23;

	public static final int NOTIFY_FOREGROUND =		24;
	public static final int SHUTDOWN_READY =		25;
	public static final int ONE_SHOT_CANCEL =		26;
	public static final int NOT_SUPPORT =			27;
	public static final int JOB_LIST =				28;
	public static final int LCD_OFF =				29;
	public static final int SET_CURRENT_FRAGMENT =	30;
	public static final int NETWORK_CONNECTED =		31; // network connection

	/**
	 * ジョブ操作（中止）結果受け取り
	 */
	public static final int JOB_OPERATION_STOP_RESULT =		32;
	public static final int LOCALE_CHANGED =		33;
	// init
	public static final int NONE = -1 ;


	/**
	 * The handler is null until registerHandler runs, and broadcasts received before then are
	 * dropped.
	 */
	private Handler handler;

	/*
	 * Broadcast Intentが受け取られた時に呼ばれるメソッド
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 引数のintentからメッセージを取り出します。

		Bundle extras = intent.getExtras();

		// An intent with no extras is dropped too, because the Message would carry nothing.
		if(handler != null && extras != null) {
			// Message の作成
			Message msg = new Message();
			// The whole extras bundle becomes the message data, while the what field keeps its
			// default of 0.
			msg.setData(extras);
			handler.sendMessage(msg);
		}
	}

	/**
	 * A later call replaces the earlier handler, and passing null stops forwarding.
	 */
	public void registerHandler(Handler handler) {
        this.handler = handler;
    }
}
