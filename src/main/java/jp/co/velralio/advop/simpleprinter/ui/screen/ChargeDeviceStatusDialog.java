/*
 * Shows a dialog about the charge devices named by the panel-info strings passed in, together with
 * a print color limit text. The constructor copies the list and uses its size and entries to pick
 * the layout and the message resource before onCreate runs. onCreate then builds a job-reset
 * button, the select buttons, the message and the feedback line. Each click sends the button's
 * string resource id to the hosting MainActivity under DIALOG_BUTTON and disables all buttons. The
 * back key is always refused, and every key, back or touch event restarts the auto-reset timer.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;

public class ChargeDeviceStatusDialog extends BaseDialog {
	private OnDialogButtonClickListener mListener;
	private TextView mMessageView = null;
	/**
	 * Private copy of the constructor's list; the order of its entries decides which device label
	 * goes on select button 1 and which on select button 2.
	 */
	private List<String> panelInfo = new ArrayList<String>();
	public static final String DIALOG_BUTTON = "DIALOG_BUTTON";
	/**
	 * Starts as the single-device layout; setRestrictLayoutId switches it to charge_device_dialog2
	 * when more than one device is listed.
	 */
	private int layoutId = R.layout.charge_device_dialog;
	private String mColorLimit = null;
	private MainActivity mActivity = null;
	private SimplePrinterApplication mApplication = null;
	public static final String CHARGE_DEVICE_ALERT_KEY = "chargeDeviceAlert";
	public static final String JOBRESET_KEY = "jobreset";
	/**
	 * Message id; it keeps the key counter text when the list is empty or when its single entry is
	 * not recognised.
	 */
	private int resId = R.string.txid_prt_dlg_use_follow_func_set_key_counter;
	/**
	 * Fixed id reported when the job-reset button is pressed, so listeners can compare against
	 * this constant.
	 */
	public static final int JOBRESET_BUTTON_RES_ID = R.string.txid_prt_dlg_button_charge_device_jobreset;

	public ChargeDeviceStatusDialog(Context context, List<String> panelInfo, String colorLimit) {
		super(context);
		mActivity = (MainActivity) context;
		mApplication = (SimplePrinterApplication) mActivity.getApplication();
		// A null list leaves the copy empty, and setRestrictLayoutId then keeps both the default
		// layout and the default message.
		if (panelInfo != null) {
			for (String info : panelInfo) {
				this.panelInfo.add(info);
			}
		}
		mColorLimit = colorLimit;
		// Runs in the constructor so that layoutId and resId are set before onCreate uses them.
		setRestrictLayoutId(panelInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		try {
			mListener = (OnDialogButtonClickListener) mActivity;
		} catch (ClassCastException e) {
			// Activity does not implement the listener.
			Logger.w();
			return;
		}

		setupButton();

		CharSequence text = null;

		// The single-device layout shows only the device message. The two-device layout appends a
		// newline and the color limit text; for ["coin_box","key_counter"] that gives the
		// multiple-devices message followed by the color limit line.
		if (layoutId == R.layout.charge_device_dialog) {
			text = getContext().getResources().getText(resId);
		} else {
			int limitResId = Util.getPrintColorLimitResId(
								mColorLimit, mApplication.getSystemDataHolder().getColorSupported());
			text = getContext().getResources().getText(resId) + "\n"
					+ getContext().getResources().getText(limitResId);
		}
		// Initialize message.
		setMessage(text);
		setFeedbackMessage();
		Logger.d("" + resId);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		mApplication.getAutoResetTimer().startTimer();

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				// Beep
				Buzzer.play(Buzzer.REFUSE);
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * The back key never acts in this dialog; it only restarts the timer and beeps.
	 */
	@Override
	public void onBackPressed() {
		mApplication.getAutoResetTimer().startTimer();

		// Beep
		Buzzer.onBuzzer(Buzzer.REFUSE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The default dispatch still delivers the touch to child views, but the value returned
		// comes from onTouchEvent.
		super.dispatchTouchEvent(event);

		mApplication.getAutoResetTimer().startTimer();

		return onTouchEvent(event);
	}

	private void setupButton() {

		// Initialize job reset button.
		RelativeLayout view = (RelativeLayout) findViewById(R.id.charge_device_left_button);
		// The job-reset button is shown in every layout and always reports JOBRESET_BUTTON_RES_ID.
		view.setVisibility(View.VISIBLE);
		TextView textView = (TextView) findViewById(R.id.charge_device_left_button_text);
		textView.setText(getContext().getResources().getText(JOBRESET_BUTTON_RES_ID));

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Click handling
				Bundle arg = new Bundle();
				arg.putInt(DIALOG_BUTTON,
						JOBRESET_BUTTON_RES_ID);
				mListener.onDialogButtonClicked(arg);
				setAllButtonDisabled();
			}
		});

		// Initialize button 1.
		RelativeLayout selectButton1 = (RelativeLayout) findViewById(R.id.charge_device_select_button1);
		// Select button 1 is labelled from the first list entry and select button 2 from the
		// second; a layout that lacks a select button view skips that button.
		if (selectButton1 != null) {
			selectButton1.setVisibility(View.VISIBLE);
			TextView textSelectButton1 = (TextView) findViewById(R.id.charge_device_select_button1_text);
			final int button1ResId = getSelectButtonResId(panelInfo.get(0));
			textSelectButton1.setText(button1ResId);

			selectButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click handling
					Bundle arg = new Bundle();
					arg.putInt(DIALOG_BUTTON,
							button1ResId);
					mListener.onDialogButtonClicked(arg);
					setAllButtonDisabled();
				}
			});
		}

		// Initialize button 2.
		RelativeLayout selectButton2 = (RelativeLayout) findViewById(R.id.charge_device_select_button2);
		if (selectButton2 != null) {
			selectButton2.setVisibility(View.VISIBLE);
			TextView textSelectButton2 = (TextView) findViewById(R.id.charge_device_select_button2_text);
			final int button2ResId = getSelectButtonResId(panelInfo.get(1));
			textSelectButton2.setText(button2ResId);

			selectButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click handling
					Bundle arg = new Bundle();
					arg.putInt(DIALOG_BUTTON,
							button2ResId);
					mListener.onDialogButtonClicked(arg);
					setAllButtonDisabled();
				}
			});
		}
	}

	public void setMessage(CharSequence text) {
		mMessageView = (TextView) findViewById(R.id.dialog_text_list);
		mMessageView.setText(text);
	}

	private void setRestrictLayoutId(List<String> panelInfo) {
		// Example: ["key_card"] has size 1, so it keeps charge_device_dialog and sets the key card
		// message. ["coin_box","key_counter"] has size 2, so it chooses charge_device_dialog2 and
		// the multiple-devices message.
		if (panelInfo != null ) {
			if (panelInfo.size() > 1) {
				layoutId = R.layout.charge_device_dialog2;
			}
			setRestrictMsgId();
			Logger.d("" + panelInfo.size());
		}
	}

	private void setRestrictMsgId() {
		if (panelInfo != null) {
			String device = null;
			// Any list of two or more entries gets the shared multiple-devices message whatever
			// its entries are; an empty list logs an error and keeps the default message.
			if (panelInfo.size() > 1) {
				resId = R.string.txid_prt_dlg_use_follow_func_set_multiple;
				return;
			}
			if (panelInfo.size() == 1) {
				device = panelInfo.get(0);
			} else {
				Logger.e();
				return;
			}
			if (device != null) {
				// Each device has a plain name and a "_func" variant, and the coin box also has
				// "paper_size" forms; every variant of a device maps to the same message.
				if (device.equals("coin_box") || device.equals("coin_box_func") || device.equals("coin_box_paper_size") || device.equals("coin_box_paper_size_func")) {
					resId = R.string.txid_prt_dlg_use_follow_func_set_coin_box;
				} else if (device.equals("key_card") || device.equals("key_card_func")) {
					resId = R.string.txid_prt_dlg_use_follow_func_set_key_card;
				} else if (device.equals("key_counter") || device.equals("key_counter_func")) {
					resId = R.string.txid_prt_dlg_use_follow_func_set_key_counter;
				}
			}
		}
	}

	private int getSelectButtonResId(String panelInfo) {
		// A null or unrecognised entry yields the "none" label id.
		int buttonResId = R.string.txid_prt_dlg_button_none;
		if (panelInfo != null) {
			if (panelInfo.equals("coin_box") || panelInfo.equals("coin_box_func") || panelInfo.equals("coin_box_paper_size") || panelInfo.equals("coin_box_paper_size_func")) {
				buttonResId = R.string.txid_prt_dlg_button_coin_box;
			} else if (panelInfo.equals("key_card") || panelInfo.equals("key_card_func")) {
				buttonResId = R.string.txid_prt_dlg_button_key_card;
			} else if (panelInfo.equals("key_counter") || panelInfo.equals("key_counter_func")) {
				buttonResId = R.string.txid_prt_dlg_button_key_counter;
			}
		}
		return buttonResId;
	}

	private void setFeedbackMessage() {
		TextView mFeedbackMessageView = (TextView) findViewById(R.id.charge_device_feedback_message);
		if (mFeedbackMessageView != null) {
			// The color limit id is derived from the string given at construction and from whether
			// the system supports color.
			int resId = Util.getPrintColorLimitResId(
					mColorLimit, mApplication.getSystemDataHolder().getColorSupported());
			mFeedbackMessageView.setText(resId);
		}
	}

	@Override
	public void show() {
		super.show();
		Logger.d();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Drops the device list on dismiss; the views already built are left as they are.
		panelInfo = null;
	}

	/**
	 * Nothing in this dialog depends on changing job data, so update does nothing.
	 */
	@Override
	public void update() {

	}

	@Override
	public void setAllButtonEnabled() {
		// No enabled flag is kept here; enabling and disabling only change the three button views.
		RelativeLayout button = (RelativeLayout) findViewById(R.id.charge_device_left_button);
		KeyAvailability.setKeyAvailability(button, true);

		RelativeLayout selectButton1 = (RelativeLayout) findViewById(R.id.charge_device_select_button1);
		KeyAvailability.setKeyAvailability(selectButton1, true);

		RelativeLayout selectButton2 = (RelativeLayout) findViewById(R.id.charge_device_select_button2);
		KeyAvailability.setKeyAvailability(selectButton2, true);
	}

	@Override
	public void setAllButtonDisabled() {
		RelativeLayout button = (RelativeLayout) findViewById(R.id.charge_device_left_button);
		KeyAvailability.setKeyAvailability(button, false);

		RelativeLayout selectButton1 = (RelativeLayout) findViewById(R.id.charge_device_select_button1);
		KeyAvailability.setKeyAvailability(selectButton1, false);

		RelativeLayout selectButton2 = (RelativeLayout) findViewById(R.id.charge_device_select_button2);
		KeyAvailability.setKeyAvailability(selectButton2, false);
	}

}
