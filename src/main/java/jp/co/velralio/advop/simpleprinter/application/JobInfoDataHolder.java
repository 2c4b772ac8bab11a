/*
 * Keeps the printer job data shown to the user: the fields of one current job, the count and list
 * of waiting jobs, and the ID of the waiting job the user has selected. setCurrentJob copies one
 * CurrentJobList entry into separate fields. setJobList refills the one list created by the
 * constructor from a GetCurrentJobsResponseBody, and getCurrentJob searches that list by job ID.
 * Every method locks on the holder itself, so each setter's group of writes happens under one
 * lock. setJobList also clears the selected ID whenever the waiting-job count is zero.
 */
package jp.co.velralio.advop.simpleprinter.application;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.StoredUserStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.UserStatusInfo;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

/**
 * ジョブ設定情報保持クラス
 *
 */
public class JobInfoDataHolder {

    /**
     * ユーザージョブID
     */
    private String userJobId = "";

    /**
     * ユーザーID
     */
    private String userId = "";

    /**
     * 認証ユーザーID
     */
    private String authUserId = "";

    /**
     * ユーザー名
     */
    private String userName = "";


    /**
     * ドキュメント名
     */
    private String documentName = "";

    /**
     * ジョブモード
     */
    private JobMode jobMode = JobMode.NONE;

    /**
     * ユーザー情報
     */
    private UserStatusInfo userStatusInfo = null;

    /**
     * ストアドユーザー情報
     */
    private StoredUserStatusInfo storedUserStatusInfo = null;

    /**
     * 待機ジョブ数
     */
    private int totalCurrentJob = 0;

    /**
     * 待機ジョブ一覧
     */
    private List<GetCurrentJobsResponseBody.CurrentJobList> jobList = null;

    /**
     * 選択中待機ジョブ
     */
    private String selectedCurrentJobId = "";

    /**
     * コンストラクタ
     */
    public JobInfoDataHolder() {
        totalCurrentJob = 0;
        // The list is created once here and afterwards only cleared and refilled, so jobList is
        // never null after construction and callers of getCurrentJobList keep hold of the same
        // object.
        jobList = new ArrayList<GetCurrentJobsResponseBody.CurrentJobList>();
    }

    /**
     * 実行中ジョブを設定。
     * @param jobInfo 実行中ジョブ情報
     */
    public void setCurrentJob(GetCurrentJobsResponseBody.CurrentJobList jobInfo) {
        // One lock for all eight assignments, so other synchronized readers never run in the
        // middle of them.
        synchronized (this) {
            if (jobInfo != null) {
                userJobId = jobInfo.getUserJobId();
                userId = jobInfo.getUserId();
                authUserId = jobInfo.getAuthUserId();
                userName = jobInfo.getUserName();
                documentName = jobInfo.getDocumentName();

                jobMode = JobMode.fromString(jobInfo.getJobMode());

                userStatusInfo = UserStatusInfo.getInstance(jobInfo.getUserStatusInfo());
                storedUserStatusInfo = StoredUserStatusInfo.getInstance(jobInfo.getStoredUserStatusInfo());
            } else {
                // A null job resets the fields to empty strings and JobMode.NONE, the same values
                // the field initializers give, not to null.
                userJobId = "";
                userId = "";
                authUserId = "";
                userName = "";
                documentName = "";

                jobMode = JobMode.NONE;

                userStatusInfo = null;
                storedUserStatusInfo = null;
            }
        }
    }

    /**
     * 待機ジョブ数と待機ジョブ一覧を設定。
     * @param jobInfo 待機ジョブ情報
     */
    public synchronized void setJobList(GetCurrentJobsResponseBody jobInfo) {
        Logger.i();

        // Reset first, so a null response leaves the count at zero.
        totalCurrentJob = 0;

        if (jobList != null) {
            // Clearing the list in place means any list obtained earlier from getCurrentJobList
            // changes as well.
            jobList.clear();

            // The count comes from the response's own total, not from the number of entries
            // copied, so the two can differ.
            if (jobInfo != null) {
                //待機ジョブ数の設定
                totalCurrentJob = jobInfo.getTotalCurrentJob();
                //待機ジョブ一覧の設定
                GetCurrentJobsResponseBody.CurrentJobListArray jobListArray = jobInfo.getCurrentJobList();

                // A null entry array still keeps the reported total, giving a nonzero count with
                // an empty list.
                if(jobListArray != null) {
                    for(GetCurrentJobsResponseBody.CurrentJobList elem : jobListArray) {
                        jobList.add(elem);
                    }
                }

            }
        }

        // 待機ジョブ数が0件の場合、選択中待機ジョブはクリア
        if(totalCurrentJob == 0) {
            // Called while this synchronized method already holds the lock; Java monitors are
            // reentrant, so this does not block. Example: a null response sets the count to 0 and
            // the selection to "".
            setSelectedCurrentJobId("");
        }
    }

    /**
     * 待機ジョブ数を取得する。
     *
     * @return 待機ジョブ数
     */
    public synchronized int getTotalCurrentJob() {
        return totalCurrentJob;
    }

    /**
     * 待機ジョブ一覧を取得する
     *
     * @return 待機ジョブ一覧
     */
    public synchronized List<GetCurrentJobsResponseBody.CurrentJobList> getCurrentJobList() {
        // Returns the internal list itself, not a copy, so changes made by a later setJobList show
        // through it.
        return jobList;
    }

    /**
     * 待機ジョブを取得する。
     *
     * @param selectCurrentJobId ID
     * @return 待機ジョブ
     */
    public synchronized GetCurrentJobsResponseBody.CurrentJobList getCurrentJob(String selectCurrentJobId) {
        GetCurrentJobsResponseBody.CurrentJobList currentJob = null;
        if(jobList != null) {
            // The loop has no break, so when several entries share the ID the last one wins; a
            // null selectCurrentJobId matches nothing and the method returns null.
            for (GetCurrentJobsResponseBody.CurrentJobList job : jobList) {
                String jobId = job.getCurrentJobId();
                if (jobId != null && jobId.equals(selectCurrentJobId)) {
                    currentJob = job;
                }
            }
        }
        return currentJob;
    }

    /**
     * ユーザージョブIDを取得する。
     *
     * @return ユーザージョブID
     */
    public String getUserJobId() {
        synchronized (this) {
            return userJobId;
        }
    }

    /**
     * ユーザーIDを取得する。
     *
     * @return ユーザーID
     */
    public String getUserId() {
        synchronized (this) {
            return userId;
        }
    }

    /**
     * 認証ユーザーIDを取得する。
     *
     * @return 認証ユーザーID
     */
    public String getAuthUserId() {
        synchronized (this) {
            return authUserId;
        }
    }
    /**
     * ユーザー名を取得する。
     *
     * @return ユーザー名
     */
    public String getUserName() {
        synchronized (this) {
            return userName;
        }
    }

    /**
     * ドキュメント名を取得する。
     *
     * @return ドキュメント名
     */
    public String getDocumentName() {
        synchronized (this) {
            return documentName;
        }
    }

    /**
     * ジョブモードを取得する。
     *
     * @return ジョブモード
     */
    public JobMode getJobMode() {
        synchronized (this) {
            return jobMode;
        }
    }

    /**
     * ユーザー情報を取得する。
     *
     * @return ユーザー情報
     */
    public UserStatusInfo getUserStatusInfo() {
        synchronized (this) {
            return userStatusInfo;
        }
    }

    /**
     * ストアドユーザー情報を取得する。
     *
     * @return ストアドユーザー情報
     */
    public StoredUserStatusInfo getStoredUserStatusInfo() {
        synchronized (this) {
            return storedUserStatusInfo;
        }
    }

    /**
     * 選択中待機ジョブを設定する。
     *
     * @param currentJobId ID
     */
    public void setSelectedCurrentJobId(String currentJobId) {
        synchronized (this) {
            Logger.i(currentJobId);

            selectedCurrentJobId = currentJobId;
        }
    }

    /**
     * 選択中待機ジョブを取得する。
     *
     * @return 選択中待機ジョブ
     */
    public String getSelectedCurrentJobId() {
        synchronized (this) {
            // The concatenation turns a null selection into the text "null" for the log message
            // only; the returned value is unchanged.
            Logger.i(""+selectedCurrentJobId);
            return selectedCurrentJobId;
        }
    }
}
