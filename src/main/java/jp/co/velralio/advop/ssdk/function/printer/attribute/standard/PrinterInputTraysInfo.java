package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * The input trays of a printer info event.
 */
public final class PrinterInputTraysInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static PrinterInputTraysInfo getInstance(GetPrinterInfoResponseBody.InputTraysInfo info) {
		// The check is made here because the constructor reads from the part without testing it
		// for null.
		return (info == null) ? null : new PrinterInputTraysInfo(info);
	}

	private PrinterInputTraysInfo(GetPrinterInfoResponseBody.InputTraysInfo info) {
		// The trays are converted once, at construction, and every call to getInputTrays returns
		// that same object.
		inputTrays = PrinterInputTrays.convertFrom(info.getInputTrays());
	}

	/**
	 * @return the trays; null when the event carried no tray list
	 */
	public PrinterInputTrays getInputTrays() {
		return inputTrays;
	}

	private final PrinterInputTrays inputTrays;

	@Override
	public Class<?> getCategory() {
		// The category is this class, so a set keeps only one tray list.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
