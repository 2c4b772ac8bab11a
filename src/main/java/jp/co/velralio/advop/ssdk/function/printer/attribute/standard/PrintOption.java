/*
 * Maps the print options duplex, staple, punch and fold to lowercase strings and back. toString
 * returns the string, and fromString looks it up in a map filled from values() on first use.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The class defining print option values
 *
 */
public enum PrintOption implements PrinterServiceAttribute {
    DUPLEX("duplex"),
    STAPLE("staple"),
    PUNCH("punch"),
    FOLD("fold");

    private final String printOption;
    private PrintOption(String printOption) {
        this.printOption = printOption;
    }

    @Override
    public String toString() {
        return this.printOption;
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    private static volatile Map<String, PrintOption> states = null;

    /**
     * The map can be built more than once under concurrent first use; every build holds the same
     * four entries.
     */
    private static Map<String, PrintOption> getStates() {
        if (states == null) {
            PrintOption[] stateArray = PrintOption.values();
            Map<String, PrintOption> s = new HashMap<String, PrintOption>(stateArray.length);
            for (PrintOption state: stateArray) {
                s.put(state.printOption, state);
            }
            states = s;
        }
        return states;
    }

    /**
     * The match is exact and case-sensitive, so "Duplex", unknown strings and null all give null.
     */
    public static PrintOption fromString(String value) {
        return getStates().get(value);
    }
}
