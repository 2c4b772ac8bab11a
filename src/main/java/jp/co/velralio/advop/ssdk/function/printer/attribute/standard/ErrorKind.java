package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * ErrorKind of the printer service attribute.
 */
public enum ErrorKind implements PrinterServiceAttribute {
    /** Paper type mismatch */
    PAPER_KIND_MISSMATCH("paper_kind_missmatch"),

    /** Paper size mismatch */
    PAPER_SIZE_MISSMATCH("paper_size_missmatch"),

    /** Tray without paper */
    NONE_PAPER("none_paper"),

    /** Tray not set */
    TRAY_NOT_SET("tray_not_set"),

    /** Tray failure */
    TRAY_TROUBLE("tray_trouble"),

    /** Tray does not support duplex printing */
    TRAY_DPX_FORBIDDEN("tray_dpx_forbidden"),

    /** Finisher staple cartridge 1 out of staples */
    STAPLE_END_UNIT1("staple_end_unit1"),

    /** Finisher staple cartridge 2 out of staples */
    STAPLE_END_UNIT2("staple_end_unit2"),

    /** Finisher staple waste container 1 full */
    STAPLE_FULL_UNIT1("staple_full_unit1"),

    /** Finisher staple waste container 2 full */
    STAPLE_FULL_UNIT2("staple_full_unit2"),

    /** Finisher punch waste container 1 full */
    PUNCH_FULL_UNIT1("punch_full_unit1"),

    /** Finisher punch waste container 2 full */
    PUNCH_FULL_UNIT2("punch_full_unit2"),

    /** Finisher cover open */
    COVER_OPEN("cover_open"),

    /** Simultaneously selected same tray */
    SAME_TRAY_SELECT("same_tray_select"),

    /** Unprintable paper size mixed with printable paper size */
    ENGINE_PAPER_SIZE("engine_paper_size"),

    /** Finisher unit 2 back side staple cartridge out of staples */
    STAPLE_END_UNIT2_BACK("staple_end_unit2_back"),

    /** Finisher unit 2 front side staple cartridge out of staples */
    STAPLE_END_UNIT2_FRONT("staple_end_unit2_front"),

    /** Paper size too large to print */
    PAPER_SIZE_LARGE("paper_size_large"),

    /** Inserter cover open */
    INSERTER_COVER_OPEN("inserter_cover_open"),

    /** Unprintable paper size */
    PAPER_SIZE_ERROR("paper_size_error"),

    /** Confirm paper type in manual paper tray */
    MANUAL_TRAY_CONFIRM("manual_tray_confirm"),

    /** Paper type of manual tray does not match paper type of printing paper */
    MANUAL_TRAY_MISSMACH("manual_tray_missmach"),

    /** Finisher staple maximum number of sheets exceeded */
    STAPLE_OVER_NOBIND("staple_over_nobind"),

    /** Paper thickness error */
    PAPER_THICKNESS_ERROR("paper_thickness_error"),

    /** Number of sheets for printing too small so cannot staple */
    STAPLE_OVER_NOBIND_LESS("staple_over_nobind_less");

    /**
     * Wire string for this error kind. Values must stay unique, or the later constant replaces the
     * earlier one in the lookup map. Spellings such as "missmatch" and "missmach" are matched
     * exactly, so changing them breaks parsing of those values.
     */
    private final String errorKind;

    /**
     * Constructor.
     *
     * @param argErrorKind
     *            ErrorKind
     */
    private ErrorKind(final String argErrorKind) {
        errorKind = argErrorKind;
    }

    /**
     * Returns a string representing this state argument.
     *
     * @see java.lang.Object#toString()
     * @return string representing this state argument
     */
    @Override
    public String toString() {
        // Gives the wire string, for example "tray_not_set", rather than the constant name.
        return errorKind;
    }

    /**
     * Returns the class for this printer service attribute.
     *
     * @return this class
     */
    @Override
    public Class<?> getCategory() {
        // Each enum here reports its own class as the category, so every ErrorKind constant shares
        // one category.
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
    private static volatile Map<String, ErrorKind> states = null;

    private static Map<String, ErrorKind> getStates() {
        // Built on first use, not in a static initializer. The local map is published only after
        // it is complete, through the volatile field. A concurrent duplicate build is harmless
        // because the result is identical.
        if (states == null) {
            ErrorKind[] stateArray = ErrorKind.values();
            Map<String, ErrorKind> map = new HashMap<String, ErrorKind>(stateArray.length);
            for (ErrorKind state : stateArray) {
                map.put(state.errorKind, state);
            }
            states = map;
        }
        return states;
    }

    /**
     * Returns an object of this ErrorKind type corresponding to the specified character string.
     *
     * @param errorKind
     *            ErrorKind
     * @return object of this ErrorKind type corresponding to the specified character string
     */
    public static ErrorKind fromString(final String errorKind) {
        // Matching is exact and case-sensitive. Unknown or null input yields null, not an
        // exception.
        return getStates().get(errorKind);
    }
}
