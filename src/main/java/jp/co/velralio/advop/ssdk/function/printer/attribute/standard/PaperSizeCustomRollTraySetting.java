/*
 * Holds one roll tray's custom paper size as horizontal and vertical string values, kept exactly
 * as given and never parsed.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

/**
 * The class defining default paper sizes for roll paper trays:
 * Horizontal*Vertical
 *
 */
public final class PaperSizeCustomRollTraySetting {
    private final String paperSizeCustomHorizontal;

    private final String paperSizeCustomVertical;

    /**
     * Package-private, so only code in this package, such as
     * PaperSizeCustomRollTraySettings.convertFrom, creates instances.
     */
    PaperSizeCustomRollTraySetting(String paperSizeCustomHorizontal, String paperSizeCustomVertical) {
        this.paperSizeCustomHorizontal = paperSizeCustomHorizontal;
        this.paperSizeCustomVertical = paperSizeCustomVertical;
    }

    public String getPaperSizeCustomHorizontal() {
        return this.paperSizeCustomHorizontal;
    }

    public String getPaperSizeCustomVertical() {
        return this.paperSizeCustomVertical;
    }
}
