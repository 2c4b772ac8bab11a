package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * JobMode of the printer service attribute.
 */
public enum JobMode implements PrinterServiceAttribute {
    /** None */
    NONE("none"),

    /** Normal */
    NORMAL("normal"),

    /** Document server */
    DOCUMENT_SERVER("document_server"),

    /** Proof stored */
    PROOF_STORED("proof_stored"),

    /** Proof reprint */
    PROOF_REPRINT("proof_reprint"),

    /** Secure stored */
    SECURE_STORED("secure_stored"),

    /** Secure reprint */
    SECURE_REPRINT("secure_reprint"),

    /** Pause stored */
    PAUSE_STORED("pause_stored"),

    /** Pause reprint */
    PAUSE_REPRINT("pause_reprint"),

    /** Save stored */
    SAVE_STORED("save_stored"),

    /** Save reprint */
    SAVE_REPRINT("save_reprint"),

    /** Report */
    REPORT("report"),

    /** Mail */
    MAIL("mail"),

    /** Media */
    MEDIA("media"),

    /** SDK */
    SDK("sdk"),

    /** HTML */
    HTML("html"),

    /** Save with print */
    SAVE_WITH_PRINT("save_with_print"),

    /** IPDS(Multi printing) */
    IPDS("ipds");

    /**
     * Wire name of the job mode. Each one must be unique among the constants for fromString to
     * resolve it.
     */
    private final String jobMode;

    /**
     * Constructor.
     *
     * @param argJobMode
     *            JobMode
     */
    private JobMode(final String argJobMode) {
        jobMode = argJobMode;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Returns the wire value, for example "save_with_print", not the constant name.
        return jobMode;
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
    private static volatile Map<String, JobMode> states = null;

    private static Map<String, JobMode> getStates() {
        // The table is built on the first lookup and published through the volatile field only
        // after it is filled. Duplicate builds under a race produce equal maps.
        if (states == null) {
            JobMode[] stateArray = JobMode.values();
            Map<String, JobMode> map = new HashMap<String, JobMode>(stateArray.length);
            for (JobMode state : stateArray) {
                map.put(state.jobMode, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this JobMode type corresponding to the specified character string.
     *
     * @param jobMode
     *            job registration name
     * @return object of this JobMode type corresponding to the specified character string
     */
    public static JobMode fromString(final String jobMode) {
        // Returns null for unknown or null input. Note that NONE is a real constant mapped from
        // "none", so null here means the string was not recognised, not "none".
        return getStates().get(jobMode);
    }
}
