/*
 * Wraps the decoded JSON map of the current-jobs response as typed, read-only views: a total
 * count, and a list whose entries each describe one waiting job. Each getter looks up one fixed
 * key through the Element helpers. A nested object or array is wrapped in a new view on every
 * call, and the getter returns null instead of a wrapper when the helper gives nothing.
 * CurrentJobListArray supplies createElement, so each raw map in the list becomes a
 * CurrentJobList. The two status-info classes read the same three flags from two different
 * sub-objects.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.common.Element;
import jp.co.velralio.ssdk.sample.wrapper.common.ResponseBody;

/**
 * 待機ジョブ一覧取得のレスポンスボディ
 *
 */
public class GetCurrentJobsResponseBody extends Element implements ResponseBody {

	/**
	 * Keys of the top-level response object; they must match the JSON field names exactly, because
	 * each getter reads only by these strings.
	 */
	private static final String KEY_TOTAL_CURRENT_JOB = "totalCurrentJob";
	private static final String KEY_CURRENT_JOB_LIST = "currentJobList";

	/**
	 * Package-private; the facade and the start-up body build it.
	 */
	GetCurrentJobsResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * 待機ジョブ数
	 * @return 待機ジョブ数
	 */
	public Integer getTotalCurrentJob() {
		// A boxed Integer is passed on unchanged from the helper, so callers must check for null
		// before unboxing.
		return getNumberValue(KEY_TOTAL_CURRENT_JOB);
	}

	/**
	 * 待機ジョブ一覧
	 * @return 待機ジョブ一覧。キーが無い場合はnull
	 */
	public CurrentJobListArray getCurrentJobList() {
		// The null check keeps a missing list apart from an empty one: an empty list still yields
		// an empty CurrentJobListArray.
		List<Map<String, Object>> list = getArrayValue(KEY_CURRENT_JOB_LIST);
		// A fresh wrapper is built on each call, so two calls give two objects over the same list;
		// compare contents, not identity.
		return list == null ? null : new CurrentJobListArray(list);
	}

	public static class CurrentJobListArray extends ArrayElement<CurrentJobList> {

		CurrentJobListArray(List<Map<String, Object>> list) {
			super(list);
		}
		@Override
		protected CurrentJobList createElement(Map<String, Object> values) {
			// Each list entry becomes its own CurrentJobList over that entry's map.
			return new CurrentJobList(values);
		}
	}

	/**
	 * One waiting job. currentJobId is the ID used in job operation requests.
	 */
	public static class CurrentJobList extends Element {

		/**
		 * Keys of one job entry; date and time are kept as two separate strings, and any
		 * formatting is left to callers.
		 */
		private static final String KEY_CURRENT_JOB_ID = "currentJobId";
		private static final String KEY_USER_JOB_ID = "userJobId";
		private static final String KEY_JOB_ID = "jobId";
		private static final String KEY_JOB_STATUS = "jobStatus";
		private static final String KEY_JOB_MODE = "jobMode";
		private static final String KEY_USER_ID = "userId";
		private static final String KEY_AUTH_USER_ID = "authUserId";
		private static final String KEY_USER_NAME = "userName";
		private static final String KEY_DOCUMENT_NAME = "documentName";
		private static final String KEY_PAGE = "page";
		private static final String KEY_COPIES = "copies";
		private static final String KEY_PRIORITY = "priority";
		private static final String KEY_DATE = "date";
		private static final String KEY_TIME = "time";
		private static final String KEY_USER_STATUS_INFO = "userStatusInfo";
		private static final String KEY_STORED_USER_STATUS_INFO = "storedUserStatusInfo";

		CurrentJobList(Map<String, Object> values) {
			super(values);
		}
		public String getCurrentJobId() {
			return getStringValue(KEY_CURRENT_JOB_ID);
		}
		public String getUserJobId() {
			return getStringValue(KEY_USER_JOB_ID);
		}
		public String getJobId() {
			return getStringValue(KEY_JOB_ID);
		}
		public String getJobStatus() {
			return getStringValue(KEY_JOB_STATUS);
		}
		public String getJobMode() {
			return getStringValue(KEY_JOB_MODE);
		}
		public String getUserId() {
			return getStringValue(KEY_USER_ID);
		}
		public String getAuthUserId() {
			return getStringValue(KEY_AUTH_USER_ID);
		}
		public String getUserName() {
			return getStringValue(KEY_USER_NAME);
		}
		public String getDocumentName() {
			return getStringValue(KEY_DOCUMENT_NAME);
		}
		public Integer getPage() {
			// page and copies are read as numbers and priority as a boolean; every other field of
			// a job is read as a string.
			return getNumberValue(KEY_PAGE);
		}
		public Integer getCopies() {
			return getNumberValue(KEY_COPIES);
		}
		public Boolean getPriority() {
			return getBooleanValue(KEY_PRIORITY);
		}
		public String getDate() {
			return getStringValue(KEY_DATE);
		}
		public String getTime() {
			return getStringValue(KEY_TIME);
		}
		public UserStatusInfo getUserStatusInfo() {
			// The sub-object is wrapped only when the helper returns a map, and a new wrapper is
			// made on each call.
			Map<String, Object> map = getObjectValue(KEY_USER_STATUS_INFO);
			return map == null ? null : new UserStatusInfo(map);
		}
		public StoredUserStatusInfo getStoredUserStatusInfo() {
			Map<String, Object> map = getObjectValue(KEY_STORED_USER_STATUS_INFO);
			return map == null ? null : new StoredUserStatusInfo(map);
		}

		/**
		 * Reads three flags from userStatusInfo; StoredUserStatusInfo below reads the same keys
		 * from storedUserStatusInfo, so a key renamed in one should be checked in the other.
		 */
		public static class UserStatusInfo extends Element {

			private static final String KEY_IS_USER_SETTING = "isUserSetting";
			private static final String KEY_IS_AUTHENTICATE = "isAuthenticate";
			private static final String KEY_IS_GUEST_JOB = "isGuestJob";

			UserStatusInfo(Map<String, Object> values) {
				super(values);
			}
			public Boolean getIsUserSetting() {
				return getBooleanValue(KEY_IS_USER_SETTING);
			}
			public Boolean getIsAuthenticate() {
				return getBooleanValue(KEY_IS_AUTHENTICATE);
			}
			public Boolean getIsGuestJob() {
				return getBooleanValue(KEY_IS_GUEST_JOB);
			}
		}

		public static class StoredUserStatusInfo extends Element {

			private static final String KEY_IS_USER_SETTING = "isUserSetting";
			private static final String KEY_IS_AUTHENTICATE = "isAuthenticate";
			private static final String KEY_IS_GUEST_JOB = "isGuestJob";

			StoredUserStatusInfo(Map<String, Object> values) {
				super(values);
			}
			public Boolean getIsUserSetting() {
				return getBooleanValue(KEY_IS_USER_SETTING);
			}
			public Boolean getIsAuthenticate() {
				return getBooleanValue(KEY_IS_AUTHENTICATE);
			}
			public Boolean getIsGuestJob() {
				return getBooleanValue(KEY_IS_GUEST_JOB);
			}
		}
	}
}
