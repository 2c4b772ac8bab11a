/*
 * Supplies the rows of the job operation list, where each item is a job id string. getView fills a
 * new or reused row by looking that id up in the application's JobInfoDataHolder, with defaults
 * (status and mode NONE, zero pages and copies, no priority) when the lookup finds nothing.
 * Tapping a row's select image stores its id as the selected job in the shared holder, which the
 * detail screen later reads in onAttach. It then asks the owning JobOperationScreenFragment to
 * refresh its buttons. Job-mode icons are cached per resource id, and the flag from
 * setKeyAvailability is applied to select buttons as rows are bound.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.JobInfoDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobStatus;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

/**
 * ジョブ操作画面のジョブリスト
 */
public class JobListItemAdapter extends ArrayAdapter<String>  implements View.OnTouchListener{
	private JobInfoDataHolder mJobInfoDataHolder;
	private final JobOperationScreenFragment mFragment;

	private final LayoutInflater inflater;
	/**
	 * This flag takes effect only when a row is next bound in getView; rows already on screen keep
	 * their previous state until then.
	 */
	private boolean mIsAvailable = true;

	/**
	 * Mode icons keyed by drawable resource id and shared by all rows. Only non-null drawables are
	 * stored, so a failed load is tried again on the next request.
	 */
	private SparseArray<Drawable> mDrawableTable = new SparseArray<>();

	private final int			mLayoutListItemId;

	private final SimplePrinterApplication	mApplication;

	/**
	 * コンストラクタ
	 * @param context			コンテキスト
	 * @param fragment			フラグメント
	 * @param layoutListItemId	リストに表示する項目レイアウトID
	 */
	public JobListItemAdapter(Context context, final JobOperationScreenFragment fragment, int layoutListItemId) {
		// Items are job id strings; the layout id passed here is also kept for inflating rows in
		// getView.
		super(context, layoutListItemId);
		// The context must be a MainActivity, or this cast throws ClassCastException.
		MainActivity activity = (MainActivity) context;
		mFragment = fragment;
		mApplication = (SimplePrinterApplication) activity.getApplication();
		mJobInfoDataHolder = mApplication.getJobInfoDataHolder();
		mLayoutListItemId = layoutListItemId;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * ボタン押下許可不許可設定
	 * @param isAvailable  true:アクティブ false:非アクティブ
	 */
	public void setKeyAvailability(boolean isAvailable) {
		mIsAvailable = isAvailable;
	}

	/**
	 * ビュー取得
	 * @param position ポジション
	 * @param convertView コンバートビュー
	 * @param parent ビュー
	 * @return View
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; setJobListView then overwrites every field it
			// shows, including visibility and the click listener, so nothing from the row's
			// previous job remains.
			convertView = inflater.inflate(mLayoutListItemId, null);
		}

		setJobListView(convertView, position);

		return convertView;
	}

	/**
	 * タッチイベント
	 * @param v ビュー
	 * @param ev モーションイベント
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning false leaves the touch event unconsumed, so normal click handling continues.
		return false;
	}

	/**
	 * ジョブリストをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param position           リスト位置
	 */
	public void setJobListView(View v, int position) {
		String currentJobId = getItem(position);
		// This may be null if the holder no longer has this id, which is why the defaults above
		// exist.
		GetCurrentJobsResponseBody.CurrentJobList currentJob = mJobInfoDataHolder.getCurrentJob(currentJobId);

		JobStatus jobStatus = JobStatus.NONE;
		JobMode	jobMode	= JobMode.NONE;
		int page = 0;
		int copies = 0;
		boolean priority = false;

		if (currentJob != null) {
			jobStatus = JobStatus.fromString(currentJob.getJobStatus());
			jobMode = JobMode.fromString(currentJob.getJobMode());
			page = currentJob.getPage();
			copies = currentJob.getCopies();
			priority = currentJob.getPriority();
		}

		setSelectButtonView(v, currentJobId);
		setJobStatusTextView(v, jobStatus);
		setJobModeImageView(v, jobMode);
		setUserIdTextView(v, currentJob);
		setJobNameTextView(v, currentJob);
		setPagesTextView(v, page);
		setCopiesTextView(v, copies);
		setPriorityImageView(v, priority);
	}

	/**
	 * ジョブ選択ボタンをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJobId       ジョブID
	 */
	private void setSelectButtonView(View v, final String currentJobId) {
		// 選択した状態か、非選択の状態か
		ImageView jobSelectButtonView = (ImageView) v.findViewById(R.id.job_info_list_select);
		if (jobSelectButtonView != null) {
			// Stops any animation left on a recycled view before it is shown again.
			jobSelectButtonView.clearAnimation();
			jobSelectButtonView.setVisibility(View.VISIBLE);
			KeyAvailability.setKeyAvailability(jobSelectButtonView, mIsAvailable);
			// A row counts as selected only when its id equals the holder's selected id; a null id
			// never does.
			if (currentJobId != null && currentJobId.equals(mJobInfoDataHolder.getSelectedCurrentJobId())) {
				jobSelectButtonView.setSelected(true);
			} else {
				jobSelectButtonView.setSelected(false);
			}

			// The listener captures this row's id, and each bind replaces it, so a recycled view
			// always reports the job it currently shows.
			jobSelectButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Logger.d("Click Job Select Button");
					// The listener does not call setSelected itself; the row's selected look comes
					// from the holder on its next bind.
					mJobInfoDataHolder.setSelectedCurrentJobId(currentJobId);
					Buzzer.play();
					mFragment.setAllButtonAvailable(true);
				}
			});
		}
	}

	/**
	 * ジョブステータスをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param jobStatus          ジョブステータス
	 */
	private void setJobStatusTextView(View v, JobStatus jobStatus) {
		// ジョブステータス
		TextView jobStatusTextView = (TextView) v.findViewById(R.id.job_info_list_jobstatus);
		Logger.i(""+jobStatus);
		if (jobStatusTextView != null) {
			// A null status hides the text instead of looking up a resource for it.
			if (jobStatus != null) {
				jobStatusTextView.setVisibility(View.VISIBLE);
				int resId = UjobInfoUtil.getJobStatusResId(jobStatus);
				jobStatusTextView.setText(resId);
			} else {
				jobStatusTextView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * ジョブモードをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param jobMode            ジョブモード
	 */
	private void setJobModeImageView(View v, JobMode jobMode) {
		// ジョブモード
		ImageView jobModeImageView = (ImageView) v.findViewById(R.id.job_info_list_jobmode);
		if (jobModeImageView != null) {
			int resId = UjobInfoUtil.getJobModeImageResId(jobMode);
			// A resource id of 0 means no icon. Otherwise the cache is tried first, and a drawable
			// is loaded and stored only on a miss.
			if (resId != 0) {
				Drawable drawable = mDrawableTable.get(resId);
				if (drawable == null) {
					drawable = TrayInfoUtil.getImageDrawable(mFragment.getResources(), resId);
					if (drawable != null) {
						mDrawableTable.put(resId, drawable);
					}
				}
				jobModeImageView.setImageDrawable(drawable);
				jobModeImageView.setVisibility(View.VISIBLE);
			} else {
				jobModeImageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * ユーザーIDをXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJob         現在進行中のジョブリスト
	 */
	private void setUserIdTextView(View v, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
		NoWordWrapTextView userIdTextView = (NoWordWrapTextView) v.findViewById(R.id.job_info_list_userid);
		if (userIdTextView != null) {
			if (currentJob != null) {
				userIdTextView.setVisibility(View.VISIBLE);
				userIdTextView.setTextWithWrap(UjobInfoUtil.getUserId(mApplication, currentJob.getUserId(), true, currentJob));
			} else {
				userIdTextView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * ジョブ名をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param currentJob         現在進行中のジョブリスト
	 */
	private void setJobNameTextView(View v, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
		// ジョブ名
		NoWordWrapTextView documentNameTextView = (NoWordWrapTextView) v.findViewById(R.id.job_info_list_jobname);
		if (documentNameTextView != null) {
			String documentName = "";
			String jobId = "";
			JobMode jobMode = JobMode.NONE;

			if (currentJob != null) {
				// Both names pass through cutDocumentName before the choice below, while the
				// detail screen uses the raw values.
				documentName = UjobInfoUtil.cutDocumentName(currentJob.getDocumentName());
				jobId = UjobInfoUtil.cutDocumentName(currentJob.getJobId());
				jobMode = JobMode.fromString(currentJob.getJobMode());
			}

			documentNameTextView.setVisibility(View.VISIBLE);
			Logger.d(jobMode.toString());

			// リプリント系ジョブ以外はジョブIDから表示名を取得する
			if (!"".equals(jobId)
					&&JobMode.SECURE_REPRINT != jobMode
					&&JobMode.PROOF_REPRINT != jobMode
					&&JobMode.PAUSE_REPRINT != jobMode
					&&JobMode.SAVE_REPRINT !=jobMode) {
				// A job is named from its id when the id is non-empty and the mode is none of the
				// four reprint modes. A PROOF_REPRINT job, or a job with no id, is named from its
				// document name.
				documentNameTextView.setTextWithWrap(UjobInfoUtil.getDocumentName(mApplication, jobId, true, currentJob));
			} else {
				documentNameTextView.setTextWithWrap(UjobInfoUtil.getDocumentName(mApplication, documentName, true, currentJob));
			}
		}
	}

	/**
	 * ページ数をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param page               ページ数
	 */
	private void setPagesTextView(View v, int page) {
		// ページ数
		TextView pageTextView = (TextView) v.findViewById(R.id.job_info_list_pages);
		if (pageTextView != null) {
			pageTextView.setVisibility(View.VISIBLE);
			// String.valueOf stops setText(int) from treating the count as a resource id.
			pageTextView.setText(String.valueOf(page));
		}
	}

	/**
	 * 部数をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param copies             部数
	 */
	private void setCopiesTextView(View v, int copies) {
		TextView copiesTextView = (TextView) v.findViewById(R.id.job_info_list_copies);
		if (copiesTextView != null) {
			copiesTextView.setVisibility(View.VISIBLE);
			copiesTextView.setText(String.valueOf(copies));
		}
	}

	/**
	 * 優先設定をXMLに設定する。<br>
	 *
	 * @param v                  Viewオブジェクト
	 * @param priority           優先設定
	 */
	private void setPriorityImageView(View v, boolean priority) {
		// 優先設定の動作
		ImageView priorityImageView = (ImageView) v.findViewById(R.id.job_info_list_priority);
		if (priorityImageView != null) {
			if (true == priority) {
				priorityImageView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the icon's space in the row.
				priorityImageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Uses the same cache as setJobModeImageView; a miss loads through the fragment's resources,
	 * which requires the fragment to be attached.
	 */
	public Drawable getJobModedrawable(int resId) {
		Drawable drawable = mDrawableTable.get(resId);
		if (drawable == null) {
			drawable = TrayInfoUtil.getImageDrawable(mFragment.getResources(), resId);
			if (drawable != null) {
				mDrawableTable.put(resId, drawable);
			}
		}

		return drawable;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every position reports enabled whatever mIsAvailable holds; key availability is applied
		// only to each row's select image.
		return true;
	}
}
