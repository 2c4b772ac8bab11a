package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * The free message shown on the top screen; a missing message reads as "".
 */
public final class FreeMessageInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static FreeMessageInfo getInstance(GetPrinterInfoResponseBody.FreeMessageInfo info) {
		// The check is made here because the constructor reads from the part without testing it
		// for null.
		return (info == null) ? null : new FreeMessageInfo(info);
	}

	private FreeMessageInfo(GetPrinterInfoResponseBody.FreeMessageInfo info) {
		String value = info.getMessage();
		message = (value == null) ? "" : value;
	}

	public String getMessage() {
		return message;
	}

	private final String message;

	@Override
	public Class<?> getCategory() {
		// The category is this class, so a set keeps only one free message at a time.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
