package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * Inch36RollPaperSpec of the printer service attribute.
 */
public enum Inch36RollPaperSpec implements PrinterServiceAttribute {
    /** 914mm(=36inch) */
    MM("914mm"),

    /** Paper advance: 36inch Lead edge: 36inch Left edge: 36inch */
    INCH("36inch");

    /**
     * Wire value, either "914mm" or "36inch". Matching in fromString uses these exact strings,
     * units included.
     */
    private final String inch36RollPaperSpec;

    /**
     * Constructor.
     *
     * @param argInch36RollPaperSpec
     *            Inch36RollPaperSpec
     */
    private Inch36RollPaperSpec(final String argInch36RollPaperSpec) {
        inch36RollPaperSpec = argInch36RollPaperSpec;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // The wire string is returned, so MM prints as "914mm".
        return inch36RollPaperSpec;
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
    private static volatile Map<String, Inch36RollPaperSpec> states = null;

    private static Map<String, Inch36RollPaperSpec> getStates() {
        // The map is populated before being stored in the volatile field. Concurrent first calls
        // may each build one, with the same two entries.
        if (states == null) {
            Inch36RollPaperSpec[] stateArray = Inch36RollPaperSpec.values();
            Map<String, Inch36RollPaperSpec> map = new HashMap<String, Inch36RollPaperSpec>(stateArray.length);
            for (Inch36RollPaperSpec state : stateArray) {
                map.put(state.inch36RollPaperSpec, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this Inch36RollPaperSpec type corresponding to the specified character string.
     *
     * @param inch36RollPaperSpec
     *            Inch36RollPaperSpec
     * @return object of this Inch36RollPaperSpec type corresponding to the specified character string
     */
    public static Inch36RollPaperSpec fromString(final String inch36RollPaperSpec) {
        // Any other spelling, for example "36 inch" or "914MM", gives null, as does null.
        return getStates().get(inch36RollPaperSpec);
    }
}
