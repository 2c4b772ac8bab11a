/*
 * Maps lowercase tray wire strings to enum constants and back, so the same string round-trips:
 * TRAY1.toString() gives "tray1" and fromString("tray1") gives TRAY1. The lookup map is keyed by
 * that string and built lazily from values().
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * Paper tray names with lowercase wire strings; ICON_DETAIL is the tray list's detail row, not a tray.
 */
public enum TrayName implements PrinterServiceAttribute {
	TRAY1("tray1"),
	TRAY2("tray2"),
	TRAY3("tray3"),
	TRAY4("tray4"),
	TRAY5("tray5"),
	TRAY6("tray6"),
	TRAY7("tray7"),
	TRAY8("tray8"),
	TRAY9("tray9"),
	LARGE_CAPACITY("large_capacity"),
	MANUAL("manual"),
	ICON_DETAIL("icon_detail");

	private final String trayName;

	private TrayName(String trayName) {
		this.trayName = trayName;
	}

	@Override
	public String toString() {
		return trayName;
	}

	/**
	 * Each constant reports the enum class as its category and its simple name, "TrayName", as its
	 * name.
	 */
	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Filled on the first lookup with one entry per constant, twelve in all.
	 */
	private static volatile Map<String, TrayName> states = null;

	private static Map<String, TrayName> getStates() {
		if (states == null) {
			Map<String, TrayName> s = new HashMap<String, TrayName>(values().length);
			for (TrayName state : values()) {
				s.put(state.trayName, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static TrayName fromString(String value) {
		return getStates().get(value);
	}
}
