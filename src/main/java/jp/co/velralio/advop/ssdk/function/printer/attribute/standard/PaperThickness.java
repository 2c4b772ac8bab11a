/*
 * Maps the paper thickness choices "none" and "thin" to constants and back. toString gives the
 * string, and fromString resolves it through a map built from values() on first use.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The class defining values for whether to use paper thickness settings: Auto
 * Set or Thin
 *
 */
public enum PaperThickness implements PrinterServiceAttribute {
    NONE("none"),
    THIN("thin");

    private final String paperThickness;
    private PaperThickness(String paperThickness) {
        this.paperThickness = paperThickness;
    }

    @Override
    public String toString() {
        return this.paperThickness;
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    private static volatile Map<String, PaperThickness> states = null;

    private static Map<String, PaperThickness> getStates() {
        if (states == null) {
            PaperThickness[] stateArray = PaperThickness.values();
            Map<String, PaperThickness> s = new HashMap<String, PaperThickness>(stateArray.length);
            for (PaperThickness state: stateArray) {
                s.put(state.paperThickness, state);
            }
            states = s;
        }
        return states;
    }

    /**
     * Returns null for anything other than "none" or "thin", including null and differently cased
     * input such as "Thin", because the lookup is an exact HashMap match.
     */
    public static PaperThickness fromString(String value) {
        return getStates().get(value);
    }
}
