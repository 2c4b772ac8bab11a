package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * Whether the device shows its job reset dialog; a missing flag reads as false.
 */
public final class JobresetDialogInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static JobresetDialogInfo getInstance(GetPrinterInfoResponseBody.JobresetDialogInfo info) {
		// This returns null only when the response has no such part; a part without the flag still
		// gives an instance that reads false.
		return (info == null) ? null : new JobresetDialogInfo(info);
	}

	private JobresetDialogInfo(GetPrinterInfoResponseBody.JobresetDialogInfo info) {
		isDisplay = Conversions.getBooleanValue(info.getIsDisplay(), false);
	}

	public boolean getIsDisplay() {
		return isDisplay;
	}

	private final boolean isDisplay;

	@Override
	public Class<?> getCategory() {
		// The category is this class, so a set keeps only one job reset flag.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
