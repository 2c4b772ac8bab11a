package jp.co.velralio.advop.simpleprinter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Vector;

import jp.co.velralio.advop.simpleprinter.ui.screen.UpdateReceiver;

/*
 * Defines methods what Handler should implement<br>
 * A handler can initiate pausing/resuming of its parent. Messages of SET_CURRENT_FRAGMENT
 * received when paused are stored in <code>messageQueueBuffer</code>, which
 * are processed in sequence by <code>resume()</code>.
 */
public abstract class PauseHandler extends Handler {

	final Vector<Message> messageQueueBuffer = new Vector<Message>();
	private boolean paused;

	/** メッセージバッファにあるメッセージハンドラを順に処理します
	 * @see {@link #messageQueueBuffer}
	 */
	public final void resume() {
		// Cleared before resending so the resent messages are processed, not re-buffered.
		paused = false;
		while (messageQueueBuffer.size() > 0) {
			// Takes from the head so buffered messages are resent in arrival order.
			Message msg = messageQueueBuffer.elementAt(0);
			messageQueueBuffer.removeElementAt(0);
			sendMessage(msg);
		}
	}

	/**
	 * 自身の状態を｢一時停止(paused)｣に変更します。<br>
	 * ここからイベント30のメッセージは処理されず、メッセージバッファに積まれていきます.
	 * @see {@link #messageQueueBuffer}　<br>
	 * @see {@link #handleMessage(Message)}
	 */
	public final void pause() {
		paused = true;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int eventId = bundle.getInt(UpdateReceiver.UI_EVENT, UpdateReceiver.NONE);
		// Only SET_CURRENT_FRAGMENT is held while paused; every other event is processed immediately.
		if (UpdateReceiver.SET_CURRENT_FRAGMENT == eventId && paused) {
			// storeMessageがtrueを返す場合にバッファへ保存されます
			if (storeMessage(bundle)){
				Message msgCopy = new Message();
				// A copy is stored because the original Message is recycled once handleMessage
				// returns.
				msgCopy.copyFrom(msg);
				messageQueueBuffer.add(msgCopy);
			}
		} else {
			// 保存対象でなければ即座に処理します
			processMessage(bundle);
		}
	}

	/**
	 * any message that's received when paused is stored
	 *
	 */
	protected abstract boolean storeMessage(Bundle bundle);

	/**
	 * the real "handlemessage"
	 * - used instead of "handleMessage"
	 */
	protected abstract void processMessage(Bundle bundle);
}
