/*
 * Wraps the screen transition part of a printer info response as an attribute, converting its
 * string once when the object is made. The category is this class, so an attribute set holds at
 * most one of these.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * The screen the device moves to; an unknown value gives null.
 */
public final class ScreenTransitionInfo implements PrinterServiceAttribute {
	/**
	 * @return null for a null response part
	 */
	public static ScreenTransitionInfo getInstance(GetPrinterInfoResponseBody.ScreenTransitionInfo info) {
		return (info == null) ? null : new ScreenTransitionInfo(info);
	}

	private ScreenTransitionInfo(GetPrinterInfoResponseBody.ScreenTransitionInfo info) {
		// Whatever fromString returns, null included, is stored as is and later returned by
		// getScreenTransition.
		screenTransition = ScreenTransition.fromString(info.getScreenTransition());
	}

	public ScreenTransition getScreenTransition() {
		return screenTransition;
	}

	private final ScreenTransition screenTransition;

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
