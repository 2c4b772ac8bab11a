/*
 * Names the two screen transition values as constants that also act as printer service attributes,
 * each with a lowercase string form. toString returns that string, and fromString maps it back
 * through a lookup map built on first use.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

public enum ScreenTransition implements PrinterServiceAttribute {
	LEGACY_READY("legacy_ready"),
	LEGACY_END("legacy_end");

	private final String value;
	ScreenTransition(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	private static volatile Map<String, ScreenTransition> states = null;

	/**
	 * Fills the map lazily, sized to the number of constants. Concurrent first calls may both
	 * build it, with identical contents.
	 */
	private static Map<String, ScreenTransition> getStates() {
		if(states == null) {
			Map<String, ScreenTransition> s = new HashMap<String, ScreenTransition>(values().length);
			for(ScreenTransition state : values()) {
				s.put(state.value, state);
			}
			states = s;
		}
		return states;
	}

	public static ScreenTransition fromString(String value) {
		// "legacy_end" gives LEGACY_END, and any other string, including null, gives null.
		return getStates().get(value);
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
