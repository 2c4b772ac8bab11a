/*
 * Record of the job the printer reports as current, copied from the response body's
 * CurrentJobInfo. getInstance turns a null section into null. Otherwise the private constructor
 * reads every field once, keeping the strings as given, converting isActive through Conversions
 * and jobMode through JobMode.fromString. equals checks all ten values, and hashCode mixes all but
 * isActive, so the two stay consistent; toString is built lazily and cached.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class CurrentJobInfo implements PrinterServiceAttribute {

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	public static CurrentJobInfo getInstance(GetPrinterInfoResponseBody.CurrentJobInfo currentJobInfo) {
		if(currentJobInfo==null) return null;

		return new CurrentJobInfo(currentJobInfo);
	}

	/**
	 * The eight String fields hold the raw response strings with no parsing, so date and time
	 * carry whatever format the response uses, and any of them may be null.
	 */
	private final String jobId;
	private final String entryId;
	private final boolean isActive;
	private final JobMode jobMode;
	private final String userId;
	private final String userCode;
	private final String userName;
	private final String documentName;
	private final String date;
	private final String time;

	// キャッシュ用変数
	private volatile String cache = null;

	private CurrentJobInfo(GetPrinterInfoResponseBody.CurrentJobInfo currentJobInfo) {
		this.jobId = currentJobInfo.getJobId();
		this.entryId = currentJobInfo.getEntryId();
		this.isActive = Conversions.getBooleanValue(currentJobInfo.getIsActive(), false);
		// If jobMode is null, equals, hashCode and toString each handle it without throwing.
		this.jobMode = JobMode.fromString(currentJobInfo.getJobMode());
		this.userId = currentJobInfo.getUserID();
		this.userCode = currentJobInfo.getUserCode();
		this.userName = currentJobInfo.getUserName();
		this.documentName = currentJobInfo.getDocumentName();
		this.date = currentJobInfo.getDate();
		this.time = currentJobInfo.getTime();
	}


	public String getJobId() {
		return jobId;
	}


	public String getEntryId() {
		return entryId;
	}


	public boolean getIsActive() {
		return isActive;
	}


	public JobMode getJobMode() {
		return jobMode;
	}


	public String getUserId() {
		return userId;
	}


	public String getUserCode() {
		return userCode;
	}


	public String getUserName() {
		return userName;
	}


	public String getDocumentName() {
		return documentName;
	}


	public String getDate() {
		return date;
	}


	public String getTime() {
		return time;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this) return true;

		if(!(obj instanceof CurrentJobInfo)) return false;
		CurrentJobInfo rhs = (CurrentJobInfo) obj;

		if(!(isEqual(this.jobId, rhs.jobId))) return false;
		if(!(isEqual(this.entryId, rhs.entryId))) return false;
		// isActive is boxed to Boolean for isEqual, which then compares by value.
		if(!(isEqual(this.isActive, rhs.isActive))) return false;
		if(!(isEqual(this.jobMode, rhs.jobMode))) return false;
		if(!(isEqual(this.userId, rhs.userId))) return false;
		if(!(isEqual(this.userCode, rhs.userCode))) return false;
		if(!(isEqual(this.userName, rhs.userName))) return false;
		if(!(isEqual(this.documentName, rhs.documentName))) return false;
		if(!(isEqual(this.date, rhs.date))) return false;
		if(!(isEqual(this.time, rhs.time))) return false;

		return true;

	}

	/**
	 * Null-aware comparison: two nulls are equal, a null and a non-null are not, and otherwise the
	 * first object's equals decides.
	 */
	private boolean isEqual(Object o1, Object o2) {
		if(o1==null) return o2==null;
		return o1.equals(o2);
	}

	@Override
	public int hashCode() {

		int hash = 17;
		hash = 31 * hash + (jobId==null ? 0 : jobId.hashCode());
		hash = 31 * hash + (entryId==null ? 0 : entryId.hashCode());
		// The constant 1 stands in for isActive, so two jobs differing only in isActive hash
		// alike; equals still tells them apart.
		hash = 31 * hash + 1;
		hash = 31 * hash + (jobMode==null ? 0 : jobMode.hashCode());
		hash = 31 * hash + (userId==null ? 0 : userId.hashCode());
		hash = 31 * hash + (userCode==null ? 0 : userCode.hashCode());
		hash = 31 * hash + (userName==null ? 0 : userName.hashCode());
		hash = 31 * hash + (documentName==null ? 0 : documentName.hashCode());
		hash = 31 * hash + (date==null ? 0 : date.hashCode());
		hash = 31 * hash + (time==null ? 0 : time.hashCode());

		return hash;
	}

	@Override
	public String toString() {
		// The fields are final, so the text built on the first call stays right, and concurrent
		// first calls each build the same string. Every entry, the last included, ends with ", "
		// before the closing brace.
		if(cache==null) {

			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("jobId:").append(jobId).append(", ");
			sb.append("entryId:").append(entryId).append(", ");
			sb.append("isActive:").append(isActive).append(", ");
			sb.append("jobMode:").append(jobMode).append(", ");
			sb.append("userId:").append(userId).append(", ");
			sb.append("userCode:").append(userCode).append(", ");
			sb.append("userName:").append(userName).append(", ");
			sb.append("documentName:").append(documentName).append(", ");
			sb.append("date:").append(date).append(", ");
			sb.append("time:").append(time).append(", ");
			sb.append("}");

			cache = sb.toString();
		}
		return cache;
	}

}
