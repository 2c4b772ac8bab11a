/*
 * Carries a set of printer service attributes; the set is stored as given and getAttributes
 * returns that same set.
 */
package jp.co.velralio.advop.ssdk.function.printer.event;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttributeSet;

/**
 * Event carrying the printer service attributes that changed.
 */
public class PrinterServiceAttributeEvent {
	private final PrinterServiceAttributeSet attributes;

	public PrinterServiceAttributeEvent(PrinterServiceAttributeSet attributes) {
		this.attributes = attributes;
	}

	public PrinterServiceAttributeSet getAttributes() {
		return attributes;
	}
}
