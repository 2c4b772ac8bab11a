package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * ForceStoredPrintMode of the printer service attribute.
 */
public enum ForceStoredPrintMode implements PrinterServiceAttribute {
    /** Off */
    OFF("off"),

    /** Auto */
    AUTO("auto"),

    /** Output job cancel */
    OUTPUT_JOB_CANCEL("output_job_cancel");

    /**
     * Wire value of the mode. The three values must stay distinct for the reverse lookup.
     */
    private final String forceStoredPrintMode;

    /**
     * Constructor.
     *
     * @param argForceStoredPrintMode
     *            ForceStoredPrintMode
     */
    private ForceStoredPrintMode(final String argForceStoredPrintMode) {
        forceStoredPrintMode = argForceStoredPrintMode;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Returns the wire value, for example "output_job_cancel", not "OUTPUT_JOB_CANCEL".
        return forceStoredPrintMode;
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
    private static volatile Map<String, ForceStoredPrintMode> states = null;

    private static Map<String, ForceStoredPrintMode> getStates() {
        // Lazily built reverse map from wire value to constant. It is assigned only after it is
        // filled, so a reader never sees a partial map. A race at worst builds it twice with equal
        // contents.
        if (states == null) {
            ForceStoredPrintMode[] stateArray = ForceStoredPrintMode.values();
            Map<String, ForceStoredPrintMode> map = new HashMap<String, ForceStoredPrintMode>(stateArray.length);
            for (ForceStoredPrintMode state : stateArray) {
                map.put(state.forceStoredPrintMode, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this ForceStoredPrintMode type corresponding to the specified character string.
     *
     * @param forceStoredPrintMode
     *            ForceStoredPrintMode
     * @return object of this ForceStoredPrintMode type corresponding to the specified character string
     */
    public static ForceStoredPrintMode fromString(final String forceStoredPrintMode) {
        // Null is returned for null or unrecognised input, so an absent value and an unknown value
        // look the same to the caller.
        return getStates().get(forceStoredPrintMode);
    }
}
