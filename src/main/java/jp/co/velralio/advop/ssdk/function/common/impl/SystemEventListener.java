/*
 * Callback contract through which a listener receives system events. Each call carries one
 * SystemEvent constant and an android Bundle whose entries are read with the EXTRAS_ keys declared
 * here. The nested classes group plain int codes, so a value read from the Bundle is compared
 * against them rather than converted to an enum.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.os.Bundle;

public interface SystemEventListener {

	public enum SystemEvent {
		HDD_AVAILABILITY_RESULT,
		OFFLINE_MODE_RESULT,
		POWER_MODE_RESULT,
		NOTIFY_FOREGROUND_APP_RESULT,
		TRAY_EVENT,
		CONNECT_STATE,
		PANEL_STATE_RESULT,
		LOCALE_CHANGED,
		NETWORK_CONNECTED,
		SHUTDOWN_READY,
		ENABLE_BACKKEY, HELP_INFO_ASK,
	}

	/**
	 * Use these constants rather than their text, because two keys differ from their constant
	 * names: EXTRAS_NETWORK_CONNECTED is "CONNECTED" and EXTRAS_ENABLE_BACKKEY is "ENABLE".
	 */
	public static final String EXTRAS_HDD_AVAILABLE = "HDD_AVAILABLE";
	public static final String EXTRAS_OFFLINE_MODE = "OFFLINE_MODE";
	public static final String EXTRAS_POWER_MODE = "POWER_MODE";
	public static final String EXTRAS_TRAY_EVENT = "TRAY_EVENT";
	public static final String EXTRAS_PANEL_STATE = "PANEL_STATE";
	public static final String EXTRAS_NETWORK_CONNECTED = "CONNECTED";
	public static final String EXTRAS_ENABLE_BACKKEY = "ENABLE";

	public static class ErrorCode {
		public static final int SUCCESS = 0;
		public static final int INVALID = 1;
		public static final int TIMEOUT = 2;
		public static final int BUSY = 3;
	}

	public static class OfflineMode {
		public static final int ONLINE = 0;
		public static final int OFFLINE = 1;
		public static final int CONDITIONAL_OFFLINE = 2;
		public static final int CTLREBOOT_OFFLINE = 3;
	}

	/**
	 * The codes are not contiguous (-1, 0, 4, 5), so they cannot serve as array indexes or loop
	 * bounds.
	 */
	public static class PowerMode {
		public static final int UNKNOWN = -1;
		public static final int NORMAL = 0;
		public static final int ENGINE_OFF = 4;
		public static final int CONTROLLER_STR = 5;
	}

	public static class PanelState {
		public static final int ON = 0;
		public static final int OFF = 1;
		public static final int SLEEP = 2;
	}

	/**
	 * This is callback method when system event is occurred.
	 *
	 * @param systemEvent
	 *            kind of system event.
	 * @param extras
	 *            value depend on system event.
	 */
	void onReceiveSystemEvent(SystemEvent systemEvent, Bundle extras);

}
