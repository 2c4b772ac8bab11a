/*
 * Lists the priority modes as constants, each tied to a lowercase string, and maps those strings
 * back to constants through a lookup table built on first use.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

public enum Priority {
	COMMAND("command"),
	PANEL("panel"),
	CUSTOM_FREE_MODE("custom_free_mode"),
	FREE_MODE("free_mode"),
	MEDIA_FREE_MODE("media_free_mode");

	private final String priority;

	Priority(String priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		return priority;
	}

	/**
	 * Built on the first lookup and volatile so other threads see the finished map. Racing first
	 * calls may each build an identical map, and the last write wins.
	 */
	private static volatile Map<String, Priority> states = null;

	private static Map<String, Priority> getStates() {
		if (states == null) {
			Map<String, Priority> s = new HashMap<String, Priority>(
					values().length);
			for (Priority state : values()) {
				s.put(state.priority, state);
			}
			states = s;
		}
		return states;
	}

	public static Priority fromString(String value) {
		// Matches exactly and case-sensitively: "panel" gives PANEL, while "PANEL", an unknown
		// string or null gives null.
		return getStates().get(value);
	}
}
