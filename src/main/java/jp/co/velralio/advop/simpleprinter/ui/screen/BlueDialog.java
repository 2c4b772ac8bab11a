/*
 * Shows a message dialog whose layout, message text and buttons (job list, left, center, right)
 * are all looked up from DialogUtil by the dialog id given at construction. onCreate sets up the
 * buttons first, then the message, then a feedback block with document and user details. A button
 * click, or an allowed back key, reports that button's string resource id to the hosting
 * MainActivity through OnDialogButtonClickListener under the DIALOG_BUTTON key, then disables
 * every button. The mIsButtonEnabled flag is shared by the back key, update and the enable/disable
 * methods. Every key, back or touch event restarts the application's auto-reset timer.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.UserStatusInfo;

public class BlueDialog extends BaseDialog {
	private OnDialogButtonClickListener mListener;
	private MainActivity mActivity = null;
	private SimplePrinterApplication mApplication = null;
	private PrinterService mService = null;
	private TextView mMessageView = null;
	/**
	 * Cleared by setAllButtonDisabled and set by setAllButtonEnabled; while it is false, the back
	 * key is refused and update leaves the right button disabled.
	 */
	private boolean mIsButtonEnabled = true;
	/**
	 * Bundle key under which the clicked button's string resource id is passed to the listener, so
	 * the listener tells buttons apart by that id and not by their position.
	 */
	public static final String DIALOG_BUTTON = "DIALOG_BUTTON";
	/**
	 * Key for every DialogUtil lookup (layout, message, button labels, back-key action), and also
	 * compared literally in setFeedbackMessage.
	 */
	private String dialogId;

	public BlueDialog(Context context, String dialogId) {
		super(context);

		// The context must be a MainActivity whose application is a SimplePrinterApplication; the
		// printer service is fetched once here and reused for the job-operation checks.
		mActivity = (MainActivity) context;
		mApplication = (SimplePrinterApplication) mActivity.getApplication();
		mService = mApplication.getPrinterService();
		this.dialogId = dialogId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(DialogUtil.getLayoutId(dialogId));

		// If the activity cannot act as the listener, the method returns before any button,
		// message or feedback text is set, and mListener stays null, so the back key is refused.
		try {
			mListener = (OnDialogButtonClickListener) mActivity;
		} catch (ClassCastException e) {
			// Activity does not implement the listener.
			Logger.w();
			return;
		}

		setupButton();

		int resId = DialogUtil.getMessageResId(dialogId);

		// When the printer service supports job operation, the plain job-reset message is swapped
		// for its job-operation variant; any other message id is used unchanged.
		if (mService.getJobOperation() == PrinterService.JOB_OPERATION_SUPPORT
				&& R.string.txid_prt_dlg_jobreset == resId) {
			resId = R.string.txid_prt_dlg_jobreset_job_operation;
		}

		// Initialize message.

		setMessage(getContext().getResources().getText(resId));
		setFeedbackMessage();

		Logger.d(dialogId);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event, including a refused menu key, restarts the auto-reset timer before it
		// is handled.
		mApplication.getAutoResetTimer().startTimer();

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			// A menu key press is consumed here with a refusal beep and never reaches the default
			// dialog handling.
			case KeyEvent.KEYCODE_MENU:
				// Beep
				Buzzer.play(Buzzer.REFUSE);
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		mApplication.getAutoResetTimer().startTimer();

		// The back key acts like the button that DialogUtil maps to it for this dialog id. It is
		// refused with a beep when the system disables the back key, when no back action is
		// mapped, when no listener is set, or when a previous click has already disabled the
		// buttons.
		int resId = DialogUtil.getBackKeyActionResId(dialogId);
		if (!mApplication.getSystemDataHolder().getEnableBackKey()
				|| resId == R.string.txid_prt_dlg_button_none
				|| mListener == null
				|| mIsButtonEnabled == false) {
			// Beep
			Buzzer.onBuzzer(Buzzer.REFUSE);
			return;
		}

		// Click handling
		Bundle arg = new Bundle();
		arg.putInt(DIALOG_BUTTON, resId);
		mListener.onDialogButtonClicked(arg);
		// Disabling after reporting stops a second back press or click from reporting again until
		// setAllButtonEnabled is called.
		setAllButtonDisabled();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The default dispatch still runs, so child views receive the touch, but its result is
		// ignored; the value returned is that of onTouchEvent, and the timer restarts on every
		// touch.
		super.dispatchTouchEvent(event);

		mApplication.getAutoResetTimer().startTimer();

		return onTouchEvent(event);
	}

	private void setupButton() {
		// These job values are read once here; update and setAllButtonEnabled read them again to
		// re-evaluate the right button.
		String userJobId = mApplication.getJobInfoDataHolder().getUserJobId();
		JobMode jobMode = mApplication.getJobInfoDataHolder().getJobMode();
		UserStatusInfo userStatusInfo = mApplication
				.getJobInfoDataHolder().getUserStatusInfo();

		int jobOperation = mService.getJobOperation();

		// Initialize job_list button.
		RelativeLayout jobListButtonView = (RelativeLayout) findViewById(R.id.dialog_joblist_button);
		// The job list button appears only when the service supports job operation, and it always
		// reports the job list resource id.
		if (jobListButtonView != null) {
			if (jobOperation == PrinterService.JOB_OPERATION_SUPPORT) {
				jobListButtonView.setVisibility(View.VISIBLE);
				TextView textView = (TextView) findViewById(R.id.dialog_joblist_button_text);
				textView.setText(R.string.txid_prt_dlg_button_joblist);

				jobListButtonView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Click handling
						Bundle arg = new Bundle();
						arg.putInt(DIALOG_BUTTON,
								R.string.txid_prt_dlg_button_joblist);
						mListener.onDialogButtonClicked(arg);
						setAllButtonDisabled();
					}
				});
			} else {
				jobListButtonView.setVisibility(View.GONE);
			}
		}

		// Initialize left button.
		final int leftButtonTextResId = DialogUtil
				.getLeftButtonResId(dialogId);
		RelativeLayout leftButtonView = (RelativeLayout) findViewById(R.id.dialog_left_button);
		// A button whose label id is the "none" resource is hidden instead of shown, and a missing
		// view is skipped; the center and right buttons follow the same rule.
		if ((leftButtonTextResId != R.string.txid_prt_dlg_button_none)
				&& (leftButtonView != null)) {
			leftButtonView.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.dialog_left_button_text);
			textView.setText(leftButtonTextResId);

			leftButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click handling
					Bundle arg = new Bundle();
					arg.putInt(DIALOG_BUTTON, leftButtonTextResId);
					mListener.onDialogButtonClicked(arg);
					setAllButtonDisabled();
				}
			});
		} else {
			if (leftButtonView != null) {
				leftButtonView.setVisibility(View.GONE);
			}
		}

		// Initialize center button.
		int resId = DialogUtil.getCenterButtonResId(dialogId);
		RelativeLayout centerButtonView = (RelativeLayout) findViewById(R.id.dialog_center_button);
		// Under IPDS job mode the reset-all center button becomes "none", so it is hidden.
		if (resId == R.string.txid_prt_dlg_button_jobreset_all &&
				jobMode != null && jobMode == JobMode.IPDS) {
			resId = R.string.txid_prt_dlg_button_none;
		}
		final int centerButtonTextResId = resId;
		if ((centerButtonTextResId != R.string.txid_prt_dlg_button_none)
				&& (centerButtonView != null)) {
			centerButtonView.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.dialog_center_button_text);
			textView.setText(centerButtonTextResId);

			centerButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click handling
					Bundle arg = new Bundle();
					arg.putInt(DIALOG_BUTTON, centerButtonTextResId);
					mListener.onDialogButtonClicked(arg);
					setAllButtonDisabled();
				}
			});
		} else {
			if (centerButtonView != null) {
				centerButtonView.setVisibility(View.GONE);
			}
		}

		// Initialize right button.
		final int rightButtonTextResId = DialogUtil
				.getRightButtonResId(dialogId);
		RelativeLayout rightButtonView = (RelativeLayout) findViewById(R.id.dialog_right_button);
		if ((rightButtonTextResId != R.string.txid_prt_dlg_button_none)
				&& (rightButtonView != null)) {
			rightButtonView.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.dialog_right_button_text);
			textView.setText(rightButtonTextResId);
			rightButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click handling
					Bundle arg = new Bundle();
					arg.putInt(DIALOG_BUTTON, rightButtonTextResId);
					mListener.onDialogButtonClicked(arg);
					setAllButtonDisabled();
				}
			});

			// Job mode is NONE, no user setting is present and the user job id is empty: disable the right button.
			if (rightButtonTextResId == R.string.txid_prt_dlg_button_jobreset_current &&
					jobMode != null && jobMode == JobMode.NONE &&
					(userStatusInfo == null || !userStatusInfo.getIsUserSetting()) &&
					userJobId.equals("")) {
				// The button stays visible but unavailable. update and setAllButtonEnabled apply
				// the same four-part test, so this state holds when the job data changes.
				KeyAvailability.setKeyAvailability(rightButtonView, false);
			}
		} else {
			if (rightButtonView != null) {
				rightButtonView.setVisibility(View.GONE);
			}
		}
	}

	public void setMessage(CharSequence text) {
		// The view is looked up on each call, so this has effect only after setContentView in
		// onCreate; a layout without the text view is left untouched.
		mMessageView = (TextView) findViewById(R.id.dialog_text_list);
		if (mMessageView != null) {
			mMessageView.setText(text);
		}
	}

	private void setFeedbackMessage() {
		// For the "Jobrese All Confirm" id no feedback lines are written. The "Jobrese Currnet
		// Confirm" id passes isMask false to the UjobInfoUtil formatters, and every other id
		// passes true.
		if (!dialogId.equals("Jobrese All Confirm")) {
			NoWordWrapTextView mFeedbackMessageView1 = (NoWordWrapTextView) findViewById(R.id.dialog_feedback_message1);
			NoWordWrapTextView mFeedbackMessageView2 = (NoWordWrapTextView) findViewById(R.id.dialog_feedback_message2);
			NoWordWrapTextView mFeedbackMessageView3 = (NoWordWrapTextView) findViewById(R.id.dialog_feedback_message3);

			boolean isMask = true;
			if (dialogId.equals("Jobrese Currnet Confirm")) {
				isMask = false;
			}
			String userName = UjobInfoUtil.getUserName(mApplication,
					mApplication.getJobInfoDataHolder().getUserName(), isMask, null);
			String userId = UjobInfoUtil.getUserId(mApplication,
					mApplication.getJobInfoDataHolder().getUserId(), isMask, null);
			String documentName = UjobInfoUtil.getDocumentName(mApplication,
					mApplication.getJobInfoDataHolder().getDocumentName(), isMask, null);

			if (mFeedbackMessageView1 != null) {
				// Each line is the label resource followed directly by the formatted value; a line
				// whose view is absent from the layout is skipped.
				mFeedbackMessageView1.setTextWithWrap(getContext().
						getResources().getText(R.string.txid_prt_dlg_docname) + documentName);
			}

			if (mFeedbackMessageView2 != null) {
				mFeedbackMessageView2.setTextWithWrap(getContext().
						getResources().getText(R.string.txid_prt_dlg_username) + userName);
			}

			if (mFeedbackMessageView3 != null) {
				mFeedbackMessageView3.setTextWithWrap(getContext().
						getResources().getText(R.string.txid_prt_dlg_userid) + userId);
			}

		}

	}

	/**
	 * Called to refresh the dialog: the feedback text is rebuilt, and the right button is disabled
	 * under the same condition as in setupButton. Otherwise it is re-enabled only while
	 * mIsButtonEnabled is true, so a disable that followed a click is not undone here.
	 */
	@Override
	public void update() {
		// Update message.
		setFeedbackMessage();

		RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.dialog_right_button);

		String userJobId = mApplication.getJobInfoDataHolder().getUserJobId();
		JobMode jobMode = mApplication.getJobInfoDataHolder().getJobMode();
		UserStatusInfo userStatusInfo = mApplication
				.getJobInfoDataHolder().getUserStatusInfo();

		// Update right button.
		if (DialogUtil
				.getRightButtonResId(dialogId) == R.string.txid_prt_dlg_button_jobreset_current
				&&jobMode != null && jobMode == JobMode.NONE &&
                (userStatusInfo == null || !userStatusInfo.getIsUserSetting()) &&
                userJobId.equals("")) {
				KeyAvailability.setKeyAvailability(rightButton, false);
		} else if (mIsButtonEnabled) {
			KeyAvailability.setKeyAvailability(rightButton, true);
		}
	}

	@Override
	public void setAllButtonEnabled() {
		// Resets the flag and enables the job list, left and center buttons unconditionally; the
		// right button follows the job-reset-current condition instead of always being enabled.
		mIsButtonEnabled = true;
		RelativeLayout jobListButton = (RelativeLayout) findViewById(R.id.dialog_joblist_button);
		KeyAvailability.setKeyAvailability(jobListButton, true);

		RelativeLayout leftButton = (RelativeLayout) findViewById(R.id.dialog_left_button);
		KeyAvailability.setKeyAvailability(leftButton, true);

		RelativeLayout centerButton = (RelativeLayout) findViewById(R.id.dialog_center_button);
		KeyAvailability.setKeyAvailability(centerButton, true);

		RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.dialog_right_button);
		String userJobId = mApplication.getJobInfoDataHolder().getUserJobId();
		JobMode jobMode = mApplication.getJobInfoDataHolder().getJobMode();
		UserStatusInfo userStatusInfo = mApplication
				.getJobInfoDataHolder().getUserStatusInfo();

		// Update right button.
		if (DialogUtil
				.getRightButtonResId(dialogId) == R.string.txid_prt_dlg_button_jobreset_current
			&& jobMode != null && jobMode == JobMode.NONE &&
				(userStatusInfo == null || !userStatusInfo.getIsUserSetting()) &&
				userJobId.equals("")) {
			KeyAvailability.setKeyAvailability(rightButton, false);
		} else {
			KeyAvailability.setKeyAvailability(rightButton, true);
		}

	}

	@Override
	public void setAllButtonDisabled() {
		// Clearing the flag also makes onBackPressed refuse and makes update leave the right
		// button disabled; all four buttons become unavailable.
		mIsButtonEnabled = false;
		RelativeLayout jobListButton = (RelativeLayout) findViewById(R.id.dialog_joblist_button);
		KeyAvailability.setKeyAvailability(jobListButton, false);

		RelativeLayout leftButton = (RelativeLayout) findViewById(R.id.dialog_left_button);
		KeyAvailability.setKeyAvailability(leftButton, false);

		RelativeLayout centerButton = (RelativeLayout) findViewById(R.id.dialog_center_button);
		KeyAvailability.setKeyAvailability(centerButton, false);

		RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.dialog_right_button);
		KeyAvailability.setKeyAvailability(rightButton, false);
	}
}
