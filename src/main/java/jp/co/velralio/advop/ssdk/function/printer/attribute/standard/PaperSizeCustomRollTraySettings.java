/*
 * Converts the custom roll size entries of a configuration response into a table keyed by tray
 * name, and answers lookups by tray. The table is filled once in the constructor and never changed
 * afterwards.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetConfigurationResponseBody;

/**
 * The setting class defining default paper sizes for roll paper trays.
 *
 */
public final class PaperSizeCustomRollTraySettings {
    private final HashMap<TrayName, PaperSizeCustomRollTraySetting> traySettings = new HashMap<>();

    /**
     * Copies the given entries, so later changes to the caller's map do not reach this object.
     */
    PaperSizeCustomRollTraySettings(HashMap<TrayName, PaperSizeCustomRollTraySetting> traySettings) {
        this.traySettings.putAll(traySettings);
    }

    public static PaperSizeCustomRollTraySettings convertFrom(GetConfigurationResponseBody.PaperSizeCustomRollSettingsArray paperSizeCustomRollTraySettingsArray) {
        // A missing array yields null rather than an empty settings object, so callers must check
        // for null.
        if (paperSizeCustomRollTraySettingsArray == null) {
            return null;
        }

        HashMap<TrayName, PaperSizeCustomRollTraySetting> settingsMap = new HashMap<>();

        for (GetConfigurationResponseBody.PaperSizeCustomRollSettings paperSizeCustomRollTraySettings : paperSizeCustomRollTraySettingsArray) {
            TrayName trayName    = TrayName.fromString(paperSizeCustomRollTraySettings.getTrayName());
            String paperSizeCustomHorizontal    = paperSizeCustomRollTraySettings.getPaperSizeCustomHorizontal();
            String paperSizeCustomVertical = paperSizeCustomRollTraySettings.getPaperSizeCustomVertical();

            PaperSizeCustomRollTraySetting customTraySetting = new PaperSizeCustomRollTraySetting(paperSizeCustomHorizontal, paperSizeCustomVertical);
            // Entries whose tray name fromString does not resolve are dropped; if a tray appears
            // twice, its last entry is kept.
            if (trayName != null) {
                settingsMap.put(trayName, customTraySetting);
            }
        }
        return new PaperSizeCustomRollTraySettings(settingsMap);
    }

    public PaperSizeCustomRollTraySetting getPaperSizeCustomRollTraySetting(TrayName trayName) {
        PaperSizeCustomRollTraySetting value = null;
        for (Map.Entry<TrayName, PaperSizeCustomRollTraySetting> entry: this.traySettings.entrySet()) {
            // equals is called on the argument, so trayName must be non-null whenever any setting
            // is stored; if no entry matches, the result stays null.
            if (trayName.equals(entry.getKey())) {
                value = entry.getValue();
            }
        }
        return value;
    }
}
