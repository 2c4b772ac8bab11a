/*
 * Dialog that explains manual feeding, with a title, an image and up to five message lines picked
 * by the dispType string through Util, plus one close button. Every key, back press and touch
 * restarts the application's auto-reset timer. Closing, by button or back key, disables the close
 * button and then asks MainActivity to close the dialog, so the host must be a MainActivity.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;

public class ManualFeedHelp extends BaseDialog implements DialogInterface {

    /**
     * Message ids fill these views in order, so Util must return at most five ids for a dispType
     * or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] MESSAGE_VIEW_LIST = { R.id.manual_feed_help_line1,
        R.id.manual_feed_help_line2,
        R.id.manual_feed_help_line3,
        R.id.manual_feed_help_line4,
        R.id.manual_feed_help_line5 };

    private Activity mActivity;
    private String dispType;

    private SimplePrinterApplication mApplication = null;

    /**
     * Becomes false once a close has begun; the back key checks it so a second close is refused.
     */
    private boolean mIsButtonEnabled = true;

    public ManualFeedHelp(Context context, String priority) {
        super(context);
        // The context must be an Activity whose application is a SimplePrinterApplication, or the
        // casts throw.
        mActivity = (Activity)context;
        mApplication = (SimplePrinterApplication) mActivity.getApplication();
        dispType = priority;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        mApplication.getAutoResetTimer().startTimer();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(event.getKeyCode()) {
            // The menu key plays the refusal tone and is reported as handled, since result stays
            // true.
            case KeyEvent.KEYCODE_MENU:
                Buzzer.play(Buzzer.REFUSE);
                break;
            default:
                result = super.dispatchKeyEvent(event);
                break;
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        mApplication.getAutoResetTimer().startTimer();
        // Back closes only when the system setting allows the back key and no close is in
        // progress; otherwise it plays the refusal tone.
        if (mApplication.getSystemDataHolder().
                getEnableBackKey() && mIsButtonEnabled) {
            setAllButtonDisabled();
            ((MainActivity)mActivity).closeManualFeedHelp();
            Buzzer.play();

        } else {
            Buzzer.onBuzzer(Buzzer.REFUSE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        mApplication.getAutoResetTimer().startTimer();
        // The dialog's own onTouchEvent decides the return value, not the result of
        // super.dispatchTouchEvent.
        return onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_manual_feed_help);
        setupTitle();
        setupImage();
        setupMessage();
        setupButton();
    }

    private void setupTitle() {
        TextView mTextView = (TextView) findViewById(R.id.manual_feed_help_title);
        mTextView.setText(Util.getManualFeedHelpTitleResId(dispType));
    }

    private void setupImage() {
        ImageView mImageView = (ImageView) findViewById(R.id.manual_feed_help_image);
        mImageView.setImageResource(Util.getManualFeedHelpImageResId(dispType));
    }

    private void setupMessage() {
        TextView mTextView = null;
        int line = 0;
        for (int messageResId : Util.getManualFeedHelpMessageResId(dispType)) {
            // A line whose view is missing is skipped, but the index still advances, so later ids
            // stay on their own lines.
            mTextView = (TextView)findViewById(MESSAGE_VIEW_LIST[line]);
            if (null != mTextView) {
                mTextView.setText(messageResId);
            }
            line++;
        }
    }

    private void setupButton() {
        RelativeLayout mCloseButton = (RelativeLayout) findViewById(R.id.manual_feed_help_close_button);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click ManualFeedHelp Close Button");
                // Disabling first means a back press during closing is refused.
                setAllButtonDisabled();
                ((MainActivity)mActivity).closeManualFeedHelp();
                Buzzer.play();
            }
        });
    }

    @Override
    public void update() {
    }

    @Override
    public void setAllButtonEnabled() {
        // Both methods keep the flag and the close button's state in step.
        mIsButtonEnabled = true;
        RelativeLayout mCloseButton = (RelativeLayout) findViewById(R.id.manual_feed_help_close_button);
        KeyAvailability.setKeyAvailability(mCloseButton, true);
    }

    @Override
    public void setAllButtonDisabled() {
        mIsButtonEnabled = false;
        RelativeLayout mCloseButton = (RelativeLayout) findViewById(R.id.manual_feed_help_close_button);
        KeyAvailability.setKeyAvailability(mCloseButton, false);
    }

    public String getDispType() {
        return dispType;
    }
}
