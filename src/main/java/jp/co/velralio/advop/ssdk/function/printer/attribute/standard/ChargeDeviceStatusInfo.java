/*
 * Snapshot of a printer's charge-device status, built from the response body's nested
 * ChargeDeviceStatusInfo through getInstance or the public constructor. Its three values are set
 * once in the constructor. equals and hashCode use all three, and toString builds its text on the
 * first call and caches it.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class ChargeDeviceStatusInfo implements PrinterServiceAttribute {

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Returns null for a null body, so callers can pass an absent response section straight
	 * through. The constructor itself has no such check and would throw NullPointerException on
	 * null.
	 */
	public static ChargeDeviceStatusInfo getInstance(GetPrinterInfoResponseBody.ChargeDeviceStatusInfo chargeDeviceStatusInfo) {
		if(chargeDeviceStatusInfo==null) return null;

		return new ChargeDeviceStatusInfo(chargeDeviceStatusInfo);
	}

	private final boolean isDeviceError;
	private final List<String> restrictionPanelId;
	private final String printColorLimit;

	// キャッシュ用変数
	private volatile String cache = null;

	public ChargeDeviceStatusInfo(GetPrinterInfoResponseBody.ChargeDeviceStatusInfo chargeDeviceStatusInfo) {
		this.isDeviceError = Conversions.getBooleanValue(chargeDeviceStatusInfo.getIsDeviceError(), false);
		// The list is kept as the response body returns it, without a copy; getRestrictionPanelId
		// copies it on each read instead.
		this.restrictionPanelId = chargeDeviceStatusInfo.getRestrictionPanelId();
		this.printColorLimit = chargeDeviceStatusInfo.getPrintColorLimit();
	}


	public boolean getIsDeviceError() {
		return isDeviceError;
	}

	/**
	 * An empty list if the response gave no restriction panel id list.
	 */
	public List<String> getRestrictionPanelId() {
		// Returns a copy of the list
		List<String> copiedList = new ArrayList<String>();
		if(restrictionPanelId!=null) {
			for(String str : restrictionPanelId){
				copiedList.add(str);
			}
		}
		return copiedList;
	}

	public String getPrintColorLimit() {
		return printColorLimit;
	}

    @Override
    public boolean equals(Object obj) {
        if(obj==this) return true;

        if(!(obj instanceof ChargeDeviceStatusInfo)) return false;
        ChargeDeviceStatusInfo rhs = (ChargeDeviceStatusInfo) obj;

        // Lists compare element by element in order, so the same ids in another order make the
        // objects unequal.
        if(isDeviceError!=rhs.isDeviceError) return false;
        if(!(isEqual(restrictionPanelId, rhs.restrictionPanelId))) return false;
        if(!(isEqual(printColorLimit, rhs.printColorLimit))) return false;
        return true;
    }

    private boolean isEqual(Object o1, Object o2) {
    	if(o1==null) return o2==null;
    	return o1.equals(o2);
    }

	/**
	 * With isDeviceError false and both references null, the hash goes 17, then 31*17+0 = 527,
	 * then 31*527+0 = 16337, then 31*16337+0 = 506447.
	 */
	@Override
	public int hashCode() {
		int hashCode = 17;
		hashCode = 31 * hashCode + (isDeviceError ? 1 : 0);
		hashCode = 31 * hashCode + Objects.hashCode(restrictionPanelId);
		hashCode = 31 * hashCode + Objects.hashCode(printColorLimit);
		return hashCode;
	}

	@Override
	public String toString() {
		// Two threads may both see null and build the string, and each builds the same text from
		// the final fields.
		if(cache==null) {

			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("isDeviceError:").append(isDeviceError).append(", ");
			sb.append("printColorLimi:").append(printColorLimit).append(", ");
			sb.append("}");

			cache = sb.toString();
		}
		return cache;
	}

}
