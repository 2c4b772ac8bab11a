/*
 * Plays the panel's operation tones through one ToneGenerator that is created on first use, on the
 * system stream at full volume. play() and onBuzzer(type) both end in the synchronized play(type),
 * so all callers share that generator.
 */
package jp.co.velralio.advop.simpleprinter.common;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 操作音を鳴らします.
 * 引数なし、または0は受付音、1は拒否音(エラー音)です。
 */
public final class Buzzer {
    /** 受付音 */
    public static final int ACCEPT = 0;
    /** 拒否音 */
    public static final int REFUSE = 1;

    /** 受付音の長さ(msec) */
    private static final int ACCEPT_DURATION = 100;
    /** 拒否音の長さ(msec) */
    private static final int REFUSE_DURATION = 300;

    private static ToneGenerator sToneGenerator;

    private Buzzer() {
    }

    /**
     * 受付音を鳴らします.
     */
    public static void play() {
        play(ACCEPT);
    }

    /**
     * 指定の操作音を鳴らします.
     * @param type 0:受付音 1:拒否音
     */
    public static synchronized void play(int type) {
        // The check sits inside the synchronized method, so two threads that play at once cannot
        // each create a generator.
        if (sToneGenerator == null) {
            sToneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        }
        // Only REFUSE (1) gives the 300 ms NACK tone; any other number, such as 0 or 7, gets the
        // 100 ms beep.
        if (type == REFUSE) {
            sToneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, REFUSE_DURATION);
        } else {
            sToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, ACCEPT_DURATION);
        }
    }

    /**
     * 指定の操作音を鳴らします.
     * @param type 0:受付音 1:拒否音
     */
    public static void onBuzzer(int type) {
        play(type);
    }
}
