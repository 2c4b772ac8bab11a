/*
 * Turns print-job attributes into values ready for display. User ID, user name and document name
 * pass through a mask decision from checkMask. checkMask reads the authentication settings and job
 * info from the application's data holders, and a given current job overrides the job info.
 * Enum-keyed maps turn job status and job mode into resource IDs, each with a fallback for
 * unmapped keys. Date and time strings are parsed by regex and laid out in one of three orders
 * chosen from the system destination setting. All members are static, and the maps and arrays are
 * filled once in static initializers and only read afterwards.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.application.SystemDataHolder;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.JobStatus;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.StoredUserStatusInfo;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.UserStatusInfo;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

public class UjobInfoUtil {
	
	/**
	 * These three prefixes are stripped by cutDocumentName; each ends in " - ", so only the
	 * leading application label is removed and the rest of the title stays.
	 */
	private static final String EXCEL_STRING = "Microsoft Excel - ";
	private static final String WORD_STRING = "Microsoft Word - ";
	private static final String POWERPOINT_STRING = "Microsoft PowerPoint - ";
	/**
	 * The empty result is used for a null application, for null input and for hidden fields;
	 * getUserId compares against it so that an empty ID stays empty instead of turning into
	 * MASK_STRING.
	 */
	static final String NO_DISP_STRING = "";
	static final String MASK_STRING = "********";
	/**
	 * Each getter reads the chosen type differently: NOT_MASKING keeps every value, DOC_NAME_MASK
	 * masks only the document name, DOC_NAME_USER_ID_MASK masks document name and user ID and
	 * blanks the user name, and HIDING_MASK blanks only the document name.
	 */
	public enum MaskType{
		NOT_MASKING,
		DOC_NAME_MASK,
		DOC_NAME_USER_ID_MASK,
		HIDING_MASK
	}
	
	// Dateタイプ定義
	public enum DateTimeOrderType
	{
		DATE_TIME_ORDER_TYPE_DOM,	// DOM mode用
		DATE_TIME_ORDER_TYPE_NA,	// NA向けの表示を行う
		DATE_TIME_ORDER_TYPE_EU,	// EU向けの表示を行う
	}
	/**
	 * getJobStatusResId falls back to the NONE entry for any status not put here, so that entry
	 * must stay in the map.
	 */
	private static final Map<JobStatus, Integer> jobStatusMap = new EnumMap<JobStatus, Integer>(JobStatus.class);
	static {
		jobStatusMap.put(JobStatus.NONE, R.string.txid_prt_job_status_none);
		jobStatusMap.put(JobStatus.PROCESSING, R.string.txid_prt_job_status_processing);
		jobStatusMap.put(JobStatus.PRINT_QUE, R.string.txid_prt_job_status_print_que);
		jobStatusMap.put(JobStatus.PRINTING, R.string.txid_prt_job_status_printing);
		jobStatusMap.put(JobStatus.JOBRESET, R.string.txid_prt_job_status_jobreset);
		jobStatusMap.put(JobStatus.PAUSE_WAIT, R.string.txid_prt_job_status_pause_wait);
		jobStatusMap.put(JobStatus.PAUSE_DONE, R.string.txid_prt_job_status_pause_done);
		jobStatusMap.put(JobStatus.PRINT_STOPPED, R.string.txid_prt_job_status_print_stopped);
	}
	/**
	 * Stored and reprint variants of one mode share an icon; a mode with no entry here, such as
	 * NONE, yields 0 from getJobModeImageResId.
	 */
	private static final Map<JobMode, Integer> jobModeImageMap = new EnumMap<JobMode, Integer>(JobMode.class);
	static {
		jobModeImageMap.put(JobMode.NORMAL, R.raw.icon_service_usualjob);
		jobModeImageMap.put(JobMode.DOCUMENT_SERVER , R.raw.icon_service_documentbox);
		jobModeImageMap.put(JobMode.PROOF_STORED, R.raw.icon_service_testprint);
		jobModeImageMap.put(JobMode.PROOF_REPRINT, R.raw.icon_service_testprint);
		jobModeImageMap.put(JobMode.SECURE_STORED, R.raw.icon_service_doc_01);
		jobModeImageMap.put(JobMode.SECURE_REPRINT, R.raw.icon_service_doc_01);
		jobModeImageMap.put(JobMode.PAUSE_STORED, R.raw.icon_service_reserveprint);
		jobModeImageMap.put(JobMode.PAUSE_REPRINT, R.raw.icon_service_reserveprint);
		jobModeImageMap.put(JobMode.SAVE_STORED, R.raw.icon_service_saveprint);
		jobModeImageMap.put(JobMode.SAVE_REPRINT, R.raw.icon_service_saveprint);
		jobModeImageMap.put(JobMode.SAVE_WITH_PRINT, R.raw.icon_service_saveprint);
		jobModeImageMap.put(JobMode.REPORT, R.raw.icon_service_report);
		jobModeImageMap.put(JobMode.MAIL, R.raw.icon_service_ifax);
		jobModeImageMap.put(JobMode.MEDIA, R.raw.icon_service_mediaprint);
		jobModeImageMap.put(JobMode.SDK, R.raw.icon_service_sdk);
		jobModeImageMap.put(JobMode.HTML, R.raw.icon_service_browser);
		jobModeImageMap.put(JobMode.IPDS, R.raw.icon_service_usualjob);
	}
	/**
	 * SAVE_WITH_PRINT reuses the save-reprint text and IPDS reuses the normal text; a mode with no
	 * entry resolves to the job-mode-none text in getJobModeTextResId.
	 */
	private static final Map<JobMode, Integer> jobModeTextMap = new EnumMap<JobMode, Integer>(JobMode.class);
	static {
		jobModeTextMap.put(JobMode.NORMAL, R.string.txid_prt_job_info_detail_job_mode_normal);
		jobModeTextMap.put(JobMode.DOCUMENT_SERVER , R.string.txid_prt_job_info_detail_job_mode_document_server);
		jobModeTextMap.put(JobMode.PROOF_STORED, R.string.txid_prt_job_info_detail_job_mode_proof_stored);
		jobModeTextMap.put(JobMode.PROOF_REPRINT, R.string.txid_prt_job_info_detail_job_mode_proof_reprint);
		jobModeTextMap.put(JobMode.SECURE_STORED, R.string.txid_prt_job_info_detail_job_mode_secure_stored);
		jobModeTextMap.put(JobMode.SECURE_REPRINT, R.string.txid_prt_job_info_detail_job_mode_secure_reprint);
		jobModeTextMap.put(JobMode.PAUSE_STORED, R.string.txid_prt_job_info_detail_job_mode_pause_stored);
		jobModeTextMap.put(JobMode.PAUSE_REPRINT, R.string.txid_prt_job_info_detail_job_mode_pause_reprint);
		jobModeTextMap.put(JobMode.SAVE_STORED, R.string.txid_prt_job_info_detail_job_mode_save_stored);
		jobModeTextMap.put(JobMode.SAVE_REPRINT, R.string.txid_prt_job_info_detail_job_mode_save_reprint);
		jobModeTextMap.put(JobMode.SAVE_WITH_PRINT, R.string.txid_prt_job_info_detail_job_mode_save_reprint);
		jobModeTextMap.put(JobMode.REPORT, R.string.txid_prt_job_info_detail_job_mode_report);
		jobModeTextMap.put(JobMode.MAIL, R.string.txid_prt_job_info_detail_job_mode_mail);
		jobModeTextMap.put(JobMode.MEDIA, R.string.txid_prt_job_info_detail_job_mode_media);
		jobModeTextMap.put(JobMode.SDK, R.string.txid_prt_job_info_detail_job_mode_sdk);
		jobModeTextMap.put(JobMode.HTML, R.string.txid_prt_job_info_detail_job_mode_html);
		jobModeTextMap.put(JobMode.IPDS, R.string.txid_prt_job_info_detail_job_mode_normal);
	}
	/**
	 * getFormatedDate indexes this array by month minus one, so it must keep twelve entries in
	 * calendar order.
	 */
	private static final Integer[] monthNameList = {
		R.string.txid_prt_job_info_detail_date_jan,
		R.string.txid_prt_job_info_detail_date_feb,
		R.string.txid_prt_job_info_detail_date_mar,
		R.string.txid_prt_job_info_detail_date_apr,
		R.string.txid_prt_job_info_detail_date_may,
		R.string.txid_prt_job_info_detail_date_jun,
		R.string.txid_prt_job_info_detail_date_jul,
		R.string.txid_prt_job_info_detail_date_aug,
		R.string.txid_prt_job_info_detail_date_sep,
		R.string.txid_prt_job_info_detail_date_oct,
		R.string.txid_prt_job_info_detail_date_nov,
		R.string.txid_prt_job_info_detail_date_dec
	};
	/**
	 * Index 0 is picked for hours 0..11 and index 1 for 12 and above, using the 24-hour value
	 * before any NA conversion.
	 */
	private static final Integer[] ampmNameList = {
		R.string.txid_prt_job_info_detail_date_am,
		R.string.txid_prt_job_info_detail_date_pm
	};

	/**
	 * ユーザID/管理画面ログインユーザID取得
	 *
	 * @param mApplication
	 * @param userId   ユーザID
	 * @param isMask   マスキングフラグ true:有効 false:無効
	 * @param currentJob   現在のジョブ
	 * @return UserID
	 */
	public static String getUserId(SimplePrinterApplication mApplication, String userId, boolean isMask, GetCurrentJobsResponseBody.CurrentJobList currentJob) {

		String userIdTmp = userId;

		// A null application blanks the result whatever the input or mask flag, and checkMask is
		// never reached, since it reads the application without a null check.
		if(mApplication == null) {
			userIdTmp = NO_DISP_STRING;
		} else {
			if(userIdTmp == null) {
				userIdTmp = NO_DISP_STRING;
			}

			// Only DOC_NAME_USER_ID_MASK reaches the default branch; there a non-empty ID becomes
			// MASK_STRING, while an empty ID stays empty.
			if(isMask) {
				MaskType mask = checkMask(mApplication, currentJob);
				switch(mask) {
				case NOT_MASKING:
				case DOC_NAME_MASK:
				case HIDING_MASK:
					break;
                default:
                	if(!NO_DISP_STRING.equals(userIdTmp)){
                		userIdTmp = MASK_STRING;
                	}
					break;
				}
                Logger.i("" + mask);
			}
		}

		return userIdTmp;
	}

    /**
     * ユーザ名/管理画面ログインユーザ名取得
     *
     * @param userName 名称
     * @return UserName
     */
    public static String getUserName(SimplePrinterApplication mApplication, String userName, boolean isMask, GetCurrentJobsResponseBody.CurrentJobList currentJob) {

        String userNameTmp = userName;

        // Same null handling as getUserId, so checkMask only ever sees a non-null application from
        // here.
        if(mApplication == null) {
        	userNameTmp = NO_DISP_STRING;
        } else {
	        if(userNameTmp == null) {
	        	userNameTmp = NO_DISP_STRING;
	        }

	        if(isMask) {
				MaskType mask = checkMask(mApplication, currentJob);
				switch(mask) {
				case NOT_MASKING:
				case DOC_NAME_MASK:
				case HIDING_MASK:
					break;
                default:
                	// Unlike getUserId, this blanks the name under DOC_NAME_USER_ID_MASK instead
                	// of showing MASK_STRING.
                	userNameTmp = NO_DISP_STRING;
					break;
				}
	        }
        }
        return userNameTmp;
    }

    /**
     * より詳細な情報/印刷一覧用ドキュメント名取得
     *
     * @param documentName 文書名
     * @return Document Name
     */
    public static String cutDocumentName(String documentName) {
        String documentNameTmp = documentName;

        // Null becomes empty, so the startsWith checks below never see null.
        if(documentNameTmp == null) {
        	documentNameTmp = NO_DISP_STRING;
        }

        // At most one prefix is removed, tested in the order Word, Excel, PowerPoint; for example
        // "Microsoft Word - report" becomes "report". replaceFirst treats the prefix as a regex,
        // but these prefixes hold no special characters, and startsWith guarantees the match is at
        // the start.
        if(documentNameTmp.startsWith(WORD_STRING)) {
        	documentNameTmp = documentNameTmp.replaceFirst(WORD_STRING, "");
        } else if(documentNameTmp.startsWith(EXCEL_STRING)) {
        	documentNameTmp = documentNameTmp.replaceFirst(EXCEL_STRING, "");
        } else if(documentNameTmp.startsWith(POWERPOINT_STRING)) {
        	documentNameTmp = documentNameTmp.replaceFirst(POWERPOINT_STRING, "");
        }

        return documentNameTmp;
    }

    /**
     * ドキュメント名取得
     *
     * @param documentName 文書名
     * @return Document Name
     */
    public static String getDocumentName(SimplePrinterApplication mApplication, String documentName, boolean isMask, GetCurrentJobsResponseBody.CurrentJobList currentJob) {
        String documentNameTmp = documentName;

        if(mApplication == null) {
        	documentNameTmp = NO_DISP_STRING;
        }else {
        	if(documentNameTmp == null) {
        		documentNameTmp = NO_DISP_STRING;
        	}

	        // checkMask runs only when masking is requested; with isMask false the name is
	        // returned as given, with null turned into empty.
	        if(isMask) {
				MaskType mask = checkMask(mApplication, currentJob);
				switch(mask) {
				case NOT_MASKING:
					break;
				// HIDING_MASK blanks the name, while both DOC_NAME_MASK and DOC_NAME_USER_ID_MASK
				// reach the default branch and show MASK_STRING, even for an empty name.
				case HIDING_MASK:
                	documentNameTmp = NO_DISP_STRING;
					break;
                default:
                	documentNameTmp = MASK_STRING;
					break;
				}
	        }
        }
        return documentNameTmp;
    }


    /**
     * マスク可否チェック
     *
     * @param currentJob
     * @return マスク種別
     */
	public static MaskType checkMask(SimplePrinterApplication mApplication, GetCurrentJobsResponseBody.CurrentJobList currentJob){

		// The application must be non-null, as its holders are read before any check. Every path
		// of the first-match if-chain below assigns mask, so this start value is always replaced.
		// Machine-admin login wins first with NOT_MASKING. Next, authenticated stored info without
		// user-auth setting gives DOC_NAME_USER_ID_MASK. Then HIDING_MASK covers user info without
		// user setting, or a non-guest, unauthenticated job under user-auth setting. Last, the
		// security level and job mode decide.
		MaskType mask = MaskType.DOC_NAME_USER_ID_MASK;

		//マシンのセットアップを取得
		AuthSettingDataHolder authData = mApplication.getAuthSettingDataHolder();
		// セキュリティレベル取得
		String jobCertificate = mApplication.getSystemDataHolder().getJobCertificate();
		//認証済みユーザーIDを取得
		String authUserId = mApplication.getJobInfoDataHolder().getAuthUserId();
		// ジョブモード
		JobMode jobMode = mApplication.getJobInfoDataHolder().getJobMode();
		//Stored情報
		StoredUserStatusInfo storedInfo = mApplication.getJobInfoDataHolder().getStoredUserStatusInfo();
		//user情報
		UserStatusInfo userInfo = mApplication.getJobInfoDataHolder().getUserStatusInfo();

		//対象ジョブの情報で上書き
		if(currentJob != null){
			//認証済みユーザーIDを取得
			authUserId = currentJob.getAuthUserId();
			// ジョブモード
			jobMode = JobMode.fromString(currentJob.getJobMode());
			//Stored情報
			storedInfo = StoredUserStatusInfo.getInstance(currentJob.getStoredUserStatusInfo());
			//user情報
			userInfo = UserStatusInfo.getInstance(currentJob.getUserStatusInfo());
		}


		// マシン管理者でのログイン時
		if(authData.isMachineAdminLogin() == true){
			// マスクしない
			mask = MaskType.NOT_MASKING;

		// Stored情報が認証済みで、使用者認証が設定されていない場合
		} else if (storedInfo != null
		         && storedInfo.getIsAuthenticate()
		         && !authData.isUserAuthSetting()) {
			// マスク
			mask = MaskType.DOC_NAME_USER_ID_MASK;

		//user情報があり、ユーザ設定がない場合
		} else if(userInfo != null
		          && !userInfo.getIsUserSetting()){
			//表示しない
			mask = MaskType.HIDING_MASK;
		//使用者認証設定時、ゲストジョブでも認証済みでもない場合
		}else if(authData.isUserAuthSetting() == true
		         && userInfo != null
		         && (userInfo.getIsGuestJob() != true)
		         && (userInfo.getIsAuthenticate() != true)){
			//表示しない
			mask = MaskType.HIDING_MASK;
		//使用者認証が登録済みの時
		} else if(authData.isFunctionAvailableUserLogin() == true
				&& authData.isUserAuthSetting() == true){
			// セキュリティレベルが"高"の場合、ログインユーザでなければマスクする
			// ゲストジョブの場合は適応外
			if(jobCertificate != null
					&& jobCertificate.equals(SystemDataHolder.SecurityLevel.SCRTY_LEVEL_HIGH.toString())
					&& (authUserId == null || !authUserId.equals(authData.getLoginUserId()))
					&& userInfo != null
					&& (userInfo.getIsGuestJob() != true)) {
				// マスク（文書名）
				mask = MaskType.DOC_NAME_MASK;
			//ジョブモードが無効の場合
			}else if(jobMode == JobMode.NONE){
				//表示しない
				mask = MaskType.HIDING_MASK;
			//ジョブモードが暗号化原稿の場合文書名をマスク
			}else if(jobMode == JobMode.SECURE_STORED){
				//マスクしない（文書名以外）
				mask = MaskType.DOC_NAME_MASK;

			//ジョブモードが暗号化原稿以外の場合はマスクしない
			}else{
				// マスクしない（すべて表示）
				mask = MaskType.NOT_MASKING;
			}
		// 使用者認証が登録済みでは無い時
		}else if(authData.isUserAuthSetting() == true
				 && (jobCertificate == null || !jobCertificate.equals(SystemDataHolder.SecurityLevel.SCRTY_LEVEL_NONE.toString()))){
			//マスク（文書名）
			mask = MaskType.DOC_NAME_MASK;
		}else if(jobMode == JobMode.NONE){
			//表示しない
			mask = MaskType.HIDING_MASK;
		//ジョブモードが暗号化原稿の場合文書名をマスク
		}else if(jobMode == JobMode.SECURE_STORED){
			//マスクしない（文書名以外）
			mask = MaskType.DOC_NAME_MASK;
		}else{
			// マスクしない（すべて表示）
			mask = MaskType.NOT_MASKING;
		}

		// Example: with user-auth setting and login available, a high security level and an
		// authenticated non-guest job with user setting, a job owned by another user gives
		// DOC_NAME_MASK. With the login user's own ID it falls through to the job mode:
		// SECURE_STORED gives DOC_NAME_MASK, NONE gives HIDING_MASK and any other mode gives
		// NOT_MASKING.
		Logger.d(mask.toString() + ":" + jobCertificate + ":" + authData.isUserAuthSetting()
				+ ":" + authData.isFunctionAvailableUserLogin()
				+ ":" + authData.isMachineAdminLogin());

		return mask;
	}

	public static int getJobStatusResId(JobStatus jobStatus) {
		// EnumMap.get returns null for a null or unmapped status, and both fall back to the NONE
		// entry.
		Integer resId = jobStatusMap.get(jobStatus);
		if(resId == null) {
			resId = jobStatusMap.get(JobStatus.NONE);
		}
		return resId.intValue();
	}

	public static int getJobModeImageResId(JobMode jobMode) {
		// A null or unmapped mode returns 0 in place of a resource ID.
		Integer resId = jobModeImageMap.get(jobMode);
		if(resId == null) {
			resId = 0;
		}
		return resId.intValue();
	}

	public static int getJobModeTextResId(JobMode jobMode) {
		// A null or unmapped mode returns the job-mode-none text.
		Integer resId = jobModeTextMap.get(jobMode);
		if(resId == null) {
			resId = R.string.txid_prt_job_info_detail_job_mode_none;
		}
		return resId.intValue();
	}


	// 日付表示用のDateTimeタイプを取得
	private static DateTimeOrderType getDestinationCode(String destination)
	{

		// DOM is kept for null, which is also logged, and for any value other than the three names
		// below; "europe" and "asia" share the EU layout.
		DateTimeOrderType retval = DateTimeOrderType.DATE_TIME_ORDER_TYPE_DOM;

		if(destination == null) {
			Logger.e();
		}else if("north_america".equals(destination)) {
			retval = DateTimeOrderType.DATE_TIME_ORDER_TYPE_NA;

		} else if("europe".equals(destination)
				|| "asia".equals(destination)) {
			retval = DateTimeOrderType.DATE_TIME_ORDER_TYPE_EU;

		}

		return retval;
	}


	/**
	 * Returns "" when the date or time is null or empty. Otherwise a part that fails its pattern
	 * stays empty, which still yields text, for example a bad date with a good time in the default
	 * layout gives "/ 14:30".
	 */
	private static CharSequence getFormatedDate(SimplePrinterApplication mApplication, DateTimeOrderType type, String date, String time)
	{
		// Leading zeros are optional and the day's range is loose. For example, "2024/1/5" matches,
		// and so does "2024/12/39"; a month outside 1..12 does not.
		final Pattern DATE_PATTERN = Pattern.compile("^([0-9]{4})/(0?[1-9]|1[0-2])/([0123]?[0-9])$");
		// The hour is required, and minutes and seconds are each optional after a colon. Groups 4
		// and 7 hold their digits, and groups 3 and 6 hold the colons. The hour range is loose, so
		// "29" matches. Example: "9:5" gives hour "09", minutes "05" and empty seconds.
		final Pattern TIME_PATTERN = Pattern.compile("^([012]?[0-9])((:)([0-5]?[0-9]))?((:)([0-5]?[0-9]))?$");


		final Matcher dateMatcher;
		final Matcher timeMatcher;
		String year_string = "";
		String month_string = "";
		String day_string = "";
		String hour_string = "";
		String min_string = "";
		String sec_string = "";


		// The null check comes first so the equals calls below cannot fail on a null reference.
		if( (date == null) || (time == null) ){
			Logger.w("null pointer was taken.");

			return "";
		}else if( (date.equals("") == true) || (time.equals("")) ){
			Logger.w("no string was taken.");

			return "";
		}else{

			dateMatcher = DATE_PATTERN.matcher(date);
			timeMatcher = TIME_PATTERN.matcher(time);

			// Matched groups are re-padded with String.format, so "2024/1/5" gives month "01" and
			// day "05".
			if(dateMatcher.matches() == true) {
				if(dateMatcher.group(1) != null) {
					year_string = dateMatcher.group(1);
					year_string = String.format("%04d", Integer.valueOf(year_string));
				}
				if(dateMatcher.group(2) != null) {
					month_string = dateMatcher.group(2);
					month_string = String.format("%02d", Integer.valueOf(month_string));
				}
				if(dateMatcher.group(3) != null) {
					day_string = dateMatcher.group(3);
					day_string = String.format("%02d", Integer.valueOf(day_string));
				}
			}else{
	            Logger.w("Invalid date format was taken.");
			}

			if(timeMatcher.matches() == true) {
				if(timeMatcher.group(1) != null) {
					hour_string = timeMatcher.group(1);
					hour_string = String.format("%02d", Integer.valueOf(hour_string));
				}
				if(timeMatcher.group(4) != null) {
					min_string = timeMatcher.group(4);
					min_string = String.format("%02d", Integer.valueOf(min_string));
				}
				if(timeMatcher.group(7) != null) {
					sec_string = timeMatcher.group(7);
					sec_string = String.format("%02d", Integer.valueOf(sec_string));
				}
			} else {
				Logger.w("Invalid time format was taken.");
			}


			// Without a matched month the index stays 0, so the first month name is used.
			int month_index = 0;
			if(month_string != null && !month_string.equals("")) {
				// The month 1..12 becomes the index 0..11 into monthNameList.
				month_index = Integer.parseInt(month_string) - 1;
			} else {
				Logger.w("no month");
			}

			// Without a matched hour the value stays 0, which selects the AM text.
			int hour_digit = 0;
			if(hour_string != null && !hour_string.equals("")) {
				hour_digit = Integer.parseInt(hour_string);
			} else {
				Logger.w("no hour");
			}

			StringBuffer dateBuffer = new StringBuffer();

			// AMPMの取得
			int resId = hour_digit < 12 ? ampmNameList[0] : ampmNameList[1];
			// The AM/PM text is appended only in the NA layout, the month name is used by the EU
			// and NA layouts, and the default layout prints the numeric month.
			String ampm = mApplication.getString(resId);
			// MonthStringの取得
			resId = monthNameList[month_index];
			String month = mApplication.getString(resId);

			switch(type)
			{
				// Example: "2024/1/5" at "14:30" gives "05", the name for month 01, then "14:30".
				case DATE_TIME_ORDER_TYPE_EU:
				{
					// dd mm hh:mm
					dateBuffer.append(day_string)
					.append(" ")
					.append(month)
					.append(" ")
					.append(hour_string)
					.append(":")
					.append(min_string);
					break;
				}
				case DATE_TIME_ORDER_TYPE_NA:
				{
					// 13..23 become 01..11 and 00 becomes 12; 12 stays 12
					if(12 < hour_digit || "00".equals(hour_string)){
						hour_string = "";
						try{
							// Example: hour 14 gives (14 + 11) % 12 + 1 = 2, so "02", and hour 0
							// gives 11 % 12 + 1 = 12. Hour 0 reaches here because the matcher pads
							// "0" to "00".
							hour_string = String.format("%02d", (hour_digit + 11) % 12 + 1);
						}catch(Exception e){

						}
					}
					// mm dd hh:mmAMPM
					dateBuffer.append(month)
					.append(" ")
					.append(day_string)
					.append(" ")
					.append(hour_string)
					.append(":")
					.append(min_string)
					.append(ampm);
					break;
				}
				// DOM, and any type without its own case, gets numeric month and day, for example
				// "01/05 14:30" with no AM/PM text.
				default:
				{
					//mm/dd hh:mm
					dateBuffer.append(month_string)
					.append("/")
					.append(day_string)
					.append(" ")
					.append(hour_string)
					.append(":")
					.append(min_string);

					break;
				}
			}

			String returnString = dateBuffer.toString();
			dateBuffer.delete(0, dateBuffer.length());

			return returnString;
		}
	}

	/**
	 * The layout follows the system destination read on each call, so a change in that setting
	 * shows on the next call.
	 */
	public static CharSequence getDispDateTime(SimplePrinterApplication mApplication, String date, String time)
	{
		String valueStr = "";

		// A null application returns "" before any holder is read.
		if(mApplication == null) {
			return valueStr;
		} else {
			String destination = mApplication.getSystemDataHolder().getDestination();
			DateTimeOrderType type = UjobInfoUtil.getDestinationCode(destination);
			valueStr = UjobInfoUtil.getFormatedDate(mApplication, type, date, time).toString();

			return valueStr;
		}

	}
}
