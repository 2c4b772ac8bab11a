package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * The printer's current error message; an unknown ID gives a null messageId.
 */
public final class PrinterErrorInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static PrinterErrorInfo getInstance(GetPrinterInfoResponseBody.PrinterErrorInfo info) {
		return (info == null) ? null : new PrinterErrorInfo(info);
	}

	private PrinterErrorInfo(GetPrinterInfoResponseBody.PrinterErrorInfo info) {
		// An unknown ID still gives an instance, so callers need to check getMessageId and not
		// only the instance.
		messageId = MessageId.fromString(info.getMessageID());
	}

	public MessageId getMessageId() {
		return messageId;
	}

	private final MessageId messageId;

	@Override
	public Class<?> getCategory() {
		// The category is this class, so a set keeps only one error message at a time.
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
