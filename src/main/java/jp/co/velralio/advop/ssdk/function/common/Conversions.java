package jp.co.velralio.advop.ssdk.function.common;

/**
 * Unboxing with a default for values missing from a response.
 */
public final class Conversions {
	private Conversions() {
	}

	/**
	 * A null field means the value was absent and gives the default, so getIntValue(null, 5)
	 * returns 5.
	 */
	public static boolean getBooleanValue(Boolean value, boolean defaultValue) {
		return (value == null) ? defaultValue : value.booleanValue();
	}

	public static int getIntValue(Integer value, int defaultValue) {
		return (value == null) ? defaultValue : value.intValue();
	}
}
