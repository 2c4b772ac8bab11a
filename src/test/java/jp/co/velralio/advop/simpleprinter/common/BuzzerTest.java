/*
 * Checks under Robolectric which tone Buzzer plays, by reading the last tone ShadowToneGenerator
 * recorded after each call.
 */
package jp.co.velralio.advop.simpleprinter.common;

import static org.junit.Assert.assertEquals;

import android.media.ToneGenerator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuzzerTest {

    private static int lastTone() {
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        // Takes only the most recent tone, so each assertion must follow its own play call; the
        // lookup fails with an index error if no tone has been played yet.
        return tones.get(tones.size() - 1).type();
    }

    @Test
    public void refusedKeySoundsTheRefusalToneAndAcceptedKeyTheAcceptTone() {
        // An argument of 1 must give the NACK tone, both through play and through onBuzzer, while
        // play with no argument gives the plain beep.
        Buzzer.play(1);
        assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());
        Buzzer.play();
        assertEquals(ToneGenerator.TONE_PROP_BEEP, lastTone());
        Buzzer.onBuzzer(1);
        assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());
    }
}
