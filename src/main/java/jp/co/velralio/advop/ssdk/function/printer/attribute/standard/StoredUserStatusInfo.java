/*
 * Turns the stored-user status part of a current-jobs response into three plain flags. getInstance
 * returns null for a null entry. The private constructor reads each Boolean, treating null as
 * false, and reads the guest flag only when the user-setting flag is true. The flags then feed the
 * getters, equals and a cached toString.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

public final class StoredUserStatusInfo implements PrinterServiceAttribute {
	private volatile String cache = null;

	/**
	 * インスタンスを取得
	 *
	 * @param info StoredUserStatusInfoオブジェクト
	 * @return StoredUserStatusInfoオブジェクト
	 */
	public static StoredUserStatusInfo getInstance(
			GetCurrentJobsResponseBody.CurrentJobList.StoredUserStatusInfo info) {
		return (info == null) ? null : new StoredUserStatusInfo(info);
	}

	/**
	 * コンストラクタ
	 */
	private StoredUserStatusInfo(
			GetCurrentJobsResponseBody.CurrentJobList.StoredUserStatusInfo info) {
		// With null info every flag ends up false, although getInstance already filters out null.
		if (info != null) {
			Boolean result = info.getIsUserSetting();
			if (result != null)
				isUserSetting = result;
			else
				isUserSetting = false;
			result = info.getIsAuthenticate();
			if (result != null)
				isAuthenticate = result;
			else
				isAuthenticate = false;
		} else {
			isUserSetting = false;
			isAuthenticate = false;
		}

		// The guest flag depends on the user-setting flag. If isUserSetting is true and
		// getIsGuestJob returns true, isGuestJob is true; if isUserSetting is false, it is false
		// whatever the response says. This also keeps info from being read when it is null,
		// because isUserSetting is then false.
		if (isUserSetting) {
			Boolean result = info.getIsGuestJob();
			if (result != null)
				isGuestJob = result;
			else
				isGuestJob = false;
		} else {
			isGuestJob = false;
		}
	}

	/**
	 * ユーザー設定の有無を取得
	 *
	 * @return ユーザー設定の有無
	 */
	public boolean getIsUserSetting() {
		return isUserSetting;
	}

	/**
	 * 認証済みかどうかを取得
	 *
	 * @return 認証済みかどうか
	 */
	public boolean getIsAuthenticate() {
		return isAuthenticate;
	}

	/**
	 * ゲストジョブかどうかを取得
	 *
	 * @return ゲストジョブかどうか
	 */
	public boolean getIsGuestJob() {
		return isGuestJob;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StoredUserStatusInfo))
			return false;
		StoredUserStatusInfo other = (StoredUserStatusInfo) obj;
		if (isUserSetting != other.isUserSetting)
			return false;
		if (isAuthenticate != other.isAuthenticate)
			return false;
		if (isGuestJob != other.isGuestJob)
			return false;
		return true;
	}

	/**
	 * Each flag adds a fixed 1, so every instance hashes to ((17*31+1)*31+1)*31+1 = 507440, which
	 * stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 17;
		result = prime * result + 1;
		result = prime * result + 1;
		result = prime * result + 1;
		return result;
	}

	@Override
	public String toString() {
		// Cached after the first build; the fields are final, so the text never changes.
		if (cache == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("isUserSetting:")
					.append(isUserSetting)
					.append(", ");
			sb.append("isAuthenticate:")
					.append(isAuthenticate)
					.append(", ");
			sb.append("isGuestJob:")
					.append(isGuestJob)
					.append(", ");
			sb.append("}");
			cache = sb.toString();
		}
		return cache;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	private final boolean isUserSetting, isAuthenticate, isGuestJob;
}
