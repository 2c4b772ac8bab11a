package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * Reason for the printer state, with lowercase wire strings; the legacy alert passes it on as its sub-state.
 */
public enum PrinterStateReason implements PrinterServiceAttribute {
	NONE("none"),
	MEDIA_EMPTY("media_empty"),
	MEDIA_JAM("media_jam"),
	COVER_OPEN("cover_open"),
	TONER_EMPTY("toner_empty"),
	OTHER("other");

	private final String reason;

	private PrinterStateReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return reason;
	}

	@Override
	public Class<?> getCategory() {
		// Every constant has the enum class as its category, so a set holds at most one reason.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	private static volatile Map<String, PrinterStateReason> states = null;

	private static Map<String, PrinterStateReason> getStates() {
		if (states == null) {
			// Filled on the first lookup and keyed by the wire string.
			Map<String, PrinterStateReason> s = new HashMap<String, PrinterStateReason>(values().length);
			for (PrinterStateReason state : values()) {
				s.put(state.reason, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static PrinterStateReason fromString(String value) {
		// "media_jam" gives MEDIA_JAM, but a reason not listed here gives null, not OTHER.
		return getStates().get(value);
	}
}
