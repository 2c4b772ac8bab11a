/*
 * Lists the cover and insert roles a tray can take, each tied to a lowercase string, and converts
 * those strings back to constants. The constants also act as printer service attributes.
 * PrinterInputTray uses fromString to turn a tray's raw cover value into one of them.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

public enum TrayCover implements PrinterServiceAttribute{
	NONE("none"),
	COVER("cover"),
	BACK_COVER("back_cover"),
	SLIP("slip"),
	CHAPTER1("chapter1"),
	CHAPTER2("chapter2"),
	CHAPTER3("chapter3"),
	CHAPTER4("chapter4"),
	CHAPTER5("chapter5"),
	CHAPTER6("chapter6"),
	CHAPTER7("chapter7"),
	CHAPTER8("chapter8"),
	CHAPTER9("chapter9"),
	PARTITION("partition");

	private final String trayCover;

	TrayCover(String trayCover) {
		this.trayCover = trayCover;
	}

	@Override
	public String toString() {
		return trayCover;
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
	 * Created on the first fromString call and then reused. Racing first calls may each build a
	 * map with the same entries, and the last write wins.
	 */
	private static volatile Map<String, TrayCover> states = null;

	private static Map<String, TrayCover> getStates() {
		if (states == null) {
			Map<String, TrayCover> s = new HashMap<String, TrayCover>(
					values().length);
			for (TrayCover state : values()) {
				s.put(state.trayCover, state);
			}
			states = s;
		}
		return states;
	}

	public static TrayCover fromString(String value) {
		// "chapter3" gives CHAPTER3, while an unknown string, a different case or null gives null.
		return getStates().get(value);
	}
}
