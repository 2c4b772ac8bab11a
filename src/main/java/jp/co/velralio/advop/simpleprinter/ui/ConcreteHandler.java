/*
 * Turns each message released by PauseHandler into a screen update on MainActivity, using the UI
 * event id from the bundle. It asks for every message that arrives while paused to be stored.
 */
package jp.co.velralio.advop.simpleprinter.ui;

import android.os.Bundle;

import jp.co.velralio.advop.simpleprinter.ui.screen.UpdateReceiver;

/*
 * Implementation of {@link PauseHandler} 
 *
 */
public class ConcreteHandler extends PauseHandler {

	private final MainActivity activity;

	// コンストラクタ
	public ConcreteHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	protected boolean storeMessage(Bundle bundle) {
		// 全てのメッセージを保存する
		return true;
	}

	@Override
	protected void processMessage(Bundle bundle) {
		if (activity != null) {
			// Activityが存在する場合処理を行う
			int eventId = bundle.getInt(UpdateReceiver.UI_EVENT, UpdateReceiver.NONE);
			// A bundle without UI_EVENT passes UpdateReceiver.NONE to update.
			activity.update(eventId);
		}
	}

}
