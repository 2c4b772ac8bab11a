/*
 * Wraps the user status part of a current-jobs response in a fixed attribute: the three flags are
 * read once when the instance is built, and the getters only return them.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetCurrentJobsResponseBody;

/**
 * User status flags of the current job; missing values read as false.
 */
public final class UserStatusInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static UserStatusInfo getInstance(GetCurrentJobsResponseBody.CurrentJobList.UserStatusInfo info) {
		// A null part gives no attribute, so the constructor never reads from null.
		return (info == null) ? null : new UserStatusInfo(info);
	}

	private UserStatusInfo(GetCurrentJobsResponseBody.CurrentJobList.UserStatusInfo info) {
		isUserSetting = Conversions.getBooleanValue(info.getIsUserSetting(), false);
		isAuthenticate = Conversions.getBooleanValue(info.getIsAuthenticate(), false);
		isGuestJob = Conversions.getBooleanValue(info.getIsGuestJob(), false);
	}

	public boolean getIsUserSetting() {
		return isUserSetting;
	}

	public boolean getIsAuthenticate() {
		return isAuthenticate;
	}

	public boolean getIsGuestJob() {
		return isGuestJob;
	}

	/**
	 * Final and set only in the constructor.
	 */
	private final boolean isUserSetting, isAuthenticate, isGuestJob;

	/**
	 * The category is the class itself, so all instances share one category named UserStatusInfo.
	 */
	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
