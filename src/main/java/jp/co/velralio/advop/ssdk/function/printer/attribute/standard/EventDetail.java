package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * EventDetail of the printer service attribute.
 */
public enum EventDetail implements PrinterServiceAttribute {
    /** Printer message */
    PRINTER_MESSAGE("printer_message"),

    /** Printer error */
    PRINTER_ERROR("printer_error"),

    /** Printer warning */
    PRINTER_WARNING("printer_warning"),

    /** Printable input tray */
    INPUT_TRAYS("input_trays"),

    /** Selected input tray */
    CURRENT_INPUT_TRAY("current_input_tray"),

    /** Executed job information */
    CURRENT_JOB("current_job"),

    /** Executed job information (number of copies and front cover) */
    JOB_COPIES("job_copies"),

    /** Emulation */
    EMULATION("emulation"),

    /** Free message */
    FREE_MESSAGE("free_message"),

    /** Dialog status */
    DIALOG_STATUS("dialog_status"),

    /** Display paper alert */
    PAPER_ALERT("paper_alert"),

    /** Charge devices status */
    CHARGE_DEVICE_STATUS("charge_device_status"),

    /** Reset dialog display status */
    JOBRESET_DIALOG("jobreset_dialog"),

    /** Screen transition information */
    SCREEN_TRANSITION("screen_transition");

    /**
     * Wire string for this event detail. It must be unique among the constants for fromString to
     * find it.
     */
    private final String eventDetail;

    /**
     * Constructor.
     *
     * @param argEventDetail
     *            EventDetail
     */
    private EventDetail(final String argEventDetail) {
        eventDetail = argEventDetail;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Returns the wire value, for example "current_job". Code that needs the constant name
        // must call name().
        return eventDetail;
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
    private static volatile Map<String, EventDetail> states = null;

    private static Map<String, EventDetail> getStates() {
        // The map is sized to the number of constants and filled before it is assigned. Because
        // the field is volatile, another thread sees either null or the complete map.
        if (states == null) {
            EventDetail[] stateArray = EventDetail.values();
            Map<String, EventDetail> map = new HashMap<String, EventDetail>(stateArray.length);
            for (EventDetail state : stateArray) {
                map.put(state.eventDetail, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this EventDetail type corresponding to the specified character string.
     *
     * @param eventDetail
     *            EventDetail
     * @return object of this EventDetail type corresponding to the specified character string
     */
    public static EventDetail fromString(final String eventDetail) {
        // Yields null when the string matches no constant, including null input. Lookup is exact
        // and case-sensitive.
        return getStates().get(eventDetail);
    }
}
