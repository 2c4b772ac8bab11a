/*
 * Shows the printer's current job list with close, refresh, priority, detail and delete buttons,
 * and enables each button only when the selected job allows that action. The job list, the
 * selected job id, the forced stored-print setting and HDD availability all come from holders on
 * the SimplePrinterApplication, which onAttach captures before onCreateView builds the views. Each
 * click first disables every button. Close and detail switch screens through MainActivity, refresh
 * asks the PrinterService for the job list, and priority and delete open a dialog whose result
 * comes back through onButtonClicked. update(JOB_LIST) refills the adapter, shows the total,
 * re-enables the buttons and hides the progress overlay.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.common.Buzzer;
import jp.co.velralio.advop.simpleprinter.common.KeyAvailability;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.simpleprinter.ui.MainActivity;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ForceStoredPrintMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobStatus;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

public class JobOperationScreenFragment extends Fragment {

    private ListView mJobInfoListView = null;
    private JobListItemAdapter mAdapter = null;
    private RelativeLayout mCloseButton = null;
    private RelativeLayout mRefreshButton = null;
    private RelativeLayout mPriorityButton = null;
    private RelativeLayout mDetailButton = null;
    private RelativeLayout mDeleteButton = null;
    /**
     * The progress overlay is visible from view creation, and only update(JOB_LIST) or a refresh
     * with no printer service hides it, so the screen stays covered until a job list is handled.
     */
    private RelativeLayout mProgressBar = null;
    private TextView mTotalJobView = null;
    private MainActivity mActivity;
    private SimplePrinterApplication mApplication;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static JobOperationScreenFragment newInstance() {
        JobOperationScreenFragment fragment = new JobOperationScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.d();
        View rootView = inflater.inflate(R.layout.layout_job_operation_screen,
                container, false);
        
        mCloseButton = (RelativeLayout) rootView.findViewById(R.id.job_operation_close_button);
        mRefreshButton = (RelativeLayout) rootView.findViewById(R.id.job_operation_refresh_button);
        mPriorityButton = (RelativeLayout) rootView.findViewById(R.id.job_operation_priority_button);
        mDetailButton = (RelativeLayout) rootView.findViewById(R.id.job_operation_detail_button);
        mDeleteButton = (RelativeLayout) rootView.findViewById(R.id.job_operation_delete_button);
        mTotalJobView = (TextView)rootView.findViewById(R.id.job_operation_total_job);

        // mActivity is already set here because onAttach runs before onCreateView; the adapter
        // receives this fragment as well as the activity.
        mAdapter = new JobListItemAdapter(mActivity, this, R.layout.layout_list_job_info);
        mJobInfoListView = (ListView)rootView.findViewById(R.id.job_list_view);
        if (mJobInfoListView != null) {
            mJobInfoListView.setAdapter(mAdapter);
            mJobInfoListView.setOnScrollListener(new ListOnScrollListener());
        }
        mProgressBar = (RelativeLayout) rootView.findViewById(R.id.job_operation_progress);
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mTotalJobView = (TextView)rootView.findViewById(R.id.job_operation_total_job);

        // 全ボタン制御
        setAllButtonAvailable(true);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click Close Button");
                // Disabling every button before acting keeps a second tap from starting another
                // action while this one runs.
                setAllButtonAvailable(false);
                onButtonClicked(R.string.txid_prt_job_operation_close);
            }
        });

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click Refresh Button");
                setAllButtonAvailable(false);
                onButtonClicked(R.string.txid_prt_job_operation_refresh);
            }
        });

        mPriorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click Priority Button");
                setAllButtonAvailable(false);
                Bundle bundle = new Bundle();
                // Priority and delete do not act directly: MainActivity receives the button's
                // string id under the "DIALOG_BUTTON" key, and every button stays disabled
                // meanwhile.
                bundle.putInt("DIALOG_BUTTON", R.string.txid_prt_job_operation_priority);
                mActivity.onDialogButtonClicked(bundle);
            }
        });

        mDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click Detail Button");
                setAllButtonAvailable(false);
                onButtonClicked(R.string.txid_prt_job_operation_detail);
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("Click Delete Button");
                setAllButtonAvailable(false);
                Bundle bundle = new Bundle();
                bundle.putInt("DIALOG_BUTTON", R.string.txid_prt_job_operation_delete);
                mActivity.onDialogButtonClicked(bundle);
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.d();
        // Throws ClassCastException if the host is not a MainActivity, and likewise if the
        // application is not a SimplePrinterApplication; both fields are set before onCreateView
        // reads them.
        mActivity = (MainActivity) activity;
        mApplication = (SimplePrinterApplication) mActivity.getApplication();
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts only to JOB_LIST and ignores every other event id.
     */
    public void update(int eventId) {
        // total stays 0 when mApplication is null, so the label then shows 0 over an empty list.
        int total = 0;
        Logger.d();
        // 28: current job list has been received
        if (UpdateReceiver.JOB_LIST == eventId) {
            if (mAdapter != null) {
                // Clearing first and re-adding every job id from the holder replaces the rows
                // rather than merging them; each row is keyed by the job's current job id.
                mAdapter.clear();
                if (mApplication != null) {
                    List<GetCurrentJobsResponseBody.CurrentJobList> jobList = mApplication.getJobInfoDataHolder().getCurrentJobList();
                    for (GetCurrentJobsResponseBody.CurrentJobList job : jobList) {
                        mAdapter.add(job.getCurrentJobId());
                    }
                    // The count shown comes from the holder's total, not from the number of rows
                    // just added.
                    total = mApplication.getJobInfoDataHolder().getTotalCurrentJob();
                }
                mAdapter.notifyDataSetChanged();
            }
            if (mTotalJobView != null) {
                // The label is the localized prefix text followed directly by the number, for
                // example the prefix then "3".
                mTotalJobView.setText(getResources().getText(R.string.txid_prt_job_operation_job_num)
                        + String.valueOf(total));
            }
            setAllButtonAvailable(true);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setAllButtonAvailable(boolean available) {
        // With no application or no matching job these defaults apply: status and mode NONE,
        // priority false, HDD treated as available.
        String selectCurrentJobId = null;
        GetCurrentJobsResponseBody.CurrentJobList currentJob = null;
        JobStatus jobStatus = JobStatus.NONE;
        JobMode jobMode = JobMode.NONE;
        boolean priority = false;
        ForceStoredPrintMode forceStoredPrintMode = null;
        boolean hddAvailable = true;
        if (mApplication != null) {
            selectCurrentJobId = mApplication.getJobInfoDataHolder().getSelectedCurrentJobId();
            // A selected id with no matching job gives null, which leaves the defaults in place.
            currentJob = mApplication.getJobInfoDataHolder().getCurrentJob(selectCurrentJobId);
            forceStoredPrintMode = mApplication.getConfigurationDataHolder().getForceStoredPrintMode();
            hddAvailable = mApplication.getSystemDataHolder().getHddAvailable();
        }
        if (currentJob != null) {
            jobStatus = JobStatus.fromString(currentJob.getJobStatus());
            jobMode = JobMode.fromString(currentJob.getJobMode());
            priority = currentJob.getPriority();
        }
        Logger.d("isAvailable=" + available
                + " mSelectCurrentJobId=" + selectCurrentJobId);
        if (mActivity != null) {
            // Whatever the caller passes, buttons are forced off while another screen is current,
            // so a late update cannot enable controls on a hidden screen.
            if (MainActivity.FragmentId.JOB_OPERATION_SCREEN != mActivity.getCurrentFragmentId()) {
                available = false;
            }
            if (mCloseButton != null) {
                KeyAvailability.setKeyAvailability(mCloseButton, available);
            }

            if (mRefreshButton != null) {
                KeyAvailability.setKeyAvailability(mRefreshButton, available);
            }

            if (mPriorityButton != null) {
                // Priority checks run in order and the first match wins. No HDD, no selection
                // (empty id), an IPDS job or a job already at high priority disables it, and after
                // that only PROCESSING or PRINT_QUE jobs can qualify.
                if (hddAvailable == false) {
                    // hdd unuse
                    KeyAvailability.setKeyAvailability(mPriorityButton, false);
                } else if (("".equals(selectCurrentJobId)) || JobMode.IPDS == jobMode || priority==true) {
                    // select job Nothing
                    // IPDS job selected
                    // The priority is high job selected
                    KeyAvailability.setKeyAvailability(mPriorityButton, false);
                } else if (JobStatus.PROCESSING == jobStatus || JobStatus.PRINT_QUE == jobStatus) {
                    // Execution state
                    // Secure / Pause-store / Save-store / DocumentServer job
                    if (JobMode.NONE == jobMode || JobMode.SECURE_STORED == jobMode
                            || JobMode.PAUSE_STORED == jobMode || JobMode.SAVE_STORED == jobMode 
                            || JobMode.DOCUMENT_SERVER == jobMode) {
                        KeyAvailability.setKeyAvailability(mPriorityButton, false);
                    } else if (JobMode.NORMAL != jobMode && JobMode.PROOF_STORED != jobMode
                            && JobMode.SAVE_WITH_PRINT != jobMode) {
                        // Modes in neither list (not NONE, the stored modes, DOCUMENT_SERVER,
                        // NORMAL, PROOF_STORED or SAVE_WITH_PRINT) follow the requested
                        // availability.
                        KeyAvailability.setKeyAvailability(mPriorityButton, available);
                    } else {
                        // Proof- Stored , Save-with Print or Normal job
                        if (forceStoredPrintMode != null && ForceStoredPrintMode.OFF != forceStoredPrintMode) {
                            // For NORMAL, PROOF_STORED and SAVE_WITH_PRINT, a forced stored-print
                            // mode other than OFF disables priority, and a null mode counts as
                            // off. Example: a PROCESSING NORMAL job with that mode not OFF keeps
                            // the button disabled even when available is true.
                            KeyAvailability.setKeyAvailability(mPriorityButton, false);
                        } else {
                            KeyAvailability.setKeyAvailability(mPriorityButton, available);
                        }
                    }
                } else {
                    KeyAvailability.setKeyAvailability(mPriorityButton, false);
                }
            }

            if (mDetailButton != null) {
                // Detail needs a selected job that is not IPDS; job status plays no part here.
                if (("".equals(selectCurrentJobId)) || JobMode.IPDS == jobMode) {
                    // select job Nothing, IPDS job selected
                    KeyAvailability.setKeyAvailability(mDetailButton, false);
                } else {
                    KeyAvailability.setKeyAvailability(mDetailButton, available);
                }
            }

            if (mDeleteButton != null) {
                // Delete has the same rules as detail and also refuses a job whose status is
                // JOBRESET.
                if (("".equals(selectCurrentJobId)) || JobMode.IPDS == jobMode
                        || JobStatus.JOBRESET == jobStatus) {
                    // select jobNothing, IPDS job selected, JOBRESET job selected
                    KeyAvailability.setKeyAvailability(mDeleteButton, false);
                } else {
                    KeyAvailability.setKeyAvailability(mDeleteButton, available);
                }
            }

            if (mAdapter != null) {
                // The adapter receives the same flag so the list rows follow the buttons'
                // availability.
                mAdapter.setKeyAvailability(available);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onButtonClicked(int resId) {
        // mApplication is dereferenced without a null check, so this must only run while attached.
        PrinterService service = mApplication.getPrinterService();
        switch (resId) {
        case R.string.txid_prt_job_operation_close:
            // Close and detail play the normal tone and switch screens; the buttons stay disabled
            // because this screen is no longer current.
            Buzzer.play();
            mActivity.setCurrentFragment(MainActivity.FragmentId.TOP_SCREEN);
            break;
        case R.string.txid_prt_job_operation_refresh:
            // The overlay and the disabled buttons stay until update(JOB_LIST) handles a received
            // job list.
            mProgressBar.setVisibility(View.VISIBLE);
            if (service != null) {
                Buzzer.play();
                service.getCurrentJobList();
            } else {
                // With no printer service, this sounds an error tone, hides the overlay and
                // re-enables the buttons at once, because no update will arrive.
                Buzzer.play(Buzzer.REFUSE);
                mProgressBar.setVisibility(View.GONE);
                setAllButtonAvailable(true);
            }
            break;
        case R.string.txid_prt_job_operation_priority:
            // A priority result only raises the overlay here; the buttons stay disabled from the
            // click.
            mProgressBar.setVisibility(View.VISIBLE);
            break;
        case R.string.txid_prt_job_operation_detail:
            Buzzer.play();
            mActivity.setCurrentFragment(MainActivity.FragmentId.JOB_INFO_DETAIL_SCREEN);
            break;
        case R.string.txid_prt_dlg_button_job_delete_exec:
            // A confirmed delete raises the overlay but re-enables the buttons at once.
            mProgressBar.setVisibility(View.VISIBLE);
            setAllButtonAvailable(true);
            break;
        case R.string.txid_prt_dlg_button_job_delete_cancel:
            // Cancelling the delete dialog restores the buttons that the delete click disabled.
            setAllButtonAvailable(true);
            break;
        // Any other id does nothing.
        default:
            break;
        }
    }

    /**
     * Redraws the rows through the adapter when the user starts a touch drag; the idle and fling
     * states do nothing.
     */
    private class ListOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mAdapter.notifyDataSetChanged();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            }
        }
    }
}
