package jp.co.velralio.advop.ssdk.function.printer.impl.service;

import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttributeSet;

/**
 * Listener that FunctionMessageDispatcher calls on its event thread.
 */
public interface ServiceListener {
	/** The attributes that an event carried. */
	void onChangePrinterServiceAttributes(PrinterServiceAttributeSet set);

	/**
	 * Called on the same dispatcher event thread as onChangePrinterServiceAttributes.
	 */
	void onChangeConnectState(AsyncConnectState state);
}
