/*
 * Maps paper-alert display types to the numeric string codes "0" through "139" and back. Each
 * constant stores its code, and toString returns that code in place of the constant name.
 * fromString looks a code up in a map keyed by those codes, which getStates builds from values()
 * on first use. getCategory and getName report the enum class itself, so every constant falls in
 * one PrinterServiceAttribute category. Two constants share the code "0", so only one of them can
 * come back from fromString.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * The class defining values related to warning messages that prompt users to set
 * paper in trays
 *
 */
public enum PaperAlertType implements PrinterServiceAttribute {
    /**
     * Shares the code "0" with NONE. getStates fills its map in declaration order and NONE comes
     * later, so fromString("0") returns NONE, never this constant, although
     * FPRINT_DISP_NONE.toString() still gives "0".
     */
    FPRINT_DISP_NONE("0"),
    FPRINT_DISP_TYPE01("1"),
    FPRINT_DISP_TYPE02("2"),
    FPRINT_DISP_TYPE03("3"),
    FPRINT_DISP_TYPE04("4"),
    FPRINT_DISP_TYPE05("5"),
    FPRINT_DISP_TYPE06("6"),
    FPRINT_DISP_TYPE07("7"),
    FPRINT_DISP_TYPE08("8"),
    FPRINT_DISP_TYPE09("9"),
    FPRINT_DISP_TYPE10("10"),
    FPRINT_DISP_TYPE11("11"),
    FPRINT_DISP_TYPE12("12"),
    FPRINT_DISP_TYPE13("13"),
    FPRINT_DISP_TYPE14("14"),
    FPRINT_DISP_TYPE15("15"),
    FPRINT_DISP_TYPE16("16"),
    FPRINT_DISP_TYPE17("17"),
    FPRINT_DISP_TYPE18("18"),
    FPRINT_DISP_TYPE19("19"),
    FPRINT_DISP_TYPE20("20"),
    FPRINT_DISP_TYPE21("21"),
    FPRINT_DISP_TYPE22("22"),
    FPRINT_DISP_TYPE23("23"),
    FPRINT_DISP_TYPE24("24"),
    FPRINT_DISP_TYPE25("25"),
    FPRINT_DISP_TYPE26("26"),
    FPRINT_DISP_TYPE27("27"),
    FPRINT_DISP_TYPE28("28"),
    FPRINT_DISP_TYPE29("29"),
    FPRINT_DISP_TYPE30("30"),
    FPRINT_DISP_TYPE31("31"),
    FPRINT_DISP_TYPE32("32"),
    FPRINT_DISP_TYPE33("33"),
    FPRINT_DISP_TYPE34("34"),
    FPRINT_DISP_TYPE35("35"),
    FPRINT_DISP_TYPE36("36"),
    FPRINT_DISP_TYPE37("37"),
    FPRINT_DISP_TYPE38("38"),
    FPRINT_DISP_TYPE39("39"),
    FPRINT_DISP_TYPE40("40"),
    FPRINT_DISP_TYPE41("41"),
    FPRINT_DISP_TYPE42("42"),
    FPRINT_DISP_TYPE43("43"),
    FPRINT_DISP_TYPE44("44"),
    FPRINT_DISP_TYPE45("45"),
    FPRINT_DISP_TYPE46("46"),
    FPRINT_DISP_TYPE47("47"),
    FPRINT_DISP_TYPE48("48"),
    FPRINT_DISP_TYPE49("49"),
    FPRINT_DISP_TYPE50("50"),
    FPRINT_DISP_TYPE51("51"),
    FPRINT_DISP_TYPE52("52"),
    FPRINT_DISP_TYPE53("53"),
    FPRINT_DISP_TYPE54("54"),
    FPRINT_DISP_TYPE55("55"),
    FPRINT_DISP_TYPE56("56"),
    FPRINT_DISP_TYPE57("57"),
    FPRINT_DISP_TYPE58("58"),
    FPRINT_DISP_TYPE59("59"),
    FPRINT_DISP_TYPE60("60"),
    FPRINT_DISP_TYPE61("61"),
    FPRINT_DISP_TYPE62("62"),
    FPRINT_DISP_TYPE63("63"),
    FPRINT_DISP_TYPE64("64"),
    FPRINT_DISP_TYPE65("65"),
    FPRINT_DISP_TYPE66("66"),
    FPRINT_DISP_TYPE67("67"),
    FPRINT_DISP_TYPE68("68"),
    FPRINT_DISP_TYPE69("69"),
    FPRINT_DISP_TYPE70("70"),
    FPRINT_DISP_TYPE71("71"),
    FPRINT_DISP_TYPE72("72"),
    FPRINT_DISP_TYPE73("73"),
    FPRINT_DISP_TYPE74("74"),
    FPRINT_DISP_TYPE75("75"),
    FPRINT_DISP_TYPE76("76"),
    FPRINT_DISP_TYPE77("77"),
    FPRINT_DISP_TYPE78("78"),
    FPRINT_DISP_TYPE79("79"),
    FPRINT_DISP_TYPE80("80"),
    FPRINT_DISP_TYPE81("81"),
    FPRINT_DISP_TYPE82("82"),
    FPRINT_DISP_TYPE83("83"),
    FPRINT_DISP_TYPE84("84"),
    FPRINT_DISP_TYPE85("85"),
    FPRINT_DISP_TYPE86("86"),
    FPRINT_DISP_TYPE87("87"),
    FPRINT_DISP_TYPE88("88"),
    FPRINT_DISP_TYPE89("89"),
    FPRINT_DISP_TYPE90("90"),
    FPRINT_DISP_TYPE91("91"),
    FPRINT_DISP_TYPE92("92"),
    FPRINT_DISP_TYPE93("93"),
    FPRINT_DISP_TYPE94("94"),
    FPRINT_DISP_TYPE95("95"),
    FPRINT_DISP_TYPE96("96"),
    FPRINT_DISP_TYPE97("97"),
    FPRINT_DISP_TYPE98("98"),
    FPRINT_DISP_TYPE99("99"),
    FPRINT_DISP_TYPE100("100"),
    FPRINT_DISP_TYPE101("101"),
    FPRINT_DISP_TYPE102("102"),
    FPRINT_DISP_TYPE103("103"),
    FPRINT_DISP_TYPE104("104"),
    FPRINT_DISP_TYPE105("105"),
    FPRINT_DISP_TYPE106("106"),
    FPRINT_DISP_TYPE107("107"),
    FPRINT_DISP_TYPE108("108"),
    FPRINT_DISP_TYPE109("109"),
    FPRINT_DISP_TYPE110("110"),
    FPRINT_DISP_TYPE111("111"),
    FPRINT_DISP_TYPE112("112"),
    FPRINT_DISP_TYPE113("113"),
    FPRINT_DISP_TYPE114("114"),
    FPRINT_DISP_TYPE115("115"),
    FPRINT_DISP_TYPE116("116"),
    FPRINT_DISP_TYPE117("117"),
    FPRINT_DISP_TYPE118("118"),
    FPRINT_DISP_TYPE119("119"),
    FPRINT_DISP_TYPE120("120"),
    FPRINT_DISP_TYPE121("121"),
    FPRINT_DISP_TYPE122("122"),
    FPRINT_DISP_TYPE123("123"),
    FPRINT_DISP_TYPE124("124"),
    FPRINT_DISP_TYPE125("125"),
    FPRINT_DISP_TYPE126("126"),
    FPRINT_DISP_TYPE127("127"),
    FPRINT_DISP_TYPE128("128"),
    FPRINT_DISP_TYPE129("129"),
    FPRINT_DISP_TYPE130("130"),
    FPRINT_DISP_TYPE131("131"),
    FPRINT_DISP_TYPE132("132"),
    FPRINT_DISP_TYPE133("133"),
    FPRINT_DISP_TYPE134("134"),
    FPRINT_DISP_TYPE135("135"),
    FPRINT_DISP_TYPE136("136"),
    FPRINT_DISP_TYPE137("137"),
    FPRINT_DISP_TYPE138("138"),
    FPRINT_DISP_TYPE139("139"),

    /**
     * Declared last, so its entry for "0" overwrites FPRINT_DISP_NONE's entry in the lookup map;
     * moving it above FPRINT_DISP_NONE would change what fromString("0") returns.
     */
    NONE("0");

    /**
     * This code is both the key in the lookup map and the result of toString, so changing a value
     * changes parsing and output together.
     */
    private final String messageId;
    private PaperAlertType(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        return this.messageId;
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
     * Lazily built code-to-constant map; volatile means a thread that sees it non-null also sees
     * the fully filled map, because the map is assigned only after the loop.
     */
    private static volatile Map<String, PaperAlertType> states = null;

    private static Map<String, PaperAlertType> getStates() {
        // There is no lock, so threads racing here may each build a map; every build has the same
        // contents, so whichever write lands last gives the same lookups.
        if (states == null) {
            PaperAlertType[] stateArray = PaperAlertType.values();
            // Sized to the 141 constants, but because of the shared "0" the finished map holds 140
            // entries.
            Map<String, PaperAlertType> s = new HashMap<String, PaperAlertType>(stateArray.length);
            for (PaperAlertType state: stateArray) {
                s.put(state.messageId, state);
            }
            states = s;
        }
        return states;
    }

    /**
     * Returns null for an undefined code and for null, since the map holds no null key; for
     * example "140" gives null and "7" gives FPRINT_DISP_TYPE07.
     */
    public static PaperAlertType fromString(String value) {
        return getStates().get(value);
    }
}
