/*
 * View of one input tray's state from the printer-info response. getInstance maps a null section
 * to null, and the private constructor turns each string field into its enum through fromString.
 * equals compares all five values; hashCode mixes a subset of them; toString caches its text after
 * the first call.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class CurrentInputTrayInfo implements PrinterServiceAttribute {

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	public static CurrentInputTrayInfo getInstance(GetPrinterInfoResponseBody.CurrentInputTrayInfo currentInputTrayInfo) {
		if(currentInputTrayInfo==null) return null;

		return new CurrentInputTrayInfo(currentInputTrayInfo);
	}

	private final TrayName name;
	private final boolean isActive;
	private final TrayMode trayMode;
	private final CutOrient cutOrient;
	private final CurrentPdl currentPdl;

	// キャッシュ用変数
	private volatile String cache = null;

	/**
	 * Any of the four enum fields can end up null, for example when CutOrient.fromString or
	 * CurrentPdl.fromString gets an unknown string, and the getters pass that null on.
	 */
	private CurrentInputTrayInfo(GetPrinterInfoResponseBody.CurrentInputTrayInfo currentInputTrayInfo) {
		this.name = TrayName.fromString(currentInputTrayInfo.getName());
		this.isActive = Conversions.getBooleanValue(currentInputTrayInfo.getIsActive(), false);
		this.trayMode = TrayMode.fromString(currentInputTrayInfo.getTrayMode());
		this.cutOrient = CutOrient.fromString(currentInputTrayInfo.getCutOrient());
		this.currentPdl = CurrentPdl.fromString(currentInputTrayInfo.getCurrentPdl());
	}


	public TrayName getTrayName() {
		return name;
	}

	public boolean getIsActive() {
		return isActive;
	}

	public TrayMode getTrayMode() {
		return trayMode;
	}

	public CutOrient getCutOrient() {
		return cutOrient;
	}

	public CurrentPdl getCurrentPdl() {
		return currentPdl;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==this) return true;

		if(!(obj instanceof CurrentInputTrayInfo)) return false;
		CurrentInputTrayInfo rhs = (CurrentInputTrayInfo) obj;

		if(!(isEqual(this.name, rhs.name))) return false;
		// The booleans are boxed to Boolean here, so equals compares their values.
		if(!(isEqual(this.isActive, rhs.isActive))) return false;
		if(!(isEqual(this.trayMode, rhs.trayMode))) return false;
		if(!(isEqual(this.cutOrient, rhs.cutOrient))) return false;
		if(!(isEqual(this.currentPdl, rhs.currentPdl))) return false;

		return true;
	}

	private boolean isEqual(Object o1, Object o2) {
		if(o1==null) return o2==null;
		return o1.equals(o2);
	}

	/**
	 * Only name and trayMode feed the hash, with a constant 1 standing for isActive. Because
	 * equals checks these too, equal objects still get equal hashes. With both null the hash goes
	 * 17, 527, 31*527+1 = 16338, then 31*16338+0 = 506478.
	 */
	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + (name==null ? 0 : name.hashCode());
		hash = 31 * hash + 1;
		hash = 31 * hash + (trayMode!=null ? trayMode.hashCode() : 0);

		return hash;
	}

	@Override
	public String toString() {
		// Built once and reused; the fields never change, so the cached text stays current.
		if(cache==null) {

			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("name:").append(name).append(", ");
			sb.append("isActive:").append(isActive).append(", ");
			sb.append("trayMode:").append(trayMode).append(", ");
			sb.append("cutOrient:").append(cutOrient).append(", ");
			sb.append("currentPdl:").append(currentPdl).append(", ");
			sb.append("}");

			cache = sb.toString();
		}
		return cache;
	}

}
