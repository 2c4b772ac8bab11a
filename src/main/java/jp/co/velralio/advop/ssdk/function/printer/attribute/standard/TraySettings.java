package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;

import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetConfigurationResponseBody;

/**
 * The feed priority set for each tray in the printer configuration.
 */
public final class TraySettings {
	private final HashMap<TrayName, Priority> priorities;

	private TraySettings(HashMap<TrayName, Priority> priorities) {
		this.priorities = priorities;
	}

	/**
	 * Entries whose tray name is unknown are dropped; a later entry for the same tray wins.
	 *
	 * @return null for a null array
	 */
	public static TraySettings convertFrom(GetConfigurationResponseBody.TraySettingsArray array) {
		if (array == null) {
			return null;
		}
		HashMap<TrayName, Priority> priorities = new HashMap<TrayName, Priority>();
		for (GetConfigurationResponseBody.TraySettings item : array) {
			// An unknown or null tray name gives null here and the entry is skipped. "icon_detail"
			// still maps to a TrayName, so it is kept.
			TrayName trayName = TrayName.fromString(item.getTrayName());
			if (trayName != null) {
				// The result of Priority.fromString is stored as is, so a tray can be present with
				// a null priority.
				priorities.put(trayName, Priority.fromString(item.getPriority()));
			}
		}
		return new TraySettings(priorities);
	}

	/**
	 * @return the tray's priority; null when the tray has no setting
	 */
	public Priority getPriority(TrayName trayName) {
		return priorities.get(trayName);
	}
}
