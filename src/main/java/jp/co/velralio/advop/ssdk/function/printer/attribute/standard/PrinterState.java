/*
 * Maps the printer's state to and from lowercase wire strings. toString gives the string, and
 * fromString looks it up in a map built lazily from values(). Every constant reports
 * PrinterState's class as its category.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * State of the printer, with lowercase wire strings.
 */
public enum PrinterState implements PrinterServiceAttribute {
	IDLE("idle"),
	PROCESSING("processing"),
	STOPPED("stopped"),
	UNKNOWN("unknown");

	private final String printerState;

	private PrinterState(String printerState) {
		this.printerState = printerState;
	}

	@Override
	public String toString() {
		return printerState;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	private static volatile Map<String, PrinterState> states = null;

	private static Map<String, PrinterState> getStates() {
		// The map is filled in a local variable and only then stored in the volatile field, so no
		// reader sees it half built; a race only builds it twice.
		if (states == null) {
			Map<String, PrinterState> s = new HashMap<String, PrinterState>(values().length);
			for (PrinterState state : values()) {
				s.put(state.printerState, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static PrinterState fromString(String value) {
		// The match is exact: "idle" gives IDLE, while "IDLE" gives null.
		return getStates().get(value);
	}
}
