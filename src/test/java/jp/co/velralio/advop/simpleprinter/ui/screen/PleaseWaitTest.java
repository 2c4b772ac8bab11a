/*
 * Checks the wait dialog's life cycle on a bare Robolectric activity: it shows with its
 * please_wait view inflated, stays open when Back is pressed while a rejection tone plays, and
 * closes on dismiss.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.ToneGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToneGenerator;

import jp.co.velralio.advop.simpleprinter.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PleaseWaitTest {

    @Test
    public void showsTheWaitScreenKeepsItOnBackAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PleaseWait pleaseWait = new PleaseWait(activity);
        pleaseWait.show();
        assertTrue(pleaseWait.isShowing());
        assertNotNull(pleaseWait.findViewById(R.id.please_wait));

        // Back must not close the dialog. Only the most recent tone recorded by the Robolectric
        // tone shadow is checked, and get(size() - 1) throws if no tone was played at all.
        pleaseWait.onBackPressed();
        assertTrue(pleaseWait.isShowing());
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones()
                .get(ShadowToneGenerator.getPlayedTones().size() - 1).type());

        pleaseWait.dismiss();
        assertFalse(pleaseWait.isShowing());
    }
}
