/*
 * Provides a reset timer that notifies AutoResetTimerEventListener objects when an interval passes
 * without a restart, plus a separate fixed 15-second one-shot timer. setIntervalTime sets the
 * interval. startTimer sets a new deadline in mResetTime. stopTimer sets a reason bit, and the
 * timer stays disarmed until startTimer has cleared every such bit. At most one TIMEOUT task is
 * queued: mTimeout holds the task while it is idle and is null while it is queued. Both timers
 * fire and notify listeners on the given Handler's thread.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.os.Handler;
import android.os.SystemClock;

import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.simpleprinter.common.Logger;

/**
 * AutoResetTimer
 * 
 */
public final class AutoResetTimer {

    /** タイマータイムアウトイベントリスナー */
    private final List<AutoResetTimerEventListener> mTimerEventListeners = new CopyOnWriteArrayList<AutoResetTimerEventListener>();

    /** タイマーハンドラー */
    private final Handler mHandler;

    /** タイムアウト監視間隔(msec) 0は無効 */
    private long mInterval = 0;

    /** タイムアウト時間(msec)。停止中はnull */
    private Long mResetTime = null;

    /** 一時停止時に算出したタイムアウト時刻(msec) */
    private Long mTempResetTime = null;

    /** タイマー停止理由 */
    private final BitSet mStopReasons = new BitSet();

    /** 停止理由 */
    public enum ResetStopReason {
        /** 停止要因：エラー発生時 */
        RESET_STOP_ERROR,
        /** 停止要因：J/Rリセット時 */
        RESET_STOP_JOBRESET,
        /** 停止要因：全ジョブ停止時 */
        RESET_STOP_ALL_JOB_STOP,
        /** 停止要因：ワンショット認証実行時 */
        RESET_STOP_ONE_SHOT
    };

    /** タイムアウトデフォルト通知 */
    Runnable TIMEOUT = new Runnable() {
        @Override
        public void run() {
            // A null deadline means stopTimer ran while this task was queued. The task then
            // notifies no one but still returns itself to mTimeout, so the next startTimer can
            // post it.
            if (mResetTime != null) {
                long now = SystemClock.uptimeMillis();
                // A restart moves the deadline later without posting again, so the task requeues
                // itself for the new deadline. A deadline less than MARGIN ahead fires now.
                // Example: interval 60000 armed at uptime 1000 is posted for 61000. A restart at
                // 30000 moves the deadline to 90000, so the run at 61000 reposts and the run at
                // 90000 notifies.
                if (mResetTime >= now + MARGIN) {
                    Logger.d("### DEBUG ### re-post");
                    mHandler.postAtTime(this, mResetTime);
                    return;
                }
                Logger.d("### DEBUG ### timeout");
                // タイマー満了イベント通知
                notifyTimerEventListeners();
            }
            // 再起動のためインスタンスの参照を保持する
            mTimeout = this;
        }
    };
    /**
     * Null while TIMEOUT is queued. startTimer posts only when this is non-null.
     */
    Runnable mTimeout = TIMEOUT;

    /** タイマータイムアウト時のマージン(msec) */
    private static final long MARGIN = 500L;

    /**
     * コンストラクタ.
     * 
     * @param handler
     *            ハンドラー
     */
    public AutoResetTimer(Handler handler) {
        mHandler = handler;
    }

    /**
     * タイマータイムアウトイベントリスナーを追加します.
     * 
     * @param listener
     *            登録を行うタイマータイムアウトイベントのリスナー
     * @return 登録が失敗した場合にはfalseを返却
     */
    public synchronized boolean addAutoResetTimerEventListener(AutoResetTimerEventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (!mTimerEventListeners.contains(listener)) {
            mTimerEventListeners.add(listener);
        }
        // Returns true even when the listener was already registered.
        return true;
    }

    /**
     * タイマータイムアウトイベントリスナーを削除します.
     * 
     * @param listener
     *            削除を行うタイマータイムアウトイベントのリスナー
     * @return 未登録の場合にはfalseを返却
     */
    public synchronized boolean removeAutoResetTimerEventListener(AutoResetTimerEventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (!mTimerEventListeners.contains(listener)) {
            return false;
        }
        mTimerEventListeners.remove(listener);
        return true;
    }

    /**
     * タイマー満了イベント通知.
     */
    private synchronized void notifyTimerEventListeners() {
        for (AutoResetTimerEventListener listener : mTimerEventListeners) {
            listener.onAutoResetTimer();
        }
    }
    
    /**
     * ワンショット認証タイマー満了時イベント通知.
     */
    private synchronized void notifyOneShotTimerOutEventListeners() {
        for (AutoResetTimerEventListener listener : mTimerEventListeners) {
            listener.onOneShotTimer();
        }
    }

    /**
     * ワンショットタイマー起動要求.<br>
     * 15秒後にワンショットタイマー満了を通知します。
     */
    public void startOneShotTimer() {
        Logger.d("### DEBUG ### startTimer: post ");
        mHandler.removeCallbacks(oneShotTimeOutTask);
        // Removing first means a repeat call restarts the 15000 ms countdown instead of queuing a
        // second notification. This timer ignores stop reasons and the interval.
        mHandler.postDelayed(oneShotTimeOutTask, 15 * 1000);
    }

    /**
     * ワンショットタイマータイムアウトタスク
     */
    private final Runnable oneShotTimeOutTask = new Runnable() {
        @Override
        public void run() {
        	notifyOneShotTimerOutEventListeners();
        }
    };
    
    /**
     * タイムアウト監視間隔タイマーを設定します。.<br>
     * 0を設定すると、タイマー満了通知は行われない)<br>
     * 設定後、startTimer メソッドを呼び出すとタイマー満了通知を行います。<br>
     * @param time　呼び出し周期(msec) <br>
     * @return なし<br>
     */
    public void setIntervalTime(long time) {
        mInterval = time;
        // Cancels any queued TIMEOUT and makes it postable again. The new interval applies from
        // the next startTimer.
        mHandler.removeCallbacks(TIMEOUT);
        mTimeout = TIMEOUT;
    }

    /**
     * 理由に対するタイマー停止解除する<br>
     * setIntervalTime メソッドで指定した、呼び出し周期で呼び出されます。<br>
     * @param reason AutoResetTimer.ResetStopReason列挙子を指定してください<br>
     * @return なし<br>
     */
    public void startTimer(Enum<?> reason) {
        if (reason != null) {
            mStopReasons.clear(reason.ordinal());
        }
        // Arms only when no reason bit is set and the interval is positive; a null reason clears
        // nothing. Ordinals index the BitSet, so constants of different enum types with the same
        // ordinal share one bit.
        if (mStopReasons.isEmpty() && mInterval > 0) {
            Logger.d("### DEBUG ### startTimer");
            mResetTime = SystemClock.uptimeMillis() + mInterval;
            if (mTimeout != null) {
                mHandler.postAtTime(mTimeout, mResetTime);
                mTimeout = null;
            }
        }
    }

    /**
     * タイマー満了する予定のタイムアウト時間(msec)を取得します <br>
     * 0が返却された場合メソッド使用側で設定値を設定し直してください。
     * @return タイムアウト時刻を返却、0(msec)ならエラーが発生 <br>
     */
    public Long getTimeoutMillis(){
        Long millis = 0L;
        // Returns an absolute SystemClock.uptimeMillis time. It is MAX_VALUE when the timer is
        // disabled, the running deadline if there is one, otherwise the time computed at the last
        // stop, and 0 if the timer never started.
        if (mInterval <= 0) {
            millis = Long.MAX_VALUE;
        } else if (mResetTime != null) {
            millis = mResetTime;
        } else if (mTempResetTime != null) {
            millis = mTempResetTime;
        }
        return millis;
    }

    /**
     * 停止理由を指定せずにタイマーを開始します<br>
     */
    public void startTimer() {
        startTimer(null);
    }

    /**
     * 理由に対するタイマーを停止します<br>
     * @param reason AutoResetTimer.ResetStopReason列挙子を指定してください<br>
     * @return なし<br>
     */
    public void stopTimer(Enum<?> reason) {
        if (reason != null) {
            Logger.d("### DEBUG ### stopTimer:" + reason.toString());
            // The kept time is stop time plus interval; for example, a stop at uptime 5000 with
            // interval 60000 gives 65000. The queued task is not removed and finds the null
            // deadline when it runs.
            mStopReasons.set(reason.ordinal());
            // 停止直前のタイムアウト時間を保持
            mTempResetTime = SystemClock.uptimeMillis() + mInterval;
            // 停止してるのでnullにしておく
            mResetTime = null;
        }
    }

    /**
     * 理由に対するタイマー停止状態を返します<br>
     * @param reason AutoResetTimer.ResetStopReason列挙子を指定してください<br>
     * @return 停止判定 <br>
     *          true：停止中<br>
     *          false：停止していない<br>
     */
    public boolean getStopReason(Enum<?> reason) {
        Logger.d("### DEBUG ### getStopReason");
        // reason must be non-null.
        return mStopReasons.get(reason.ordinal());
    }
}
