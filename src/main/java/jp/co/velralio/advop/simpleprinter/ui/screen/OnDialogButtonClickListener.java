package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.os.Bundle;

/**
 * Callback for dialog button presses; the bundle carries the pressed button's string resource id.
 */
public interface OnDialogButtonClickListener {

    /**
     * Dialog button has been pressed.
     * @param bundle
     */
    void onDialogButtonClicked(Bundle bundle);
}
