/*
 * Shows the details of the one job chosen in the job operation list and lets the user close back
 * to that list. onAttach reads the selected job id from the application's JobInfoDataHolder and
 * looks the job up once. onCreateView then inflates the layout and, only when that lookup found a
 * job, fills each field through the private set...View helpers, which format most values through
 * UjobInfoUtil. The close button's enabled state also depends on which fragment the activity
 * reports as current. A click disables the button before switching the activity back to the job
 * operation screen.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.JobInfoDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

/**
 *	詳細画面
 *	ジョブが選択されているときの画面
 */
public class JobInfoDetailScreenFragment extends Fragment{

	private SimplePrinterApplication mApplication = null;

	//Button 
	RelativeLayout mCloseButton;

	/**
	 * Job snapshot taken in onAttach. It stays null when the holder has no job for the selected
	 * id, and onCreateView then leaves every detail view at its layout defaults.
	 */
	GetCurrentJobsResponseBody.CurrentJobList currentJob = null;
	private MainActivity mActivity;

	public JobInfoDetailScreenFragment() {
	}

	/**
	 * The Bundle is empty because the fragment takes its data from the application's holder, not
	 * from arguments.
	 */
	public static JobInfoDetailScreenFragment newInstance() {
		JobInfoDetailScreenFragment fragment = new JobInfoDetailScreenFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d();
		View v = inflater.inflate(R.layout.layout_job_info_detail_screen, container, false);

		mCloseButton = (RelativeLayout) v.findViewById(R.id.job_info_detail_close_button);
		// Asking for true here still ends up disabled if the activity's current fragment id is not
		// JOB_INFO_DETAIL_SCREEN. mActivity must already be set, which onAttach does before the
		// view is created.
		setAllButtonAvailable(true);


		if (currentJob != null) {
			setUserNameView(v, currentJob);
			setUserIdView(v, currentJob);
			setJobNameView(v, currentJob);
			// The mode string becomes a JobMode, so the icon and label lookups work on the enum.
			setJobModeView(v, JobMode.fromString(currentJob.getJobMode()));
			setPagesView(v, currentJob.getPage());
			setCopiesView(v, currentJob.getCopies());
			setDateView(v, currentJob.getDate(), currentJob.getTime());
			setPriorityView(v, currentJob.getPriority());
		}

		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.d("Click Close Button");

				// The button is switched off first, so the screen change below starts with the key
				// already inactive.
				setAllButtonAvailable(false);
				onButtonClicked(R.string.txid_prt_job_info_detail_close);
			}
		});
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.d();
		// The host must be a MainActivity; any other activity makes this cast throw
		// ClassCastException.
		mActivity = (MainActivity) activity;
		mApplication = (SimplePrinterApplication) mActivity.getApplication();
		JobInfoDataHolder jobInfoDataHolder = mApplication.getJobInfoDataHolder();

		String currentJobId = jobInfoDataHolder.getSelectedCurrentJobId();
		// The selected id is whatever the list's select button last stored in the shared holder.
		currentJob = jobInfoDataHolder.getCurrentJob(currentJobId);
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void update(int id) {
		Logger.d();
	}

	/**
	 * ユーザー名をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJob         現在進行中のジョブリスト
	 */
	private void setUserNameView(View v, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
		NoWordWrapTextView userNameView = (NoWordWrapTextView) v.findViewById(R.id.job_info_detail_username_text);
		if (userNameView != null) {
			// The raw user name and the whole job go to UjobInfoUtil, and the formatted result is
			// set through the custom view's setTextWithWrap.
			userNameView.setTextWithWrap(UjobInfoUtil.getUserName(mApplication, currentJob.getUserName(), true, currentJob));
		}
	}

	/**
	 * ユーザーIDをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJob         現在進行中のジョブリスト
	 */
	private void setUserIdView(View v, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
		NoWordWrapTextView userIdView = (NoWordWrapTextView) v.findViewById(R.id.job_info_detail_userid_text);
		if (userIdView != null) {
			String userId = UjobInfoUtil.getUserId(mApplication, currentJob.getUserId(), true, currentJob);
			userIdView.setTextWithWrap(userId);
		}
	}

	/**
	 * ジョブ名をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJob         現在進行中のジョブリスト
	 */
	private void setJobNameView(View v, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
		NoWordWrapTextView documentNameView = (NoWordWrapTextView) v.findViewById(R.id.job_info_detail_jobname_text);
		// Empty strings stand in for null fields, so a missing id or name falls through to the
		// document-name branch below instead of failing in equals.
		String documentName = "";
		String jobId = "";
		JobMode jobMode = JobMode.NONE;

		if (currentJob != null) {
			documentName = currentJob.getDocumentName();
			jobId = currentJob.getJobId();
			jobMode = JobMode.fromString(currentJob.getJobMode());
		}
		if(documentName == null) {
			documentName = "";
		}
		if(jobId == null) {
			jobId = "";
		}

		// A job with a non-empty id is named from that id, unless its mode is one of the four
		// reprint modes. For example, a SAVE_REPRINT job that has an id is still named from its
		// document name, and so is any job whose id is empty.
		if (documentNameView != null) {
			// リプリント系ジョブ以外はジョブIDから表示名を取得する
			if (!"".equals(jobId)
					&&JobMode.SECURE_REPRINT != jobMode
					&&JobMode.PROOF_REPRINT != jobMode
					&&JobMode.PAUSE_REPRINT != jobMode
					&&JobMode.SAVE_REPRINT !=jobMode) {
				documentNameView.setTextWithWrap(UjobInfoUtil.getDocumentName(mApplication, jobId, true, currentJob));
			} else {
				documentNameView.setTextWithWrap(UjobInfoUtil.getDocumentName(mApplication, documentName, true, currentJob));
			}
		}
	}

	/**
	 * ジョブモードをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param jobMode            ジョブモード
	 */
	private void setJobModeView(View v, JobMode jobMode) {
		ImageView jobModeImageView = (ImageView) v.findViewById(R.id.job_info_detail_mode_image);
		TextView jobModeTextView = (TextView) v.findViewById(R.id.job_info_detail_mode_text);

		// A resource id of 0 means the mode has no icon, so the image is made INVISIBLE, which
		// keeps its space in the layout.
		int resId = UjobInfoUtil.getJobModeImageResId(jobMode);
		if (jobModeImageView != null) {
			if (resId == 0) {
				jobModeImageView.setVisibility(View.INVISIBLE);
			} else {
				Drawable jobModeDrawable = TrayInfoUtil.getImageDrawable(mActivity.getResources(), resId);
				jobModeImageView.setImageDrawable(jobModeDrawable);
				jobModeImageView.setVisibility(View.VISIBLE);
			}
		}
		// The label resource is looked up separately from the icon, so a mode with no icon can
		// still have text.
		resId = UjobInfoUtil.getJobModeTextResId(jobMode);
		if (jobModeTextView != null) {
			jobModeTextView.setText(resId);
		}

	}

	/**
	 * ページ数をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param page               ページ数
	 */
	private void setPagesView(View v, int page) {
		TextView pageView = (TextView) v.findViewById(R.id.job_info_detail_pages_text);
		if (pageView != null) {
			// String.valueOf is needed because TextView.setText(int) would treat the page count as
			// a string resource id.
			pageView.setText(String.valueOf(page));
		}
	}

	/**
	 * 部数をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param copies             部数
	 */
	private void setCopiesView(View v, int copies) {
		TextView copiesView = (TextView) v.findViewById(R.id.job_info_detail_copies_text);
		if (copiesView != null) {
			copiesView.setText(String.valueOf(copies));
		}
	}

	/**
	 * 日付をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param date               日付
	 * @param time               時刻
	 */
	private void setDateView(View v, String date, String time) {
		TextView dateView = (TextView) v.findViewById(R.id.job_info_detail_date_text);
		// The date and time are formatted even when the view is absent; only setting the text
		// depends on the view.
		CharSequence dispDateTime = UjobInfoUtil.getDispDateTime(mApplication, date, time);
		if (dateView != null) {
			dateView.setText(dispDateTime);
		}
	}

	/**
	 * 優先設定をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param priority           優先設定
	 */
	private void setPriorityView(View v, boolean priority) {
		TextView priorityView = (TextView) v.findViewById(R.id.job_info_detail_priority_text);
		if (priorityView != null) {
			// true selects the "on" text resource, and false selects the "off" one.
			if (true == priority) {
				priorityView.setText(R.string.txid_prt_job_info_detail_priority_on);
			} else {
				priorityView.setText(R.string.txid_prt_job_info_detail_priority_off);
			}
		}
	}

	/**
	 * 全ボタンアクティブ状態設定
	 *
	 * @param isAvailable  true:アクティブ false:非アクティブ
	 */
	public void setAllButtonAvailable(boolean isAvailable) {
		MainActivity.FragmentId fragmentId = mActivity.getCurrentFragmentId();

		Logger.d("isAvailable=" + isAvailable + " fragmentId="+ fragmentId);

		// Whatever the caller asks for, the button is forced inactive while another fragment is
		// current. For example, true with a current id of JOB_OPERATION_SCREEN becomes false.
		if (MainActivity.FragmentId.JOB_INFO_DETAIL_SCREEN != mActivity.getCurrentFragmentId()) {
			isAvailable = false;
		}

		if (mCloseButton != null) {
			KeyAvailability.setKeyAvailability(mCloseButton, isAvailable);
		}
	}

	/**
	 * ボタンクリック処理
	 *
	 * @param StringResId  txid
	 */
	public void onButtonClicked(int StringResId) {
		// Only the close text id is handled; any other id does nothing. Close sounds the buzzer,
		// then asks the activity to show JOB_OPERATION_SCREEN.
		switch (StringResId) {
			case R.string.txid_prt_job_info_detail_close:
				Buzzer.play();
				mActivity.setCurrentFragment(MainActivity.FragmentId.JOB_OPERATION_SCREEN);
				break;
		}
	}

}
