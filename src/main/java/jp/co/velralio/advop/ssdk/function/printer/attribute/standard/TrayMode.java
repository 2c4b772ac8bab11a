/*
 * Maps the lowercase wire strings of the tray mode to enum constants and back: toString gives the
 * wire string, and fromString looks it up in a map built from values() on first use.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * Role of the current input tray: feeding now, or only selected.
 */
public enum TrayMode implements PrinterServiceAttribute {
	FEED_TRAY("feed_tray"),
	CURRENT_TRAY("current_tray");

	private final String trayMode;

	private TrayMode(String trayMode) {
		this.trayMode = trayMode;
	}

	@Override
	public String toString() {
		return trayMode;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Stays null until the first fromString call; the constants are fixed, so every map built
	 * holds the same two entries.
	 */
	private static volatile Map<String, TrayMode> states = null;

	private static Map<String, TrayMode> getStates() {
		if (states == null) {
			Map<String, TrayMode> s = new HashMap<String, TrayMode>(values().length);
			for (TrayMode state : values()) {
				s.put(state.trayMode, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static TrayMode fromString(String value) {
		return getStates().get(value);
	}
}
