/*
 * Turns printer tray status from the wrapper's InputTrays objects and the printer attribute enums
 * into Android resource ids for the tray screens. These cover paper size and paper kind texts,
 * orientation and remaining-paper icons, tray pictures, priority texts and machine-illustration
 * layouts. The static initializer fills the lookup tables once at class load, and the public
 * getters read them, falling back to a default id when an argument is null or has no entry. Two
 * maps change after load: init overwrites some paper size texts by destination, and
 * getPaperRemainResId stores the last icon per tray name so a moving tray can keep it.
 * getImageDrawable and createResourceBitmap turn icon ids into images, trying SVG parsing first,
 * and all of this state is static and shared by every caller in the process.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;

import com.larvalabs.svgandroid.SVGBuilder;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CurrentPdl;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.CutOrient;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Inch36RollPaperSpec;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperSize;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Priority;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayCover;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays.DisplayInfo;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays.PaperRemainLevel;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays.RemainLevel;

/**
 * Class for Displaying the information of each tray.
 *
 */
public class TrayInfoUtil {
    /** Paper info */
    private static final Map<PaperSize, int[]> paperSizeTopScreenMap = new HashMap<PaperSize, int[]>();

    /**
     * Maps roll paper widths to what is shown when the roll is cut in portrait orientation. Each
     * value is a pair {string id, orientation icon id from R.raw}. getRollCutResId reads it for a
     * portrait cut, for any orientation that is not landscape, and as the fallback when the
     * landscape table has no entry for the width.
     */
    private static final Map<PaperSize, int[]> paperSizeRollCutPortTopScreenMap;

    /**
     * Maps roll paper widths to the texts and orientation icons used for a landscape cut. It holds
     * fewer widths than the portrait table, and getRollCutResId falls back to the portrait table
     * for any width missing here, so a missing entry never leaves the roll without a name.
     */
    private static final Map<PaperSize, int[]> paperSizeRollCutLandTopScreenMap;

    /**
     * Holds rows of {min, max, icon} over the remaining-paper quantity for the bypass tray. A
     * quantity of 0 selects the first icon and 1 to 100 the second, so this tray only
     * distinguishes empty from not empty.
     */
    private static final int[][] bypassRemainTopTable;

    /**
     * Holds rows of {min, max, icon} for ordinary trays. getPaperRemainResId searches them from
     * the top with an inclusive range test on the quantity. The ranges run contiguously from 0 to
     * 100 without overlap, so at most one row matches and the row order does not change the
     * result.
     */
    private static final int[][] normalRemainTopTable;

    /**
     * Holds rows of {max level, current level, icon} for trays whose status reports a discrete
     * level instead of a quantity. A max of 2 selects the bypass icons and a max of 4 the base
     * icons, and a row is chosen only when both values are exactly equal.
     */
    private static final int[][] remainTable;

    /**
     * Uses the same {min, max, icon} layout as the ordinary table, but for roll trays and with
     * drawable ids instead of raw ids. Its upper bands split at 50 rather than 70.
     */
    private static final int[][] rollRemainTopTable;

    /**
     * A two-dimensional range table for tandem trays, with one row for each pair of quantity band
     * and tandem band. A row is chosen only when both values fall inside its inclusive ranges.
     */
    private static final int[][] tandemRemainTopTable;

    /**
     * The discrete-level counterpart of the tandem range table, with rows of {max, current, tandem
     * max, tandem current, icon}. Only trays reporting a max of 4 on both sides have rows.
     */
    private static final int[][] tandemRemainTable;

    /**
     * Maps each paper kind to its display text. It is used when the tray has no cover or sheet
     * role and no numbered name is needed. As an EnumMap it returns null for a null kind or a kind
     * without an entry, and getPaperKindResId turns that null into the none text.
     */
    private static final Map<PaperKind, Integer> paperKindTopMap;

    /**
     * Holds alternative, numbered texts for the paper kinds that have a partner in
     * PAPER_KIND_TABLE. getPaperKindResId picks one when the partner kind is also loaded, so the
     * two kinds can be told apart on screen.
     */
    private static final Map<PaperKind, Integer> paperKindTopMap1;

    /**
     * Maps the orientation value from PaperSize.getOrientation to its icon. Only the keys 0 and 1
     * have entries.
     */
    private static final Map<Integer, Integer> RES_IMAGE_ORIENTATION_TABLE;

    /** Table for paper kind information */
    private static Map<PaperKind, PaperKind> PAPER_KIND_TABLE;

    /** Preparing a map correspondence list tray and resources */
    private static final Map<TrayName, Integer> TrayNameMap;

    /**
     * Maps a tray count to the machine illustration layout with that many tray slots, for counts 1
     * to 6.
     */
    private static final Map<Integer, Integer> machineIllustMap;

    /**
     * Maps an illustration layout id to the ids of the text views inside it, in slot order. Each
     * array's length equals the slot count of its layout, from one to six.
     */
    private static final Map<Integer, int[]> machineIllustTextMap;

    /**
     * Maps a tray name to its label in the machine illustration. MANUAL has no entry, so it
     * receives the fallback label from getMachineIllustTrayNameResId.
     */
    private static final Map<TrayName, Integer> machineIllustTrayNameMap;

    /**
     * Maps a priority to its text ids. COMMAND and the three free modes map to two ids each, and
     * PANEL maps to an empty array, which getPriorityResId also returns for any priority without
     * an entry.
     */
    private static final Map<Priority, int[]> priorityMap;

    /**
     * Holds the last remaining-paper icon chosen for each tray, keyed by the name string from
     * InputTrays. getPaperRemainResId writes it on every fresh computation and reads it back only
     * while the tray is moving, available and already cached. Entries are overwritten but never
     * removed.
     */
    private static final Map<String, Integer> TrayRemainMap;

    /**
     * These are chapter sheet flags: sheet n is bit n-1 of the number parsed in getTrayCover. For
     * example, sheet 1 is 1, sheet 5 is 0x10 = 16 and sheet 9 is 0x100 = 256. Each constant has
     * exactly one bit set, so one value can carry several sheets.
     */
    static final int CHAPTHER_SHEET1 = 0x00000001;

    static final int CHAPTHER_SHEET2 = 0x00000002;

    static final int CHAPTHER_SHEET3 = 0x00000004;

    static final int CHAPTHER_SHEET4 = 0x00000008;

    static final int CHAPTHER_SHEET5 = 0x00000010;

    static final int CHAPTHER_SHEET6 = 0x00000020;

    static final int CHAPTHER_SHEET7 = 0x00000040;

    static final int CHAPTHER_SHEET8 = 0x00000080;

    static final int CHAPTHER_SHEET9 = 0x00000100;

    static final int CHAPTHER_SHEET10 = 0x00000200;

    static final int CHAPTHER_SHEET11 = 0x00000400;

    static final int CHAPTHER_SHEET12 = 0x00000800;

    static final int CHAPTHER_SHEET13 = 0x00001000;

    static final int CHAPTHER_SHEET14 = 0x00002000;

    static final int CHAPTHER_SHEET15 = 0x00004000;

    /**
     * With no bit set, a parsed chapter value of zero matches none of the sheet tests in
     * getTrayCover, and the result stays NONE.
     */
    static final int CHAPTHER_SHEET_NONE = 0x00000000;

    static {
        /** Preparing a map corresponds to the size of the paper and the text */
        paperSizeTopScreenMap.put(PaperSize.CUSTOM_SIZE,
                new int[] { R.string.txid_cmn_papersize_custom });
        // The custom size shares one text across orientations, like every portrait and landscape
        // pair in this table, so the text alone never shows orientation; getOrientationResId
        // supplies that separately.
        paperSizeTopScreenMap.put(PaperSize.CUSTOM_LANDSCAPE,
                new int[] { R.string.txid_cmn_papersize_custom });
        // Most values are single-element arrays, and callers read index 0 as the size text.
        paperSizeTopScreenMap.put(PaperSize.ISO_A0, new int[] {
                R.string.txid_prt_papersize_A0 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A1, new int[] {
                R.string.txid_prt_papersize_A1 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A2, new int[] {
                R.string.txid_prt_papersize_A2 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A3, new int[] {
                R.string.txid_prt_papersize_A3 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A4, new int[] {
                R.string.txid_prt_papersize_A4 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A5, new int[] {
                R.string.txid_prt_papersize_A5 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A6, new int[] {
                R.string.txid_prt_papersize_A6 });

        paperSizeTopScreenMap.put(PaperSize.JIS_B1, new int[] {
                R.string.txid_prt_papersize_B1 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B2, new int[] {
                R.string.txid_prt_papersize_B2 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B3, new int[] {
                R.string.txid_prt_papersize_B3 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B4, new int[] {
                R.string.txid_prt_cmn_papersize_B4 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B5, new int[] {
                R.string.txid_prt_cmn_papersize_B5 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B6, new int[] {
                R.string.txid_prt_cmn_papersize_B6 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B7, new int[] {
                R.string.txid_prt_cmn_papersize_B7 });

        paperSizeTopScreenMap.put(PaperSize.SIZE_12X18, new int[] {
                R.string.txid_prt_cmn_papersize_12x18 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X17, new int[] {
                R.string.txid_prt_cmn_papersize_11x17 });
        paperSizeTopScreenMap.put(PaperSize.NA_LEGAL, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x14 });
        paperSizeTopScreenMap.put(PaperSize.NA_LETTER, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x11 });
        paperSizeTopScreenMap.put(PaperSize.INVOICE, new int[] {
                R.string.txid_prt_cmn_papersize_5d5x8d5 });
        paperSizeTopScreenMap.put(PaperSize.EXECUTIVE, new int[] {
                R.string.txid_prt_cmn_papersize_7d25x10d5 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8X13, new int[] {
                R.string.txid_prt_cmn_papersize_8x13 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8HX13, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x13 });
        paperSizeTopScreenMap.put(PaperSize.MEXICO_OFICIO, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x13d4 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8QX13, new int[] {
                R.string.txid_prt_cmn_papersize_8d25x13 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8QX14, new int[] {
                R.string.txid_prt_cmn_papersize_8d25x14 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8X10H, new int[] {
                R.string.txid_prt_cmn_papersize_8x10d5 });
        paperSizeTopScreenMap.put(PaperSize.NA_NUMBER_10_ENVELOPE, new int[] {
                R.string.txid_prt_cmn_papersize_4d125x9d5 });
        paperSizeTopScreenMap.put(PaperSize.MONARCH_ENVELOPE, new int[] {
                R.string.txid_prt_cmn_papersize_3d875x7d5 });
        paperSizeTopScreenMap.put(PaperSize.NA_8X10, new int[] {
                R.string.txid_prt_cmn_papersize_8x10 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8HX12, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x12 });
        paperSizeTopScreenMap.put(PaperSize.NA_9X12_ENVELOPE, new int[] {
                R.string.txid_prt_cmn_papersize_9x12 });
        paperSizeTopScreenMap.put(PaperSize.NA_10X14_ENVELOPE, new int[] {
                R.string.txid_prt_cmn_papersize_10x14 });
        paperSizeTopScreenMap.put(PaperSize.NA_10X15_ENVELOPE, new int[] {
                R.string.txid_prt_cmn_papersize_10x15 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X14, new int[] {
                R.string.txid_prt_cmn_papersize_11x14 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X15, new int[] {
                R.string.txid_prt_cmn_papersize_11x15 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_12_6X18_5, new int[] {
                R.string.txid_prt_cmn_papersize_12d6x18d5 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_12_6X19_2, new int[] {
                R.string.txid_prt_cmn_papersize_12d6x19d2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_18X24, new int[] {
                R.string.txid_prt_cmn_papersize_18x24 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X18, new int[] {
                R.string.txid_prt_cmn_papersize_13x18 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_21X30, new int[] {
                R.string.txid_prt_cmn_papersize_21x30 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X19, new int[] {
                R.string.txid_prt_cmn_papersize_13x19 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X19Q, new int[] {
                R.string.txid_prt_cmn_papersize_13x19d2 });
        paperSizeTopScreenMap.put(PaperSize.D, new int[] {
                R.string.txid_prt_cmn_papersize_22x34 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_24X36, new int[] {
                R.string.txid_prt_cmn_papersize_24x36 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_30X42, new int[] {
                R.string.txid_prt_cmn_papersize_30x42 });
        paperSizeTopScreenMap.put(PaperSize.E, new int[] {
                R.string.txid_prt_cmn_papersize_34x44 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_36X48, new int[] {
                R.string.txid_prt_cmn_papersize_36x48 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_15X20, new int[] {
                R.string.txid_prt_cmn_papersize_15x20 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8K, new int[] {
                R.string.txid_prt_cmn_papersize_8K });
        paperSizeTopScreenMap.put(PaperSize.SIZE_16K, new int[] {
                R.string.txid_prt_cmn_papersize_16K });
        paperSizeTopScreenMap.put(PaperSize.YOH_CHOU_3_ENV, new int[] {
                R.string.txid_prt_cmn_papersize_yc3env });
        paperSizeTopScreenMap.put(PaperSize.KIKU_4, new int[] {
                R.string.txid_prt_cmn_papersize_kiku4 });
        paperSizeTopScreenMap.put(PaperSize.A3_NOBI, new int[] {
                R.string.txid_prt_cmn_papersize_a3_nobi });
        paperSizeTopScreenMap.put(PaperSize.POSTCARD_STANDARD, new int[] {
                R.string.txid_prt_cmn_papersize_postcard_stan });
        paperSizeTopScreenMap.put(PaperSize.YOH_4_ENV, new int[] {
                R.string.txid_prt_cmn_papersize_yoh4env });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_ENV_3, new int[] {
                R.string.txid_prt_cmn_papersize_jpn3env });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_ENV_4, new int[] {
                R.string.txid_prt_cmn_papersize_jpn4env });
        paperSizeTopScreenMap.put(PaperSize.KAKU_2_ENV, new int[] {
                R.string.txid_prt_cmn_papersize_kaku2env });
        paperSizeTopScreenMap.put(PaperSize.ISO_C5, new int[] {
                R.string.txid_prt_cmn_papersize_C5 });
        paperSizeTopScreenMap.put(PaperSize.ISO_C6, new int[] {
                R.string.txid_prt_cmn_papersize_C6 });
        paperSizeTopScreenMap.put(PaperSize.SRA3, new int[] {
                R.string.txid_prt_cmn_papersize_SRA3 });
        paperSizeTopScreenMap.put(PaperSize.SRA4, new int[] {
                R.string.txid_prt_cmn_papersize_SRA4 });
        paperSizeTopScreenMap.put(PaperSize.DL_ENV, new int[] {
                R.string.txid_prt_cmn_papersize_DL });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_POSTCARD, new int[] {
                R.string.txid_prt_cmn_papersize_postcard });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_DOUBLE_POST, new int[] {
                R.string.txid_prt_cmn_papersize_postcarddouble });
        paperSizeTopScreenMap.put(PaperSize.C, new int[] {
                R.string.txid_prt_cmn_papersize_17x22 });
        // These millimetre sizes carry two text ids, so an array from getPaperSizeResId may have
        // length 1 or 2. Callers must check the length before reading a second element.
        paperSizeTopScreenMap.put(PaperSize.SIZE_226X310MM, new int[] {
                R.string.txid_prt_cmn_papersize_226mmx310mm_1,
                R.string.txid_prt_cmn_papersize_226mmx310mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_310X432MM, new int[] {
                R.string.txid_prt_cmn_papersize_310mmx432mm_1,
                R.string.txid_prt_cmn_papersize_310mmx432mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_170X210MM, new int[] {
                R.string.txid_prt_cmn_papersize_170mmx210mm_1,
                R.string.txid_prt_cmn_papersize_170mmx210mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_210X182MM, new int[] {
                R.string.txid_prt_cmn_papersize_210mmx182mm_1,
                R.string.txid_prt_cmn_papersize_210mmx182mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_210X340MM, new int[] {
                R.string.txid_prt_cmn_papersize_210mmx340mm_1,
                R.string.txid_prt_cmn_papersize_210mmx340mm_2 });

        // The landscape variants reuse the portrait texts one for one, so a size and its landscape
        // form always display the same name.
        paperSizeTopScreenMap.put(PaperSize.ISO_A0_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A0 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A1_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A1 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A2_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A2 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A3_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A3 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A4_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A4 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A5_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A5 });
        paperSizeTopScreenMap.put(PaperSize.ISO_A6_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_A6 });

        paperSizeTopScreenMap.put(PaperSize.JIS_B1_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_B1 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B2_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_B2 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B3_LANDSCAPE, new int[] {
                R.string.txid_prt_papersize_B3 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B4_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_B4 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B5_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_B5 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B6_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_B6 });
        paperSizeTopScreenMap.put(PaperSize.JIS_B7_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_B7 });

        paperSizeTopScreenMap.put(PaperSize.SIZE_12X18_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_12x18 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X17_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_11x17 });
        paperSizeTopScreenMap.put(PaperSize.NA_LEGAL_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x14 });
        paperSizeTopScreenMap.put(PaperSize.NA_LETTER_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x11 });
        paperSizeTopScreenMap.put(PaperSize.INVOICE_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_5d5x8d5 });
        paperSizeTopScreenMap.put(PaperSize.EXECUTIVE_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_7d25x10d5 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8X13_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8x13 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8HX13_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x13 });
        paperSizeTopScreenMap.put(PaperSize.MEXICO_OFICIO_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x13d4 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8QX13_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d25x13 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8QX14_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d25x14 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8X10H_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8x10d5 });
        paperSizeTopScreenMap.put(
                PaperSize.NA_NUMBER_10_ENVELOPE_LANDSCAPE, new int[] {
                        R.string.txid_prt_cmn_papersize_4d125x9d5 });
        paperSizeTopScreenMap.put(PaperSize.MONARCH_ENVELOPE_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_3d875x7d5 });
        paperSizeTopScreenMap.put(PaperSize.NA_8X10_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8x10 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8HX12_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8d5x12 });
        paperSizeTopScreenMap.put(PaperSize.NA_9X12_ENVELOPE_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_9x12 });
        paperSizeTopScreenMap.put(PaperSize.NA_10X14_ENVELOPE_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_10x14 });
        paperSizeTopScreenMap.put(PaperSize.NA_10X15_ENVELOPE_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_10x15 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X14_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_11x14 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_11X15_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_11x15 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_12_6X18_5_LANDSCAPE,
            new int[] { R.string.txid_prt_cmn_papersize_12d6x18d5 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_12_6X19_2_LANDSCAPE,
            new int[] { R.string.txid_prt_cmn_papersize_12d6x19d2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_18X24_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_18x24 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X18_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_13x18 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_21X30_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_21x30 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X19_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_13x19 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_13X19Q_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_13x19d2 });
        paperSizeTopScreenMap.put(PaperSize.D_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_22x34 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_24X36_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_24x36 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_30X42_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_30x42 });
        paperSizeTopScreenMap.put(PaperSize.E_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_34x44 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_36X48_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_36x48 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8K_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8K });
        paperSizeTopScreenMap.put(PaperSize.SIZE_15X20_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_15x20 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_8K_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_8K });
        paperSizeTopScreenMap.put(PaperSize.SIZE_16K_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_16K });
        paperSizeTopScreenMap.put(PaperSize.YOH_CHOU_3_ENV_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_yc3env });
        paperSizeTopScreenMap.put(PaperSize.KIKU_4_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_kiku4 });
        paperSizeTopScreenMap.put(PaperSize.A3_NOBI_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_a3_nobi });
        paperSizeTopScreenMap.put(PaperSize.POSTCARD_STANDARD_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_postcard_stan });
        paperSizeTopScreenMap.put(PaperSize.YOH_4_ENV_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_yoh4env });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_ENV_3_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_jpn3env });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_ENV_4_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_jpn4env });
        paperSizeTopScreenMap.put(PaperSize.KAKU_2_ENV_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_kaku2env });
        paperSizeTopScreenMap.put(PaperSize.ISO_C5_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_C5 });
        paperSizeTopScreenMap.put(PaperSize.ISO_C6_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_C6 });
        paperSizeTopScreenMap.put(PaperSize.SRA3_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_SRA3 });
        paperSizeTopScreenMap.put(PaperSize.SRA4_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_SRA4 });
        paperSizeTopScreenMap.put(PaperSize.DL_ENV_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_DL });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_POSTCARD_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_postcard });
        paperSizeTopScreenMap.put(PaperSize.JAPANESE_DOUBLE_POST_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_postcarddouble });
        paperSizeTopScreenMap.put(PaperSize.C_LANDSCAPE, new int[] {
                R.string.txid_prt_cmn_papersize_17x22 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_226X310MM_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_226mmx310mm_1,
                        R.string.txid_prt_cmn_papersize_226mmx310mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_310X432MM_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_310mmx432mm_1,
                        R.string.txid_prt_cmn_papersize_310mmx432mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_170X210MM_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_170mmx210mm_1,
                        R.string.txid_prt_cmn_papersize_170mmx210mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_210X182MM_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_210mmx182mm_1,
                        R.string.txid_prt_cmn_papersize_210mmx182mm_2 });
        paperSizeTopScreenMap.put(PaperSize.SIZE_210X340MM_LANDSCAPE,
                new int[] { R.string.txid_prt_cmn_papersize_210mmx340mm_1,
                        R.string.txid_prt_cmn_papersize_210mmx340mm_2 });

        // The roll widths here give the plain width text for getPaperSizeResId. The cut-sheet
        // names for the same widths are kept in the two roll cut tables and read through
        // getRollCutResId.
        paperSizeTopScreenMap.put(PaperSize.ROLL_182MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_182mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_14INCH_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_14inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_15INCH_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_15inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_30INCH_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_30inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_490MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_490mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_620MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_620mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_625MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_625mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_680MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_680mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_707MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_707mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_A0_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_a0 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_A1_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_a1 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_A2_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_a2 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_A3_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_a3 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_A4_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_a4 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_12INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_12inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_18INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_18inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_24INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_24inch });
        // init replaces this entry when the destination is north_america, so the text shown for
        // this roll depends on whether and how init was called.
        paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_914mm });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_9_INCH_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_9inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_B1_JIS_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_b1 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_B2_JIS_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_b2 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_B3_JIS_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_b3 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_B4_JIS_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_b4 });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ENG_11INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_11inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ENG_17INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_17inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ENG_22INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_22inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ENG_34INCH_WIDTH,
                new int[] { R.string.txid_prt_cmn_papersize_roll_34inch });
        paperSizeTopScreenMap.put(PaperSize.ROLL_ENG_8HINCH_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_roll_8hinch });
        paperSizeTopScreenMap.put(PaperSize.SIZE_440MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_size_440mm });
        paperSizeTopScreenMap.put(PaperSize.SIZE_660MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_size_660mm });
        paperSizeTopScreenMap.put(PaperSize.SIZE_800MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_size_800mm });
        paperSizeTopScreenMap.put(PaperSize.SIZE_880MM_WIDTH, new int[] {
                R.string.txid_prt_cmn_papersize_size_880mm });

        // Each value in the roll cut maps is {text id, orientation icon id}. Index 1 is a raw
        // icon, unlike the general size table, whose arrays hold only texts.
        paperSizeRollCutPortTopScreenMap = new HashMap<PaperSize, int[]>();
        paperSizeRollCutLandTopScreenMap = new HashMap<PaperSize, int[]>();
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_A4_WIDTH,
            new int[] { R.string.txid_prt_papersize_A4,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_B4_JIS_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_B4,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_A3_WIDTH,
            new int[] { R.string.txid_prt_papersize_A3,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_B3_JIS_WIDTH,
            new int[] { R.string.txid_prt_papersize_B3,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_A2_WIDTH,
            new int[] { R.string.txid_prt_papersize_A2,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.SIZE_440MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S6,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_490MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S9,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_B2_JIS_WIDTH,
            new int[] { R.string.txid_prt_papersize_B2,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_A1_WIDTH,
            new int[] { R.string.txid_prt_papersize_A1,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.SIZE_660MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S5,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_680MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S8,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_B1_JIS_WIDTH,
            new int[] { R.string.txid_prt_papersize_B1,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.SIZE_800MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S4,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_A0_WIDTH,
            new int[] { R.string.txid_prt_papersize_A0,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.SIZE_880MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S2,
                R.raw.icon_paperorient_outport });
        // Each inch roll width maps to the sheet size cut from it in portrait. For example, the
        // 11-inch roll gives the 11x17 text and the 24-inch roll the 24x36 text.
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ENG_8HINCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_8d5x11,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ARCH_9_INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_9x12,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_ENG_11INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_11x17,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ARCH_12INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_12x18,
                R.raw.icon_paperorient_outport });
        // The second element is not always the portrait icon. This width and the 36-inch 914mm
        // width carry the landscape icon even in the portrait table.
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_14INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_8d5x14,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_15INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_15x20,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ENG_17INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_17x22,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ARCH_18INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_18x24,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ENG_22INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_22x34,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ARCH_24INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_24x36,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(PaperSize.ROLL_30INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_30x42,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ENG_34INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_34x44,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutPortTopScreenMap.put(
            PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S1,
                R.raw.icon_paperorient_outland });

        // A landscape cut of a roll shows the next smaller sheet: the A3-width roll maps to the A4
        // text and the A0-width roll to the A1 text. Widths absent here, such as the A4-width
        // roll, are resolved from the portrait table instead.
        paperSizeRollCutLandTopScreenMap.put(PaperSize.ROLL_A3_WIDTH,
            new int[] { R.string.txid_prt_papersize_A4,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_B3_JIS_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_B4,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(PaperSize.ROLL_A2_WIDTH,
            new int[] { R.string.txid_prt_papersize_A3,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.SIZE_440MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S7,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_B2_JIS_WIDTH,
            new int[] { R.string.txid_prt_papersize_B3,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(PaperSize.ROLL_A1_WIDTH,
            new int[] { R.string.txid_prt_papersize_A2,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_B1_JIS_WIDTH,
            new int[] { R.string.txid_prt_papersize_B2,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(PaperSize.ROLL_A0_WIDTH,
            new int[] { R.string.txid_prt_papersize_A1,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.SIZE_880MM_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_S3,
                R.raw.icon_paperorient_outland });
        // In landscape, the 8.5-inch roll maps to the 8.5x14 text with the portrait icon.
        // getRollCutResId replaces this pair with 8.5x11 for RTIFF jobs.
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ENG_8HINCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_8d5x14,
                R.raw.icon_paperorient_outport });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ENG_11INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_8d5x11,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ARCH_12INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_9x12,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ENG_17INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_11x17,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ARCH_18INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_12x18,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ENG_22INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_17x22,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ARCH_24INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_18x24,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_30INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_21x30,
                R.raw.icon_paperorient_outland });
        paperSizeRollCutLandTopScreenMap.put(
            PaperSize.ROLL_ENG_34INCH_WIDTH,
            new int[] { R.string.txid_prt_cmn_papersize_22x34,
                R.raw.icon_paperorient_outland });

        /**
         * Showing the remaining amount of paper to tray Top screen arrow
         * correspond
         */
        bypassRemainTopTable = new int[][] {
                { 0, 0, R.raw.icon_tray_bypass01 },
                { 1, 100, R.raw.icon_tray_bypass03 }, };

        // For example, a quantity of 25 fails the 0-0 and 1-10 rows and matches 11-30, giving the
        // third base icon. A quantity above 100 or below 0 matches no row, and the caller's
        // default icon is kept.
        normalRemainTopTable = new int[][] {
                { 0, 0, R.raw.icon_tray_base01 },
                { 1, 10, R.raw.icon_tray_base02 },
                { 11, 30, R.raw.icon_tray_base03 },
                { 31, 70, R.raw.icon_tray_base04 },
                { 71, 100, R.raw.icon_tray_base05 }, };

        // For example, max 4 with current 3 matches the base04 row. Max 2 with current 3, or any
        // max other than 2 and 4, matches no row, and the caller keeps its default icon.
        remainTable = new int[][] {
                { 2, 0, R.raw.icon_tray_bypass01 },
                { 2, 1, R.raw.icon_tray_bypass02 },
                { 2, 2, R.raw.icon_tray_bypass03 },
                { 4, 0, R.raw.icon_tray_base01 },
                { 4, 1, R.raw.icon_tray_base02 },
                { 4, 2, R.raw.icon_tray_base03 },
                { 4, 3, R.raw.icon_tray_base04 },
                { 4, 4, R.raw.icon_tray_base05 } };

        // Icon numbering runs backwards here: an empty roll gets roll1_05 and a roll at 51 or more
        // gets roll1_01. A quantity of 40 falls in 31-50 and gives roll1_02.
        rollRemainTopTable = new int[][] {
                { 0, 0, R.drawable.icon_pict_roll1_05 },
                { 1, 10, R.drawable.icon_pict_roll1_04 },
                { 11, 30, R.drawable.icon_pict_roll1_03 },
                { 31, 50, R.drawable.icon_pict_roll1_02 },
                { 51, 100, R.drawable.icon_pict_roll1_01 } };

        // Rows are ordered by quantity band first, then tandem band, so a row's index is 5 times
        // the quantity band plus the tandem band. For example, quantity 5 (band 1) with tandem 80
        // (band 4) is row 9, the tandem10 icon.
        tandemRemainTopTable = new int[][] {
                // { quantity min, quantity max, tandem min, tandem max, resource }
                { 0, 0, 0, 0, R.raw.icon_tray_tandem01 },
                { 0, 0, 1, 10, R.raw.icon_tray_tandem02 },
                { 0, 0, 11, 30, R.raw.icon_tray_tandem03 },
                { 0, 0, 31, 70, R.raw.icon_tray_tandem04 },
                { 0, 0, 71, 100, R.raw.icon_tray_tandem05 },
                { 1, 10, 0, 0, R.raw.icon_tray_tandem06 },
                { 1, 10, 1, 10, R.raw.icon_tray_tandem07 },
                { 1, 10, 11, 30, R.raw.icon_tray_tandem08 },
                { 1, 10, 31, 70, R.raw.icon_tray_tandem09 },
                { 1, 10, 71, 100, R.raw.icon_tray_tandem10 },
                { 11, 30, 0, 0, R.raw.icon_tray_tandem11 },
                { 11, 30, 1, 10, R.raw.icon_tray_tandem12 },
                { 11, 30, 11, 30, R.raw.icon_tray_tandem13 },
                { 11, 30, 31, 70, R.raw.icon_tray_tandem14 },
                { 11, 30, 71, 100, R.raw.icon_tray_tandem15 },
                { 31, 70, 0, 0, R.raw.icon_tray_tandem16 },
                { 31, 70, 1, 10, R.raw.icon_tray_tandem17 },
                { 31, 70, 11, 30, R.raw.icon_tray_tandem18 },
                { 31, 70, 31, 70, R.raw.icon_tray_tandem19 },
                { 31, 70, 71, 100, R.raw.icon_tray_tandem20 },
                { 71, 100, 0, 0, R.raw.icon_tray_tandem21 },
                { 71, 100, 1, 10, R.raw.icon_tray_tandem22 },
                { 71, 100, 11, 30, R.raw.icon_tray_tandem23 },
                { 71, 100, 31, 70, R.raw.icon_tray_tandem24 },
                { 71, 100, 71, 100, R.raw.icon_tray_tandem25 } };

        // The icon number is 5 times current plus tandem current plus 1. For example, current 1
        // with tandem current 3 gives 9, the tandem09 icon.
        tandemRemainTable = new int[][] {
                { 4, 0, 4, 0, R.raw.icon_tray_tandem01 },
                { 4, 0, 4, 1, R.raw.icon_tray_tandem02 },
                { 4, 0, 4, 2, R.raw.icon_tray_tandem03 },
                { 4, 0, 4, 3, R.raw.icon_tray_tandem04 },
                { 4, 0, 4, 4, R.raw.icon_tray_tandem05 },
                { 4, 1, 4, 0, R.raw.icon_tray_tandem06 },
                { 4, 1, 4, 1, R.raw.icon_tray_tandem07 },
                { 4, 1, 4, 2, R.raw.icon_tray_tandem08 },
                { 4, 1, 4, 3, R.raw.icon_tray_tandem09 },
                { 4, 1, 4, 4, R.raw.icon_tray_tandem10 },
                { 4, 2, 4, 0, R.raw.icon_tray_tandem11 },
                { 4, 2, 4, 1, R.raw.icon_tray_tandem12 },
                { 4, 2, 4, 2, R.raw.icon_tray_tandem13 },
                { 4, 2, 4, 3, R.raw.icon_tray_tandem14 },
                { 4, 2, 4, 4, R.raw.icon_tray_tandem15 },
                { 4, 3, 4, 0, R.raw.icon_tray_tandem16 },
                { 4, 3, 4, 1, R.raw.icon_tray_tandem17 },
                { 4, 3, 4, 2, R.raw.icon_tray_tandem18 },
                { 4, 3, 4, 3, R.raw.icon_tray_tandem19 },
                { 4, 3, 4, 4, R.raw.icon_tray_tandem20 },
                { 4, 4, 4, 0, R.raw.icon_tray_tandem21 },
                { 4, 4, 4, 1, R.raw.icon_tray_tandem22 },
                { 4, 4, 4, 2, R.raw.icon_tray_tandem23 },
                { 4, 4, 4, 3, R.raw.icon_tray_tandem24 },
                { 4, 4, 4, 4, R.raw.icon_tray_tandem25 } };

        /** Prepares a paper list to correspond to the type of paper */
        paperKindTopMap = new EnumMap<PaperKind, Integer>(PaperKind.class);
        // An unknown kind returns null from this EnumMap, and getPaperKindResId replaces that null
        // with the none text.
        paperKindTopMap.put(PaperKind.OHP_TRANSPARENCY, R.string.txid_prt_cmn_paperkind_ohp);
        paperKindTopMap.put(PaperKind.THICK_PAPER, R.string.txid_prt_cmn_paperkind_thick);
        paperKindTopMap.put(PaperKind.THICK_PAPER_BACK_SIDE, R.string.txid_prt_cmn_paperkind_thickback);
        paperKindTopMap.put(PaperKind.THICK_PAPER_2, R.string.txid_prt_cmn_paperkind_thick2);
        paperKindTopMap.put(PaperKind.THICK_PAPER_2_BACK_SIDE, R.string.txid_prt_cmn_paperkind_thick2back);
        paperKindTopMap.put(PaperKind.THICK_PAPER_3, R.string.txid_prt_cmn_paperkind_thick3);
        paperKindTopMap.put(PaperKind.THICK_PAPER_3_BACK_SIDE, R.string.txid_prt_cmn_paperkind_thick3back);
        paperKindTopMap.put(PaperKind.THICK_PAPER_4, R.string.txid_prt_cmn_paperkind_thick4);
        paperKindTopMap.put(PaperKind.THICK_PAPER_4_BACK_SIDE, R.string.txid_prt_cmn_paperkind_thick4back);
        paperKindTopMap.put(PaperKind.PLAIN_PAPER, R.string.txid_prt_cmn_paperkind_plain);
        paperKindTopMap.put(PaperKind.PLAIN_PAPER_BACK_SIDE, R.string.txid_prt_cmn_paperkind_plainback);
        paperKindTopMap.put(PaperKind.LABEL_PAPER, R.string.txid_prt_cmn_paperkind_label);
        paperKindTopMap.put(PaperKind.THIN_PAPER, R.string.txid_prt_cmn_paperkind_thin);
        paperKindTopMap.put(PaperKind.TRANSLUCENT_PAPER, R.string.txid_prt_cmn_paperkind_translucnt);
        paperKindTopMap.put(PaperKind.FILM, R.string.txid_prt_cmn_paperkind_film);
        paperKindTopMap.put(PaperKind.RECYCLED_PAPER, R.string.txid_prt_cmn_paperkind_recycled);
        paperKindTopMap.put(PaperKind.SPECIAL_PAPER, R.string.txid_prt_cmn_paperkind_special);
        paperKindTopMap.put(PaperKind.SPECIAL_PAPER_2, R.string.txid_prt_cmn_paperkind_special2);
        paperKindTopMap.put(PaperKind.SPECIAL_PAPER_3, R.string.txid_prt_cmn_paperkind_special3);
        paperKindTopMap.put(PaperKind.SPECIAL_PAPER_4, R.string.txid_prt_cmn_paperkind_special4);
        paperKindTopMap.put(PaperKind.SPECIAL_PAPER_5, R.string.txid_prt_cmn_paperkind_special5);
        paperKindTopMap.put(PaperKind.COLOR_PAPER, R.string.txid_prt_cmn_paperkind_color);
        paperKindTopMap.put(PaperKind.COLOR_PAPER_2, R.string.txid_prt_cmn_paperkind_color2);
        paperKindTopMap.put(PaperKind.YELLOW, R.string.txid_prt_cmn_paperkind_coloryellow);
        paperKindTopMap.put(PaperKind.GREEN, R.string.txid_prt_cmn_paperkind_colorgreen);
        paperKindTopMap.put(PaperKind.BLUE, R.string.txid_prt_cmn_paperkind_colorblue);
        paperKindTopMap.put(PaperKind.PURPLE, R.string.txid_prt_cmn_paperkind_colorpurple);
        paperKindTopMap.put(PaperKind.IVORY, R.string.txid_prt_cmn_paperkind_colorivory);
        paperKindTopMap.put(PaperKind.ORANGE, R.string.txid_prt_cmn_paperkind_colororange);
        paperKindTopMap.put(PaperKind.PINK, R.string.txid_prt_cmn_paperkind_colorpink);
        paperKindTopMap.put(PaperKind.RED, R.string.txid_prt_cmn_paperkind_colorred);
        paperKindTopMap.put(PaperKind.GRAY, R.string.txid_prt_cmn_paperkind_colorgray);
        paperKindTopMap.put(PaperKind.LETTERHEAD, R.string.txid_prt_cmn_paperkind_letterhead);
        paperKindTopMap.put(PaperKind.ENVELOPE, R.string.txid_prt_cmn_paperkind_envelope);
        paperKindTopMap.put(PaperKind.POSTCARD, R.string.txid_prt_cmn_paperkind_officialpostcard);
        paperKindTopMap.put(PaperKind.INKJET_POSTCARD, R.string.txid_prt_cmn_paperkind_inkjetpostcard);
        paperKindTopMap.put(PaperKind.GLOSSY_PAPER, R.string.txid_prt_cmn_paperkind_coatedglossprint);
        paperKindTopMap.put(PaperKind.INKJET_HG_PLAIN_PAPER, R.string.txid_prt_cmn_paperkind_inkjetplainhg);
        paperKindTopMap.put(PaperKind.PREPRINTED_PAPER, R.string.txid_prt_cmn_paperkind_preprinted);
        paperKindTopMap.put(PaperKind.PREPUNCHED_PAPER, R.string.txid_prt_cmn_paperkind_prepunched);
        paperKindTopMap.put(PaperKind.BOND_PAPER, R.string.txid_prt_cmn_paperkind_bond);
        paperKindTopMap.put(PaperKind.CARDSTOCK, R.string.txid_prt_cmn_paperkind_cardstock);
        paperKindTopMap.put(PaperKind.MIDDLE_THICK_PAPER, R.string.txid_prt_cmn_paperkind_middlethick);
        paperKindTopMap.put(PaperKind.INKJET_PLAIN_PAPER, R.string.txid_prt_cmn_paperkind_inkjetplain);
        paperKindTopMap.put(PaperKind.FILM_MATTED, R.string.txid_prt_cmn_paperkind_mattedfilm);
        paperKindTopMap.put(PaperKind.COATED_PAPER_CAD, R.string.txid_prt_cmn_paperkind_coatedcad);
        paperKindTopMap.put(PaperKind.PHOTO_GLOSSY, R.string.txid_prt_cmn_paperkind_photoglossysemiglossy);
        paperKindTopMap.put(PaperKind.TAB, R.string.txid_prt_cmn_paperkind_tabstock);
        paperKindTopMap.put(PaperKind.BACK_COPIED_PAPER, R.string.txid_prt_cmn_paperkind_backcopied);
        paperKindTopMap.put(PaperKind.COATED_PAPER_GLOSSY, R.string.txid_prt_cmn_paperkind_coatedglossy);
        // This entry uses the same text as GLOSSY_PAPER, so the two kinds read alike on screen.
        paperKindTopMap.put(PaperKind.COATED_PAPER_HIGH_GLOSSY, R.string.txid_prt_cmn_paperkind_coatedglossprint);
        paperKindTopMap.put(PaperKind.COATED_PAPER_MATTED, R.string.txid_prt_cmn_paperkind_coatedmatted);
        paperKindTopMap.put(PaperKind.COATED_PAPER, R.string.txid_prt_cmn_paperkind_coated);
        paperKindTopMap.put(PaperKind.WATERPROOF_PAPER, R.string.txid_prt_cmn_paperkind_waterproof);
        paperKindTopMap.put(PaperKind.UNEVEN, R.string.txid_prt_cmn_paperkind_uneven);
        paperKindTopMap.put(PaperKind.MAGNET, R.string.txid_prt_cmn_paperkind_magnet);
        paperKindTopMap.put(PaperKind.METALLIC_PEARL, R.string.txid_prt_cmn_paperkind_metallic_pearl);
        paperKindTopMap.put(PaperKind.CLEARFILE, R.string.txid_prt_cmn_paperkind_clearfile);
        paperKindTopMap.put(PaperKind.SYNTHETIC, R.string.txid_prt_cmn_paperkind_synthetic);

        // Numbered names, used when the paired paper kind is also in the list
        paperKindTopMap1 = new EnumMap<PaperKind, Integer>(PaperKind.class);
        // Only these four kinds have numbered names. Each is a key of PAPER_KIND_TABLE, so
        // whenever isNeedPaperKindIndex returns true a numbered text exists here.
        paperKindTopMap1.put(PaperKind.THICK_PAPER, R.string.txid_prt_cmn_paperkind_thick1);
        paperKindTopMap1.put(PaperKind.SPECIAL_PAPER, R.string.txid_prt_cmn_paperkind_special1);
        paperKindTopMap1.put(PaperKind.COLOR_PAPER, R.string.txid_prt_cmn_paperkind_color1);
        paperKindTopMap1.put(PaperKind.OHP_TRANSPARENCY, R.string.txid_prt_cmn_paperkind_transparency);

        /** Orientation illustration: 1 portrait, 0 landscape */
        RES_IMAGE_ORIENTATION_TABLE = new HashMap<Integer, Integer>();
        // Key 1 is also the value getOrientationResId uses when the paper size is null, so an
        // unknown size shows the portrait icon.
        RES_IMAGE_ORIENTATION_TABLE.put(1, R.raw.icon_paperorient_outport);
        RES_IMAGE_ORIENTATION_TABLE.put(0, R.raw.icon_paperorient_outland);

        /** Prepares a list of mapping for paper kind */
        PAPER_KIND_TABLE = new HashMap<PaperKind, PaperKind>();
        // Each key is a kind that gets its numbered name when its value kind is loaded in some
        // tray. The relation only runs one way: COLOR_PAPER_2, for instance, is never renamed
        // because COLOR_PAPER is present.
        PAPER_KIND_TABLE.put(PaperKind.COLOR_PAPER, PaperKind.COLOR_PAPER_2);
        PAPER_KIND_TABLE.put(PaperKind.SPECIAL_PAPER, PaperKind.SPECIAL_PAPER_2);
        PAPER_KIND_TABLE.put(PaperKind.THICK_PAPER, PaperKind.THICK_PAPER_2);
        PAPER_KIND_TABLE.put(PaperKind.OHP_TRANSPARENCY, PaperKind.CLEARFILE);

        /** Preparing a map corresponds to the tray information and text */
        TrayNameMap = new HashMap<TrayName, Integer>();
        // Only these seven tray names have pictures. Any other name gives null from this map.
        TrayNameMap.put(TrayName.TRAY1, R.drawable.icon_pict_tray1);
        TrayNameMap.put(TrayName.TRAY2, R.drawable.icon_pict_tray2);
        TrayNameMap.put(TrayName.TRAY3, R.drawable.icon_pict_tray3);
        TrayNameMap.put(TrayName.TRAY4, R.drawable.icon_pict_tray4);
        TrayNameMap.put(TrayName.TRAY5, R.drawable.icon_pict_tray5);
        TrayNameMap.put(TrayName.LARGE_CAPACITY, R.drawable.icon_pict_trayt);
        TrayNameMap.put(TrayName.MANUAL, R.drawable.icon_pict_trayhand);

        /** Preparing a map for defining layout for machine illustration */
        machineIllustMap = new HashMap<Integer, Integer>();
        // Counts outside 1 to 6 are not keys, and getMachineIllustLayoutId maps them to the
        // single-tray layout.
        machineIllustMap.put(1, R.layout.layout_machine_illustration1);
        machineIllustMap.put(2, R.layout.layout_machine_illustration2);
        machineIllustMap.put(3, R.layout.layout_machine_illustration3);
        machineIllustMap.put(4, R.layout.layout_machine_illustration4);
        machineIllustMap.put(5, R.layout.layout_machine_illustration5);
        machineIllustMap.put(6, R.layout.layout_machine_illustration6);

        /** Preparing a map for defining text in each layout for machine illustration */
        machineIllustTextMap = new HashMap<Integer, int[]>();
        // Each layout's array lists its text view ids in slot order, one more per layout. The
        // array for the layout chosen by count n therefore has length n.
        machineIllustTextMap.put(R.layout.layout_machine_illustration1,
                        new int[] { R.id.tray_list_text_1 });
        machineIllustTextMap.put(R.layout.layout_machine_illustration2,
                        new int[] { R.id.tray_list_text_1, R.id.tray_list_text_2 });
        machineIllustTextMap.put(R.layout.layout_machine_illustration3,
                        new int[] { R.id.tray_list_text_1, R.id.tray_list_text_2, R.id.tray_list_text_3 });
        machineIllustTextMap.put(R.layout.layout_machine_illustration4,
                        new int[] {
                                R.id.tray_list_text_1,
                                R.id.tray_list_text_2,
                                R.id.tray_list_text_3,
                                R.id.tray_list_text_4 });
        machineIllustTextMap.put(R.layout.layout_machine_illustration5,
                        new int[] {
                                R.id.tray_list_text_1,
                                R.id.tray_list_text_2,
                                R.id.tray_list_text_3,
                                R.id.tray_list_text_4,
                                R.id.tray_list_text_5 });
        machineIllustTextMap.put(R.layout.layout_machine_illustration6,
                        new int[] {
                                R.id.tray_list_text_1,
                                R.id.tray_list_text_2,
                                R.id.tray_list_text_3,
                                R.id.tray_list_text_4,
                                R.id.tray_list_text_5,
                                R.id.tray_list_text_6 });

        /** Preparing a map of all tray information and textResources */
        machineIllustTrayNameMap = new HashMap<TrayName, Integer>();
        machineIllustTrayNameMap.put(TrayName.TRAY1, R.string.txid_prt_machine_illustration_tray1);
        machineIllustTrayNameMap.put(TrayName.TRAY2, R.string.txid_prt_machine_illustration_tray2);
        machineIllustTrayNameMap.put(TrayName.TRAY3, R.string.txid_prt_machine_illustration_tray3);
        machineIllustTrayNameMap.put(TrayName.TRAY4, R.string.txid_prt_machine_illustration_tray4);
        machineIllustTrayNameMap.put(TrayName.TRAY5, R.string.txid_prt_machine_illustration_tray5);
        machineIllustTrayNameMap.put(TrayName.LARGE_CAPACITY, R.string.txid_prt_machine_illustration_large_capacity);

        /** Preparing a map corresponds to the information priority and the text */
        priorityMap = new HashMap<Priority, int[]>();
        // Each non-panel priority has two text ids, which the caller reads in array order.
        priorityMap.put(Priority.COMMAND,
                        new int[] {
                                R.string.txid_prt_top_tray_prioprity_command_1,
                                R.string.txid_prt_top_tray_prioprity_command_2 });
        priorityMap.put(Priority.FREE_MODE,
                        new int[] {
                                R.string.txid_prt_top_tray_prioprity_free_mode_1,
                                R.string.txid_prt_top_tray_prioprity_free_mode_2 });
        priorityMap.put(Priority.CUSTOM_FREE_MODE,
                        new int[] {
                                R.string.txid_prt_top_tray_prioprity_custom_free_mode_1,
                                R.string.txid_prt_top_tray_prioprity_custom_free_mode_2 });
        priorityMap.put(Priority.MEDIA_FREE_MODE,
                        new int[] {
                                R.string.txid_prt_top_tray_prioprity_media_free_mode_1,
                                R.string.txid_prt_top_tray_prioprity_media_free_mode_2 });
        // An empty array means a caller that loops over the result shows no priority text, both
        // for PANEL and for any priority without an entry.
        priorityMap.put(Priority.PANEL, new int[] {});

        /**
         * Cache of the remaining amount resource obtained for each tray
         */
        TrayRemainMap = new HashMap<String, Integer>();
    }

    /**
     * Registers the destination-specific paper size texts.
     *
     */
    public static void init(String destination) {

        /** Destination classification */
        if ("japan".equals(destination)) {
            /** Entries for Japan */
            paperSizeTopScreenMap.put(PaperSize.ISO_C6, new int[] { R.string.txid_prt_cmn_papersize_yoh2env });
            // The destination is compared exactly and case-sensitively, so any other spelling
            // matches neither branch and changes nothing. The puts overwrite shared static entries
            // and nothing restores them, so calling init for japan and then for another
            // destination leaves the Japan texts in place. Lookups made before init see the
            // defaults set in the static initializer.
            paperSizeTopScreenMap.put(PaperSize.ISO_C6_LANDSCAPE, new int[] { R.string.txid_prt_cmn_papersize_yoh2env });
        } else if ("north_america".equals(destination)) {

            /** Entries for North America */
            paperSizeTopScreenMap.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH,
                    new int[] { R.string.txid_prt_cmn_papersize_roll_36inch });
        }
    }

    /**
     * Getting resource for Tray
     *
     * @param trayName
     *            Texts of tray
     * @return resourceId
     */
    public static int getTrayNameResId(TrayName trayName) {

        /** Acquisition of drawing ID that corresponds to the tray name */
        Integer resId = R.drawable.icon_pict_tray1;
        // A null name logs a warning and returns the tray 1 picture. A non-null name returns
        // whatever TrayNameMap holds for it.
        if (trayName != null) {
            resId = TrayNameMap.get(trayName);
        } else {
            Logger.w("trayName null");
        }
        return resId;
    }

    /**
     * Getting the resources for the paper size
     *
     * @param paperSize
     *            Enum corresponding to the paper size
     * @param trayKind
     *            Enum corresponding to kind of tray
     * @return resourceId
     */
    public static int[] getPaperSizeResId(PaperSize paperSize, TrayKind trayKind) {
        /** Gets the drawing ID to correspond to paper size */
        int[] resId = new int[] { R.string.txid_prt_papersize_none };
        /** Paper size roll tray */
        if (TrayKind.ROLL_TRAY.equals(trayKind)) {
            // A roll tray starts from its own empty text, so a roll tray with no size shows a
            // different placeholder from other tray kinds.
            resId = new int[] { R.string.txid_prt_papersize_roll_tray_none };
        }
        // A known size overrides either default. For example, ISO_A4 gives the A4 text on any tray
        // kind, while a size missing from the map on a roll tray keeps the roll none text.
        if (paperSize != null) {
            /** Checking whether there is a correspondence in map list */
            int[] value = paperSizeTopScreenMap.get(paperSize);
            if (value != null) {
                // The map's own array is returned rather than a copy, so writing into the result
                // would change what later callers receive.
                resId = value;
            }
        }
        return resId;
    }

    /**
     * Getting font size
     * @param value
     *            Characters of paperSize
     * @return fontSize
     */
    public static float getPaperSizeTextSize(String value) {
        // The result is one of three sizes chosen from the characters of the text: 36, 46 or 30.
        float fontsize = 36;

        // The first test accepts digits, the letter x, spaces and the listed Unicode characters,
        // at any length and including the empty string. For example, "12x18" gives 36.
        if (value.matches("[x0-9\u339c\u00bd\u00bc\u00be\u2153\u2154\u2155\u2156\u2157\u2158\u215b\u215c\u215d\u215e ]*")) {
            fontsize = 36;
        } else if (value.length() <= 6 && value.matches("[a-zA-Z0-9 ]*")) {
            // Short plain alphanumeric texts get the largest size. For example, "A4" has length 2
            // and passes this test; it fails the first test only because of the letter A.
            fontsize = 46;
        } else {
            // Anything else gets 30, such as a text longer than six characters that contains a
            // letter, or any punctuation. A null value throws NullPointerException at the first
            // matches call.
            fontsize = 30;
        }
        return fontsize;
    }

    /**
     * Getting resources for the orientation
     * 
     * @param paperSize
     *            Enum that corresponds to the paper size
     * @return resourceId
     */
    public static int getOrientationResId(PaperSize paperSize) {
        int orientation = 1;
        /** Orientation of the paper size, portrait when unknown */
        if (paperSize != null) {
            // The value from getOrientation is used directly as the table key, with no mapping in
            // between.
            orientation = paperSize.getOrientation();
        }
        // This requires getOrientation to return 0 or 1, because the table holds no other key.
        return RES_IMAGE_ORIENTATION_TABLE.get(orientation).intValue();
    }

    /**
     * Getting the resources for the paper type
     *
     * @param paperKind
     *            Enum corresponding to the kind of paper
     * @param trayCover
     *            Enum corresponding to cover, chapter sheet, coverBack and
     *            slip sheet
     * @param paperKindList
     *            List that correspond to paper type
     * @return resourceId
     */
    public static int getPaperKindResId(PaperKind paperKind,
                    List<PaperKind> paperKindList, TrayCover trayCover) {

        /** Acquiring Resource ID corresponding to paper name */
        Integer resId = getPaperKind(trayCover);
        // A cover or sheet role takes precedence. When getPaperKind returns anything but the none
        // text, the tray's paper kind is not consulted, so a cover tray of thick paper shows the
        // cover text.
        if (resId == R.string.txid_prt_paperkind_none) {
            resId = paperKindTopMap.get(paperKind);
            // This swaps the plain name for the numbered one when the partner kind is loaded. For
            // example, THICK_PAPER with THICK_PAPER_2 in the list gives thick1, and
            // OHP_TRANSPARENCY with CLEARFILE in the list gives the transparency text.
            if (isNeedPaperKindIndex(paperKind, paperKindList)) {
                resId = paperKindTopMap1.get(paperKind);
            }
        }

        // This handles both a paper kind with no entry and a null paper kind; either way the
        // result is the none text.
        if (resId == null) {
            resId = R.string.txid_prt_paperkind_none;
        }
        return resId;
    }

    /**
     * Whether the numbered paper kind name is needed, i.e. the paired paper
     * kind is contained in the list
     *
     * @param paperKind
     *            paper kind
     * @param paperKindList
     *            paper kind list
     */
    private static boolean isNeedPaperKindIndex(PaperKind paperKind,
                    List<PaperKind> paperKindList) {

        boolean flag = false;
        // Only the four keys of PAPER_KIND_TABLE can return true. For every other kind the list is
        // never examined.
        PaperKind judgePaperKind = PAPER_KIND_TABLE.get(paperKind);
        if (judgePaperKind != null) {
            // A null list is logged and treated as not containing the partner kind, so the plain
            // name is kept.
            if (paperKindList == null) {
                Logger.w("Paper kind list is null");
            } else {
                // contains compares with equals, so several copies of the partner in the list give
                // the same answer as one copy.
                flag = paperKindList.contains(judgePaperKind);
            }
        }
        return flag;
    }

    /**
     * Get a paper name
     *
     * @param trayCover
     *            Enum corresponding to cover, chapter sheet, coverBack and
     *            slip sheet
     * @return ResourceId
     */
    private static int getPaperKind(TrayCover trayCover) {

        // The none text is the result for a null cover and for NONE. getPaperKindResId uses it as
        // the signal to fall back to the paper kind.
        int paperKindId = R.string.txid_prt_paperkind_none;
        if (trayCover != null) {
            // Cover, back cover, slip, chapters 1 to 9 and partition have texts. Any other value
            // falls through to default and keeps the none text.
            switch (trayCover) {
            case COVER:
                paperKindId = R.string.txid_prt_cmn_paperkind_cover;
                break;
            case BACK_COVER:
                paperKindId = R.string.txid_prt_cmn_paperkind_back_cover;
                break;
            case SLIP:
                paperKindId = R.string.txid_prt_cmn_paperkind_slip;
                break;
            case CHAPTER1:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter1;
                break;
            case CHAPTER2:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter2;
                break;
            case CHAPTER3:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter3;
                break;
            case CHAPTER4:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter4;
                break;
            case CHAPTER5:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter5;
                break;
            case CHAPTER6:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter6;
                break;
            case CHAPTER7:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter7;
                break;
            case CHAPTER8:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter8;
                break;
            case CHAPTER9:
                paperKindId = R.string.txid_prt_cmn_paperkind_chapter9;
                break;
            case PARTITION:
                paperKindId = R.string.txid_prt_cmn_paperkind_partition;
                break;
            default:
                break;
            }
        }
        return paperKindId;
    }

    /**
     * Getting paper remain resources
     *
     * @param trayInfo
     *            The object that holds the input tray information
     * @param trayKind
     *            Enum corresponding to the type of tray
     * @return resourceId
     */
    public static int getPaperRemainResId(InputTrays trayInfo, TrayKind trayKind) {

        // Getting resources for the remaining quantity

        int resId = R.raw.icon_tray_base05;

        // A null trayInfo skips everything and returns the full base icon without reading or
        // writing the cache.
        if (trayInfo != null) {
            String trayMove = trayInfo.getTrayMove();
            // A missing quantity counts as 0, which the range tables map to their empty icon.
            int paperRemain = 0;
            Integer remain = trayInfo.getPaperRemain();
            if (remain != null) {
                paperRemain = remain.intValue();
            }
            // The value -1 marks a tray as not tandem for the range-based helper. It is replaced
            // only when both tandem quantities are present.
            int paperRemainTandemLeft = -1;
            Integer remainLeft = trayInfo.getPaperRemainTandemLeft();
            Integer remainRight = trayInfo.getPaperRemainTandemRight();
            Boolean available = trayInfo.getAvailable();
            // The cached icon is reused only when the tray is moving, is available and has an
            // entry; in every other case the icon is recomputed and stored again. For example, a
            // moving tray that becomes unavailable is recomputed and gets the unavailable icon.
            // The cache key may be null when the tray has no name, and HashMap accepts that.
            Integer tmpResId = TrayRemainMap.get(trayInfo.getName());
            DisplayInfo displayInfo = trayInfo.getDisplayInfo();
            // A missing availability flag counts as available.
            if (available == null) {
                available = Boolean.valueOf(true);
            }

            /** Obtain the resource unless the tray is moving and a cached one exists */
            if (!isTrayMove(trayMove) || !available.booleanValue()
                            || tmpResId == null) {

                /** Is not 'null' The displayInfo */
                if (displayInfo != null) {

                    /** Gets the remaining amount level */
                    PaperRemainLevel paperRemainLevel = displayInfo
                                    .getPaperRemainLevel();
                    // A displayInfo without a level block leaves the full base icon as the result,
                    // and that default is still cached below.
                    if (paperRemainLevel != null) {
                        RemainLevel remainLevel = paperRemainLevel
                                        .getRemainLevel();
                        RemainLevel remainLevelLeft = paperRemainLevel
                                        .getRemainLevelLeft();
                        RemainLevel remainLevelRight = paperRemainLevel
                                        .getRemainLevelRight();
                        // The tandem form needs both sides. If either side is missing, the single
                        // level is used. When both are present, the right side fills the first
                        // position and the left side the tandem position.
                        if ((remainLevelLeft == null)
                                        || (remainLevelRight == null)) {
                            /** Single has only one line remaining amount */
                            if (remainLevel == null) {
                                // If no level of any kind is present, the default icon stays and
                                // is cached.
                                Logger.w("displayInfo Failure");
                            } else {
                                resId = getPaperRemainResId(remainLevel, null, available.booleanValue());
                            }
                        } else {
                            /** Tandem has two rows remaining amount */
                            resId = getPaperRemainResId(remainLevelRight, remainLevelLeft, available.booleanValue());
                        }
                    }
                }
                /**
                 * 'displayInfo' is 'null' According to the number of remaining
                 * rows And remaining amount of paper
                 */
                else {
                    // Without displayInfo, the numeric quantities are used instead of the levels.
                    int quantity = paperRemain;
                    int tandem = paperRemainTandemLeft;
                    // The right quantity becomes the first table axis and the left quantity the
                    // tandem axis, matching the sides used in the level branch. If only one side
                    // is present, the single quantity and -1 are kept.
                    if ((remainLeft != null) && (remainRight != null)) {
                        tandem = remainLeft.intValue();
                        quantity = remainRight.intValue();
                    }
                    // The converted name is only compared with MANUAL in the helper, to choose the
                    // bypass table.
                    TrayName trayName = TrayName.fromString(trayInfo
                                    .getName());
                    resId = getPaperRemainResId(trayName, trayKind,
                                    available.booleanValue(), quantity, tandem);
                }
                // The icon is stored on every recomputation, so the cache always holds the most
                // recently computed icon for this tray name.
                TrayRemainMap.put(trayInfo.getName(), resId);
            } else {
                /** Tray is moving: keep the previously obtained resource */
                resId = tmpResId.intValue();
            }
        }

        return resId;
    }

    /**
     * Getting resources by the amount of remaining paper
     *
     * @param trayName
     *            Texts of tray
     * @param available
     *            Does a flag value True in the case of available
     * @param quantity
     * @param tandem
     * @return resourceId
     */
    private static int getPaperRemainResId(TrayName trayName, TrayKind trayKind, boolean available, int quantity,
                    int tandem) {
        // The full base icon is returned when no table row matches.
        int id = R.raw.icon_tray_base05;

        /** Tray Disable */
        if (!available) {
            // An unavailable tray shows this icon whatever its quantity.
            id = R.raw.icon_tray_spaneer;
        } else {
            int i;
            int[][] RemainTable = normalRemainTopTable;
            // A tandem value of -1 selects the single-axis tables. MANUAL is tested before the
            // tray kind, so a manual tray uses the bypass table even if its kind is roll.
            if (tandem == -1) {

                /** Normal tray, tray based */
                if (TrayName.MANUAL.equals(trayName)) {

                    /** Bypass tray */
                    RemainTable = bypassRemainTopTable;
                } else if (TrayKind.ROLL_TRAY.equals(trayKind)) {

                    /** Roll tray */
                    RemainTable = rollRemainTopTable;
                }

                /** Search of Remain resource */
                for (i = 0; i < RemainTable.length; i++) {
                    // Both bounds are inclusive and the first matching row wins. For example, a
                    // bypass quantity of 0 gives bypass01 and 50 gives bypass03.
                    if ((RemainTable[i][0] <= quantity)
                                    && (quantity <= RemainTable[i][1])) {
                        id = RemainTable[i][2];
                        break;
                    }
                }

            }
            /** Tandem tray */
            else {
                RemainTable = tandemRemainTopTable;

                /** Search of Remain resource */
                for (i = 0; i < RemainTable.length; i++) {
                    // Both values must fall inside their ranges. For example, quantity 0 with
                    // tandem 0 selects the first row, the tandem01 icon.
                    if ((RemainTable[i][0] <= quantity)
                                    && (quantity <= RemainTable[i][1])
                            && (RemainTable[i][2] <= tandem)
                                    && (tandem <= RemainTable[i][3])) {
                        id = RemainTable[i][4];
                        break;
                    }
                }
            }

            // After the loop, i equals the table length only if no row matched and the loop ran to
            // the end without break. So this warning appears exactly when the default icon is
            // being returned.
            if (i >= RemainTable.length) {
                Logger.w("quantity is invalid");
            }
        }
        return id;
    }

    /**
     * Getting resources by the amount of remaining paper level
     *
     * @param remainLevel
     *            Remaining amount level
     * @param tandemRemainLevel
     *            If it has remaining amount in two rows, It get
     * @param available
     *            Tray status
     * @return resourceId
     */
    private static int getPaperRemainResId(RemainLevel remainLevel,
                    RemainLevel tandemRemainLevel, boolean available) {

        // The full base icon is returned when no level row matches.
        int id = R.raw.icon_tray_base05;

        /** Tray Disable */
        if (!available) {
            // An unavailable tray shows this icon, as in the quantity-based helper.
            id = R.raw.icon_tray_spaneer;
        } else {

            /** Single tray */
            if (tandemRemainLevel == null) {

                // The caller passes a non-null single level whenever it reaches this branch.
                int max = remainLevel.getMax();
                int current = remainLevel.getCurrent();

                /** Search of Remain resource */
                for (int i = 0; i < remainTable.length; i++) {
                    // Both values must match exactly; there are no ranges here.
                    if ((remainTable[i][0] == max)
                            && (remainTable[i][1] == current)) {
                        id = remainTable[i][2];
                        break;
                    }
                }

            }
            /** Tandem tray */
            else {

                // The first level is the right side and the tandem level is the left side, as
                // passed by the caller.
                int max = remainLevel.getMax();
                int current = remainLevel.getCurrent();
                int tandemMax = tandemRemainLevel.getMax();
                int tandemCurrent = tandemRemainLevel.getCurrent();

                /** Search of Remain resource */
                for (int i = 0; i < tandemRemainTable.length; i++) {
                    // All four values must equal a row. Any max other than 4 on either side finds
                    // no row.
                    if ((tandemRemainTable[i][0] == max)
                            && (tandemRemainTable[i][1] == current)
                            && (tandemRemainTable[i][2] == tandemMax)
                            && (tandemRemainTable[i][3] == tandemCurrent)) {
                        id = tandemRemainTable[i][4];
                        break;
                    }
                }

            }
        }
        return id;
    }

    /**
     * Determine the status of the tray
     *
     * @param trayMove
     *            Tray status
     * @return true In no stop
     * @return false in stop
     */
    public static boolean isTrayMove(String trayMove) {
        // A null or empty status counts as stopped, and so does the exact lowercase string "stop".
        // Every other string counts as moving, including "Stop".
        return !TextUtils.isEmpty(trayMove) && !"stop".equals(trayMove);
    }

    /**
     *
     * Acquisition TrayCover of InputTray
     *
     * @param trayInfo
     *            The object that holds the input tray information
     * @return trayCover An enumeration value for corresponding to tray cover
     */
    public static TrayCover getTrayCover(InputTrays trayInfo) {
        // trayInfo must not be null, because its getters are called directly. The result is NONE
        // unless a flag or chapter bit is found.
        TrayCover cover = TrayCover.NONE;
        Boolean cover1 = trayInfo.getCover();
        Boolean coverBack = trayInfo.getCoverBack();
        Boolean slipSheet = trayInfo.getSlipSheet();
        String chapterSheet = trayInfo.getChapterSheet();
        int chapterSheetNum = 0;

        if (chapterSheet != null) {
            // Reads the characters at indexes 2 to 6 as one hexadecimal number. For example, if
            // those five characters are "00005", the value is 5, which has the sheet 1 and sheet 3
            // bits set. A string shorter than seven characters throws
            // StringIndexOutOfBoundsException, and non-hex characters throw NumberFormatException;
            // this method catches neither.
            chapterSheetNum = Integer.parseInt(
                chapterSheet.substring(2, 7), 16);
        }

        // The order sets precedence: cover first, then back cover, then slip, then the lowest
        // chapter bit. A tray flagged as both cover and slip reports COVER, and a chapter value of
        // 5 reports CHAPTER1.
        if ((cover1 != null) && cover1.equals(Boolean.TRUE)) {
            cover = TrayCover.COVER;
        } else if ((coverBack != null) && coverBack.equals(Boolean.TRUE)) {
            cover = TrayCover.BACK_COVER;
        } else if ((slipSheet != null) && slipSheet.equals(Boolean.TRUE)) {
            cover = TrayCover.SLIP;
        } else if ((chapterSheetNum & CHAPTHER_SHEET1) != 0) {
            cover = TrayCover.CHAPTER1;
        } else if ((chapterSheetNum & CHAPTHER_SHEET2) != 0) {
            cover = TrayCover.CHAPTER2;
        } else if ((chapterSheetNum & CHAPTHER_SHEET3) != 0) {
            cover = TrayCover.CHAPTER3;
        } else if ((chapterSheetNum & CHAPTHER_SHEET4) != 0) {
            cover = TrayCover.CHAPTER4;
        } else if ((chapterSheetNum & CHAPTHER_SHEET5) != 0) {
            cover = TrayCover.CHAPTER5;
        } else if ((chapterSheetNum & CHAPTHER_SHEET6) != 0) {
            cover = TrayCover.CHAPTER6;
        } else if ((chapterSheetNum & CHAPTHER_SHEET7) != 0) {
            cover = TrayCover.CHAPTER7;
        } else if ((chapterSheetNum & CHAPTHER_SHEET8) != 0) {
            cover = TrayCover.CHAPTER8;
        } else if ((chapterSheetNum & CHAPTHER_SHEET9) != 0) {
            // Only the first nine sheet bits are tested. A value with only higher bits set returns
            // NONE.
            cover = TrayCover.CHAPTER9;
        }

        return cover;
    }

    /**
     * Getting resource of image
     *
     * @param resources
     *            resources
     * @param resId
     *            resource id
     * @return object of Drawable
     */
    public static Drawable getImageDrawable(Resources resources, int resId) {
        Drawable drawable = null;
        // An id of 0 returns null without touching resources. createResourceBitmap then returns
        // null as well.
        if(resId == 0){
           Logger.d("resId = 0");
           drawable = null;
        } else {
            try {
                // The resource is first parsed as SVG. Any exception during reading or building,
                // including content that is not SVG, is caught below.
                com.larvalabs.svgandroid.SVG svg =
                         new SVGBuilder().readFromResource(
                             resources, resId).build();
                drawable = svg.getDrawable();
            } catch (Exception e) {
                Logger.w("Failure!!");
                e.printStackTrace();
                drawable = null;
            }

            if(drawable == null){
                // The platform loader is used whenever the SVG route threw or produced no
                // drawable, so ordinary image resources still load.
                drawable = resources.getDrawable(resId);
            }
        }

        return drawable;
    }

    /**
     * Create Bitmap from resource id
     * @param resources
     * @param resId
     *            resource id
     * @param width
     * @param height
     * @return Bitmap
     */
    public static Bitmap createResourceBitmap(Resources resources, int resId,
            int width, int height) {

        Drawable drawable = getImageDrawable(resources, resId);
        Bitmap bitmap = null;

        // When getImageDrawable returns null, for example for an id of 0, no bitmap is created and
        // null is returned.
        if (drawable != null) {
            // The bitmap is always width by height in ARGB_8888. A picture is drawn at its own
            // size without scaling, and a plain drawable is drawn over the whole bitmap.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Picture drawables are drawn from their Picture, so any content beyond width by
            // height falls outside the bitmap.
            if (drawable instanceof PictureDrawable) {
                PictureDrawable svgDrawable = (PictureDrawable)drawable;
                canvas.drawPicture(svgDrawable.getPicture());
            } else {
                // Setting the bounds to the full bitmap makes a plain drawable stretch to fill it.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }

        return bitmap;
    }

    /**
     * Get the id of layout for the specified machine information
     *
     * @param isRollTrayMachine
     *            Judgment of Roll tray machine
     * @return layout
     */
    public static int[] getTrayListLayoutId(boolean isRollTrayMachine) {
        // Index 0 is the top-screen tray info layout and index 1 the list layout, for roll or
        // normal machines. Each call returns a new array.
        return isRollTrayMachine ? new int[] {
                R.layout.layout_top_screen_rolltrayinfo,
                R.layout.layout_list_rolltray } : new int[] {
                R.layout.layout_top_screen_trayinfo,
                R.layout.layout_list_tray };
    }

    /**
     * Gets illustration layout ID
     *
     * @param trayCount
     *            Tray count
     * @return Layout ID
     */
    public static int getMachineIllustLayoutId(int trayCount) {
        // The count is boxed and looked up directly. For example, 3 gives layout 3, while 0 or 7
        // gives the single-tray layout.
        Integer layoutId = machineIllustMap.get(trayCount);
        if (layoutId == null) {
            layoutId = R.layout.layout_machine_illustration1;
        }
        return layoutId.intValue();
    }

    /**
     * illustration Layout in Determine the text key
     *
     * @param layoutId
     *            Layout ID
     * @return textID
     */
    public static int[] getMachineIllustTrayNameTextView(int layoutId) {
        // An unknown layout id gives the one-element array of the single-tray layout, so the array
        // length may not match the count the caller asked for. The table's own array is returned.
        int[] value = machineIllustTextMap.get(layoutId);
        if (value == null) {
            value = machineIllustTextMap.get(R.layout.layout_machine_illustration1);
        }
        return value;
    }

    /**
     * Get a text
     *
     * @param trayName
     *            Tray name
     * @return resourceId
     */
    public static int getMachineIllustTrayNameResId(TrayName trayName) {
        // A null name, MANUAL, or any other name without an entry gets the tray 1 label.
        Integer resId = machineIllustTrayNameMap.get(trayName);
        if (resId == null) {
            resId = R.string.txid_prt_machine_illustration_tray1;
        }
        return resId;
    }

    /**
     * Gets textResources will display the priority
     *
     * @param priority
     * @return resourceId
     */
    public static int[] getPriorityResId(Priority priority) {

        // A null priority also misses, because HashMap returns null for an absent null key, so the
        // result is PANEL's shared empty array.
        int[] resId = priorityMap.get(priority);
        if (resId == null) {
            /** If 'null', encompassing the Panel */
            resId = priorityMap.get(Priority.PANEL);
        }
        return resId;
    }

    /**
     * get resources for Roll cut paper size
     *
     * @param paperSize
     * @param cutOrient
     * @param currentPdl
     * @param spec
     * @return id
     */
    public static int[] getRollCutResId(PaperSize paperSize, CutOrient cutOrient, CurrentPdl currentPdl,
            Inch36RollPaperSpec spec) {

        // The default is a one-element array holding only the roll none text, while table entries
        // have two elements. Callers must check the length before reading the icon at index 1.
        int[] resId = new int[] { R.string.txid_prt_papersize_roll_tray_none };

        int[] value = null;
        // A landscape cut looks in the landscape table first.
        if (CutOrient.CUT_ORIENT_LAND.equals(cutOrient)) {
            value = paperSizeRollCutLandTopScreenMap.get(paperSize);
        }

        // The portrait table is used when the landscape lookup missed, when the cut is portrait,
        // and for a null or other orientation. For example, ROLL_A4_WIDTH cut landscape is not in
        // the landscape table, so it resolves to {A4, portrait icon}.
        if ((value == null) || (CutOrient.CUT_ORIENT_PORT.equals(cutOrient))) {
            value = paperSizeRollCutPortTopScreenMap.get(paperSize);
        }

        // A null paper size or an unlisted width misses both tables and keeps the default.
        if (value != null) {
            resId = value;
        }

        /* RTIFF job with landscape cut on the 8.5-inch roll */
        if (CurrentPdl.RTIFF.equals(currentPdl)
                && CutOrient.CUT_ORIENT_LAND.equals(cutOrient)
                && PaperSize.ROLL_ENG_8HINCH_WIDTH.equals(paperSize)) {
            // For RTIFF jobs only, this replaces the landscape table's 8.5x14 entry with the
            // 8.5x11 text and the portrait icon.
            resId = new int[] { R.string.txid_prt_cmn_papersize_8d5x11, R.raw.icon_paperorient_outport };
        }

        /* 914mm roll with inch paper spec */
        if (PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH.equals(paperSize)
                && Inch36RollPaperSpec.INCH.equals(spec)) {
            // This check runs last and overrides both tables for the 914mm roll with the inch
            // spec. A portrait cut gives 36x48 with the portrait icon, and any other orientation,
            // including null, gives 24x36 with the landscape icon.
            if (CutOrient.CUT_ORIENT_PORT.equals(cutOrient)) {
                resId = new int[] { R.string.txid_prt_cmn_papersize_36x48, R.raw.icon_paperorient_outport };
            } else {
                resId = new int[] { R.string.txid_prt_cmn_papersize_24x36, R.raw.icon_paperorient_outland };
            }
        }
        return resId;
    }
}
