/*
 * Maps the page orientation values "none", "port" and "land" to constants and back. toString
 * returns the string, and fromString resolves it through a map built from values() on first use,
 * returning null for unknown strings or null.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The enum defining values for paper orientation
 *
 */
public enum PaperOrient implements PrinterServiceAttribute {
    ORIENT_NONE("none"),
    ORIENT_PORT("port"),
    ORIENT_LAND("land");

    private final String paperOrient;
    private PaperOrient(String paperOrient) {
        this.paperOrient = paperOrient;
    }

    @Override
    public String toString() {
        return this.paperOrient;
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    private static volatile Map<String, PaperOrient> states = null;

    /**
     * Lazy build without a lock: racing first calls may each build an identical map, and volatile
     * on states publishes it whole.
     */
    private static Map<String, PaperOrient> getStates() {
        if (states == null) {
            PaperOrient[] stateArray = PaperOrient.values();
            Map<String, PaperOrient> s = new HashMap<String, PaperOrient>(stateArray.length);
            for (PaperOrient state: stateArray) {
                s.put(state.paperOrient, state);
            }
            states = s;
        }
        return states;
    }

    public static PaperOrient fromString(String value) {
        return getStates().get(value);
    }
}
