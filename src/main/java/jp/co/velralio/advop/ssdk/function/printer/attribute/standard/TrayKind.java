/*
 * Two feed tray kinds with lowercase wire strings. fromString reverses toString through a
 * string-to-constant map that is built lazily, and returns null for any other string.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * Kind of a connected feed tray, with lowercase wire strings.
 */
public enum TrayKind implements PrinterServiceAttribute {
	ROLL_TRAY("roll_tray"),
	NON_TRAY("non_tray");

	private final String trayKind;

	private TrayKind(String trayKind) {
		this.trayKind = trayKind;
	}

	@Override
	public String toString() {
		return trayKind;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	private static volatile Map<String, TrayKind> states = null;

	/**
	 * Filling the local map before assigning the volatile field publishes a complete map; two
	 * threads that race here both build equal maps.
	 */
	private static Map<String, TrayKind> getStates() {
		if (states == null) {
			Map<String, TrayKind> s = new HashMap<String, TrayKind>(values().length);
			for (TrayKind state : values()) {
				s.put(state.trayKind, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static TrayKind fromString(String value) {
		// For example, "roll_tray" gives ROLL_TRAY, while "ROLL_TRAY" or null gives null.
		return getStates().get(value);
	}
}
