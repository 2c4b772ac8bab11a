/*
 * Maps numeric message codes, carried as strings, to named constants and back. Each constant
 * stores its code, and toString returns that code rather than the constant name, so printing a
 * constant yields the code. fromString goes the other way, through a code-to-constant map that
 * getStates builds from values() on first use. Any code not in the map, including null, resolves
 * to NONE. getCategory and getName report the enum type itself.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * A MessageId is an attribute describing an MessageId.
 */
public enum MessageId implements PrinterServiceAttribute {
    /**
     * Each constant passes its code string to the constructor. These strings are the keys
     * fromString matches exactly, so a code written as "010001" or with surrounding spaces finds
     * no constant.
     */
    APLI_OFFLINE("10042"),
    JOB_RESETTING("10007"),
    DRYING("10041"),
    MAINTENANCE("10046"),
    CALIBRATING("10004"),
    SUPPLYING_TONER("10037"),
    INIT_DEVELOPER("10036"),
    COOLING_DOWN("10039"),
    WARMING_UP("10003"),
    HEXDUMP("10035"),
    PAUSE("10047"),
    PRINT_SUSPENDED("10048"),
    PROCESSING("10023"),
    WAITING("10024"),
    UPDATING_REMOTECERT("10043"),
    ENERGY_SAVE("10033"),
    PREHEAT("10034"),
    OFFLINE("10002"),
    READY("10001"),
    PUNCH_UNIT_WARNING("30971"),
    BOOKLET_PROC_WARNING("30970"),
    PERIPHERALIFBOX_SOFTSTOP("30629"),
    STAPLECUT_FULL("30393"),
    PERFECTBIND_PAPERCUT_FULL("30395"),
    PERFECTBIND_GLUE_END("30447"),
    RINGBIND_PUNCH_FULL("30394"),
    RINGBIND_RING_END("30446"),
    RINGBIND_RING_NONE("30149"),
    RINGBIND_PUNCH_NONE("30131"),
    STACKER_WARNING("30972"),
    STACKER2_WARNING("30973"),
    TRIMMER_PAPERCUT_FULL("30396"),
    PUNCH_FULL("40342"),
    ADD_BOOKLET_STAPLES("40441"),
    ADD_BOOKLET_STAPLES_LOWER("40443"),
    ADD_BOOKLET_STAPLES_UPPER("40442"),
    ADD_STAPLES("40440"),
    W_CTRAY_PE_LCT("30990"),
    W_CTRAY_PE_BYPASS("30991"),
    W_CTRAY_PE_TRAY1("30992"),
    W_CTRAY_PE_TRAY2("30993"),
    W_CTRAY_PE_TRAY3("30994"),
    W_CTRAY_PE_TRAY4("30995"),
    W_CTRAY_PE_TRAY5("30996"),
    W_CTRAY_PE_TRAY6("30997"),
    W_CTRAY_PE_TRAY7("30998"),
    W_CTRAY_PE_INSERTER("30999"),
    DPX_DISABLE("30130"),
    INTRAY_BUSY("30303"),
    FINISHER_BUSY("30302"),
    STAPLE_BUSY("30301"),
    PERFECTBIND_BUSY("30306"),
    RINGBIND_BUSY("30305"),
    MULTIFOLD_UNIT_BUSY("30307"),
    STACKER_BUSY("30308"),
    PERFECTBIND_AUTOOUTPUT("30625"),
    W_DPX_PEXIST("30510"),
    W_SADDLE_PEXIST("30520"),
    W_FIN_PEXIST("30540"),
    W_PERFECTBIND_COLLECTTRAY_PEXIST("30503"),
    W_RINGBIND_ADJUSTTRAY_PEXIST("30502"),
    W_MULTIFOLD_UNIT_PEXIST("30525"),
    W_STACKER_PEXIST("30523"),
    W_STACKER2_PEXIST("30524"),
    WORKERROR("30800"),
    GRAPHIC("30801"),
    PARAMETER("30802"),
    MEMORYOVER("30803"),
    MEMORYSWITCH("30804"),
    MEDIAFULL("30805"),
    ERRSKIP("30943"),
    MEMORYOVER_92("30806"),
    MEMORYOVER_93("30807"),
    DOWNLOAD("30808"),
    FONTERROR("30809"),
    MOJISETERROR("30810"),
    SELECTERROR("30811"),
    ALLOCATION("30812"),
    ACCESSERROR("30813"),
    WARNING("30814"),
    RCS_ROTATE("30837"),
    AUTH_INVALID("30851"),
    UCPPRINTED_ERROR("30857"),
    A3_OVERFLOW("30900"),
    A4_SORTOVER("30901"),
    A6_PAGEFULL("30902"),
    A7_DRAWERROR("30903"),
    A8_LIBRARY("30904"),
    A9_PAGEOVER("30211"),
    AA_DOCUMENTNUMOVER("30210"),
    AB_HDDFULL("30202"),
    RAM_AREA_FULL("30233"),
    AC_HDDFULL("30201"),
    AD_STOREDERROR("30232"),
    AE_OVERLAY_PAGEOVER("30251"),
    AF_OVERLAY_NUMOVER("30250"),
    AG_OVERLAY_HDDFULL("30205"),
    AH_OVERLAY_REGISTERROR("30252"),
    AI_OUTSIDE_SIZE("30925"),
    AJ_INPUT_MEDIA_ERROR("30941"),
    AK_ERRORJOBSTORED_PAGE_ERROR("30191"),
    AL_ERRORJOBSTORED_DOCUMENTNUM_ERROR("30190"),
    AM_ERRORJOBSTORED_HDDFULL("30206"),
    AN_ERRORJOBSTORED("30949"),
    L1_HDDFULL_CSV("30221"),
    L2_DOCUMENTNUMOVER_CSV("30220"),
    L3_PAGEOVER_CSV("30222"),
    L4_SIZEERROR_CSV("30223"),
    L5_INVALID_CSV("30224"),
    L6_FOLDER_NONE("30228"),
    L7_FOLDER_INVALID_PASSWORD("30229"),
    L8_FOLDER_LOCK("30320"),
    M1_HDDFULL_CAP("30204"),
    M2_DOCUMENTNUMOVER_CAP("30240"),
    M3_PAGEOVER_CAP("30241"),
    B6_AUTH_AUTOREGISTFULL("30924"),
    B7_AUTH_REGISTERED("30923"),
    B8_AUTH_TIMEOUT("30921"),
    B9_AUTH_BUSY("30922"),
    BA_USERACCESS("30905"),
    BB_LIMITNUM_ERROR("30942"),
    BAC_LIMITNUM_ERROR("30947"),
    BAD_LIMITNUM_ERROR("30948"),
    BC_SORTERROR("30906"),
    BD_STAPLEERROR("30907"),
    BA2_STAPLE_NUMOVER("30951"),
    BE_PUNCHERROR("30908"),
    BF_DUPLEXERROR("30909"),
    BG_FOLDERROR("30915"),
    BH_WIDFOLDERROR("30926"),
    BAA_FOLDFINHALF_PAGEOVER("30946"),
    BAB_SADDLE_FOLDFINHALF_ERROR("30945"),
    BK_RINGBIND_PUNCHERROR("30853"),
    BL_RINGBIND_PAGEOVER("30855"),
    BM_RINGBINDERROR("30929"),
    BN_PERFECTBIND_PARAMERROR("30854"),
    BO_PERFECTBIND_PAGEOVER("30856"),
    BP_PERFECTBINDERROR("30930"),
    BR_RINGBIND_CONFLICTERROR("30935"),
    BS_PERFECTBIND_CONFLICTERROR("30936"),
    BT_MULTIFOLD_UNIT_PARAMERROR("30932"),
    BU_MULTIFOLD_UNIT_PAGERROR("30933"),
    BV_MULTIFOLD_UNIT_ERROR("30938"),
    BA1_PERIPHERALIFBOX_ERROR("30950"),
    BW_MULTIFOLD_UNIT_CONFLICTERROR("30934"),
    /** TRIMMER (PAPERCUT) */
    BY_TRIMMER_PARAMERROR("30939"),
    BX_TRIMMERERROR("30937"),
    BZ_SECURITY_PRINT_ERROR("30944"),
    BA3_SECRETNUMBERING_ERROR("30954"),
    BA4_SECRETNUMBERING_HDD_NONE("30956"),
    C0_ERROR("30815"),
    C1_COMMANDERROR("30816"),
    C2_PARAMETERNUMERROR("30817"),
    C3_PARAMETERLIMITERROR("30818"),
    C6_POSITIONERROR("30819"),
    C7_POLYGONSIZEERROR("30820"),
    C8_FONTCACHEERROR("30838"),
    C9_PATTERNCACHEERROR("30839"),
    CA_SIZEDECIDEERROR("30840"),
    D0_RESPONSEERROR("30821"),
    D1_COMMANDERROR("30822"),
    D2_INVALIDPARAMTERERROR("30823"),
    D3_PARAMETERLIMITERROR("30824"),
    D4_PARAMTERNUMERROR("30825"),
    DC_FONTSELECTERROR("30826"),
    DD_FONTERROR("30827"),
    DE_PARAMETERLIMITERROR("30828"),
    DF_WORKMEMORYERROR("30829"),
    EA_OUTBINCHANGE("10070"),
    PDF_NO_FILESYSTEM("30841"),
    PDF_FILESYSTEM_FULL("30842"),
    PDF_INVALID_PASSWORD("30843"),
    PDF_OP_NOT_PERMITTED("30844"),
    PDF_INTERNAL_ERROR("30845"),
    PDF_NO_AUTH_PRINT("30852"),
    PJL_DECRYPTIONERROR("30916"),
    PPML_NO_FILESYSTEM("30917"),
    PPML_FILESYSTEM_FULL("30918"),
    PPML_SYNTAX_ERROR("30919"),
    PPML_PDL_NOT_SUPPORT("30920"),
    BJ_BILLINGCODEERROR("30928"),
    RTF_99_FATALERROR("30834"),
    /** DL */
    MEMORYOVER_DISPLAYLIST("30016"),
    P1_COMMANDERROR("30846"),
    P2_MEMORYERROR("30847"),
    P3_MEMORYERROR("30848"),
    P4_SENDDATAABORTED("30849"),
    P5_RECVDATAABORTED("30850"),
    BI_MEDIANAMEERROR("30927"),
    BQ_UNCOMPRESSERROR("30931"),
    USB_ERROR("50114"),
    HDD_ERROR("50105"),
    IEEE1394_ERROR("50109"),
    IEEE802_11b_BOARDERROR("50113"),
    IEEE802_11b_CARDERROR("50112"),
    IEEE802_11b_CARDOUT("50111"),
    IEEE802_11b_NOCARD("50110"),
    ETHERNET_ERROR("50108"),
    DIMM_ERROR("50104"),
    FONTFILE_ERROR("50115"),
    PARALELL_ERROR("50102"),
    OPTRAM_ERROR("50101"),
    /**
     * 情報表示
     */
    PLEASE_WAIT("1054"),

    /**
     * NONE holds the code "0", which fromString looks up as its fallback. If this code changed
     * without the fallback key changing too, fromString would return null for unknown input.
     */
    NONE("0");
    /**
     * Set once by the constructor and used both as the toString result and as the map key.
     */
    private final String messageId;

    MessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the code, not the constant name: READY.toString() gives "10001" while READY.name()
     * still gives "READY". Code that needs the name must call name().
     */
    @Override
    public String toString() {
        return messageId;
    }

    /**
     * None of the constants has a body, so getClass() is MessageId.class for each of them. A
     * constant given a body would report an anonymous subclass here and in getName.
     */
    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Holds the code-to-constant map and stays null until the first lookup. It is volatile so a
     * thread that reads a non-null reference also sees the entries put into the map before it was
     * assigned.
     */
    private static volatile Map<String, MessageId> states = null;

    /**
     * Builds the map lazily: values() returns the constants in declaration order and each is put
     * under its code, so if two constants ever shared a code the later one would win. The map is
     * filled in a local variable and only then assigned to states, so no reader gets a partly
     * filled map. Two threads arriving together may each build one, and both hold the same
     * entries.
     */
    private static Map<String, MessageId> getStates() {
        if (states == null) {
            final MessageId[] stateArray = MessageId.values();
            final Map<String, MessageId> s = new HashMap<String, MessageId>(
                    stateArray.length);
            for (MessageId state : stateArray) {
                s.put(state.messageId, state);
            }
            states = s;
        }
        return states;
    }

    /**
     * Returns the constant whose code equals value; for example, fromString("10001") gives READY.
     * HashMap accepts a null key, so null simply misses the lookup instead of throwing.
     */
    public static MessageId fromString(final String value) {
        MessageId messageId = getStates().get(value);
        // A miss such as "99999" falls back to the entry under "0", which is NONE, so callers get
        // a non-null result as long as NONE keeps that code.
        if (messageId == null) {
            // If not found, treat as "NONE".
            messageId = getStates().get("0");
        }
        return messageId;
    }
}
