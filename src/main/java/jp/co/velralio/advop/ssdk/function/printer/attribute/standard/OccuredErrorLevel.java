/*
 * Maps lowercase level strings such as "warning" to four constants and back: toString returns the
 * stored string, and fromString looks it up in a lazily built map. An unknown value, a value in
 * different case such as "ERROR", or null makes fromString return null, so callers must check the
 * result.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The OccuredErrorLevel attribute
 */
public enum OccuredErrorLevel implements PrinterServiceAttribute {
    FATAL_ERROR("fatal_error"),
    ERROR("error"),
    WARNING("warning"),
    REPORT("report");

    private final String value;

    OccuredErrorLevel(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public Class<?> getCategory() {
        return OccuredErrorLevel.class;
    }

    @Override
    public String getName() {
        return OccuredErrorLevel.class.getSimpleName();
    }

    private static volatile Map<String, OccuredErrorLevel> errorLevels = null;

    /**
     * The map is filled in a local variable and only then published through the volatile field, so
     * a reader sees either null or a complete map.
     */
    private static Map<String, OccuredErrorLevel> getErrorLevels() {
        if (errorLevels == null) {
            final OccuredErrorLevel[] array = OccuredErrorLevel.values();
            final Map<String, OccuredErrorLevel> m = new HashMap<String, OccuredErrorLevel>(
                    array.length);
            for (OccuredErrorLevel level : array) {
                m.put(level.value, level);
            }
            errorLevels = m;
        }
        return errorLevels;
    }

    public static OccuredErrorLevel fromString(final String value) {
        return getErrorLevels().get(value);
    }
}
