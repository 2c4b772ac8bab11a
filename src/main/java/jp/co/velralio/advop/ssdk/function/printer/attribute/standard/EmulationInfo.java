/*
 * Record of an emulation entry from the printer-info response: its name, its program id and
 * whether its input tray menu is active. getInstance returns null for a null section. equals
 * compares all three values, hashCode uses the name only, and toString caches its text.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class EmulationInfo implements PrinterServiceAttribute {

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	public static EmulationInfo getInstance(GetPrinterInfoResponseBody.EmulationInfo emulationInfo) {
		if(emulationInfo==null) return null;
		return new EmulationInfo(emulationInfo);
	}

	private final String emulationName;
	private final String programId;
	private final boolean isActiveInputTrayMenu;

	// キャッシュ用変数
	private volatile String cache = null;

	/**
	 * Public like getInstance but without its null check; a null argument throws
	 * NullPointerException at the first getter call.
	 */
	public EmulationInfo(GetPrinterInfoResponseBody.EmulationInfo emulationInfo) {
		this.emulationName = emulationInfo.getEmulationName();
		this.programId = emulationInfo.getProgramId();
		this.isActiveInputTrayMenu = Conversions.getBooleanValue(emulationInfo.getIsActiveInputTrayMenu(), false);
	}


	public String getEmulationName() {
		return emulationName;
	}


	public String getProgramId() {
		return programId;
	}

	public boolean getIsActiveInputTrayMenu() {
		return isActiveInputTrayMenu;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this) return true;

		if(!(obj instanceof EmulationInfo)) return false;
		EmulationInfo rhs = (EmulationInfo) obj;

		if(!(isEqual(this.emulationName, rhs.emulationName))) return false;
		if(!(isEqual(this.programId, rhs.programId))) return false;
		// The boolean is boxed so that isEqual can compare it by value.
		if(!(isEqual(this.isActiveInputTrayMenu, rhs.isActiveInputTrayMenu))) return false;

		return true;
	}

	private boolean isEqual(Object o1, Object o2) {
		if(o1==null) return o2==null;
		return o1.equals(o2);
	}

	/**
	 * Entries that differ only in programId or isActiveInputTrayMenu share a hash, yet equals
	 * separates them. A null name gives 31*17+0 = 527.
	 */
	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + (emulationName==null ? 0 : emulationName.hashCode());

		return hash;
	}

	@Override
	public String toString() {
		// Cached after the first call; since the fields are final, the string stays accurate.
		if(cache==null) {

			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("emulationName:").append(emulationName).append(", ");
			sb.append("programId:").append(programId).append(", ");
			sb.append("isActiveInputTrayMenu:").append(isActiveInputTrayMenu).append(", ");
			sb.append("}");

			cache = sb.toString();
		}
		return cache;
	}

}
