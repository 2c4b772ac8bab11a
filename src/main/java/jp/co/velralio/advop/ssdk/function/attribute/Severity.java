package jp.co.velralio.advop.ssdk.function.attribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Severity of a printer state reason; toString returns the lowercase wire form.
 */
public enum Severity implements Attribute {
	REPORT("report"),
	WARNING("warning"),
	ERROR("error");

	private final String severity;

	private Severity(String severity) {
		this.severity = severity;
	}

	@Override
	public String toString() {
		return severity;
	}

	@Override
	public Class<?> getCategory() {
		// Every constant has the enum class as its category, so a set holds at most one severity.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Filled on the first lookup and keyed by the wire string, so "warning" maps to WARNING.
	 */
	private static volatile Map<String, Severity> states = null;

	private static Map<String, Severity> getStates() {
		if (states == null) {
			Map<String, Severity> s = new HashMap<String, Severity>(values().length);
			for (Severity state : values()) {
				s.put(state.severity, state);
			}
			states = s;
		}
		return states;
	}

	/** Returns null for a null or unknown string. */
	public static Severity fromString(String value) {
		return getStates().get(value);
	}
}
