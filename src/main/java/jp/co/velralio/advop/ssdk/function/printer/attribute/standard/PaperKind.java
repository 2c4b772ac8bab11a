/*
 * Maps paper kinds to lowercase string identifiers and back. toString returns the identifier, and
 * fromString resolves one through an identifier-to-constant map that getStates builds on first
 * use. Any value beginning with "custom_" resolves to CUSTOM before the map is consulted.
 * getSupportedValue converts a list of identifiers on top of fromString and keeps CUSTOM only for
 * the exact identifier "custom_1". getCategory and getName report the enum class itself.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The class defining values related to, for example, plain paper, predefined
 * forms and colors
 *
 */
public enum PaperKind implements PrinterServiceAttribute {
    BACK_COPIED_PAPER("back_copied_paper"),
    BLUE("blue"),
    BOND_PAPER("bond_paper"),
    CARDSTOCK("cardstock"),
    COATED_PAPER("coated_paper"),
    COATED_PAPER_2("coated_paper_2"),
    COATED_PAPER_3("coated_paper_3"),
    COATED_PAPER_CAD("coated_paper_cad"),
    COATED_PAPER_GLOSSY("coated_paper_glossy"),
    COATED_PAPER_GLOSSY_THICK_PAPER("coated_paper_glossy_thick_paper"),
    COATED_PAPER_HIGH_GLOSSY("coated_paper_high_glossy"),
    COATED_PAPER_MATTED("coated_paper_matted"),
    COATED_PAPER_MATTED_THICK_PAPER("coated_paper_matted_thick_paper"),
    COLOR_PAPER("color_paper"),
    COLOR_PAPER_2("color_paper_2"),
    /**
     * The plain identifier "custom" resolves to this constant through the map, but
     * getSupportedValue drops it; there, only "custom_1" yields CUSTOM.
     */
    CUSTOM("custom"),
    ENVELOPE("envelope"),
    FILM("film"),
    FILM_MATTED("film_matted"),
    GLOSSY_FILM("glossy_film"),
    GLOSSY_PAPER("glossy_paper"),
    GRAY("gray"),
    GREEN("green"),
    INKJET_HG_PLAIN_PAPER("inkjet_hg_plain_paper"),
    INKJET_PLAIN_PAPER("inkjet_plain_paper"),
    INKJET_POSTCARD("inkjet_postcard"),
    IVORY("ivory"),
    LABEL_PAPER("label_paper"),
    LETTERHEAD("letterhead"),
    MIDDLE_THICK_PAPER("middle_thick_paper"),
    MIDDLE_THICK_PAPER_BACK_SIDE("middle_thick_paper_back_side"),
    OHP_TRANSPARENCY("ohp_transparency"),
    ORANGE("orange"),
    PHOTO("photo"),
    PHOTO_GLOSSY("photo_glossy"),
    PINK("pink"),
    PLAIN_PAPER("plain_paper"),
    PLAIN_PAPER_2("plain_paper_2"),
    PLAIN_PAPER_2_BACK_SIDE("plain_paper_2_back_side"),
    PLAIN_PAPER_BACK_SIDE("plain_paper_back_side"),
    POSTCARD("postcard"),
    PREPRINTED_PAPER("preprinted_paper"),
    PREPUNCHED_PAPER("prepunched_paper"),
    PURPLE("purple"),
    RECYCLED_PAPER("recycled_paper"),
    RECYCLED_PAPER_2("recycled_paper_2"),
    RED("red"),
    SPECIAL_PAPER("special_paper"),
    SPECIAL_PAPER_2("special_paper_2"),
    SPECIAL_PAPER_3("special_paper_3"),
    SPECIAL_PAPER_4("special_paper_4"),
    SPECIAL_PAPER_5("special_paper_5"),
    SPECIAL_PAPER_6("special_paper_6"),
    TAB("tab"),
    THICK_GLOSSY_PAPER("thick_glossy_paper"),
    THICK_PAPER("thick_paper"),
    THICK_PAPER_2("thick_paper_2"),
    THICK_PAPER_2_BACK_SIDE("thick_paper_2_back_side"),
    THICK_PAPER_3("thick_paper_3"),
    THICK_PAPER_3_BACK_SIDE("thick_paper_3_back_side"),
    THICK_PAPER_4("thick_paper_4"),
    THICK_PAPER_4_BACK_SIDE("thick_paper_4_back_side"),
    THICK_PAPER_BACK_SIDE("thick_paper_back_side"),
    THIN_PAPER("thin_paper"),
    THIN_PAPER_0("thin_paper_0"),
    TRANSLUCENT_PAPER("translucent_paper"),
    TRANSLUCENT_PAPER_COLOR("translucent_paper_color"),
    TRANSLUCENT_PAPER_MONO("translucent_paper_mono"),
    WATERPROOF_PAPER("waterproof_paper"),
    YELLOW("yellow"),
    THICK_PAPER_5("thick_paper_5"),
    THICK_PAPER_5_BACK_SIDE("thick_paper_5_back_side"),
    UNEVEN("uneven"),
    MAGNET("magnet"),
    METALLIC_PEARL("metallic_pearl"),
    CLEARFILE("clearfile"),
    SYNTHETIC("synthetic"),
    NCR("ncr"),
    BLACK("black"),
    COLOR_MULTIPLE("color_multiple");

    /**
     * The identifier is the lookup-map key and is what toString returns.
     */
    private final String paperKind;
    private PaperKind(String paperKind) {
        this.paperKind = paperKind;
    }

    @Override
    public String toString() {
        return this.paperKind;
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Lazily built identifier-to-constant map; volatile publishes the filled map to other threads.
     */
    private static volatile Map<String, PaperKind> states = null;

    private static Map<String, PaperKind> getStates() {
        // This check is unsynchronized, so concurrent first callers may each build the map, all
        // with identical contents.
        if (states == null) {
            PaperKind[] stateArray = PaperKind.values();
            Map<String, PaperKind> s = new HashMap<String, PaperKind>(stateArray.length);
            for (PaperKind state: stateArray) {
                s.put(state.paperKind, state);
            }
            states = s;
        }
        return states;
    }

    /**
     * Returns an immutable empty list for null input; otherwise it returns a new mutable list in
     * input order. Unknown identifiers and null elements are skipped, and duplicates are kept.
     */
    public static List<PaperKind> getSupportedValue(List<String> values) {
        List<PaperKind> list;
        if (values == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<>();
            for (String value : values) {
                PaperKind kind = PaperKind.fromString(value);
                // CUSTOM is filtered here because fromString maps "custom" and every "custom_"
                // value to it; for example, "custom_2" and "custom" are dropped while
                // "plain_paper" gives PLAIN_PAPER.
                if (kind != null && kind != CUSTOM) {
                    list.add(kind);
                } else if (value != null && value.equals(CUSTOM.toString() + "_1")) {
                    list.add(CUSTOM);
                }
            }
        }

        return list;
    }

    public static PaperKind fromString(String value) {
        // The prefix test runs first, so "custom_9" gives CUSTOM without a map lookup; null skips
        // the test and gets null from the map.
        return (value != null && value.startsWith(CUSTOM.toString() + "_")) ? CUSTOM : getStates().get(value);
    }
}
