package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * JobStatus of the printer service attribute.
 */
public enum JobStatus implements PrinterServiceAttribute {
    /** None */
    NONE("none"),

    /** Processing */
    PROCESSING("processing"),

    /** Print queuing */
    PRINT_QUE("print_que"),

    /** Printing */
    PRINTING("printing"),

    /** Reset job */
    JOBRESET("jobreset"),

    /** Pause wait */
    PAUSE_WAIT("pause_wait"),

    /** Pause completed */
    PAUSE_DONE("pause_done"),

    /** Print stopped */
    PRINT_STOPPED("print_stopped");

    /**
     * Wire value of the status. Values must be unique for the reverse lookup.
     */
    private final String jobStatus;

    /**
     * Constructor.
     *
     * @param argJobStatus
     *            JobStatus
     */
    private JobStatus(final String argJobStatus) {
        jobStatus = argJobStatus;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Returns the wire value, for example "print_que".
        return jobStatus;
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
    private static volatile Map<String, JobStatus> states = null;

    private static Map<String, JobStatus> getStates() {
        // The map is fully built before the volatile assignment, so readers see either null or the
        // complete table.
        if (states == null) {
            JobStatus[] stateArray = JobStatus.values();
            Map<String, JobStatus> map = new HashMap<String, JobStatus>(stateArray.length);
            for (JobStatus state : stateArray) {
                map.put(state.jobStatus, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this JobStatus type corresponding to the specified character string.
     *
     * @param jobStatus
     *            JobStatus
     * @return object of this JobStatus type corresponding to the specified character string
     */
    public static JobStatus fromString(final String jobStatus) {
        // Null is returned for unrecognised or null input, which is distinct from the NONE
        // constant.
        return getStates().get(jobStatus);
    }
}
