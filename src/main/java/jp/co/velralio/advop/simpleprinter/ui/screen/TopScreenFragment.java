/*
 * Drives the printer application's home screen: it inflates the layout, wires the stop, form feed,
 * job operation and emulation buttons, and redraws itself each time update is called with an event
 * kind. Each handler re-reads the attribute objects it needs from the application's
 * PrinterService. It then switches the ready, waiting and printing panels, fills the free message
 * lines, tray and job details, and asks the activity to show or close base dialogs. The flag
 * mIsDispAlertDialog records whether the legacy alert screen is up. While it is set,
 * setAllButtonAvailable and setEmulationButtonAvailable refuse to re-enable keys, so it must be
 * cleared before keys are turned back on. onAttach must run before onCreateView, and an INFO_ALL
 * update must run before the emulation button, its name view and the free message area are looked
 * up.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.CompatUtils;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.common.impl.AuthEventReceiver;
import jp.co.velralio.advop.ssdk.function.common.impl.AutoResetTimer;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ChargeDeviceStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentInputTrayInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentJobInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.EmulationInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.FreeMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobCopiesInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobresetDialogInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.OccuredErrorLevel;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperAlertInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterErrorInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTray;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTraysInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterMessageInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterStateReasons;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterWarningInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ScreenTransition;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ScreenTransitionInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;

public class TopScreenFragment extends Fragment {
	/** Application Type */
	public static final String APP_TYPE = "PRINTER";	
	/**
	 * Largest width, in the units Paint.measureText returns, that one free message line may take;
	 * updateFreeMessage breaks the message before the character that would push a line past it.
	 */
	private static final int FREE_MESSAGE_WIDTH = 182;
	
	/** Main Activity */
	private MainActivity mActivity;

	/** Application */
	private SimplePrinterApplication mApplication;

	/** Main View */
	private View mView;
	/** Status Messages */
	private TextView mReadyMessageView;
	/** Printing Animation */
	private ViewFlipper mPrintingAnimation;
	/** Current Job Name */
	private NoWordWrapTextView mCurrentJobNameView;
	/** Current User Name */
	private NoWordWrapTextView mCurrentUserNameView;
	/** Job Copies Title View */
	private TextView mJobCopiesTitleView;
	/** Job Copies Information Screen */
	private TextView mJobCopiesInfoView;
	/** Free Message */
	private RelativeLayout mFreeMessageView;
	/** Emulation Program */
	private TextView mEmulationNameView;
	/** Job Operation Button */
	private RelativeLayout mJobOperationButton;
	/** Emulation Program Button */
	private RelativeLayout mEmulationButton;
	/** Form Feed Button */
	private RelativeLayout mFormFeedButton;
	/** ReadyBase Message */
	private RelativeLayout mReadyView;
	/** WaitingBase Message */
	private RelativeLayout mWaitingView;
	/** PrintingBase Message */
	private RelativeLayout mPrintingView;
	/** Stop Button */
	private RelativeLayout mStopButton;
	/** Error Warning Message */
	private ErrorWarningMessage mErrorWarningMessage;

	/** ホーム画面のトレイ情報表示アイテム */
	private TopScreenTrayInfo mTrayInfoView;

	/** レガシー画面呼び出し中かどうか */
	private boolean mIsDispAlertDialog = false;
	/** AutoResetTimer */
	AutoResetTimer mResetTimer;

	/** Please Waitレガシー画面呼び出し非同期処理 */
	private ReqLegacyScreenTask mReqLegacyScreenTask;

	/** Job Certificate */
	private String mJobCertificate = null;
	/** ユーザ認証モード */
	private UjobInfoUtil.MaskType mMaskType = null;

	/**
	 * インスタンスを生成します。
	 * 
	 * @return TopScreenFragmentインスタンス。
	 */
	public static TopScreenFragment newInstance() {
		// The argument bundle stays empty; nothing here reads it, and all state comes from the
		// activity and application in onAttach.
		TopScreenFragment fragment = new TopScreenFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * コンストラクタ
	 */
	public TopScreenFragment() {
		super();
	}

	/*
     * (非 Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.
     * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d();
		// Every view lookup below searches mView, so the inflate must come first; the container
		// only supplies layout parameters and is not attached to (false).
		mView = inflater.inflate(R.layout.layout_top_screen, container, false);

		mReadyView = (RelativeLayout) mView.findViewById(R.id.ready_base);
		mReadyMessageView = (TextView) mView.findViewById(R.id.ready_message);
		mWaitingView = (RelativeLayout) mView.findViewById(R.id.waiting_base);
		mPrintingView = (RelativeLayout) mView.findViewById(R.id.printing_base);
		mCurrentJobNameView = (NoWordWrapTextView) mView.findViewById(R.id.job_name);
		mCurrentUserNameView = (NoWordWrapTextView) mView.findViewById(R.id.user_name);
		mJobCopiesTitleView = (TextView) mView.findViewById(R.id.job_copies_title);
		mJobCopiesInfoView = (TextView) mView.findViewById(R.id.job_copies_info);
		mFormFeedButton = (RelativeLayout) mView.findViewById(R.id.form_feed_button);

		// トレイ情報表示アイテム生成
		mTrayInfoView = new TopScreenTrayInfo(mActivity, mView);

		// The flip animation has its own layout, inflated with no parent and then added as a child
		// of the printing panel; this uses mActivity, so onAttach must already have run.
		mPrintingAnimation = (ViewFlipper) mActivity.getLayoutInflater().inflate(
				R.layout.top_printing_anime, null, false).findViewById(
				R.id.top_printing_anime);
		if (mPrintingAnimation != null) {
			// ViewFlipper takes its interval in milliseconds, so frames change every 80 ms while
			// startFlipping is active.
			mPrintingAnimation.setFlipInterval(80);
		}

		if (mPrintingView != null) {
			mPrintingView.addView(mPrintingAnimation);
		}

		setupStopButton();

		// Form Feed Button
		if (mFormFeedButton != null) {
			mFormFeedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d("Click FormFeed Button");
					// Keys are disabled before acting so a second tap cannot start another form
					// feed; onButtonClicked turns them back on when it shows the confirm dialog.
					setAllButtonAvailable(false);
					onButtonClicked(R.string.txid_prt_top_form_feed);
				}
			});
		}
		return mView;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		Logger.d();

		// Runs before onCreateView in the fragment lifecycle, so the activity, application and
		// shared auto reset timer are ready when the views and tray item are built; the cast means
		// the host must be a MainActivity.
		mActivity = (MainActivity) activity;
		mApplication = (SimplePrinterApplication) mActivity.getApplication();
		mResetTimer = mApplication.getAutoResetTimer();

		super.onAttach(activity);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling with false lets a pending legacy screen request finish its background call,
		// but AsyncTask then calls onCancelled instead of onPostExecute, so no keys are touched
		// after destruction.
		if (mReqLegacyScreenTask != null) {
			mReqLegacyScreenTask.cancel(false);
			mReqLegacyScreenTask = null;
		}
	}

	/**
	 * 画面更新要求.
	 * <p>
	 * システムからの情報変更要求に従って動作を制御します。
	 * 
	 * @param eventkind
	 *            影響のあった情報を提供しています。
	 */
	public void update(int eventkind) {
		// ONE_SHOT and AUTH_DATA redraw job info and the dialog only when the mask type changed, then
		// store it so repeats are skipped.
		if (eventkind == UpdateReceiver.ONE_SHOT) {
			UjobInfoUtil.MaskType currentMask = UjobInfoUtil.checkMask(mApplication, null);
			if (currentMask != mMaskType) {
				// 現在の認証モードとマスク状態が異なる場合は表示を更新し、認証モードを更新する。
				updateCurrentJobInfoView();
				// ダイアログ表示のマスク状態を設定
				mActivity.updateBaseDialog();
				// Stored after updateCurrentJobInfoView, which itself resets mMaskType to null; in
				// the other order the stored mask would be lost and the next identical event would
				// redraw again.
				mMaskType = currentMask;
			}
			Logger.d(currentMask + "/" + mMaskType);
		} else if(eventkind == UpdateReceiver.ONE_SHOT_CANCEL) {
			// Home画面のトレイ切り替えボタンの有効・無効を切り替える。
			mActivity.dialogButtonEnabled();
			mActivity.currentFragmentButtonEnabled();
		} else if (eventkind == UpdateReceiver.AUTH_DATA) {
			UjobInfoUtil.MaskType currentMask = UjobInfoUtil.checkMask(mApplication, null);
			// After logout, the job reset confirms are closed whether or not the mask changed.
			if (!mApplication.getAuthSettingDataHolder().getAuthStateBoolean("LOGIN_STATUS")) {
				mActivity.closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
						DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG);
			}
			if (currentMask != mMaskType) {
				// 現在の認証モードとマスク状態が異なる場合は表示を更新し、認証モードを更新する。
				updateCurrentJobInfoView();
				// ダイアログ表示のマスク状態を設定
				mActivity.updateBaseDialog();
				mMaskType = currentMask;
			}
			Logger.d(currentMask + "/" + mMaskType);
		} else if (eventkind == UpdateReceiver.SYSTEM_DATA) {
			// The emulation button is only made visible for the "japan" destination, and only once
			// setUpButton has found it during updateAll; before that mEmulationButton is null and
			// this step is skipped.
			String destination = mApplication.getSystemDataHolder().getDestination();
			if(destination != null && mEmulationButton != null) {
				if(destination.equals("japan")) {
					mEmulationButton.setVisibility(View.VISIBLE);
					if(mApplication.getNotifyForegroundAppResult() != 0) {
						// 他Apli前面なら該当キー処理ガード
						setEmulationButtonAvailable(false);
					}
				}
			}

			// The tray item is refreshed on every system data event; the current tray is only
			// pushed when the printer service returns one.
			mTrayInfoView.updateTrayInfo();
			CurrentInputTrayInfo currentInputTrayInfo = null;
			PrinterMessageInfo printerMessageInfo = null;
			PrinterService printer = mApplication.getPrinterService();
			if (printer != null) {
				currentInputTrayInfo = printer.getCurrentInputTrayInfo();
				printerMessageInfo = printer.getPrinterMessageInfo();
			}
			if (currentInputTrayInfo != null) {
				mTrayInfoView.updateCurrentTrayInfo(currentInputTrayInfo);
			}

			// mJobCertificate starts null and String.equals(null) is false, so the first
			// SYSTEM_DATA event always counts as a change and redraws job info and dialogs; after
			// that they redraw only when the certificate string differs.
			if(!mApplication.getSystemDataHolder().getJobCertificate().equals(mJobCertificate)) {
				// Job Certificateが変化した場合はジョブ情報とダイアログを再描画する
				mJobCertificate = mApplication.getSystemDataHolder().getJobCertificate();
				updateCurrentJobInfoView();
				mActivity.updateBaseDialog();
			}

			// Please Wait closes only once the destination, the printer message info and a known
			// job operation mode are all present, much like the readiness test at the end of
			// updateAll.
			if(destination != null &&
			   printerMessageInfo != null && printer.getJobOperation() != PrinterService.JOB_OPERATION_UNKNOWN) {
				// Please Wait画面表示中ならPlease Wait画面を閉じる
				mActivity.closePleaseWait();
			}
			Logger.d("SystemDataHolder:" + mApplication.getSystemDataHolder().getHddAvailable());
		} else if(eventkind == UpdateReceiver.ONE_SHOT_TIME_OUT) {
			// On a one-shot timeout the job list delete and job reset confirm dialogs close, but
			// only while getButtonClickStatus() reports false.
			if(!mApplication.getButtonClickStatus()) {
				mActivity.closeBaseDialog(DialogUtil.JOBLIST_DELETE_DIALOG |
						DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG | DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG);
			}
		} else if (eventkind == UpdateReceiver.NETWORK_CONNECTED) {
			// A restored network only re-evaluates the job operation button;
			// setJobOperationButtonAvailable still forces it off away from the top screen or if
			// the holder says the network is down.
			setJobOperationButtonAvailable(true);
		} else {
			// Every other event kind is a printer attribute change and goes through updatePrinter;
			// kinds that match none of its branches are ignored.
			updatePrinter(eventkind);
		}
	}

	/**
	 * PRINTER情報の変更通知に基づいて表示を更新します。
	 * 
	 * @param eventkind
	 *            イベント種別
	 */
	private void updatePrinter(int eventkind) {
		Logger.d();
		if (eventkind == UpdateReceiver.STATE) {
			// Legacy Dialog status change
			updateLegacyScreen();
		} else if (eventkind == UpdateReceiver.INFO_ALL) {
			// All-Set Notification
			updateAll();
		} else if (eventkind == UpdateReceiver.INFO_PRINTER_MESSAGE) {
			updatePrinterMessage();
		} else if (eventkind == UpdateReceiver.INFO_PRINTER_ERROR) {
			// Error status change
			updatePrinterErrorWarning(ErrorWarningMessage.DISP_NONE);
		} else if (eventkind == UpdateReceiver.INFO_PRINTER_WARNING) {
			// Warning status change
			updatePrinterErrorWarning(ErrorWarningMessage.DISP_NONE);
		} else if (eventkind == UpdateReceiver.INFO_INPUT_TRAYS) {
			// Printer Input Tray Information
			PrinterInputTraysInfo printerInputTraysInfo = null;
			PrinterService printer = mApplication.getPrinterService();
			if (printer != null) {
				printerInputTraysInfo = printer.getPrinterInputTraysInfo();
			}

			if (printerInputTraysInfo != null) {
				// Only the manual tray entry is stored in the system data holder; the tray item
				// then redraws from that holder.
				PrinterInputTray trayInfo = printerInputTraysInfo.getInputTrays()
						.getPrinterInputTray(TrayName.MANUAL);
				mApplication.getSystemDataHolder().setManualTrayStatus(trayInfo);
				mTrayInfoView.updateTrayInfo();
			}
		} else if (eventkind == UpdateReceiver.INFO_CURRENT_INPUT_TRAY) {
			// Current Input Tray Information
			CurrentInputTrayInfo currentInputTrayInfo = null;
			PrinterService printer = mApplication.getPrinterService();
			if (printer != null) {
				currentInputTrayInfo = printer.getCurrentInputTrayInfo();
			}
			// Unlike the SYSTEM_DATA path, a null current tray info is passed on to the tray item
			// here.
			mTrayInfoView.updateCurrentTrayInfo(currentInputTrayInfo);
		} else if (eventkind == UpdateReceiver.INFO_CURRENT_JOB) {
			// Job and copy changes also rerun updatePrinterMessage, because its default case picks
			// the printing panel when the job or copies are active even if the message id is not
			// PROCESSING.
			updateJobInfo();
			updatePrinterMessage();
		} else if (eventkind == UpdateReceiver.INFO_EMULATION) {
			updateEmulationName();
		} else if (eventkind == UpdateReceiver.INFO_JOB_COPIES) {
			updateJobCopiesInfo();
			updatePrinterMessage();
		} else if (eventkind == UpdateReceiver.INFO_FREE_MESSAGE) {
			updateFreeMessage();
		} else if (eventkind == UpdateReceiver.INFO_DIALOG_STATUS) {
			updateDialogStatusInfo();
		} else if (eventkind == UpdateReceiver.INFO_PAPER_ALERT) {
			updatePaperAlertInfo();
		} else if (eventkind == UpdateReceiver.INFO_CHARGE_DEVICE_STATUS) {
			updateChargeDeviceInfo();
		} else if (eventkind == UpdateReceiver.INFO_JOBRESET_DIALOG) {
			// Job Reset dialog status changed
			updateJobresetDialogInfo();
		} else if (eventkind == UpdateReceiver.INFO_SCREEN_TRANSITION) {
			// Screen transition
			updateScreenTransitionInfo();
		}
	}

	/**
	 * Looks up the views that depend on the printer's job operation mode. With
	 * JOB_OPERATION_SUPPORT the job operation button is shown and the support_job_operation
	 * emulation and free message views are used; any other known mode uses the plain ones. With an
	 * unknown mode these fields keep their earlier values, which are null before the first call.
	 * It runs on each updateAll, so click listeners are replaced each time.
	 */
	private void setUpButton() {
		PrinterService printer = mApplication.getPrinterService();
		if (printer.getJobOperation() == PrinterService.JOB_OPERATION_SUPPORT) {
			// Job Operation Button
			mJobOperationButton = (RelativeLayout) mView.findViewById(R.id.job_operation_button);
			if (mJobOperationButton != null) {
				mJobOperationButton.setVisibility(View.VISIBLE);

				mJobOperationButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.d("Click JobOperation Button");
						// Keys are disabled on tap; onButtonClicked does not re-enable them for
						// the job operation screen request.
						setAllButtonAvailable(false);
						onButtonClicked(R.string.txid_prt_top_job_list);
					}
				});
			}
		}

		if (printer.getJobOperation() != PrinterService.JOB_OPERATION_UNKNOWN) {
			if (printer.getJobOperation() == PrinterService.JOB_OPERATION_SUPPORT) {
				// Emulation Program Button
				mEmulationButton = (RelativeLayout) mView
						.findViewById(R.id.support_job_operation_emulation_button);
				mEmulationNameView = (TextView) mView.findViewById(R.id.support_job_operation_emulation_name);
			} else {
				// Emulation Program Button
				mEmulationButton = (RelativeLayout) mView.findViewById(R.id.emulation_button);
				mEmulationNameView = (TextView) mView.findViewById(R.id.emulation_name);
			}
		}
		
		if (mEmulationButton != null) {
			mEmulationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d("Click Emulation Button");
					// Keys stay disabled until ReqLegacyScreenTask reports a failed legacy screen
					// request.
					setAllButtonAvailable(false);
					onButtonClicked(R.string.txid_prt_top_emu_prog);
				}
			});
		}

		if (printer.getJobOperation() != PrinterService.JOB_OPERATION_UNKNOWN) {
			if (printer.getJobOperation() == PrinterService.JOB_OPERATION_SUPPORT) {
				// Free Message
				mFreeMessageView = (RelativeLayout) mView
						.findViewById(R.id.support_job_operation_free_message_info);
			} else {
				// Free Message
				mFreeMessageView = (RelativeLayout) mView.findViewById(R.id.free_message_info);
			}
		}
	}

	/*
	 * printerから必要情報を一括で再取得
	 */
	private void updateAll() {
		// Must come first: updateEmulationName and updateFreeMessage below write into views that
		// setUpButton finds, and both do nothing while those fields are null.
		setUpButton();

		PrinterInputTraysInfo printerInputTraysInfo = null;
		CurrentInputTrayInfo currentInputTrayInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			printerInputTraysInfo = printer.getPrinterInputTraysInfo();
			currentInputTrayInfo = printer.getCurrentInputTrayInfo();
		}
		String destination = mApplication.getSystemDataHolder().getDestination();

		updatePrinterMessage();
		// The activity's saved display type is used instead of DISP_NONE, so a message shown
		// before the activity was recreated is drawn again even when its text has not changed.
		updatePrinterErrorWarning(mActivity.getErrorWarningDispType());
		if (printerInputTraysInfo != null) {
			PrinterInputTray trayInfo = printerInputTraysInfo.getInputTrays().getPrinterInputTray(
					TrayName.MANUAL);
			mApplication.getSystemDataHolder().setManualTrayStatus(trayInfo);
			mTrayInfoView.updateTrayInfo();
		}

		// The current tray is only shown once the destination is known; the SYSTEM_DATA path
		// covers it when system data arrives later.
		if(currentInputTrayInfo != null && destination != null) {
			mTrayInfoView.updateCurrentTrayInfo(currentInputTrayInfo);
		}

		// Every per-attribute updater runs in turn so the screen matches the printer after a full
		// refresh; each one re-reads its own attributes.
		updateJobInfo();
		updateEmulationName();
		updateJobCopiesInfo();
		updateFreeMessage();
		updateDialogStatusInfo();
		updatePaperAlertInfo();
		updateChargeDeviceInfo();
		updateJobresetDialogInfo();
		updateScreenTransitionInfo();

		// ダイアログ表示のマスク状態を設定
		mActivity.setDialogType();
		// Base画面にダイアログを表示
		mActivity.showBaseDialog();

		if(destination != null && printer.getJobOperation() != PrinterService.JOB_OPERATION_UNKNOWN) {
			// Please Wait画面表示中ならPlease Wait画面を閉じる
			mActivity.closePleaseWait();
		}
	}

	/*
	 * PrinterのMessage情報に基づいてHome画面に確認中・処理中を表示する。
	 */
	private void updatePrinterMessage() {
		PrinterMessageInfo printerMessageInfo = null;
		CurrentJobInfo currentjobInfo = null;
		JobCopiesInfo jobCopiesInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			printerMessageInfo = printer.getPrinterMessageInfo();
			currentjobInfo = printer.getCurrentJobInfo();
			jobCopiesInfo = printer.getJobCopiesInfo();
		}

		// When the service, the message info or its id is missing, nothing changes and the panels
		// keep their last state.
		if (printerMessageInfo != null) {
			// {Ready|WarmingUp|ResettingMotors|ResettingSystem|JobReseting}
			MessageId messageId = printerMessageInfo.getMessageId();
			String userJobId = mApplication.getJobInfoDataHolder().getUserJobId();

			if (messageId != null) {
				// resId is the string resource for this message id; it becomes the ready or
				// printing text below.
				int resId = Util.getMessageIdResId(messageId.toString());
				// 画面に対応するリソースIDのセット
				TextView jobInfoView = (TextView) mView.findViewById(R.id.ready_job_info);
				TextView waitingJobInfoView = (TextView) mView.findViewById(R.id.waiting_job_info);
				TextView formFeedButtonView = (TextView) mView.findViewById(R.id.form_feed_button_txt);

				// Each case leaves exactly one of the ready, waiting and printing panels visible;
				// the animation flips only in the PROCESSING case and is stopped in every other
				// one.
				switch (messageId) {
				case WAITING:
					// 排紙待ち
					// Readyを非表示
					mReadyView.setVisibility(View.INVISIBLE);
					// Printingを非表示
					mPrintingView.setVisibility(View.INVISIBLE);
					// Waitingを表示
					mWaitingView.setVisibility(View.VISIBLE);
					
					if (waitingJobInfoView != null) {
						waitingJobInfoView.setText(R.string.txid_prt_top_waiting_job_info);
					}
					
					if (formFeedButtonView != null) {
						formFeedButtonView.setText(R.string.txid_prt_top_form_feed);
					}

					mPrintingAnimation.stopFlipping();
					break;
				case JOB_RESETTING:
				case READY:
					mReadyMessageView.setText(resId);
					// Waitingを非表示
					mWaitingView.setVisibility(View.INVISIBLE);
					// Printingを非表示
					mPrintingView.setVisibility(View.INVISIBLE);
					// Readyを表示
					mReadyView.setVisibility(View.VISIBLE);
					
					if (jobInfoView != null) {
						// JOB_RESETTING shows its own message text but leaves the job info line
						// blank.
						if (messageId != MessageId.JOB_RESETTING) {
							// レディ中
							jobInfoView.setText(R.string.txid_prt_top_ready_job_info);
						} else {
							// ノーマルリセット中
							jobInfoView.setText("");
						}
					}

					mPrintingAnimation.stopFlipping();
					break;
				default:
					// Any other message id shows the printing panel when it is PROCESSING or the
					// current job or copies are active; otherwise it is handled like ready. For
					// example, an id that is not PROCESSING with copies active shows the printing
					// text with the animation hidden.
					if (messageId == MessageId.PROCESSING
							|| (currentjobInfo != null && currentjobInfo.getIsActive())
							|| (jobCopiesInfo != null && jobCopiesInfo.getIsActive())) {
						// 確認中/処理中/印刷物取り出し/排紙待ち
						TextView printingView = (TextView) mView.findViewById(R.id.printing_message);
						if (printingView != null) {
							printingView.setText(resId);
						}
						// Readyを非表示
						mReadyView.setVisibility(View.INVISIBLE);
						// Waitingを非表示
						mWaitingView.setVisibility(View.INVISIBLE);
						// Printingを表示
						mPrintingView.setVisibility(View.VISIBLE);
						if (messageId == MessageId.PROCESSING) {
							// 「処理中」の場合、アニメーションを表示
							mPrintingAnimation.setVisibility(View.VISIBLE);
							mPrintingAnimation.startFlipping();
						} else {
							// 「処理中」以外の場合、アニメーションを非表示
							mPrintingAnimation.setVisibility(View.INVISIBLE);
							mPrintingAnimation.stopFlipping();
						}
					} else {
						mReadyMessageView.setText(resId);
						// Waitingを非表示
						mWaitingView.setVisibility(View.INVISIBLE);
						// Printingを非表示
						mPrintingView.setVisibility(View.INVISIBLE);
						// Readyを表示
						mReadyView.setVisibility(View.VISIBLE);
						
						if (jobInfoView != null) {
							// An empty user job id gets the ready job info text; any other id
							// leaves the line blank.
							if (userJobId.equals("")) {
								// レディ中
								jobInfoView.setText(R.string.txid_prt_top_ready_job_info);
							} else {
								// ノーマルリセット中
								jobInfoView.setText("");
							}
						}
						
						mPrintingAnimation.stopFlipping();
					}
					break;
				}

				// updateFormFeedButton runs only when a message id exists, so the form feed key
				// follows the panel chosen above.
				Logger.d(messageId + ":" + userJobId);

				// Form Feed Button
				updateFormFeedButton();
			}
		}
	}

	/*
	 * PrinterのError/Warning情報に基づいてメッセージを表示する。
	 */
	private void updatePrinterErrorWarning(int dispType) {
		MessageId messageId = MessageId.NONE;
		PrinterErrorInfo printerErrorInfo = null;
		PrinterWarningInfo printerWarningInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			printerErrorInfo = printer.getPrinterErrorInfo();
			printerWarningInfo = printer.getPrinterWarningInfo();
		}
		
		// Activity再生成時、既にエラー/警告メッセージ表示済みの場合、
		// エラー/警告メッセージをmCurrentFragmentIdに応じたViewの上に切り替える。
		ErrorWarningMessage.setVisibility(mActivity.getCurrentFragmentId());

		// Nothing is shown or dismissed when both infos are missing. An error message wins; the
		// warning message is used when there is no error info or the error id is NONE. For
		// example, an error id of NONE with a warning present shows the warning text.
		if (printerErrorInfo != null || printerWarningInfo != null) {
			if (printerErrorInfo != null) {
				messageId = printerErrorInfo.getMessageId();
				if (messageId == MessageId.NONE && printerWarningInfo != null) {
					messageId = printerWarningInfo.getMessageId();
				}
			} else {
				messageId = printerWarningInfo.getMessageId();
			}

			// drawable id
			int resId = Util.getMessageIdResId(messageId.toString());
			// 前回表示したものと、同じものを表示するならば処理しない
			if (resId != ErrorWarningMessage.getResId() || dispType != ErrorWarningMessage.DISP_NONE) {

				mErrorWarningMessage = ErrorWarningMessage.makeText(mActivity, resId);
				// The none message resource dismisses the banner rather than showing an empty one.
				if (resId == R.string.txid_prt_message_none) {
					mErrorWarningMessage.dismiss();
				} else {
					mErrorWarningMessage.show(dispType, mActivity.getCurrentFragmentId());
				}
				Logger.d(messageId.toString() + ":" + dispType);
			}
		}
	}

	/*
	 * PrinterのError/Warning情報に基づいて表示中のメッセージを判定する。
	 */
	public int getIsDispPrinterErrorWarningDispType() {
		// Returns DISP_NONE until updatePrinterErrorWarning has built a message at least once.
		int result = ErrorWarningMessage.DISP_NONE;
		if(mErrorWarningMessage != null) {
			result = mErrorWarningMessage.getDispType();
		}
		return result;
	}

	/*
	 * DialogStatusInfoに基づいてBaseレイアウトにダイアログを表示する。
	 */
	private void updateDialogStatusInfo() {
		// All three attributes are read because the closing branch below depends on the job reset
		// and device error flags too.
		DialogStatusInfo dialogStatusInfo = null;
		JobresetDialogInfo jobResetDialogInfo = null;
		ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			dialogStatusInfo = printer.getDialogStatusInfo();
			jobResetDialogInfo = printer.getJobresetDialogInfo();
			chargeDeviceStatusInfo = printer.getChargeDeviceStatusInfo();
		}

		if (dialogStatusInfo != null) {
			boolean isDialogStatusInfoDisplay = dialogStatusInfo.getIsDisplay();
			boolean isJobResetDialogDisplay = false;
			boolean isChargeDeviceStatusInfoIsDeviceError = false;
			if (jobResetDialogInfo != null) {
				isJobResetDialogDisplay = jobResetDialogInfo.getIsDisplay();
			}
			if (chargeDeviceStatusInfo != null) {
				isChargeDeviceStatusInfoIsDeviceError = chargeDeviceStatusInfo.getIsDeviceError();
			}

			if (isDialogStatusInfoDisplay) {
				// DialogId:{ServiceCallDialog|WarmingUpDialog|PrintOrderStopJobDialog|MovingAPDialog
				// |TrayErrorAlertDialog|JammedRemovalDialog|SCExecuteDialog|AdditionalMsgDialog
				// |DuplexConfirmDialog|LoadPaperDialog|JammedLeaveDialog|ToppingUpDialog}
				DialogId dialogId = dialogStatusInfo.getDialogId();
				// A dialog id whose layout lookup gives R.layout.none has no base-screen layout
				// and is handed to the legacy screen; isDispLegacyScreen applies the same test.
				if (DialogUtil.getLayoutId(dialogId.toString()) != R.layout.none) {
					// Base画面にダイアログを表示
					mActivity.showBaseDialog(DialogUtil.STATUS_DIALOG);
				} else {
					updateLegacyScreen();
				}
			} else {
				// layout_base_dialogViewのダイアログを閉じる
				mActivity.closeBaseDialog(DialogUtil.STATUS_DIALOG | DialogUtil.FORM_FEED_DIALOG);
				// With no dialog, job reset or device error left, the job reset dialogs are closed as well, so the
				// state is cleared before returning to the top screen.
				if (!isJobResetDialogDisplay && !isDialogStatusInfoDisplay && !isChargeDeviceStatusInfoIsDeviceError) {
					// Top画面ではUI全キーを有効にするはずだが、
					// UI不具合や、他画面を遷移中にLegacyからStatusが通知されていた場合に
					// Top画面復帰時レガシー画面維持呼び出し前にElcを解除するために
					// UI全キーが有効な状態にした時点でElcも解除しておく。
					mActivity.closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
							DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG | DialogUtil.JOBRESET_DIALOG);
				}
				// The one-shot authentication is cancelled only while this application is in the
				// foreground.
				if (mApplication.getApliForegroundStatus()) {
					AuthEventReceiver.reqCancelOneshotAuth();
				}

				// If the legacy screen is up it is re-evaluated, so it hides once no condition in
				// isDispLegacyScreen still holds.
				if (mIsDispAlertDialog) {
					updateLegacyScreen();
				}
			}
			Logger.d("" + isDialogStatusInfoDisplay);
		}
	}

	/*
	 * PaperAlertInfoに基づいてLegacy PleaseWait画面表示を制御する。
	 */
	private void updatePaperAlertInfo() {
		PaperAlertInfo paperAlertInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			paperAlertInfo = printer.getPaperAlertInfo();
		}

		if (paperAlertInfo != null) {
			// isDisplay is only logged; whether the legacy screen shows or hides is decided in
			// updateLegacyScreen through isDispLegacyScreen.
			boolean isDisplay = paperAlertInfo.getIsDisplay();
			// State:{Jammed|DoorOpen|NoTray}
			updateLegacyScreen();
			Logger.d("" + isDisplay);
		}
	}

	/**
	 * Puts up or takes down the busy dialog for the charge device error flag and sets keys to
	 * match. It returns early when the info is missing or the legacy screen qualifies, so the
	 * legacy screen keeps control of keys.
	 */
	private void updateChargeDeviceInfo() {
		ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;
		JobresetDialogInfo jobresetDialogInfo = null;
		DialogStatusInfo dialogStatusInfo = null;

		PrinterService printer = mApplication.getPrinterService();
		if(printer != null) {
			chargeDeviceStatusInfo = printer.getChargeDeviceStatusInfo();
			jobresetDialogInfo = printer.getJobresetDialogInfo();
			dialogStatusInfo = printer.getDialogStatusInfo();
		}

		if(chargeDeviceStatusInfo == null) {
			return;
		}

		// updateLegacyScreen reruns only updateJobresetDialogInfo when it hides, not this method,
		// so a device error reported during the legacy screen is only shown by a later charge
		// device event or updateAll.
		if (isDispLegacyScreen()) {
			return;
		}

		boolean isChargeDeviceStatusInfoIsDeviceError = chargeDeviceStatusInfo.getIsDeviceError();
		Logger.d(":" + isChargeDeviceStatusInfoIsDeviceError);

		boolean isDialogStatusInfoDisplay = false;
		boolean isJobResetDialogDisplay = false;
		if(dialogStatusInfo != null) {
			isDialogStatusInfoDisplay = dialogStatusInfo.getIsDisplay();
		}
		if(jobresetDialogInfo != null) {
			isJobResetDialogDisplay = jobresetDialogInfo.getIsDisplay();
		}

		// A device error disables every key before the busy dialog opens; clearing it re-enables
		// keys, closes both charge device dialogs and, as in updateDialogStatusInfo, cancels
		// one-shot authentication when in the foreground.
		if (isChargeDeviceStatusInfoIsDeviceError) {
			// ユーザによる操作停止 -> ビジー画面へ遷移
			setAllButtonAvailable(false);
			mActivity.showBaseDialog(DialogUtil.CHARGE_DEVICE_DIALOG);
		} else {
			// ユーザによる操作停止の解除 -> ホーム画面へ遷移
			setAllButtonAvailable(true);
			mActivity.closeBaseDialog(DialogUtil.CHARGE_DEVICE_CONFIRM_DIALOG | DialogUtil.CHARGE_DEVICE_DIALOG);
			// Job reset dialogs close here only if neither a job reset nor a status dialog is
			// still reported.
			if(!isJobResetDialogDisplay && !isDialogStatusInfoDisplay && !isChargeDeviceStatusInfoIsDeviceError) {
				// Top画面ではUI全キーを有効にするはずだが、
				// UI不具合や、他画面を遷移中にLegacyからStatusが通知されていた場合に
				// Top画面復帰時レガシー画面維持呼び出し前にElcを解除するために
				// UI全キーが有効な状態にした時点でElcも解除しておく。
				mActivity.closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
						DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG | DialogUtil.JOBRESET_DIALOG);
			}
			if (mApplication.getApliForegroundStatus()) {
				AuthEventReceiver.reqCancelOneshotAuth();
			}
		}

	}

	/**
	 * Shows the job reset dialog, or closes the job reset dialogs once no job reset, status dialog
	 * or device error is reported; the other two attributes are read only for that close test.
	 */
	private void updateJobresetDialogInfo() {
		JobresetDialogInfo jobresetDialogInfo = null;
		DialogStatusInfo dialogStatusInfo = null;
		ChargeDeviceStatusInfo chargeDeviceStatusInfo = null;

		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			jobresetDialogInfo = printer.getJobresetDialogInfo();
			dialogStatusInfo = printer.getDialogStatusInfo();
			chargeDeviceStatusInfo = printer.getChargeDeviceStatusInfo();
		}

		if(jobresetDialogInfo == null) {
			return;
		}

		boolean isDisplay = jobresetDialogInfo.getIsDisplay();
		Logger.d("" + isDisplay);

		boolean isDialogStatusInfoDisplay = false;
		boolean isChargeDeviceStatusInfoIsDeviceError = false;
		if(dialogStatusInfo != null) {
			isDialogStatusInfoDisplay = dialogStatusInfo.getIsDisplay();
		}
		if(chargeDeviceStatusInfo != null) {
			isChargeDeviceStatusInfoIsDeviceError = chargeDeviceStatusInfo.getIsDeviceError();
		}

		// A job reset is not shown over the legacy screen; updateLegacyScreen calls this method
		// again when it hides so the dialog can appear then.
		if (isDisplay && !isDispLegacyScreen()) {
			// Base画面にダイアログを表示
			mActivity.showBaseDialog(DialogUtil.JOBRESET_DIALOG);
		} else if(!isDisplay && !isDialogStatusInfoDisplay && !isChargeDeviceStatusInfoIsDeviceError) {
			// Top画面ではUI全キーを有効にするはずだが、
			// UI不具合や、他画面を遷移中にLegacyからStatusが通知されていた場合に
			// Top画面復帰時レガシー画面維持呼び出し前にElcを解除するために
			// UI全キーが有効な状態にした時点でElcも解除しておく。
			mActivity.closeBaseDialog(DialogUtil.JOBRESET_ALL_CONFIRM_DIALOG |
					DialogUtil.JOBRESET_CURRENT_CONFIRM_DIALOG | DialogUtil.JOBRESET_DIALOG);
		}
	}

	/*
	 * FreeMessageInfoに基づいて文節毎のフリーメッセージを表示する。
	 */
	private void updateFreeMessage() {
		FreeMessageInfo freeMessageInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			freeMessageInfo = printer.getFreeMessageInfo();
		}

		if (freeMessageInfo != null) {
			if (mFreeMessageView != null) {
				String message = freeMessageInfo.getMessage();
				int start = 0;
				int end = 0;
				
				// An empty message hides the area and clears each line view listed by Util for the
				// current job operation mode.
				if (message.equals("")) {
					mFreeMessageView.setVisibility(View.INVISIBLE);
					for (int viewId : Util.getFreeMessageViewId(printer.getJobOperation())) {
						TextView mTextView = (TextView) mView.findViewById(viewId);
						if (mTextView != null) {
							mTextView.setText("");
						}
					}
				} else {
					mFreeMessageView.setVisibility(View.VISIBLE);
					// Lines are filled in view order; start and end carry the split point from one
					// view to the next.
					for (int viewId : Util.getFreeMessageViewId(printer.getJobOperation())) {
						TextView mTextView = (TextView) mFreeMessageView.findViewById(viewId);
						Paint mPaint = null;
						if (mTextView != null) {
							mPaint = mTextView.getPaint();
						}
						String str = "";
						// j and end move in step, so j equals end at each check; the loop grows
						// the candidate line one character at a time until it no longer fits.
						for (int j = end; j <= message.length(); j++) {
							str = message.substring(start, j);
							// 利用可能幅と表示文字列の幅を比較
							if (mPaint == null || mPaint.measureText(str) > FREE_MESSAGE_WIDTH
									|| end > message.length()) {
								// 表示開始位置の決定
								end--;
								// After end-- the character at end is the first one left out,
								// which opens the next line.
								char higaeruonpu = message.charAt(end);
								String higaeru = String.valueOf(higaeruonpu);
								// 濁音、半濁音判定
								if (higaeru.matches("\uFF9E") || higaeru.matches("\uFF9F")) {
									// If that character is a half-width voiced or semi-voiced
									// sound mark, the character before it moves down too, so the
									// mark never begins a line apart from its base.
									end--;
								}
								// 表示させる文字列の決定
								str = message.substring(start, end);
								break;
							}
							end++;
						}
						Logger.d(start + "/" + end);
						if (mTextView != null) {
							mTextView.setText(str);
						}
						// 前回表示した文字列の表示終了位置の次から開始する
						if (end <= message.length()) {
							start = end;
						}
					}
				}
			}
		}
	}

	/*
	 * CurrentJobInfoに基づいてタイトル・ジョブを表示する。
	 */
	private void updateJobInfo() {
		CurrentJobInfo currentjobInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			currentjobInfo = printer.getCurrentJobInfo();
		}

		if (currentjobInfo != null) {
			// An inactive job clears the name and user lines; a missing job info leaves them as
			// they are.
			if (currentjobInfo.getIsActive()) {
				// ジョブがアクティブな場合に情報を更新する
				updateCurrentJobInfoView();
			} else {
				mCurrentJobNameView.setTextWithWrap("");
				mCurrentUserNameView.setTextWithWrap("");
			}
			Logger.d("" + currentjobInfo.getIsActive());
		}
	}

	/**
	 * Redraws the job name and user name from the job info data holder, passing both through
	 * UjobInfoUtil with the application, so the text follows the current authentication mode; this
	 * happens only while the current job is active.
	 */
	private void updateCurrentJobInfoView() {
		CurrentJobInfo currentjobInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			currentjobInfo = printer.getCurrentJobInfo();
		}
		
		if (currentjobInfo == null) {
			return;
		}
		
		if (currentjobInfo.getIsActive()) {
			// ジョブがアクティブな場合に情報を更新する
			String documentName = UjobInfoUtil.getDocumentName(mApplication, 
					mApplication.getJobInfoDataHolder().getDocumentName(), true,null);
			String userId = UjobInfoUtil.getUserId(mApplication,
					mApplication.getJobInfoDataHolder().getUserId(), true, null);

			// 表示情報を更新する
			mCurrentJobNameView.setTextWithWrap(documentName);
			mCurrentUserNameView.setTextWithWrap(userId);
			// Drawn with the mask of now, so the next event 21 or 23 compares afresh.
			mMaskType = null;
		}
	}

	/*
	 * EmulationInfoに基づいてエミュレーション名を表示する。
	 */
	private void updateEmulationName() {
		Logger.d();
		EmulationInfo emulationInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			emulationInfo = printer.getEmulationInfo();
		}

		if (emulationInfo != null) {
			// Update Button
			if (mEmulationNameView != null) {
				String name;
				/* ProgramIDがシステムプログラムの場合に */
				if (emulationInfo.getProgramId().equals("0")) {
					name = emulationInfo.getEmulationName();
				} else {
					/* ユーザプログラムの場合はProgramID付きで表示 */
					name = (this.getString(R.string.txid_prt_program)) + emulationInfo.getProgramId()
							+ " " + emulationInfo.getEmulationName();
				}
				mEmulationNameView.setText(name);
			}
		}
	}

	/*
	 * JobCopiesInfoに基づいてジョブ部数を表示する。
	 */
	private void updateJobCopiesInfo() {
		JobCopiesInfo jobCopiesInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			jobCopiesInfo = printer.getJobCopiesInfo();
		}

		if (jobCopiesInfo != null) {
			// Update Job Copies
			if (jobCopiesInfo.getIsActive()) {
				// 現在処理中のジョブコピー数/ジョブコピー数
				mJobCopiesInfoView.setText(jobCopiesInfo.getCopies() + "/" + jobCopiesInfo.getTotalCopies());
				mJobCopiesTitleView.setVisibility(View.VISIBLE);
				mJobCopiesInfoView.setVisibility(View.VISIBLE);

				mJobCopiesTitleView.setText(R.string.txid_prt_top_job_copies);
			} else {
				mJobCopiesTitleView.setVisibility(View.INVISIBLE);
				mJobCopiesInfoView.setText("");
				mJobCopiesInfoView.setVisibility(View.INVISIBLE);
			}
			Logger.d(mJobCopiesInfoView.getVisibility() + ":" + mJobCopiesInfoView.getText());
		}
	}

	/*
	 * PleaseWait画面を表示する。
	 */
	public void showLegacyScreen() {
		// Public path to the legacy screen. Unlike updateLegacyScreen it does not check whether
		// the alert is already up, so it calls displayAlertDialog again each time the conditions
		// hold.
		PrinterState printerState = null;
		PrinterStateReasons printerStateReasons = null;
		String state = "";
		String subState = "";
		PrinterService printer = mApplication.getPrinterService();

		if (printer != null) {
			printerState = printer.getPrinterState();
			printerStateReasons = printer.getPrinterStateReasons();
		}
		if (printerState != null) {
			state = printerState.toString();
		}

		if (printerStateReasons != null) {
			Object[] subStates = printerStateReasons.getReasons().toArray();
			// Only the first printer state reason is passed as the sub state.
			subState = subStates[0].toString();
		}
		
		// A nonzero notify result is taken as another application in front, so the alert is not
		// displayed then.
		if (isDispLegacyScreen() && mApplication.getNotifyForegroundAppResult() == 0) {
			mIsDispAlertDialog = true;
			mApplication.displayAlertDialog(APP_TYPE, state, subState);
			setAllButtonAvailable(false);
		}
		Logger.d(mIsDispAlertDialog + " " + mApplication.getNotifyForegroundAppResult());
	}

	/*
	 * Legacy PleaseWait画面を表示すべき状態かどうかを返す
	 * @return 
	 */
	private boolean isDispLegacyScreen() {
		// True when the printer reports an ERROR or FATAL_ERROR level, a LEGACY_READY screen
		// transition, a displayed status dialog that has no base-screen layout, or a displayed
		// paper alert; any one is enough.
		boolean result = false;
		OccuredErrorLevel occuredErrorLevel = null;
		ScreenTransitionInfo screenTransitionInfo = null;
		DialogStatusInfo dialogStatusInfo = null;
		PaperAlertInfo paperAlertInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			occuredErrorLevel = printer.getOccuredErrorLevel();
			screenTransitionInfo = printer.getScreenTransitionInfo();
			dialogStatusInfo = printer.getDialogStatusInfo();
			paperAlertInfo = printer.getPaperAlertInfo();

		}

		if ((occuredErrorLevel != null && (occuredErrorLevel == OccuredErrorLevel.ERROR || occuredErrorLevel == OccuredErrorLevel.FATAL_ERROR))
				|| (screenTransitionInfo != null && screenTransitionInfo.getScreenTransition() == ScreenTransition.LEGACY_READY)
				|| (dialogStatusInfo != null && dialogStatusInfo.getIsDisplay()
						&& DialogUtil.getLayoutId(dialogStatusInfo.getDialogId().toString()) == R.layout.none)
				|| (paperAlertInfo != null && paperAlertInfo.getIsDisplay())) {
			result = true;
		}
		return result;
	}

	/*
	 * ScreenTransitionInfoに基づいてLegacy PleaseWait画面表示を制御する。
	 */
	private void updateScreenTransitionInfo() {
		ScreenTransitionInfo screenTransitionInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			screenTransitionInfo = printer.getScreenTransitionInfo();
		}

		if (screenTransitionInfo != null) {
			// Legacy画面に遷移
			if (screenTransitionInfo.getScreenTransition() == ScreenTransition.LEGACY_READY) {
				// The emulation counter is bumped only when the legacy screen is not already up,
				// and this check runs before updateLegacyScreen sets the flag, so repeated
				// LEGACY_READY events count once per appearance.
				if (!mIsDispAlertDialog) {
					mApplication.sendCountUp(SimplePrinterApplication.EMULATION_COUNTER); // カウントアップ
				}
			}
			// {Ready|SystemMenu|JobListMenu|CounterMenu|LegacyReady}
			updateLegacyScreen();
		}
	}

	/**
	 * Keeps the legacy alert in step with isDispLegacyScreen, using mIsDispAlertDialog so that
	 * show and hide each happen once per change.
	 */
	private void updateLegacyScreen() {
		PrinterState printerState = null;
		PrinterStateReasons printerStateReasons = null;
		String state = "";
		String subState = "";
		PrinterService printer = mApplication.getPrinterService();

		if (printer != null) {
			printerState = printer.getPrinterState();
			printerStateReasons = printer.getPrinterStateReasons();
		}
		if (printerState != null) {
			state = printerState.toString();
		}

		if (printerStateReasons != null) {
			Object[] subStates = printerStateReasons.getReasons().toArray();
			subState = subStates[0].toString();
		}

		// Showing is also held back while another application is in front; a later event retries.
		if (isDispLegacyScreen()) {
			if (!mIsDispAlertDialog && mApplication.getNotifyForegroundAppResult() == 0) {
				// すべての情報が取れたあとならば、レガシーを表示する。
				mIsDispAlertDialog = true;
				mApplication.displayAlertDialog(APP_TYPE, state, subState);
				setAllButtonAvailable(false);
			}
		} else {
			if (mIsDispAlertDialog) {
				// The flag must be cleared before setAllButtonAvailable(true), which returns at
				// once while it is set.
				mIsDispAlertDialog = false;
				mApplication.hideAlertDialog(APP_TYPE, mActivity.getComponentName().getClassName());
				setAllButtonAvailable(true);
				// The job reset dialog may have been held back while the legacy screen was up, so
				// its state is checked again now.
				updateJobresetDialogInfo();
			}
		}
		Logger.d();
	}

	/**
	 * 全てのキーの活性非活性を制御する。
	 * 
	 * @param isAvailable
	 *            true：全てのキーを活性化、false：全てのキーを非活性化
	 */
	public void setAllButtonAvailable(boolean isAvailable) {
		Logger.d("mIsDispAlertDialog=" + mIsDispAlertDialog + "/isAvailable=" + isAvailable);
		// Requests to disable always go through; requests to enable are dropped while the legacy
		// alert is up.
		if (mIsDispAlertDialog && isAvailable) {
			return; /* 活性化指示だが、レガシー表示中は非活性 */
		}
		if (mActivity == null) {
			return;
		}
		
		// Dialog buttons follow the request only while getButtonClickStatus() is false or the
		// application is not set.
		if(mApplication == null || !mApplication.getButtonClickStatus()) {
			// ダイアログのボタンの活性非活性を切り替える
			if(isAvailable) {
				mActivity.dialogButtonEnabled();
			} else {
				mActivity.dialogButtonDisabled();
			}
		}

		// Off the top screen every key below is forced off; the stop button follows only the
		// current fragment, not isAvailable.
		if (MainActivity.FragmentId.TOP_SCREEN != mActivity.getCurrentFragmentId()) {
			isAvailable = false;
			KeyAvailability.setKeyAvailability(mStopButton, false);
		} else {
			KeyAvailability.setKeyAvailability(mStopButton, true);
		}

		// レガシー表示時、有効化不可
		setEmulationButtonAvailable(isAvailable);
		// Form Feed Button
		if (mFormFeedButton != null) {
			KeyAvailability.setKeyAvailability(mFormFeedButton, isAvailable);
		}

		if (mTrayInfoView != null) {
			mTrayInfoView.setKeyAvailability(isAvailable);
		}

		// レガシー表示時、有効化不可
		setJobOperationButtonAvailable(isAvailable);

	}

	/**
	 * Emulationボタンの活性非活性を制御する。
	 * 
	 * @param isAvailable
	 *            true：Emulationボタンを活性化、false：Emulationボタンを非活性化
	 */
	public void setEmulationButtonAvailable(boolean isAvailable) {
		Logger.d("mIsDispAlertDialog=" + mIsDispAlertDialog + "/isAvailable=" + isAvailable);
		// Even disabling does nothing unless the destination is "japan"; for other destinations
		// the button is left untouched.
		if (mIsDispAlertDialog && isAvailable) {
			return; /* 活性化指示だが、レガシー表示中は非活性 */
		}
		if (MainActivity.FragmentId.TOP_SCREEN != mActivity.getCurrentFragmentId()) {
			isAvailable = false;
		}
		String destination = null;
		if (mApplication != null) {
			destination = mApplication.getSystemDataHolder().getDestination();
		}
		// Home画面以外はボタンを使用不可にする。
		if (mEmulationButton != null && destination != null) {
			// With another application in front the button is forced off, even when enabling was
			// asked.
			if (destination.equals("japan")) {
				if (mApplication.getNotifyForegroundAppResult() != 0) {
					// 他Apli前面なら該当キー処理ガード
					KeyAvailability.setKeyAvailability(mEmulationButton, false);
				} else {
					KeyAvailability.setKeyAvailability(mEmulationButton, isAvailable);
				}
			}
		}
	}

	/**
	 * JobOperationボタンの活性非活性を制御する。
	 * 
	 * @param isAvailable
	 *            true：JobOperationボタンを活性化、false：JobOperationボタンを非活性化
	 */
	private void setJobOperationButtonAvailable(boolean isAvailable) {
		Logger.d("isAvailable=" + isAvailable);
		if (MainActivity.FragmentId.TOP_SCREEN != mActivity.getCurrentFragmentId()) {
			isAvailable = false;
		}
		// A network the holder reports as down keeps the button off whatever is requested; this
		// setter has no legacy alert check of its own.
		boolean isNetworkConnected = false;
		if (mApplication != null) {
			isNetworkConnected = mApplication.getSystemDataHolder().getNetworkConnected();
		}
		// Home画面以外はボタンを使用不可にする。
		if (mJobOperationButton != null) {
			// nic 絶線時はボタンを使用不可にする
			if (!isNetworkConnected) {
				KeyAvailability.setKeyAvailability(mJobOperationButton, false);
			} else {
				KeyAvailability.setKeyAvailability(mJobOperationButton, isAvailable);
			}
		}
	}

	/**
	 * Form Feedボタンの活性非活性を制御する。
	 */
	private void updateFormFeedButton() {
		Logger.d();
		PrinterMessageInfo printerMessageInfo = null;
		PrinterService printer = mApplication.getPrinterService();
		if (printer != null) {
			printerMessageInfo = printer.getPrinterMessageInfo();
		}

		if (printerMessageInfo != null) {
			// The form feed key is on only in the WAITING state; any other message id turns it off
			// and closes an open form feed confirm dialog.
			switch (printerMessageInfo.getMessageId()) {
			case WAITING: // 排紙待ち
				KeyAvailability.setKeyAvailability(mFormFeedButton, true);
				break;
			default:
				KeyAvailability.setKeyAvailability(mFormFeedButton, false);
		        // Form Feed確認ダイアログ表示中なら閉じる
		        if((mActivity.getDialogType() & DialogUtil.FORM_FEED_DIALOG) != 0) {
		        	mActivity.closeBaseDialog(DialogUtil.FORM_FEED_DIALOG);
		        }
				break;
			}
		}
	}

	public void onButtonClicked(int clickedButtonId) {
		switch (clickedButtonId) {
		case R.string.txid_prt_top_job_list:
			// ジョブリスト画面に移行する
			Buzzer.play();
			mActivity.requestJobOperationScreen();
			break;
		case R.string.txid_prt_top_emu_prog:
			// A pending request is cancelled with interruption before a new task starts, so only
			// the latest task re-enables keys.
			if (mReqLegacyScreenTask != null) {
				mReqLegacyScreenTask.cancel(true);
				mReqLegacyScreenTask = null;
			}
			mReqLegacyScreenTask = new ReqLegacyScreenTask();
			CompatUtils.executeTask(mReqLegacyScreenTask);
			break;
		case R.string.txid_prt_top_form_feed:
			// Wainting状態時、Form Feedボタン操作で排紙待ちジョブ解除
			setAllButtonAvailable(true);
			Buzzer.play();
			mActivity.showBaseDialog(DialogUtil.FORM_FEED_DIALOG);

			// The configured auto reset value is scaled by 1000 for the timer, e.g. a setting of
			// 60 becomes an interval of 60000, and the timer is restarted for the confirm dialog.
			mResetTimer.setIntervalTime(mApplication.getConfigurationDataHolder().getAutoResetTimer() * 1000);
			mResetTimer.startTimer();

			break;
		default:
			break;
		}
	}

	/**
	 * Requests the legacy screen off the UI thread through PrinterService.reqLegacyScreen;
	 * onPostExecute then runs on the UI thread and re-enables keys only when the request reports
	 * false.
	 */
	private class ReqLegacyScreenTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			PrinterService printer = mApplication.getPrinterService();
			return printer.reqLegacyScreen();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(!result) {
				// 有効になっているキーを有効化
				setAllButtonAvailable(true);
			}
		}
	}

	private void setupStopButton() {
		mStopButton = (RelativeLayout) mView.findViewById(R.id.stop_button);
		if (mStopButton != null) {
			mStopButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d("Click Stop Button");
					// The stop button only broadcasts this action with a "state" extra of 2; this
					// fragment does nothing else on a stop press.
					Intent intent = new Intent("jp.co.velralio.advop.banner.PRESSED_STOP_BUTTON");
					intent.putExtra("state", 2);
					mActivity.sendBroadcast(intent);
				}
			});

			ImageView pictStopView = (ImageView) mView.findViewById(R.id.pict_stop);
			if (pictStopView != null) {
				pictStopView.setImageDrawable(TrayInfoUtil.getImageDrawable(getResources(), R.raw.icon_pict_stop_red));
			}
			mStopButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lets the activity see whether the legacy alert is up before it changes keys or dialogs.
	 */
	public boolean getIsDispAlertDialog() {
		return mIsDispAlertDialog;
	}

}
