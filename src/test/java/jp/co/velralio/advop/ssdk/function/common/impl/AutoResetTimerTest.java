/*
 * Drives AutoResetTimer on the Robolectric main looper, moving time forward with idle and counting
 * how often the auto-reset callback fires. The tests check three rules: hold reasons block the
 * countdown until each one is released, a restart measures the interval again from that point, and
 * a zero interval turns the timer off.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer.ResetStopReason;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoResetTimerTest {

    /**
     * Counts onAutoResetTimer calls. JUnit makes a new instance for each test, so every test
     * starts at zero.
     */
    private int mResets;

    private AutoResetTimer newTimer(long interval) {
        AutoResetTimer timer = new AutoResetTimer(new Handler(Looper.getMainLooper()));
        timer.addAutoResetTimerEventListener(new AutoResetTimerEventListener() {
            @Override
            public void onAutoResetTimer() {
                mResets++;
            }

            @Override
            public void onOneShotTimer() {
            }
        });
        // The interval is in milliseconds, so 60_000 matches the 60-second timeout that the idle
        // steps measure.
        timer.setIntervalTime(interval);
        return timer;
    }

    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void runsOutOnlyWhenEveryHoldReasonIsReleased() {
        AutoResetTimer timer = newTimer(60_000);
        // Two hold reasons are set. The plain start and the release of only ERROR leave JOBRESET
        // holding, so 120 s pass without a reset.
        timer.stopTimer(ResetStopReason.RESET_STOP_ERROR);
        timer.stopTimer(ResetStopReason.RESET_STOP_JOBRESET);
        timer.startTimer();
        timer.startTimer(ResetStopReason.RESET_STOP_ERROR);
        idle(120);
        assertEquals("held by the job reset", 0, mResets);

        timer.startTimer(ResetStopReason.RESET_STOP_JOBRESET);
        // Once the last hold is released the 60 s count begins: nothing fires at 59 s, and one
        // reset fires by 61 s.
        idle(59);
        assertEquals(0, mResets);
        idle(2);
        assertEquals(1, mResets);
    }

    @Test
    public void restartPushesTheTimeoutAndZeroIntervalTurnsItOff() {
        AutoResetTimer timer = newTimer(60_000);
        timer.startTimer();
        idle(30);
        // Restarting at 30 s moves the deadline to 90 s. Nothing fires by 75 s, and one reset
        // fires by 95 s.
        timer.startTimer();
        idle(45);
        assertEquals("a key press restarts the wait", 0, mResets);
        idle(20);
        assertEquals(1, mResets);

        // With the interval at 0, a start fires nothing, so the count stays at 1 even after 1000
        // s.
        timer.setIntervalTime(0);
        timer.startTimer();
        idle(1000);
        assertEquals(1, mResets);
    }
}
