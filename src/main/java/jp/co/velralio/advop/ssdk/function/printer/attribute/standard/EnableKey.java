package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * EnableKey of the printer service attribute.
 */
public enum EnableKey implements PrinterServiceAttribute {
    /** Reset */
    JOBRESET_KEY("jobreset_key"),

    /** Execution */
    EXECUTE_KEY("execute_key"),

    /** Cancel */
    CANCEL_KEY("cancel_key"),

    /** Display printable tray */
    TRAY_DISPLAY("tray_display");

    /**
     * Wire string sent and received for this key. Each constant must have a distinct value, or
     * fromString can reach only the last one.
     */
    private final String enableKey;

    /**
     * Constructor.
     *
     * @param argEnableKey
     *            EnableKey
     */
    private EnableKey(final String argEnableKey) {
        enableKey = argEnableKey;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Returns the wire string, not the constant name: JOBRESET_KEY gives "jobreset_key". Use
        // name() for the Java identifier.
        return enableKey;
    }

    /**
     * Returns the class for this printer service attribute.
     *
     * @return this class
     */
    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    /**
     * Returns the name of this class.
     *
     * @return simple name of this class
     */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    /** States map. */
    private static volatile Map<String, EnableKey> states = null;

    private static Map<String, EnableKey> getStates() {
        // Lazy lookup table. The map is fully filled before the volatile write publishes it, so
        // readers never see it half built. Two threads may each build a map, but both hold the
        // same entries.
        if (states == null) {
            EnableKey[] stateArray = EnableKey.values();
            Map<String, EnableKey> map = new HashMap<String, EnableKey>(stateArray.length);
            for (EnableKey state : stateArray) {
                map.put(state.enableKey, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this EnableKey type corresponding to the specified character string.
     *
     * @param enableKey
     *            EnableKey
     * @return object of this EnableKey type corresponding to the specified character string
     */
    public static EnableKey fromString(final String enableKey) {
        // Returns null for an unknown string and for null input, since HashMap.get allows a null
        // key. Callers must handle null.
        return getStates().get(enableKey);
    }
}
