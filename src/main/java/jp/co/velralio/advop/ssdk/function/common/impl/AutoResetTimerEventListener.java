package jp.co.velralio.advop.ssdk.function.common.impl;

/**
 * AutoResetTimerEventListener
 * 
 */
public interface AutoResetTimerEventListener {

    /**
     * オートリセットタイマーのイベントを受信
     */
    void onAutoResetTimer();
    
    /**
     * OneShotのタイマーイベントを受信する
     */
    void onOneShotTimer();
}
