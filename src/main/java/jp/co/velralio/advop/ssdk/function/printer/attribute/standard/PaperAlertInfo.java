/*
 * Wraps one paper alert entry from a printer info response as a read-only attribute. getInstance
 * turns a null entry into null; otherwise the constructor reads each field once, converting string
 * codes to their attribute types and the two flags to primitive booleans. The getters then hand
 * these values out, and the list getters return a fresh ArrayList on each call. equals compares
 * every field except the cached string, while hashCode uses only paper size and orientation, which
 * equal objects share.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * A PaperAlertInfo is an attribute which wraps the printer paper alert info.
 */
public final class PaperAlertInfo implements PrinterServiceAttribute {

    /**
     * Caches the toString result and is not part of equals or hashCode. Every field it reads is
     * final, so if two threads build it at once, both produce the same text.
     */
    private volatile String cache = null;
    private final boolean isDisplay;
    private final String entryId;
    private final String paperTray;
    private final PaperSize paperSize;
    private final String paperSizeCustomHor;
    private final String paperSizeCustomVer;
    private final PaperOrient paperOrient;
    private final PaperKind paperKind;
    private final PaperThickness paperThickness;
    private final List<String> errorKind;
    private final List<String> printOption;
    private final List<String> enableKey;
    private final boolean isManualTrayDetectSize;
    private final List<String> trayCoverStatus;
    private final PaperAlertType dispType;

    /**
     * This is the only way to create an instance, since the constructor is private. A null entry
     * gives null instead of an object, so callers must check the result.
     */
    public static PaperAlertInfo getInstance(
            GetPrinterInfoResponseBody.PaperAlertInfo info) {
        return info == null ? null : new PaperAlertInfo(info);
    }

    private PaperAlertInfo(
            GetPrinterInfoResponseBody.PaperAlertInfo info) {
        isDisplay = Conversions.getBooleanValue(info.getIsDisplay(), false);
        entryId = info.getEntryId();
        paperTray = info.getPaperTray();
        paperSize = PaperSize.fromString(info.getPaperSize());
        paperSizeCustomHor = info.getPaperSizeCustomHor();
        paperSizeCustomVer = info.getPaperSizeCustomVer();
        paperOrient = PaperOrient.fromString(info.getPaperOrient());
        paperKind = PaperKind.fromString(info.getPaperKind());
        paperThickness = PaperThickness
                .fromString(info.getPaperThickness());

        // The lists are stored as the references the response returns. The getters below copy them
        // element by element on each call.
        errorKind = info.getErrorKind();
        printOption = info.getPrintOption();
        enableKey = info.getEnableKey();
        isManualTrayDetectSize = Conversions.getBooleanValue(info
                .getIsManualTrayDetectSize(), false);
        trayCoverStatus = info.getTrayCoverStatus();
        dispType = PaperAlertType.fromString(info.getDispType());
    }

    public boolean getIsDisplay() {
        return isDisplay;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getPaperTray() {
        return paperTray;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }

    public String getPaperSizeCustomHor() {
        return paperSizeCustomHor;
    }

    public String getPaperSizeCustomVer() {
        return paperSizeCustomVer;
    }

    public PaperOrient getPaperOrient() {
        return paperOrient;
    }

    public PaperKind getPaperKind() {
        return paperKind;
    }

    public PaperThickness getPaperThickness() {
        return paperThickness;
    }

    /**
     * Returns a new ArrayList filled from the stored list, so a caller that adds or removes items
     * changes neither this object nor later results.
     */
    public List<String> getErrorKind() {
        List<String> result = new ArrayList<String>();
        for (String item : errorKind) {
            result.add(item);
        }
        return result;
    }

    public List<String> getPrintOption() {
        List<String> result = new ArrayList<String>();
        for (String item : printOption) {
            result.add(item);
        }
        return result;
    }

    public List<String> getEnableKey() {
        List<String> result = new ArrayList<String>();
        for (String item : enableKey) {
            result.add(item);
        }
        return result;
    }

    public boolean getIsManualTrayDetectSize() {
        return isManualTrayDetectSize;
    }

    public List<String> getTrayCoverStatus() {
        List<String> result = new ArrayList<String>();
        for (String item : trayCoverStatus) {
            result.add(item);
        }
        return result;
    }

    public PaperAlertType getDispType() {
        return dispType;
    }

    /**
     * Paper size, orientation, kind, thickness and display type are compared with ==, so they
     * match only when they are the very same instances. Strings and lists go through
     * Objects.equals, which treats two nulls as equal and compares list elements in order.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PaperAlertInfo)) return false;
        PaperAlertInfo rhs = (PaperAlertInfo) obj;
        return isDisplay == rhs.isDisplay && Objects.equals(entryId, rhs.entryId)
                && Objects.equals(paperTray, rhs.paperTray) && paperSize == rhs.paperSize
                && Objects.equals(paperSizeCustomHor, rhs.paperSizeCustomHor)
                && Objects.equals(paperSizeCustomVer, rhs.paperSizeCustomVer)
                && paperOrient == rhs.paperOrient && paperKind == rhs.paperKind
                && paperThickness == rhs.paperThickness && Objects.equals(errorKind, rhs.errorKind)
                && Objects.equals(printOption, rhs.printOption) && Objects.equals(enableKey, rhs.enableKey)
                && isManualTrayDetectSize == rhs.isManualTrayDetectSize
                && Objects.equals(trayCoverStatus, rhs.trayCoverStatus) && dispType == rhs.dispType;
    }

    @Override
    public int hashCode() {
        // Uses only paper size and orientation, which equal objects share, so it stays consistent
        // with equals. With both null, each hashes to 0 and the result is 507439 * 31 = 15730609.
        return (507439 + Objects.hashCode(paperSize)) * 31 + Objects.hashCode(paperOrient);
    }

    @Override
    public String toString() {
        // Builds the text once and reuses it after that. Only isDisplay, paperSize and paperOrient
        // appear, giving for example "{isDisplay:true, paperSize:null, paperOrient:null, }" when
        // size and orientation are null.
        if (cache == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("isDisplay:").append(isDisplay).append(", ");
            sb.append("paperSize:").append(paperSize).append(", ");
            sb.append("paperOrient:").append(paperOrient).append(", ");
            sb.append("}");
            cache = sb.toString();
        }
        return cache;
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
