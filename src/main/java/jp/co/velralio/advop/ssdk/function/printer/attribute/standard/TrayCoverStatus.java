/*
 * Lists tray cover states, a none value and several open states, each with a lowercase string
 * form. Those strings map back to constants through a table built on first use. The constants also
 * serve as printer service attributes that report their class as their category.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

public enum TrayCoverStatus implements PrinterServiceAttribute{
	NONE("none"),
	LCT1_FRONT_OPEN("lct1_front_open"),
	LCT1_HORIZONTAL_OPEN("lct1_horizontal_open"),
	/**
	 * Lookups go by the string alone, so "lct1_connect_open" gives LCT_1_CONNECT_OPEN and
	 * "slide_open" gives SLIDE_OPNE.
	 */
	LCT_1_CONNECT_OPEN("lct1_connect_open"),
	SLIDE_OPNE("slide_open"),
	LCT2_FRONT_OPEN("lct2_front_open"),
	LCT2_HORIZONTAL_OPEN("lct2_horizontal_open"),
	LCT2_CONNECT_OPEN("lct2_connect_open"),
	LCT3_FRONT_OPEN("lct3_front_open");

	private final String trayCoverStatus;

	TrayCoverStatus(String trayCoverStatus) {
		this.trayCoverStatus = trayCoverStatus;
	}

	@Override
	public String toString() {
		return trayCoverStatus;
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
	 * Built lazily on the first lookup and volatile for visibility. Concurrent first calls may
	 * each build the same entries.
	 */
	private static volatile Map<String, TrayCoverStatus> states = null;

	private static Map<String, TrayCoverStatus> getStates() {
		if (states == null) {
			Map<String, TrayCoverStatus> s = new HashMap<String, TrayCoverStatus>(
					values().length);
			for (TrayCoverStatus state : values()) {
				s.put(state.trayCoverStatus, state);
			}
			states = s;
		}
		return states;
	}

	public static TrayCoverStatus fromString(String value) {
		// Returns null for null or for any string not listed above.
		return getStates().get(value);
	}
}
